/*
 * Builds the record DAO from the database obtained with the app context, for use as a lazy
 * initializer.
 */
package app.edittitle

import com.evrovan.dictation.database.room.MyDatabase

import app.provider.AppProvider
import app.session.dao.RecordDao

object RecordDaoProvider : () -> RecordDao {
    override fun invoke() =
        MyDatabase.getInstance(AppProvider.getInstance().context).recordDao()
}

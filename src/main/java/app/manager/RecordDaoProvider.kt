/*
 * Returns the record DAO from MyDatabase, looked up through the application context every time it
 * is invoked.
 */
package app.manager

import app.provider.AppProvider
import app.session.dao.RecordDao
import com.evrovan.dictation.database.room.MyDatabase

object RecordDaoProvider : Function0<RecordDao> {
    override fun invoke(): RecordDao {
        return MyDatabase.getInstance(AppProvider.instance.application.applicationContext).recordDao()
    }
}

/*
 * Builds the session DAO from the database obtained with the app context each time it is invoked,
 * for lazy initialization.
 */
package app.edittitle

import com.evrovan.dictation.database.room.MyDatabase

import app.provider.AppProvider
import app.session.dao.SessionDao

object SessionDaoProvider : () -> SessionDao {
    override fun invoke() =
        MyDatabase.getInstance(AppProvider.getInstance().context).sessionDao()
}

/*
 * Acts as a function that returns the user DAO, fetched on each call from the database opened with
 * the application context.
 */
package app.doc.format

import app.provider.AppProvider
import app.session.dao.UserDao
import com.evrovan.dictation.database.room.MyDatabase

object DatabaseDaoProvider : () -> UserDao {
    override fun invoke(): UserDao {
        return MyDatabase.getInstance(AppProvider.instance.application.applicationContext).userDao()
    }
}

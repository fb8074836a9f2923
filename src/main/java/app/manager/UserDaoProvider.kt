/*
 * Provides the user DAO by fetching MyDatabase with the application context on every invocation.
 */
package app.manager

import app.provider.AppProvider
import app.session.dao.UserDao
import com.evrovan.dictation.database.room.MyDatabase

object UserDaoProvider : Function0<UserDao> {
    override fun invoke(): UserDao {
        return MyDatabase.getInstance(AppProvider.instance.application.applicationContext).userDao()
    }
}

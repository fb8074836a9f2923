/*
 * Hands out the outline DAO as a no-argument function, fetching it from the app database on each
 * invoke.
 */
package app.manager

import app.provider.AppProvider
import app.session.dao.OutlineDao
import com.evrovan.dictation.database.room.MyDatabase

object OutlineDaoProvider : Function0<OutlineDao> {
    override fun invoke(): OutlineDao {
        return MyDatabase.getInstance(AppProvider.instance.application.applicationContext).outlineDao()
    }
}

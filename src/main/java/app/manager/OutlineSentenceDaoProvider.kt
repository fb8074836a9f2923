/*
 * Supplies the outline sentence DAO by asking MyDatabase.getInstance for the database with the
 * application context on each call.
 */
package app.manager

import app.provider.AppProvider
import app.session.dao.OutlineSentenceDao
import com.evrovan.dictation.database.room.MyDatabase

object OutlineSentenceDaoProvider : Function0<OutlineSentenceDao> {
    override fun invoke(): OutlineSentenceDao {
        return MyDatabase.getInstance(AppProvider.instance.application.applicationContext).outlineSentenceDao()
    }
}

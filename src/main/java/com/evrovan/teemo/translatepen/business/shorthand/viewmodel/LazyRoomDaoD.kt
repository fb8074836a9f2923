/*
 * Fetches the SessionDao from MyDatabase.getInstance(application) on each invoke; as a Function0
 * it can serve as a lazy initializer.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import android.app.Application
import app.session.dao.SessionDao
import com.evrovan.dictation.database.room.MyDatabase

class LazyRoomDaoD(private val application: Application) : Function0<SessionDao> {
    override fun invoke(): SessionDao {
        return MyDatabase.getInstance(application).sessionDao()
    }
}

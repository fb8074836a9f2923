/*
 * Fetches the AIMarkDao from MyDatabase.getInstance(application) on each invoke; as a Function0 it
 * can serve as a lazy initializer.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import android.app.Application
import app.session.dao.AIMarkDao
import com.evrovan.dictation.database.room.MyDatabase

class LazyRoomDaoA(private val application: Application) : Function0<AIMarkDao> {
    override fun invoke(): AIMarkDao {
        return MyDatabase.getInstance(application).aiMarkDao()
    }
}

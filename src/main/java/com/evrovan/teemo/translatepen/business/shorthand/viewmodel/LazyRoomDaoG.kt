/*
 * Returns the RecordDao from MyDatabase.getInstance(application) on each invoke; as a Function0 it
 * can serve as a lazy initializer.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import android.app.Application
import app.session.dao.RecordDao
import com.evrovan.dictation.database.room.MyDatabase

class LazyRoomDaoG(private val application: Application) : Function0<RecordDao> {
    override fun invoke(): RecordDao {
        return MyDatabase.getInstance(application).recordDao()
    }
}

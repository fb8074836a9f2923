/*
 * Returns the SummaryDao from MyDatabase.getInstance(application) each time it is invoked; as a
 * Function0 it fits a lazy initializer.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import android.app.Application
import app.session.dao.SummaryDao
import com.evrovan.dictation.database.room.MyDatabase

class LazyRoomDaoE(private val application: Application) : Function0<SummaryDao> {
    override fun invoke(): SummaryDao {
        return MyDatabase.getInstance(application).summaryDao()
    }
}

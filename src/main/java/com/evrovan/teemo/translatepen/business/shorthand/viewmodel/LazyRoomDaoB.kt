/*
 * Returns the FileTaskDao from MyDatabase.getInstance(application) each time it is invoked; as a
 * Function0 it fits a lazy initializer.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import android.app.Application
import app.session.dao.FileTaskDao
import com.evrovan.dictation.database.room.MyDatabase

class LazyRoomDaoB(private val application: Application) : Function0<FileTaskDao> {
    override fun invoke(): FileTaskDao {
        return MyDatabase.getInstance(application).fileTaskDao()
    }
}

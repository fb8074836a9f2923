/*
 * A no-argument function that looks up the file task DAO from the application's database on each
 * call.
 */
package com.evrovan.teemo.translatepen.business.home.viewmodel

import android.app.Application
import app.session.dao.FileTaskDao
import com.evrovan.dictation.database.room.MyDatabase

class FileTaskDaoProvider(
    private val application: Application
) : () -> FileTaskDao {
    override fun invoke() = MyDatabase.getInstance(application).fileTaskDao()
}

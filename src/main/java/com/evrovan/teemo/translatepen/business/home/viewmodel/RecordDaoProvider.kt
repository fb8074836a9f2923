/*
 * Supplies a RecordDao on each invocation, taken from MyDatabase.getInstance(application); nothing
 * is cached here, so callers get whatever that returns.
 */
package com.evrovan.teemo.translatepen.business.home.viewmodel

import android.app.Application
import app.session.dao.RecordDao
import com.evrovan.dictation.database.room.MyDatabase

class RecordDaoProvider(
    private val application: Application
) : () -> RecordDao {
    override fun invoke() = MyDatabase.getInstance(application).recordDao()
}

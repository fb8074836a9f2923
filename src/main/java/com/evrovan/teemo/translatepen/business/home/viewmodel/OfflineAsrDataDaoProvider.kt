/*
 * Supplies an OfflineAsrDataDao on each invocation, taken from
 * MyDatabase.getInstance(application); nothing is cached here, so callers get whatever that call
 * returns.
 */
package com.evrovan.teemo.translatepen.business.home.viewmodel

import android.app.Application
import app.session.dao.OfflineAsrDataDao
import com.evrovan.dictation.database.room.MyDatabase

class OfflineAsrDataDaoProvider(
    private val application: Application
) : () -> OfflineAsrDataDao {
    override fun invoke() = MyDatabase.getInstance(application).offlineAsrDataDao()
}

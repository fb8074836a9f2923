/*
 * Fetches the OfflineAsrDataDao from MyDatabase.getInstance(application) on every invoke; being a
 * Function0, it can back a lazy property or initializer.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import android.app.Application
import app.session.dao.OfflineAsrDataDao
import com.evrovan.dictation.database.room.MyDatabase

class LazyRoomDaoF(private val application: Application) : Function0<OfflineAsrDataDao> {
    override fun invoke(): OfflineAsrDataDao {
        return MyDatabase.getInstance(application).offlineAsrDataDao()
    }
}

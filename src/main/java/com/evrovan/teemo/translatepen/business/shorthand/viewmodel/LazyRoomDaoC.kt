/*
 * Returns the SentenceDao from MyDatabase.getInstance(application) on every invoke; being a
 * Function0, it can back a lazy property.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import android.app.Application
import app.session.dao.SentenceDao
import com.evrovan.dictation.database.room.MyDatabase

class LazyRoomDaoC(private val application: Application) : Function0<SentenceDao> {
    override fun invoke(): SentenceDao {
        return MyDatabase.getInstance(application).sentenceDao()
    }
}

/*
 * Supplies a SentenceDao on each invocation, taken from MyDatabase.getInstance(application);
 * nothing is cached here, so callers get whatever that returns.
 */
package com.evrovan.teemo.translatepen.business.home.viewmodel

import android.app.Application
import app.session.dao.SentenceDao
import com.evrovan.dictation.database.room.MyDatabase

class SentenceDaoProvider(
    private val application: Application
) : () -> SentenceDao {
    override fun invoke() = MyDatabase.getInstance(application).sentenceDao()
}

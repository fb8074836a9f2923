package com.evrovan.teemo.translatepen.manager

import app.provider.AppProvider
import com.evrovan.dictation.database.room.Sentence
import com.evrovan.teemo.translatepen.room.DBStorageHelper

/**
 * The recording results as the screens receive them, and the session storage behind them.
 */
object TeemoService {

    /** Live text of the sentence being spoken. */
    data class PartialResultBean(val sessionId: Long, val result: String)

    /** A recognised sentence of a session. */
    data class ResultBean(val sessionId: Int, val sentence: Sentence)

    @JvmStatic
    fun getHelper(): DBStorageHelper.SessionHelper =
            DBStorageHelper.SessionHelper.getInstance(AppProvider.instance.application)
}

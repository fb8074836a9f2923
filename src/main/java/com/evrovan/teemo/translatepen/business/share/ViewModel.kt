package com.evrovan.teemo.translatepen.business.share

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import app.provider.AppProvider
import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.dictation.database.room.SessionType
import kotlin.concurrent.thread

/**
 * PreviewActivity's session, read from the database of the signed-in user: its title, and its
 * text one sentence a line (a Simultaneous session's sentence followed by its translation).
 */
class ViewModel(application: Application) : AndroidViewModel(application) {
    val title = MutableLiveData<String>()
    val content = MutableLiveData<String>()

    fun setSession(sessionId: Long, type: SessionType) {
        thread {
            val db = MyDatabase.getInstance(getApplication())
            val sgId = AppProvider.instance.sgId
            title.postValue(db.sessionDao().getSessionByRId(sgId, sessionId)?.title)
            val sentences = db.sentenceDao().getSentencesBySessionId(sgId, sessionId) ?: emptyList()
            content.postValue(sentences.joinToString("\n") {
                if (type == SessionType.Simultaneous && it.contentForeign.isNotEmpty()) it.content + "\n" + it.contentForeign else it.content
            })
        }
    }
}

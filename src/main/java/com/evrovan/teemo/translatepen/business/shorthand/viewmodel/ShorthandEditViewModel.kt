/*
 * save splits the edited text back into the paragraph's sentences on the calling thread, stores
 * the result in paragraph and sets loadingMessage. A background thread then writes the sentences,
 * recomputes the owning session's wordcount and updatedAt, posts updateTime and clears
 * loadingMessage. Because loadingMessage is set through value, save must be called on the main
 * thread.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.widget.EditText
import app.log.Logger2
import app.provider.AppProvider
import app.session.dao.SentenceDao
import app.session.dao.SessionDao
import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.dictation.database.room.SessionType
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.bean.Paragraph
import com.evrovan.teemo.translatepen.business.shorthand.view.ForegroundColorIndexSpan
import kotlin.concurrent.thread

/**
 * Saves one edited paragraph: every sentence takes the text from where its span starts up to
 * where the next sentence's span starts, so text typed between two sentences stays with the one
 * before it. While saving, loadingMessage holds a message; it turns null when done.
 */
class ShorthandEditViewModel(application: Application) : AndroidViewModel(application) {

    val loadingMessage = MutableLiveData<String>()
    /**
     * Posted with the save time once the database writes have finished.
     */
    val updateTime = MutableLiveData<Long>()

    var paragraph: Paragraph? = null
        private set

    private val sentenceDao: SentenceDao by lazy { MyDatabase.getInstance(application).sentenceDao() }
    private val sessionDao: SessionDao by lazy { MyDatabase.getInstance(application).sessionDao() }

    fun save(editText: EditText, paragraph: Paragraph, sessionType: SessionType, memoId: String?) {
        val text = editText.editableText
        // Contents are cleared first, so a sentence whose span was deleted ends up empty instead
        // of keeping its old text.
        paragraph.sentences.forEach { it.content = "" }
        // Each sentence is matched to the span whose index equals its id; sentences without a span
        // get -1 and are dropped, and the rest are ordered by span start.
        val starts = paragraph.sentences.map { sentence ->
            val span = text.getSpans(0, text.length, ForegroundColorIndexSpan::class.java).firstOrNull { it.index == sentence.id }
            sentence to (span?.let { text.getSpanStart(it) } ?: -1)
        }.filter { it.second >= 0 }.sortedBy { it.second }
        starts.forEachIndexed { i, (sentence, start) ->
            val from = if (i == 0) 0 else start
            val to = if (i == starts.size - 1) text.length else starts[i + 1].second
            sentence.content = text.subSequence(from, to).toString()
        }
        paragraph.content = paragraph.sentences.joinToString("") { it.content }
        paragraph.size = paragraph.content.length
        this.paragraph = paragraph
        Logger2.log(this, "save paragraph ${paragraph.startAt}, sentences:${paragraph.sentences.size}, type:$sessionType, memo:$memoId")

        loadingMessage.value = getApplication<Application>().getString(R.string.save)
        thread {
            sentenceDao.saveAll(paragraph.sentences)
            val first = paragraph.sentences.firstOrNull()
            val now = System.currentTimeMillis()
            if (first != null) {
                // The session is found by the current user and the first sentence's
                // sessionRemoteId; when none is found, only the sentences are saved.
                sessionDao.getSessionByRId(AppProvider.getInstance().userId, first.sessionRemoteId)?.let { session ->
                    val sentences = sentenceDao.getSentencesBySessionId(session.userId, session.remoteId) ?: emptyList()
                    // wordcount is the total character count of all the session's sentences.
                    session.wordcount = sentences.sumOf { it.content.length }
                    session.updatedAt = now
                    sessionDao.save(session)
                }
            }
            updateTime.postValue(now)
            loadingMessage.postValue(null)
        }
    }
}

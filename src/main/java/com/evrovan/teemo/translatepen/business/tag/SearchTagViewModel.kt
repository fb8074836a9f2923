/*
 * Holds the tag-search state of a screen: search() trims the keyword, posts true to
 * searchResultEmptyLiveData for blank input, and otherwise starts a SearchTagAsyncTask over
 * recentLabels after cancelling the previous task. recentLabels is filled only by
 * getRecentRecordLabels, whose results are also published through recentRecordLabelsLiveData.
 */
package com.evrovan.teemo.translatepen.business.tag

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.AsyncTask
import android.text.TextUtils
import app.manager.RecordSyncManager
import app.util.async

class SearchTagViewModel : ViewModel() {

    val searchResultLiveData : MutableLiveData<ArrayList<String>> = MutableLiveData()
    val searchResultEmptyLiveData : MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The latest search task, kept so that a newer search or cancelCurrentSearchTask can cancel
     * it.
     */
    internal var mSearchTagAsyncTask : SearchTagAsyncTask? = null

    private lateinit var mKeyword : String

    val recentRecordLabelsLiveData : MutableLiveData<ArrayList<String>> = MutableLiveData()
    val recentLabels : ArrayList<String> = ArrayList()

    fun search(keyword : String){
        if (TextUtils.isEmpty(keyword)) {
            searchResultEmptyLiveData.postValue(true)
            return
        }

        // Trimming every char up to ' ' also drops tabs and newlines, so a keyword made only of
        // spaces and tabs counts as empty.
        if(TextUtils.isEmpty(keyword.trim { it <= ' ' })){
            searchResultEmptyLiveData.postValue(true)
            return
        }

        val trimmedKeyword = keyword.trim { it <= ' ' }
        if(TextUtils.isEmpty(trimmedKeyword)){
            return
        }

        this.mKeyword = trimmedKeyword

        searchInternal(this.mKeyword)
    }

    //获取最近的标签清单
    fun getRecentRecordLabels(){
        // Posts the labels cached so far at once; the asynchronous load then appends the loaded
        // labels to the cache and posts the loaded list on its own.
        recentRecordLabelsLiveData.postValue(recentLabels)

        async {
            RecordSyncManager.getInstance().loadRecentLabels({ result ->
                recentLabels.addAll(result)
                recentRecordLabelsLiveData.postValue(result)
            }, { })
        }
    }

    private fun searchInternal(keyword: String){
        cancelCurrentSearchTask()

        mSearchTagAsyncTask = SearchTagAsyncTask(object : SearchTagAsyncTask.Callback{
            override fun onSearchResult(matchedLabels: ArrayList<String>) {
                searchResultLiveData.postValue(matchedLabels)
                searchResultEmptyLiveData.postValue(matchedLabels.isEmpty())
            }
        },recentLabels)

        mSearchTagAsyncTask!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,keyword)
    }

    //取消当前的asyncTask
    fun cancelCurrentSearchTask(){
        // cancel(false) marks the task cancelled without interrupting its thread, and does nothing
        // when no search has run yet.
        mSearchTagAsyncTask?.cancel(false)
    }

}

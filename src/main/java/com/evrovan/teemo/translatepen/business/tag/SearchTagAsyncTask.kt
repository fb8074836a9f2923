package com.evrovan.teemo.translatepen.business.tag

import android.os.AsyncTask

/**
 * Looks the keyword up among the labels used lately, in the background; the matches keep their
 * order.
 */
internal class SearchTagAsyncTask(
    private val callback: Callback,
    private val labels: List<String>
) : AsyncTask<String, Void, ArrayList<String>>() {

    interface Callback {
        fun onSearchResult(matchedLabels: ArrayList<String>)
    }

    override fun doInBackground(vararg params: String): ArrayList<String> {
        val keyword = params.firstOrNull() ?: return ArrayList()
        return ArrayList(labels.toList().filter { it.contains(keyword, ignoreCase = true) }.distinct())
    }

    override fun onPostExecute(result: ArrayList<String>) {
        if (!isCancelled) {
            callback.onSearchResult(result)
        }
    }
}

/*
 * Feeds search results into the inherited record list adapter and keeps the matching (session, FTS
 * entry) pairs beside it. Both setters trim and store the keyword, then sort by the user's sort
 * key and submit. An empty keyword goes to clearData instead. updateSession copies a changed
 * session's summary and labels into the matching pairs and then resubmits.
 */
package com.evrovan.teemo.translatepen.business.search.ui

import android.support.v4.content.ContextCompat
import android.text.TextUtils
import app.manager.UserManager
import app.provider.AppProvider
import com.evrovan.dictation.database.room.Session
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.bean.HomeSortType
import com.evrovan.teemo.translatepen.business.home.view.adapter.RecordListAdapter
import com.evrovan.teemo.translatepen.business.search.fts.FtsEntity

class SearchListAdapter : RecordListAdapter("search") {
    /**
     * setSearchData sorts this with the same key as the submitted sessions, from the same input
     * order, so both lists line up.
     */
    val pairList = arrayListOf<Pair<Session?, FtsEntity>>()
    var keyword = ""
    val textColorMatch = ContextCompat.getColor(AppProvider.instance.context, R.color._ff6933)

    fun setSearchData(list: ArrayList<Pair<Session?, FtsEntity>>, keywords: String) {
        if (TextUtils.isEmpty(keywords)) {
            clearData()
            return
        }
        // Strips leading and trailing characters at or below a space, so " abc " becomes "abc".
        val newKeyword = keywords.trim { it <= ' ' }
        // Compared before keyword is overwritten; when it differs, the submit callback redraws
        // every row, not only the diffed ones.
        val needRefresh = (keyword != newKeyword)
        keyword = newKeyword

        pairList.clear()
        pairList.addAll(list)

        val newList = arrayListOf<Session>()
        for (pair in list) {
            newList.add(pair.first!!)
        }
        // Sort key 1: by remote id, 2: by update time (both descending)
        if (UserManager.getSharedInstance().getSortKey() == HomeSortType.SORT_BY_CREATE_TIME.sortKey) {
            if (newList.size > 1) {
                newList.sortWith(SessionRemoteIdComparator())
            }
            if (pairList.size > 1) {
                pairList.sortWith(PairRemoteIdComparator())
            }
        } else if (UserManager.getSharedInstance().getSortKey() == HomeSortType.SORT_BY_MODIFY_TIME.sortKey) {
            if (newList.size > 1) {
                newList.sortWith(SessionUpdatedAtComparator())
            }
            if (pairList.size > 1) {
                pairList.sortWith(PairUpdatedAtComparator())
            }
        }

        submitList(newList) { if (needRefresh) notifyDataSetChanged() }
    }

    /**
     * Resetting keyword makes the next non-empty search count as changed, so it redraws
     * everything.
     */
    fun clearData() {
        keyword = ""
        pairList.clear()
        submitList(emptyList())
        notifyDataSetChanged()
    }

    /**
     * Takes sessions only and leaves pairList untouched.
     */
    fun setSearchLiveData(list: List<Session>, keywords: String) {
        if (TextUtils.isEmpty(keywords)) {
            clearData()
            return
        }
        val newList = arrayListOf<Session>()
        newList.addAll(list)
        val newKeyword = keywords.trim { it <= ' ' }
        val needRefresh = (keyword != newKeyword)
        keyword = newKeyword
        if (UserManager.getSharedInstance().getSortKey() == HomeSortType.SORT_BY_CREATE_TIME.sortKey) {
            if (newList.size > 1) {
                newList.sortWith(SessionRemoteIdDescComparator())
            }
        } else if (UserManager.getSharedInstance().getSortKey() == HomeSortType.SORT_BY_MODIFY_TIME.sortKey) {
            if (newList.size > 1) {
                newList.sortWith(SessionUpdatedAtComparator())
            }
        }
        submitList(newList) { if (needRefresh) notifyDataSetChanged() }
    }

    /**
     * Rebuilds the submitted list from pairList, so it shows pairList's order, not what
     * setSearchLiveData last submitted; every pair needs a non-null session.
     */
    fun updateSession(session: Session) {
        val newList = arrayListOf<Session>()
        for (pair in pairList) {
            // Matches by remoteId, so every pair with that id gets the new summary and labels.
            if (pair.first?.remoteId == session.remoteId) {
                pair.second.summary = session.summary
                pair.second.label = session.labels
            }
            newList.add(pair.first!!)
        }
        submitList(newList)
    }

}

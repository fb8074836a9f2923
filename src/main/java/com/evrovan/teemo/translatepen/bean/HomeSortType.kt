/*
 * Pairs each home-list sort order with an integer key and a title string resource; the key is what
 * gets saved and looked up again.
 */
package com.evrovan.teemo.translatepen.bean

import android.support.annotation.Keep
import com.evrovan.teemo.translatepen.R

/** 首页列表排序方式；sortKey 为 UserManager 中保存的值 */
@Keep
enum class HomeSortType(val sortKey: Int, val title: Int) {
    SORT_BY_CREATE_TIME(1, R.string.home_pop_sort_create_time),
    SORT_BY_MODIFY_TIME(2, R.string.home_pop_sort_edit_time);

    companion object {
        /**
         * fromSortKey(1) gives SORT_BY_CREATE_TIME, while 2, 0 or any other unknown key gives
         * SORT_BY_MODIFY_TIME.
         */
        @JvmStatic
        fun fromSortKey(sortKey: Int): HomeSortType = values().firstOrNull { it.sortKey == sortKey } ?: SORT_BY_MODIFY_TIME
    }
}

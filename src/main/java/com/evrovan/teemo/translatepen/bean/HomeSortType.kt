package com.evrovan.teemo.translatepen.bean

import android.support.annotation.Keep

/** 首页列表排序方式；sortKey 为 UserManager 中保存的值 */
@Keep
enum class HomeSortType(val sortKey: Int) {
    SORT_BY_CREATE_TIME(1),
    SORT_BY_MODIFY_TIME(2);

    companion object {
        @JvmStatic
        fun fromSortKey(sortKey: Int): HomeSortType = values().firstOrNull { it.sortKey == sortKey } ?: SORT_BY_MODIFY_TIME
    }
}

package com.evrovan.teemo.translatepen.share

import android.content.Context
import app.provider.AppInfo

/**
 * The ways a record clip can be shared; shareType is the channel name the backend records.
 */
object ShareUtil {
    enum class ShareWay(val shareType: String) {
        WECHAT("wechat"),
        QUAN("moments"),
        QQ("qq"),
        WEIBO("weibo"),
        EMAIL("email")
    }

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return AppInfo.isAppInstalled(context, packageName)
    }
}

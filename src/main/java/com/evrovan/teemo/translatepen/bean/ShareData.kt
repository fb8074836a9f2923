package com.evrovan.teemo.translatepen.bean

import android.support.annotation.Keep

import com.evrovan.dictation.database.room.Session

/** 打开分享面板时传入的录音及其状态 */
@Keep
data class ShareData(
        val session: Session,
        val cloudStatus: Int,
        val localStatus: Int,
        val isTransfered: Boolean,
        val isTransferFinish: Boolean
)

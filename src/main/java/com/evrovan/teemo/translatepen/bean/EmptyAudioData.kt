package com.evrovan.teemo.translatepen.bean

import android.support.annotation.Keep

/** 一段无语音的音频：播放到 checkPointAt 时跳到 seekAt（毫秒） */
@Keep
data class EmptyAudioData(val checkPointAt: Long, val seekAt: Long)

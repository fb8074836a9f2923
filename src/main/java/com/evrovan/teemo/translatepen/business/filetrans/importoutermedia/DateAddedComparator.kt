/*
 * Orders audio newest first by dateModified: for values 100 and 200, compare returns 1, so 200
 * sorts ahead.
 */
package com.evrovan.teemo.translatepen.business.filetrans.importoutermedia

import app.media.scan.MediaStoreAudio
import java.util.Comparator

/**
 * 导入外部文件  按添加时间降序排序  用于音频文件
 */
object DateAddedComparator : Comparator<MediaStoreAudio> {

    override fun compare(o1: MediaStoreAudio, o2: MediaStoreAudio): Int {
        return java.lang.Long.compare(o2.dateModified, o1.dateModified)
    }
}

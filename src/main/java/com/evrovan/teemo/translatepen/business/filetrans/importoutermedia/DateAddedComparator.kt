package com.evrovan.teemo.translatepen.business.filetrans.importoutermedia

import com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.pick.MediaStoreAudioEntity
import java.util.Comparator

/**
 * 导入外部文件  按添加时间降序排序  用于音频文件
 */
object DateAddedComparator : Comparator<MediaStoreAudioEntity> {

    override fun compare(o1: MediaStoreAudioEntity, o2: MediaStoreAudioEntity): Int {
        // Arguments are swapped to sort in descending order. Long.compare avoids the overflow that
        // subtraction could hit.
        return java.lang.Long.compare(o2.dateAdded, o1.dateAdded)
    }
}

/*
 * equals, hashCode and copy use only startAt and endAt; sentences, content and size are left out
 * of them.
 */
package com.evrovan.teemo.translatepen.bean

import android.support.annotation.Keep

import com.evrovan.dictation.database.room.Sentence
import java.io.Serializable

/** 全文中的一段：起止时间（毫秒）、所含句子和拼接后的文字 */
@Keep
data class Paragraph(var startAt: Int, var endAt: Int) : Serializable {
    var sentences = ArrayList<Sentence>()
    var content = ""
    var size = 0
}

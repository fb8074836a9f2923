/*
 * Colors text like a ForegroundColorSpan and carries an integer tag that getTag returns.
 */
package com.evrovan.teemo.translatepen.business.shorthand.fulltext.span

import android.text.style.ForegroundColorSpan

/**
 * 用于需要换行（即便是空行），但不需要背景的文本
 */
class WithEmptyLineSpeakerSpan(private val tag: Int, color: Int = 0) : ForegroundColorSpan(color) {
    fun getTag() = tag
}

package com.evrovan.teemo.translatepen.business.shorthand.fulltext.span

import android.text.style.ForegroundColorSpan

/**
 * The colour of one sentence's text, tagged with the sentence id and its start time so the span
 * found at a cursor leads back to the sentence.
 */
class WithTagForegroundColorSpan(color: Int, val tag: Int, val startTime: Long) : ForegroundColorSpan(color)

package com.evrovan.teemo.translatepen.business.shorthand.view

import android.text.style.ForegroundColorSpan

/**
 * The colour of one sentence in the paragraph editor, tagged with the sentence's row id so the
 * edited text can be split back into its sentences.
 */
class ForegroundColorIndexSpan(val index: String, color: Int) : ForegroundColorSpan(color)

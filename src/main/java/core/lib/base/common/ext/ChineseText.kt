package core.lib.base.common.ext

import android.icu.text.Transliterator

/**
 * The text with traditional Chinese characters written as simplified ones, by ICU's
 * Traditional-Simplified transliterator; other characters stay as they are.
 */
fun String.toSimplifiedInCurrent(): String = Transliterator.getInstance("Traditional-Simplified").transliterate(this)

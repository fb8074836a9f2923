/*
 * Casts both elements to ShorthandDetailViewModel.AudioInfo and compares their fileId values; any
 * other element type throws ClassCastException.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

/**
 * Increasing order by fileId
 */
class ComparatorByIndex<T> : Comparator<T> {

    override fun compare(o: T, o1: T) = compareValues(
        (o as ShorthandDetailViewModel.AudioInfo).fileId,
        (o1 as ShorthandDetailViewModel.AudioInfo).fileId
    )
}

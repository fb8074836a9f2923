package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import com.evrovan.teemo.translatepen.business.shorthand.view.EmphasisData

/**
 * Comparator by start time of EmphasisData model
 */
class ComparatorByStartTime<T> : Comparator<T> {

    /**
     * Both arguments must be EmphasisData; equal start times keep order under stable sorts.
     */
    override fun compare(o1: T, o2: T) = compareValues((o1 as EmphasisData).startTime, (o2 as EmphasisData).startTime)
}

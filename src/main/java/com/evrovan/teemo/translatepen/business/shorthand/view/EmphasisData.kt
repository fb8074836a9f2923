package com.evrovan.teemo.translatepen.business.shorthand.view

import java.io.Serializable

/**
 * One mark on the record's time line: its id, time in ms, type name, category and the text it
 * points at. Serializable, as the slide fragment gets the list through its arguments.
 */
data class EmphasisData(
    var id: Int,
    var startTime: Int,
    var type: String,
    var category: Int,
    var content: String
) : Serializable

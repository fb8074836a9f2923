/*
 * Returns a separate EmphasisData built from the source's id, start time, type, category and
 * content.
 */
package app.shorthand.callback

import com.evrovan.teemo.translatepen.business.shorthand.view.EmphasisData

fun copyEmphasis(emphasis: EmphasisData): EmphasisData{
    return EmphasisData(
        emphasis.id,
        emphasis.startTime,
        emphasis.type,
        emphasis.category,
        emphasis.content
    )
}

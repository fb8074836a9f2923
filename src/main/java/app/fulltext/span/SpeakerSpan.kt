/*
 * Replaces a run of characters with the same text, drawn at the builder's size and colour over a
 * rounded rectangle. getSize and draw both copy the host paint and set the builder's textSize, so
 * the width reserved in the line equals the width drawn. The Builder's setters return the builder
 * for chaining, and build hands the builder itself to the span, which reads it again on every
 * draw.
 */
package app.fulltext.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws the speaker name in its own size and colour on a rounded background. The background
 * reaches paddingTop above and paddingBottom below the name's text, so it lines up with the
 * sentence text that follows.
 */
class SpeakerSpan private constructor(private val builder: Builder) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Works on a copy so that the host paint's size and colour stay unchanged for the rest of
        // the line.
        val textPaint = Paint(paint)
        textPaint.textSize = builder.textSize
        // Rounds to whole pixels, so a measured 37.6 reserves 38.
        return Math.round(textPaint.measureText(text, start, end))
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val textPaint = Paint(paint)
        textPaint.textSize = builder.textSize
        val width = textPaint.measureText(text, start, end)
        val metrics = textPaint.fontMetrics
        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bgPaint.color = builder.bgColor
        // Ascent is negative, so with baseline y=100, ascent -28, descent 7 and both paddings 4,
        // the rectangle runs from 68 to 111.
        val rect = RectF(x, y + metrics.ascent - builder.paddingTop, x + width, y + metrics.descent + builder.paddingBottom)
        val radius = builder.cornerRadius.toFloat()
        canvas.drawRoundRect(rect, radius, radius, bgPaint)
        textPaint.color = builder.textColor
        canvas.drawText(text ?: "", start, end, x, y.toFloat(), textPaint)
    }

    class Builder {
        var bgColor: Int = 0
        var textColor: Int = 0
        var paddingTop: Int = 0
        var paddingBottom: Int = 0
        var cornerRadius: Int = 0
        var textSize: Float = 0f

        fun setBgColor(color: Int) = apply { bgColor = color }

        fun setTextColor(color: Int) = apply { textColor = color }

        fun setPaddingTop(padding: Int) = apply { paddingTop = padding }

        fun setPaddingBottom(padding: Int) = apply { paddingBottom = padding }

        fun setCornerRadius(radius: Int) = apply { cornerRadius = radius }

        fun setTextSize(size: Float) = apply { textSize = size }

        fun build() = SpeakerSpan(this)
    }
}

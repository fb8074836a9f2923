/*
 * Works out how far a scroll container must move vertically so that a cursor position or an
 * attached span shows inside a screen rectangle. Both public calculators measure one line's
 * height. They then let computeSpanBounds fill a two-slot array with the screen Y of the first and
 * last line involved, and compare those values with the rectangle's edges. A negative result means
 * the text lies above the rectangle, a positive one that it runs past the bottom, and 0 that it
 * already fits.
 */
package app.edit.text

import android.graphics.Rect
import android.text.Spanned
import android.widget.TextView
import app.log.log

object SpanScrollCalculator {
    fun calcSelectionScrollOffset(textView: TextView, selection: Int, rect: Rect) : Int {
        // A cursor at the very end of the text (selection == length) is in range; only offsets
        // outside the text yield 0.
        if(selection < 0 || selection > textView.text.length) {
            return 0
        }
        var highlightOffset = 0
        val offsetAbove = 0
        val highlightY = IntArray(2)
        // getFontMetricsInt(null) gives the font's recommended line spacing in pixels, so 40 px
        // with a 1.2 multiplier gives 48.
        val lineHeight = (textView.paint.getFontMetricsInt(null) * textView.lineSpacingMultiplier).toInt()
        log("calcSelectionOffsetOfScreen lineHeight:$lineHeight, recyclerViewLocation:$rect")
        computeSpanBounds(textView, selection, selection, lineHeight, highlightY)
        when {
            // Above the rectangle the offset is minus the gap, e.g. top 200 and line Y 150 give
            // -50.
            highlightY[0] < rect.top -> {
                highlightOffset = -((rect.top - highlightY[0]) + 0 * lineHeight)
            }
            // If one more line would cross the bottom, the line is moved to the rectangle's top:
            // bottom 1000, Y 980 and height 40 give 1020 > 1000, so the offset is 980 - 200 = 780.
            highlightY[1] + 1 * lineHeight > rect.bottom -> {
                highlightOffset = highlightY[0] - (rect.top + offsetAbove * lineHeight)
            }
            else -> {
                highlightOffset = 0
            }
        }
        log("calcSelectionOffsetOfScreen highlightY:[${highlightY[0]},${highlightY[1]}] , recyclerViewLocation: $rect, scrollOffset:$highlightOffset")
        return highlightOffset
    }

    fun calcSpanScrollOffset(textView: TextView, span: Any, rect: Rect, bAbove: Boolean) : Int {
        var highlightOffset = 0
        // With bAbove, two lines of margin stay above the span and three lines of room are needed
        // below it; otherwise there is no margin above and one line below.
        val offsetAbove = if(bAbove) 2 else 0
        val offsetBelow = if(bAbove) 3 else 1
        val highlightY = IntArray(2)
        val lineHeight = (textView.paint.getFontMetricsInt(null) * textView.lineSpacingMultiplier).toInt()
        log("highlightOutScreenOffset calcOffset lineHeight:$lineHeight, recyclerViewLocation:$rect")
        if(!locateSpan(textView, span, lineHeight, highlightY)) {
            return 0
        }
        when {
            highlightY[0] < rect.top -> {
                // E.g. top 200, span Y 150 and bAbove with 40 px lines give -(50 + 2 * 40) = -130.
                highlightOffset = -((rect.top - highlightY[0]) + offsetAbove * lineHeight)
            }
            highlightY[1] + offsetBelow * lineHeight > rect.bottom -> {
                // Puts the span's first line offsetAbove lines under the top, e.g. 900 - (200 +
                // 80) = 620.
                highlightOffset = highlightY[0] - (rect.top + offsetAbove * lineHeight)
            }
            else -> {
                highlightOffset = 0
            }
        }
        log("highlightOutScreen highlightY:[${highlightY[0]},${highlightY[1]}] , recyclerViewLocation: $rect, scrollOffset:$highlightOffset")
        return highlightOffset
    }

    /**
     * The text is cast straight to Spanned, so it must be one. Returns false and leaves array
     * untouched when the span is not attached.
     */
    fun locateSpan(textView: TextView, span: Any, lineHeight: Int, array: IntArray): Boolean {
        val spans = textView.text as Spanned
        val start = spans.getSpanStart(span)
        val end = spans.getSpanEnd(span)
        log("highlightOutScreen calcSpanPosition span:$span , start:$start, end:$end")
        if (start == -1 || end == -1) return false
        computeSpanBounds(textView, start, end, lineHeight, array)
        return true
    }

    /**
     * Needs a non-null layout and start <= end, because the log calls subSequence(start, end).
     * positions[0] gets the Y of start's line and positions[1] the Y of end's line.
     */
    private fun computeSpanBounds(parentTextView: TextView, start: Int, end: Int, lineHeight: Int, positions: IntArray) {
        val layout = parentTextView.layout
        val lineStart = layout.getLineForOffset(start)
        val lineEnd = layout.getLineForOffset(end)

        log("highlightOutScreenOffset text:${parentTextView.text.toString().subSequence(start,end)}, start:$start, end:$end, lineStart:$lineStart, lineEnd:$lineEnd")

        val xPos = layout.getPrimaryHorizontal(start).toDouble()
        //如果在同一行的话，就计算好上和下的Y。
        if (lineStart == lineEnd) {
            val y=computeLineY(parentTextView, lineStart, xPos, lineHeight)
            positions[0] = y
            positions[1] = y
        } else {
            positions[0] = computeLineY(parentTextView,lineStart, xPos, lineHeight)
            positions[1] = computeLineY(parentTextView, lineEnd, xPos, lineHeight)
        }
    }

    /**
     * The layout's line bottom is shifted by the view's screen Y and top padding, minus scrollY,
     * then raised by lineSpacingExtra and one line height to approximate the line's top on screen.
     */
    private fun computeLineY(parentTextView: TextView, lineOffset: Int, xPos: Double, lineHeight: Int): Int {
        val rect = Rect()
        val layout = parentTextView.layout
        layout.getLineBounds(lineOffset, rect)

        val parentTextViewLocation = intArrayOf(0, 0)
        parentTextView.getLocationOnScreen(parentTextViewLocation)
        log("highlightOutScreenOffset getSpanY lineOffset:$lineOffset, textView.scrollY:${parentTextView.scrollY}, parentTextViewLocation:(${parentTextViewLocation[0]}, ${parentTextViewLocation[1]}), parentTextViewRect:$rect")
        //需要把偏移加进去（getLocationOnScreen得到的只是当前ui所处的屏幕的偏移，并非真实的绝对编译。得到的是带有statusbar偏移的值）
        rect.bottom += parentTextViewLocation[1] + parentTextView.compoundPaddingTop - parentTextView.scrollY
        rect.left += (parentTextViewLocation[0] + xPos + parentTextView.compoundPaddingLeft - parentTextView.scrollX).toInt()

        return (rect.bottom - parentTextView.lineSpacingExtra - lineHeight).toInt()
    }
}

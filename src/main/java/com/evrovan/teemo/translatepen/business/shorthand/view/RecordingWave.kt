/*
 * Draws a scrolling bar waveform for a recording: each bar is a vertical line centred in the view,
 * the newest bar sits at the right edge and older bars move left. A timer posts advance() on the
 * UI thread, which scrolls one step while an item is pending and inserts a new bar each time a
 * full slot has been crossed. onDraw rebuilds line coordinates from lineData, paints them through
 * a gradient, then overlays marks whose positions are taken from those same coordinates. setData
 * rebuilds the bars and marks from stored amplitudes, while addWaveItem, addMark, pause, start and
 * stop drive the live wave.
 */
package com.evrovan.teemo.translatepen.business.shorthand.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import app.log.log
import app.util.SogouTimer
import com.evrovan.teemo.translatepen.R
import java.util.LinkedList
import kotlin.random.Random

class RecordingWave : View {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val bounds: RectF = RectF(0f, 0f, 1f, 1f)
    private val canvas: Canvas by lazy { Canvas() }

    private val gradientPaint: Paint by lazy { Paint() }
    private val linePaint: Paint by lazy { Paint() }
    private val markPaint: Paint by lazy { Paint() }

    private var lineThickness: Int = dp2Px(1)
    private var lineSpace: Int = dp2Px(3)
    /**
     * Bar heights in pixels, where index 0 is the newest, rightmost bar and the last index is the
     * oldest.
     */
    private var lineData: LinkedList<Float> = LinkedList()
    /**
     * Holds four floats per bar (x, top, x, bottom), the format Canvas.drawLines expects.
     */
    private var linePoints: FloatArray = FloatArray(0)
    /**
     * Stays at 150 until onLayout sets it to the number of slots that fit across the width.
     */
    private var maxLineCount: Int = 150
    private var moveStep = dp2Px(1)
    private var moveOffset = 0
    private var markOffset = 0
    /**
     * Each entry is the number of bars added between the previous mark and this one, so the oldest
     * entry's gap is never read.
     */
    private var markList = mutableListOf<Int>()
    /**
     * markOffset counts the bars added since the newest mark, which is that mark's index in
     * lineData.
     */
    private var markPoints = FloatArray(0)
    /**
     * Capped at 9 bars per addWaveItem call by advance().
     */
    private var addedLineCount = 0
    private var itemPending = false
    private var nextItemHeight = 0f
    private var markAnimating = false
    private var markFrames = 30
    private var lastItemHeight = 0f
    private var mask: Bitmap? = null

    private fun updateLinePoints() {
        if (linePoints.size < lineData.size * 4) {
            linePoints = FloatArray(lineData.size * 4)
        }
        var i = 0
        for (item in lineData) {
            var lineHeight = item
            val half = item / 2f
            val stepHeight = half / ((lineThickness + lineSpace).toFloat() / moveStep)
            // the two newest lines grow in while the wave scrolls
            if (i < 2) {
                lineHeight = half * i + stepHeight * (moveOffset.toFloat() / moveStep)
            }
            val x = (width - (lineThickness + lineSpace) * i).toFloat() - moveOffset
            val y1 = (height - lineHeight) / 2f
            val y2 = (height - lineHeight) / 2f + lineHeight
            linePoints[i * 4] = x
            linePoints[i * 4 + 1] = y1
            linePoints[i * 4 + 2] = x
            linePoints[i * 4 + 3] = y2
            i++
        }
    }

    private fun computeMarkRect(): RectF? {
        if (markPoints.size < 4 || !markAnimating) return null
        // Counts down from 1 toward 1/30, so the mark starts wide and tall and then shrinks.
        val progress = markFrames / 30f
        markPaint.strokeWidth = linePaint.strokeWidth * 2 * 4 * progress
        val x1 = markPoints[0]
        val y1 = markPoints[1]
        val x2 = markPoints[2]
        val y2 = markPoints[3]
        val cy = y1 + (y2 - y1) / 2f
        // The target height is four times the bar height, limited to the range from height/2 to
        // height-2. For example, with a bar of 20 in a view 100 tall, the target is 80, and at
        // progress 0.5 the height is 20+30=50.
        val targetHeight = (lastItemHeight * 4f).coerceAtMost((height - 2).toFloat()).coerceAtLeast(height / 2f)
        val height2 = lastItemHeight + (targetHeight - lastItemHeight) * progress
        val ym = cy - height2 / 2f
        return RectF(x1, ym, x2, height2 + ym)
    }

    private fun updateMarkPoints() {
        if (markPoints.size < markList.size * 4) {
            markPoints = FloatArray(markList.size * 4)
        }
        // Walks from the newest mark to the oldest, adding each gap to find the older mark's bar
        // index, and writes the newest mark into slot 0, which is the slot computeMarkRect
        // animates.
        var offset = markOffset
        var i: Int = markList.size - 1
        while (i >= 0) {
            if (offset >= lineData.size) {
                break
            }
            markPoints[(markList.size - 1 - i) * 4] = linePoints[offset * 4]
            markPoints[(markList.size - 1 - i) * 4 + 1] = linePoints[offset * 4 + 1]
            markPoints[(markList.size - 1 - i) * 4 + 2] = linePoints[offset * 4 + 2]
            markPoints[(markList.size - 1 - i) * 4 + 3] = linePoints[offset * 4 + 3]
            offset += markList[i]
            --i
        }
        // Marks whose bars have scrolled past the oldest bar are dropped, and the oldest remaining
        // mark loses its gap because its predecessor is gone.
        if (markList.size > 0 && i >= 0) {
            markList = markList.subList(i + 1, markList.size)
            if (markList.size > 0) {
                markList[0] = 0
            } else {
                markOffset = 0
            }
        }
    }

    private fun trimLineData() {
        if (lineData.size < maxLineCount) {
            // Pads the newest side with flat bars of the minimum height of 4 so that every slot is
            // filled.
            lineData.addAll(0, FloatArray(maxLineCount - lineData.size) { 4f }.asList())
        }
        while (lineData.size > maxLineCount && lineData.isNotEmpty()) {
            lineData.removeLast()
        }
    }

    private fun resetLineData() {
        lineData.clear()
        trimLineData()
    }

    fun pause() {
        log(this, "wave - pause")
        // Setting the count to the per-item cap makes advance() clear itemPending at the next slot
        // boundary, so no further bars are added.
        addedLineCount = 9
    }

    fun start() {
        log(this, "wave - start")
        // Guards against starting a second timer while one is already running.
        if (!timerRunning) {
            timer = SogouTimer()
            timer.start(0L, 16L) {
                post { advance() }
            }
            timerRunning = true
        }
    }

    fun stop() {
        log(this, "wave - stop")
        if (timerRunning) {
            timer.stop()
            timerRunning = false
        }
    }

    private lateinit var timer: SogouTimer
    @Volatile
    private var timerRunning: Boolean = false

    private fun advance() {
        invalidate()
        if (itemPending) {
            moveOffset += moveStep
        }
        if (markAnimating) {
            --markFrames
            if (markFrames <= 1) {
                markFrames = 30
                markAnimating = false
            }
        }

        // A whole slot (bar thickness plus gap) has been scrolled, so either a new bar takes the
        // freed position or scrolling stops.
        if (moveOffset >= lineThickness + lineSpace) {
            if (itemPending && addedLineCount < 9) {
                ++addedLineCount
                lineData.addFirst(generateHeight(nextItemHeight))
                if (markList.size > 0) ++markOffset
                moveOffset = 0
            } else {
                itemPending = false
            }
            while (lineData.size > maxLineCount && lineData.isNotEmpty()) {
                lineData.removeLast()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Lines are drawn into a separate layer so that the SRC_IN gradient colours only the line
        // pixels and leaves the rest of the view untouched.
        val offscreen = canvas?.saveLayer(bounds, linePaint, Canvas.ALL_SAVE_FLAG)
        updateLinePoints()
        canvas?.drawLines(linePoints, 0, lineData.size * 4, linePaint)
        canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), gradientPaint)
        offscreen?.let { canvas?.restoreToCount(it) }
        // Must run after updateLinePoints because it copies mark coordinates from linePoints.
        updateMarkPoints()
        // Resets the width that computeMarkRect widened on the previous frame.
        markPaint.strokeWidth = linePaint.strokeWidth * 2
        canvas?.drawLines(markPoints, 0, markList.size * 4, markPaint)
        computeMarkRect()?.let { canvas?.drawLine(it.left, it.top, it.right, it.bottom, markPaint) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bounds.set(.0f, .0f, width.toFloat(), height.toFloat())
        // For example, a width of 600 with 1px bars and 3px gaps gives 150 slots.
        maxLineCount = width / (lineThickness + lineSpace)
        trimLineData()
        if (linePoints.size < maxLineCount * 4) linePoints = FloatArray(maxLineCount * 4)
        val mask = mask
        // Paint styles are set only once. Whenever the size changes, the gradient is rebuilt
        // because its span depends on the width.
        if (mask == null) {
            this.mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            canvas.setBitmap(this.mask)
            gradientPaint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, resources.getColor(R.color._99baff), resources.getColor(R.color._ffa991), Shader.TileMode.CLAMP)
            gradientPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            linePaint.strokeWidth = lineThickness.toFloat()
            // The gradient drawn with SRC_IN replaces this colour, so only the paint's alpha
            // shows.
            linePaint.color = 0xffffff00.toInt()
            markPaint.strokeCap = Paint.Cap.ROUND
            markPaint.strokeWidth = lineThickness * 2.toFloat()
            markPaint.color = resources.getColor(R.color._5454ff)
        } else if (mask.width != width || mask.height != height) {
            this.mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            canvas.setBitmap(this.mask)
            gradientPaint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, resources.getColor(R.color._99baff), resources.getColor(R.color._ffa991), Shader.TileMode.CLAMP)
            gradientPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
    }

    private fun dp2Px(dp: Int): Int {
        // Adds 0.5 to round to the nearest pixel, so 3dp at a density of 2.75 becomes 8px.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun amplitudeToHeight(v: Float): Float {
        // Maps a value on a 0–127 scale to a share of the view height, with a floor of 4px, so a
        // height of 100 with v=63.5 gives 50.
        val y = height * (v / 127)
        return if (y < 4) 4f else y
    }

    private fun generateHeight(seed: Float): Float {
        // Scales the seed by a random factor from 0.20 to 0.99 and then maps it again, so a seed
        // of 50 with a factor of 0.5 in a view 100 tall gives about 19.7.
        val h = seed * 0.01f * Random.nextInt(20, 100)
        return amplitudeToHeight(h)
    }

    fun addWaveItem(item: Int) {
        // Each call allows up to 9 more bars of this height to scroll in.
        itemPending = true
        addedLineCount = 0
        nextItemHeight = amplitudeToHeight(item.toFloat() * 1.5f)
    }

    fun addMark() {
        markList.add(markOffset)
        markOffset = 0
        markAnimating = true
        markFrames = 30
        // The newest bar's height is the starting point of the mark's grow animation.
        lastItemHeight = lineData.first()
    }

    fun setData(waveData: List<Int>, markData: List<Int>) {
        if (waveData.isEmpty()) return
        log(this, "wave - setData: ${waveData.size}")
        resetLineData()
        moveOffset = 0
        // Each entry becomes 7 bars, so only the last maxLineCount/7 entries fit. With 150 slots
        // that is 21 entries, or 147 bars.
        val begin = if (maxLineCount / 7 < waveData.size) waveData.size - maxLineCount / 7 else 0
        for (i in begin until waveData.size) {
            val rh = amplitudeToHeight(waveData[i].toFloat() * 1.5f)
            for (j in 0 until 7) {
                lineData.addFirst(generateHeight(rh))
            }
        }
        while (lineData.size > maxLineCount && lineData.isNotEmpty()) {
            lineData.removeLast()
        }
        itemPending = false
        addedLineCount = 0
        nextItemHeight = amplitudeToHeight(waveData.last().toFloat() * 1.5f)
        markList.clear()
        val center = waveData.size / 2
        // For example, with 40 entries and 150 slots, center is 20 and start is 10. Marks 12 and
        // 18 then give gaps of 0 and (18-12)*14=84, and markOffset becomes (20-18)*14=28.
        val start = center - (maxLineCount / 7 / 2)
        var last = 0
        var gap = 0
        markData.forEach {
            if (it > start) {
                if (last != 0) gap = (it - last) * 7 * 2
                markList.add(gap)
                last = it
            }
        }
        if (markList.size > 0) markOffset = (center - last) * 7 * 2
    }

}

/*
 * A seek bar for recorded audio that converts between its integer progress and a time scale given
 * by totalTime. It draws extra layers over the standard bar: track segments for the empty audio
 * data (only in smart play), capsule marks at chosen times, and the thumb redrawn on top. Marks
 * and segments are drawn from cached x positions in markList and emptyAudioXPosList, which depend
 * on width and totalTime, so setTotalTime must come first and reCalculateAndRefresh must run after
 * either changes. A touch listener detects a long press alongside the bar's own dragging.
 */
package com.evrovan.teemo.translatepen.business.shorthand.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatSeekBar
import android.text.TextPaint
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.SeekBar
import app.device.DisplayUtils.dpToPx as dip2px
import app.shorthand.callback.EmptyAudioXPos
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.bean.EmptyAudioData
import kotlin.math.roundToInt

@SuppressLint("ClickableViewAccessibility")
class RecordProgressBar(context: Context?, attrs: AttributeSet?)
    : AppCompatSeekBar(context, attrs), SeekBar.OnSeekBarChangeListener {

    /**
     * Divisor for every time and position conversion; while it is 0, a time of 0 gives NaN and
     * maps to 0 instead of failing.
     */
    private var totalTime: Int = 0
    /**
     * Time last set from outside, or the time at the end of a drag.
     */
    private var currentTime: Int = 0
    private var onRecordSeekBarChangeListener: OnRecordSeekBarChangeListener? = null
    private var onRecordSeekBarLongClickListener: OnRecordSeekBarLongClickListener? = null

    // 智能播放时绘制空白音频轨道
    private var isSmartPlay = false

    /**
     * Flat buffer for Canvas.drawLines, four floats (x0, y0, x1, y1) per segment, with room for
     * one segment more than the data so a segment split at the thumb still fits.
     */
    private var emptyPoints: FloatArray? = null

    /**
     * True while a drag is under way; setCurrentTime is ignored then so playback updates do not
     * move the thumb under the finger.
     */
    private var isTrackingTouch = false
    private var isLongPressed = false
    private var lastMotionX = 0
    private var lastMotionY = 0
    private val touchSlop: Int
    /**
     * Shared by the mark and track drawing; each draw sets its own colour, style and stroke width
     * first.
     */
    private val markPaint: Paint = TextPaint()
    private var markDstRect = RectF()

    /**
     * Marks still animating, keyed by time; drawAIMarks skips these and drawAIAnimationMarks draws
     * them at their current scale.
     */
    private val markAnimationMap = ArrayMap<Int, AnimatingMarkInfo>()
    /**
     * Maps each mark time to its cached x pixel.
     */
    private val markList = ArrayMap<Int, Int>()
    private val emptyAudioDataList = ArrayList<EmptyAudioData>()
    private val emptyAudioXPosList = ArrayList<EmptyAudioXPos>()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Runs 200 ms after ACTION_DOWN unless the finger moves past touchSlop or lifts first.
     */
    private val leftLongClickRunnable: Runnable = Runnable {
        isLongPressed = true
        onRecordSeekBarLongClickListener?.onRecordLongClick()
    }

    init {
        // Throws if the context passed in is null.
        val configuration = ViewConfiguration.get(context!!)
        touchSlop = configuration.scaledTouchSlop
        setOnSeekBarChangeListener(this)
        markList.clear()
        // Returning true from this listener keeps the event away from the SeekBar's own touch
        // handling.
        setOnTouchListener { view, motionEvent ->
            return@setOnTouchListener dealWithLongClickOnTouch(view, motionEvent)
        }
    }

    /**
     * postInvalidate, so it can be called off the main thread.
     */
    fun refresh() {
        postInvalidate()
    }

    fun getIsTrackingTouch(): Boolean {
        return isTrackingTouch
    }

    /**
     * super draws the track and thumb, the overlays go on top, and the thumb is drawn again so
     * marks do not cover it; when an animating mark is at full scale, the thumb is drawn once more
     * above it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isSmartPlay) { drawEmptyAudioTrack(canvas) }
        drawAIMarks(canvas)
        drawThumb(canvas)
        if (drawAIAnimationMarks(canvas)) { drawThumb(canvas) }
    }

    /**
     * Only drags are forwarded here; progress set through setCurrentTime is not echoed to the
     * listener.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            onRecordSeekBarChangeListener?.onRecordProgressChanged(progress2Time(progress), true)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isTrackingTouch = true
    }

    /**
     * The final position is reported with fromUser false, which tells drag ends apart from drag
     * moves.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        isTrackingTouch = false
        seekBar?.let {
            currentTime = progress2Time(it.progress)
        }
        onRecordSeekBarChangeListener?.onRecordProgressChanged(currentTime, false)
    }

    /**
     * Example: totalTime 60000, max 100, time 15000 gives progress 25.
     */
    fun setCurrentTime(time: Int) {
        if (isTrackingTouch) return
        currentTime = time
        progress = time2Progress(currentTime)
    }

    /**
     * x positions are computed immediately from the current width and totalTime.
     */
    fun setEmptyAudioDataList(emptyAudioDataList: List<EmptyAudioData>) {
        this.emptyAudioDataList.clear()
        this.emptyAudioDataList.addAll(emptyAudioDataList)
        calculateEmptyPoints()
    }

    fun setIsSmartPlay(isSmartPlay: Boolean) {
        this.isSmartPlay = isSmartPlay
    }

    /**
     * The posted block reads the caller's list when it runs, not at call time; duplicate times
     * collapse into one entry.
     */
    fun setMarkList(markList: List<Int>) {
        post {
            this.markList.clear()
            ArrayList(markList).forEach {
                this.markList.put(it, calculateXPosByTime(it.toLong()))
            }
        }
    }

    fun setOnRecordSeekBarChangeListener(onRecordSeekBarChangeListener: OnRecordSeekBarChangeListener?) {
        this.onRecordSeekBarChangeListener = onRecordSeekBarChangeListener
    }

    fun setOnRecordSeekBarLongClickedListener(onRecordSeekBarLongClickListener: OnRecordSeekBarLongClickListener?) {
        this.onRecordSeekBarLongClickListener = onRecordSeekBarLongClickListener
    }

    fun setTotalTime(time: Int) {
        totalTime = time
    }

    /**
     * Only recomputes cached positions; it does not invalidate the view.
     */
    fun reCalculateAndRefresh() {
        if (isSmartPlay) {
            calculateEmptyPoints()
        }
        calculateMarkPoints()
    }

    private fun calculateMarkPoints() {
        for (mark in markList.keys) {
            markList[mark] = calculateXPosByTime(mark.toLong())
        }
    }

    private fun calculateEmptyPoints() {
        emptyAudioXPosList.clear()
        ArrayList(emptyAudioDataList).forEach {
            val checkPoint = calculateXPosByTime(it.checkPointAt)
            val seekAtPos = calculateXPosByTime(it.seekAt)
            emptyAudioXPosList.add(EmptyAudioXPos(checkPoint, seekAtPos))
        }
        // One extra segment's worth of floats leaves room for the split made in
        // drawEmptyAudioTrack.
        emptyPoints = FloatArray((emptyAudioDataList.size +1)*4)
    }

    // 刻度尺上加线
    private fun drawEmptyAudioTrack(canvas: Canvas) {
        if (emptyAudioDataList.isEmpty()) {
            return
        }

        val size = emptyAudioDataList.size
        val trackHeight = minimumHeight
        // The thumb's x position comes from the progress, taken through time, so it lines up with
        // the segment positions.
        val thumbXPos: Int = calculateXPosByTime(progress2Time(progress).toLong())
        var hasAdd = false
        var startIndex = 0
        // Each segment goes to slot i, or to slot i + 1 once an earlier segment has been split at
        // the thumb.
        for (i in 0 until size) {
            val checkPoint = emptyAudioXPosList[i].checkPointPos
            val seekAtPos = emptyAudioXPosList[i].seekAtPos

            // The thumb is inside a segment only when checkPoint < thumbXPos < seekAtPos.
            if (checkPoint+1 > thumbXPos || seekAtPos <= thumbXPos) {
                // 当前播放点不在该空白段内
                if (i < size - 1) {
                    val startNextIndex = emptyAudioXPosList[i+1].checkPointPos
                    // startIndex counts the leading segments drawn in the played colour. Example:
                    // segments 10–20 and 40–50 with the thumb at 30 give startIndex 1.
                    if (seekAtPos <= thumbXPos && startNextIndex >= thumbXPos) {
                        startIndex = i + 1
                    }
                } else {
                    if (thumbXPos >= seekAtPos) {
                        startIndex = i + 1
                    }
                }

                if (hasAdd) {
                    emptyPoints!![4 * (i + 1) + 0] = checkPoint.toFloat()
                    emptyPoints!![4 * (i + 1) + 1] = this.height / 2.0f
                    emptyPoints!![4 * (i + 1) + 2] = seekAtPos.toFloat()
                    emptyPoints!![4 * (i + 1) + 3] = this.height / 2.0f
                } else {
                    emptyPoints!![4 * i + 0] = checkPoint.toFloat()
                    emptyPoints!![4 * i + 1] = this.height / 2.0f
                    emptyPoints!![4 * i + 2] = seekAtPos.toFloat()
                    emptyPoints!![4 * i + 3] = this.height / 2.0f
                }
            } else {
                // The thumb is inside the segment, so it is split: checkPoint to thumb goes in
                // slot i and thumb to seekAt in slot i + 1. Example: 40–50 with the thumb at 45
                // becomes 40–45 and 45–50.
                emptyPoints!![4 * i + 0] = checkPoint.toFloat()
                emptyPoints!![4 * i + 1] = this.height / 2.0f
                emptyPoints!![4 * i + 2] = thumbXPos.toFloat()
                emptyPoints!![4 * i + 3] = this.height / 2.0f

                emptyPoints!![4 * (i+1) + 0] = thumbXPos.toFloat()
                emptyPoints!![4 * (i+1) + 1] = this.height / 2.0f
                emptyPoints!![4 * (i+1) + 2] = seekAtPos.toFloat()
                emptyPoints!![4 * (i+1) + 3] = this.height / 2.0f
                hasAdd = true
                startIndex = i + 1
            }

        }

        markPaint.setStrokeWidth(trackHeight.toFloat())
        // 已读取刻度尺颜色
        markPaint.color = ContextCompat.getColor(context, R.color._d5d5ff)
        // drawLines takes a count of floats, so startIndex segments means startIndex * 4.
        canvas.drawLines(emptyPoints!!, 0, startIndex * 4, markPaint)
        // 未读取刻度尺颜色
        markPaint.color = ContextCompat.getColor(context, R.color._ededf5)
        // After a split the buffer holds size + 1 segments; otherwise only the first size are
        // filled.
        canvas.drawLines(emptyPoints!!, startIndex * 4, (if (hasAdd) emptyPoints!!.size else size * 4) - startIndex * 4, markPaint)
    }

    private fun drawAIMarks(canvas: Canvas) {
        if (markList.isEmpty()) {
            return
        }
        // Iterates over a copy of markList.
        ArrayMap(markList).forEach { (time, xPos) ->
            if (markAnimationMap[time] == null) {
                drawSingleAIMark(canvas, xPos.toFloat(), this.height / 2.0f, 1.0f)
            }
        }
    }

    private fun drawAIAnimationMarks(canvas: Canvas): Boolean {
        if (markList.isEmpty()) {
            return false
        }
        var reachedFullScale = false
        ArrayMap(markList).forEach { (time, xPos) ->
            if (markAnimationMap[time] != null) {
                markAnimationMap[time]?.let {
                    drawAnimatingMark(canvas, it, xPos, this.height / 2)
                    // 1.0 is the animator's end value, so this is true once a mark has finished
                    // shrinking.
                    if (it.scale == 1.0F) {
                        reachedFullScale = true
                    }
                }
            }
        }
        return reachedFullScale
    }

    /**
     * Shrinks a new mark from 4x to 1x over 400 ms, invalidating each frame. The entry is removed
     * from markAnimationMap 500 ms after construction, after which the static pass draws the mark.
     * scale starts at 0, so the mark stays invisible until the first update.
     */
    inner class AnimatingMarkInfo(var second: Int) {
        var scale = 0.0f
        var animateValue = 0.0f
        var animator = ValueAnimator.ofFloat(4.0F, 1.0F)
        init {
            animator.addUpdateListener { animation ->
                animateValue = animation.animatedValue as Float
                scale = animateValue
                invalidate()
            }
            postDelayed({ markAnimationMap.remove(second) }, 500)
            animator.duration = 400
        }
    }

    private fun drawAnimatingMark(canvas: Canvas, animatingMarkInfo: AnimatingMarkInfo, x: Int, y: Int) {
        drawSingleAIMark(canvas, x.toFloat(), y.toFloat(), animatingMarkInfo.scale)
    }

    /**
     * Draws a 4 × 8 dp capsule with corner radius of half its width, filled, then outlined in
     * white at 1 dp times scale. At scale 4 it is 16 × 32 dp.
     */
    private fun drawSingleAIMark(canvas: Canvas, x: Float, y: Float, scale: Float) {
        val width = dip2px(context,4.0F)
        val height = dip2px(context, 8.0F)
        val realWidth = width * scale
        val realHeight = height * scale
        markDstRect.set(x - realWidth/2, y - realHeight/2, x + realWidth/2, y + realHeight/2)
        markPaint.isAntiAlias = true
        markPaint.style = Paint.Style.FILL
        markPaint.color = ContextCompat.getColor(context, R.color._5454ff)
        canvas.drawRoundRect(markDstRect, realWidth/2, realWidth/2, markPaint)
        markPaint.style = Paint.Style.STROKE
        markPaint.color = ContextCompat.getColor(context, R.color.white)
        markPaint.strokeWidth = dip2px(context,1.0F * scale).toFloat()
        canvas.drawRoundRect(markDstRect, realWidth/2, realWidth/2, markPaint)
    }

    /**
     * Translates by left padding minus thumbOffset and by top padding, then draws the thumb
     * drawable at its current bounds.
     */
    private fun drawThumb(canvas: Canvas) {
        if (thumb == null) return

        val save = canvas.save()
        val offsetX = paddingLeft - thumbOffset
        val offsetY = paddingTop
        // Translate the padding. For the x, we need to allow the thumb to
        // draw in its extra space
        canvas.translate(offsetX.toFloat(), offsetY.toFloat())
        thumb.draw(canvas)
        canvas.restoreToCount(save)
    }

    private fun calculateXPosByTime(time: Long): Int {
        // The track is taken to run from paddingStart to width − paddingStart. Example: width
        // 1000, paddingStart 20, totalTime 60000, time 30000 gives 0.5 × 960 + 20 = 500.
        val f = time/totalTime.toFloat() * (width - paddingStart * 2) + paddingStart
        return if (f.isNaN()) 0 else f.roundToInt()
    }

    private fun progress2Time(progress: Int): Int {
        // Example: max 100, progress 25, totalTime 60000 gives 15000.
        val f = progress/max.toFloat() * totalTime
        return if (f.isNaN()) 0 else f.roundToInt()
    }

    private fun time2Progress(time: Int): Int {
        val f = time/totalTime.toFloat() * max
        return if (f.isNaN()) 0 else f.roundToInt()
    }

    /**
     * Any earlier animation entry for the same second is replaced before the new one starts.
     */
    fun playAddMarkAnimation(second: Int) {
        markList[second] = calculateXPosByTime(second.toLong())
        markAnimationMap[second] = AnimatingMarkInfo(second)
        markAnimationMap[second]?.animator?.start()
    }

    /**
     * The down event is never consumed, so dragging still starts. Once the long press fires, later
     * moves and the release are consumed so the bar stops following them. Because the SeekBar then
     * never sees the release, isTrackingTouch is cleared here.
     */
    private fun dealWithLongClickOnTouch(view: View, event: MotionEvent) : Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()

        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(leftLongClickRunnable)
                if (isLongPressed) {
                    isLongPressed = false
                    isTrackingTouch = false
                    return true
                }
            }
            MotionEvent.ACTION_DOWN -> {
                lastMotionX = x
                lastMotionY = y
                handler.postDelayed(leftLongClickRunnable, 200)
            }
            MotionEvent.ACTION_MOVE -> {
                if (Math.abs(lastMotionX - x) > touchSlop || Math.abs(lastMotionY - y) > touchSlop) {
                    // Moved too far, kill gesture.
                    handler.removeCallbacks(leftLongClickRunnable)
                }
                if (isLongPressed) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The first argument is the time from progress2Time, not the raw progress.
     */
    interface OnRecordSeekBarChangeListener {
        fun onRecordProgressChanged(progress: Int, fromUser: Boolean)
    }

    interface OnRecordSeekBarLongClickListener {
        fun onRecordLongClick()
    }

}

/*
 * Shows streaming recognition text: final results in the normal text color, the unfinished partial
 * result in a highlight color, scrolling upward when new lines overflow the visible area. Callers
 * feed text through addFinalResult, setPartResult and clearText, which set the TextView text and
 * mark it changed. onDraw then parses the layout into per-line pieces in calcLines and draws them
 * itself over transparent TextView text. While a scroll animation runs, a timer keeps invalidating
 * the view, incoming final results are queued and partials are ignored until the animation ends.
 */
package com.evrovan.teemo.translatepen.business.shorthand.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.TextView
import com.evrovan.teemo.translatepen.R
import app.util.SogouTimer

/**
 * A scrollable text view.
 */
class VerticalScrollTextView : AppCompatTextView {
    companion object

    /**
     * One laid-out line, split into the part already final (drawn with the normal paint) followed
     * by the still-partial part (drawn with the highlight paint); either may be empty.
     */
    class VerticalScrollTextLine {
        var normalText = ""
        var highlightText = ""
    }

    // 正常文字的画笔
    private var mNormalPaint: Paint? = null
    // 高亮文字的画笔
    private var mHighlightPaint: Paint? = null

    // 上一次计算出来的总行数, 如果发现现在的行树比这个行数还要多, 才需要出发滚动的动画
    private var mLastLineCount = 0
    // 最近一次的文字滚动了多少个文字行大小. (在文字从bottom移动到最增加行的top,这里的数字就是增加的行数)
    private var mAddedLineCount = 0
    // 是否在播放滚动动画
    private var mAnimating = false
    // 当前动画运行的进度
    private var mCurrentOffset = 0
    // 文字是否有变化
    private var mTextChanged = false

    // 运行动画的定时器
    private var mTimer: SogouTimer? = null

    // 还没有识别完的结果
    private var mPartResult: String = ""
    // 已经识别完成的结果
    private var mCachedFinalResult: String = ""
    // 最近一次获取到的结果, 等待动画播放结束之后, 将结果转移到"已经识别完成的结果"当中来
    private var mFinalResult: String = ""
    // 动画在纵轴上最大偏移量
    private var mMaxOffset = 1
    // 按行来的数据
    private val mLines = SparseArray<VerticalScrollTextLine>(20)
    // 在画面中一口气最多绘制多少条 (默认4行)
    private var mDrawLineCount = 4

    private var mHighlightColor = 0

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // 获取外部布局中配置的高亮颜色
        if (context != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.VerticalScrollTextView)
            mHighlightColor = array.getInteger(R.styleable.VerticalScrollTextView_highlightColor, Color.parseColor("#5454ff"))
            array.recycle()
        }

        // Must run after the highlight color is read, since init copies it into the highlight
        // paint.
        init()
    }

    /**
     * 添加最终的识别结果
     */
    fun addFinalResult(finalResult: String) {
        if (TextUtils.isEmpty(finalResult))
            return
        // During a scroll the text must stay fixed, so the final result is queued in mFinalResult
        // and merged when onDraw sees the animation finish.
        if (mAnimating) {
            // 如果正在播放滚动动画, 会在动画播放结束之后将结果更新
            this.mFinalResult += finalResult
        } else {
            // 不在播放, 立即更新最终识别结果
            mCachedFinalResult += finalResult
            // 并清除未识别完成的结果
            this.mPartResult = ""
            setText(mCachedFinalResult)
        }
        mTextChanged = true
    }

    /**
     * 清除文字
     */
    fun clearText() {
        // All three buffers are cleared so a queued final result cannot reappear once a running
        // animation ends.
        mFinalResult = ""
        mPartResult = ""
        mCachedFinalResult = ""
        setText("")
        mTextChanged = true
    }

    private fun init(){
        isFocusable = true
        // Both paints copy the TextView paint as it is at construction, so they take its current
        // text size and typeface.
        mNormalPaint = Paint(getPaint())
        mHighlightPaint = Paint(getPaint())
        mHighlightPaint!!.color = mHighlightColor
    }

    private fun startAnimation() {
        mTimer = SogouTimer()
        // Each tick posts an invalidate to the view's queue; every resulting onDraw advances the
        // scroll by one step.
        mTimer?.start(0L, 16L) {
            post {
                invalidate()
            }
        }
    }

    private fun stopAnimation() {
        mTimer?.stop()
        mTimer = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the timer if the view was detached mid-scroll, because onDetachedFromWindow
        // stopped it.
        if (mAnimating && mTimer == null) {
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // 文字设为透明, 仍然调用super方法, 文字由下面自行绘制
        this.setTextColor(Color.TRANSPARENT)
        super.onDraw(canvas)

        // 从未计算过行数据, 或者文字发生变化了, 将文字按照行来解析
        if (!mAnimating && mTextChanged) {
            // Lines are re-parsed only outside an animation, so the lines being scrolled stay
            // unchanged until it ends.
            calcLines()
            mTextChanged = false
        }

        val lineHeight = lineHeight
        val startX = compoundPaddingStart

        // 第一行文字基线的y坐标
        var startY: Float = (compoundPaddingTop - this.paint.fontMetrics.top - this.extendedPaddingTop)

        // 播放滚动动画
        if (mAnimating) {
            if (mCurrentOffset >= mMaxOffset) {
                // 动画播放结束
                mCurrentOffset = 0
                mAnimating = false
                stopAnimation()

                // 将增量的最终结果更新
                if (!TextUtils.isEmpty(mFinalResult)) {
                    // Queued final results are merged only when the scroll finishes; setText marks
                    // the text changed, so the next onDraw re-parses and may start another scroll.
                    mCachedFinalResult += mFinalResult
                    mFinalResult = ""
                    mTextChanged = true
                    // 在更新最终结果的时候, 将partial的缓存去除
                    mPartResult = ""
                    setText(mCachedFinalResult)
                }
            } else {
                // Cubic ease-out shift. With lineHeight 30 and 2 added lines, mMaxOffset is 60; at
                // mCurrentOffset 30, t = 0.5 and the shift is 60 × (1 − 0.125) = 52.5 px. Stepping
                // 4 per frame ends after 15 frames.
                startY -= (mMaxOffset * (1.0 - Math.pow(1.0 - mCurrentOffset.toDouble() / mMaxOffset, 3.0))).toFloat()
                mCurrentOffset +=  2 * mAddedLineCount
            }
        }

        if (mLines.size() == 0) {
            return
        }

        // 第一个需要开始绘制的文字行的行号.  一般都是从0开始直到所有行画完, 但是如果啥时候行数超过了画布上能绘制的大小
        // 就需要从不能显示的行的下一行开始绘制.
        var startLineIndex = 0
        if (mLines.size() >= mDrawLineCount) {
            startLineIndex = mLines.size() - mDrawLineCount
            // 动画播放时, 多绘制新增的行数, 让旧的行随动画移出
            if (startLineIndex >= mAddedLineCount && mAnimating) {
                startLineIndex -= mAddedLineCount
            }
        }

        // 逐行绘制
        for (i in startLineIndex until mLines.size()) {
            val line = mLines.valueAt(i)!!
            var currentX = startX
            if (!TextUtils.isEmpty(line.normalText)) {
                canvas.drawText(line.normalText, currentX.toFloat(), startY, mNormalPaint!!)
                currentX += mNormalPaint!!.measureText(line.normalText).toInt()
            }

            if (!TextUtils.isEmpty(line.highlightText)) {
                canvas.drawText(line.highlightText, currentX.toFloat(), startY, mHighlightPaint!!)
            }

            startY += lineHeight
        }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (lineHeight > 0) {
            // Height 100 with lineHeight 30 gives 3 visible lines; never more than 4.
            mDrawLineCount = (bottom - top) / lineHeight
            if (mDrawLineCount > 4)
                mDrawLineCount = 4
        }
    }
    fun setPartResult(partResult: String) {
        // Partials arriving during a scroll are dropped rather than queued.
        if (!mAnimating) {
            mPartResult = partResult
            setText(mCachedFinalResult + mPartResult)
        }
        mTextChanged = true
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        super.setText(text, type)
        mTextChanged = true
    }

    private fun calcLines() {
        val layout = this.layout
        val lineCount = layout.lineCount
        mAddedLineCount = lineCount - mLastLineCount
        // On the first parse, only lines beyond the visible count count as added: 6 lines with 4
        // visible scroll by 2, while 3 lines give −1 and no animation.
        if (mLastLineCount == 0) {
            mAddedLineCount = lineCount - mDrawLineCount
        }
        if (mAddedLineCount >= 1 && lineCount > mDrawLineCount) {
            mAnimating = true
            mMaxOffset = lineHeight * mAddedLineCount
            startAnimation()
        }

        mLastLineCount = lineCount
        mLines.clear()

        // 每一行不是final结果的部分用高亮颜色绘制,
        // 所以拿到已经识别完成的final结果的个数, 只要比这个待显示的总文字个数少, 就从这个数值开始到结尾 为未识别的
        val text = text.toString()
        // Everything before this index is final text. Example: text "abcdef" with partial "def"
        // gives 3, so a line spanning 0–4 draws "abc" normally and "d" highlighted.
        var finalResultCount = text.length - mPartResult.length

        if (finalResultCount < 0) {
            // partial结果比全部文字还长, 这时候判断已经完成的字数是不准确的
            mPartResult = ""
            finalResultCount = text.length
        }

        // Keys are appended in descending order, but SparseArray keeps keys sorted, so valueAt(i)
        // in onDraw follows top-to-bottom line order.
        for (i in lineCount - 1 downTo 0) {
            val start = this.layout.getLineStart(i)
            val end = this.layout.getLineEnd(i)
            val line = VerticalScrollTextLine()
            if (end <= finalResultCount) {
                // 这行文字都识别完成了
                line.normalText = text.substring(start, end)
            } else if (start >= finalResultCount) {
                // 这行文字都是没有识别完成的
                line.highlightText = text.substring(start, end)
            } else {
                // 这行有的文字是识别完成, 有的没有识别完成
                line.normalText = text.substring(start, finalResultCount)
                line.highlightText = text.substring(finalResultCount, end)
            }
            mLines.append(i, line)
        }
    }
}

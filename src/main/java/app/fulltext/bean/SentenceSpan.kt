/*
 * Holds one transcript sentence's timing, text, paragraph end and speaker data, and lazily builds
 * the spans that draw and click it. Each span is created on first request and cached. The click
 * spans pass taps to the listeners stored by the two setters. The color span must first be read
 * through foregroundColorSpan and attached to text. Only then can changeForegroundColor swap it,
 * and it mirrors the swap onto an optional EditText.
 */
package app.fulltext.bean

import android.graphics.Color
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol.ISpeakerSpanClickListener
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.protocol.ISpanClickListener
import app.ui.span2.ColoredSpan
import app.ui.span2.DefaultColoredSpan
import app.log.Logger2
import com.evrovan.dictation.database.room.Sentence
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.span.WithTagForegroundColorSpan

class SentenceSpan(
    var sentenceId: Int,
    var startTime: Long,
    var endTime: Long,
    var content: String,
    var endOfParagraph: Boolean,
    var speakerId: Int,
    var showSpeaker: Boolean
) {

    constructor() : this(0, 0, 0, "", false, 0,false)

    /**
     * A stop or showSpeaker value of 1 becomes true, and the sentence's tag becomes speakerId.
     */
    constructor(sentence: Sentence, id: Int) : this(
        id,
        sentence.startAt,
        sentence.endAt,
        sentence.content,
        sentence.stop == 1,
        sentence.tag,
        sentence.showSpeaker == 1
    )

    private var foregroundColor: Int? = null

    private var mSpanClickListener: ISpanClickListener? = null
    private var mSpeakerClickListener: ISpeakerSpanClickListener? = null

    /**
     * The first read creates a black span and caches it. Later reads return that same instance, so
     * changeForegroundColor can find it in the text.
     */
    val foregroundColorSpan: WithTagForegroundColorSpan
        get() {
            if (colorSpan == null) {
                colorSpan = WithTagForegroundColorSpan(Color.BLACK, sentenceId, startTime)
            }
            return colorSpan!!
        }

    private var colorSpan: WithTagForegroundColorSpan? = null

    private var mClickableSpan: ColoredSpan? = null

    private var mSpeakerClickableSpan: ColoredSpan? = null

    fun getColor(): Int? {
        return foregroundColor
    }

    /**
     * The span is cached, but onClick reads the current sentenceId, times and content each time it
     * fires. Edits made to those vars later are therefore reported.
     */
    fun getClickableSpan(): ClickableSpan {
        if (mClickableSpan == null) {
            mClickableSpan = object : ColoredSpan(sentenceId) {
                override fun onClick(widget: View) {
                    if (widget is EditText) {
                        Logger2.log(
                            this,
                            "spanClick spanStart:${widget.editableText.getSpanStart(mClickableSpan)}, spanEnd:${widget.editableText.getSpanEnd(
                                mClickableSpan
                            )}"
                        )
                    }
                    // If no listener has been set, the click is ignored.
                    mSpanClickListener?.onRange(sentenceId, startTime, endTime, content)
                }

            }
        }
        return mClickableSpan!!
    }

    fun getSpeakerClickSpan(): ClickableSpan {
        if (mSpeakerClickableSpan == null) {
            mSpeakerClickableSpan = object : DefaultColoredSpan(sentenceId) {
                override fun onClick(widget: View) {
                    mSpeakerClickListener?.onSpeakerSpanClick(sentenceId, speakerId)
                }
            }
        }
        return mSpeakerClickableSpan!!
    }

    fun setSpanClickListener(listener: ISpanClickListener) {
        mSpanClickListener = listener
    }

    fun setSpeakerClickListener(listener: ISpeakerSpanClickListener) {
        mSpeakerClickListener = listener
    }

    /**
     * The copy keeps the data and listeners but not the cached spans or color, so it never shares
     * span objects already attached to some text.
     */
    fun copy(): SentenceSpan {
        val copySpan = SentenceSpan()
        copySpan.content = content
        copySpan.startTime = startTime
        copySpan.endTime = endTime
        copySpan.endOfParagraph = endOfParagraph
        copySpan.sentenceId = sentenceId
        copySpan.speakerId = speakerId
        copySpan.showSpeaker = showSpeaker
        copySpan.mSpeakerClickListener = mSpeakerClickListener
        copySpan.mSpanClickListener = mSpanClickListener
        return copySpan
    }

    /**
     * Does nothing when no color span exists yet, when the color is unchanged, or when the span is
     * not in the text.
     */
    fun changeForegroundColor(text: Spannable, color: Int, editText: EditText? = null) {
        colorSpan?.let { span ->
            val originColor = foregroundColor
            if (originColor != null && originColor == color) {
                return
            }
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            if (start < 0 || end < 0) {
                return
            }

            // The old span is removed before its replacement takes the same range. For example, a
            // span on 10..25 is replaced by a new span on 10..25 in the new color.
            text.removeSpan(span)
            editText?.editableText?.removeSpan(span)
            colorSpan = WithTagForegroundColorSpan(color, sentenceId, startTime)
            text.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            setEditTextSpan(editText, start, end)
            // The color is recorded only after a successful swap, so a skipped call leaves the old
            // value.
            foregroundColor = color
        }
    }

    /**
     * Clamps the range to the EditText length. With length 20, the range 5..30 becomes 5..20, and
     * start 25 sets nothing.
     */
    fun setEditTextSpan(editText: EditText?, start: Int, end: Int) {
        val length = editText?.editableText?.length ?: 0
        if (start > length) {
            return
        }
        val finalEnd = if (end > length) {
            length
        } else {
            end
        }
        editText?.editableText?.setSpan(
            colorSpan,
            start,
            finalEnd,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    /**
     * After reset, changeForegroundColor does nothing until foregroundColorSpan is read again.
     */
    fun reset() {
        foregroundColor = null
        colorSpan = null
        mClickableSpan = null
        mSpeakerClickableSpan = null
    }
}

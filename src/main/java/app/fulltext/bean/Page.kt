/*
 * Holds one page of transcript sentences and renders them into a single SpannableStringBuilder,
 * either as plain paragraphs or with styled speaker labels. Callers load sentences with setData
 * and speakers with setSpeakerList, then call showNormalContent or showContentWithSpeaker. Both
 * show methods clear the builder, renumber duplicate sentence ids, and join the text in a
 * StringBuilder while recording SpanBean offsets. Only after that do they append the text and
 * apply every recorded span. The companion object keeps font metrics shared by all pages, which
 * position the speaker labels; initPaintMetrics recomputes them after a font change.
 */
package app.fulltext.bean

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.util.ArrayMap
import app.device.DisplayUtils
import app.ui.span2.EmptyLineSpan
import app.fulltext.span.SpeakerSpan
import app.host.FontConfig
import app.log.Logger2
import app.provider.AppProvider
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.bean.Speaker
import com.evrovan.teemo.translatepen.business.shorthand.fulltext.span.WithEmptyLineSpeakerSpan

class Page {

    /**
     * List order is display order; paragraph breaks and speaker-label placement are derived from
     * each sentence's neighbours in this list.
     */
    val sentenceList = ArrayList<SentenceSpan>()
    /**
     * Keyed by speaker id; a sentence whose speakerId has no entry renders without a label even
     * when showSpeaker is set.
     */
    private val speakerMap = ArrayMap<Int, Speaker>()
    var startTime: Long = 0
    var endTime: Long = 0
    /**
     * Rebuilt in place by the show methods, or replaced wholesale by syncSpannableStringBuilder.
     */
    var spannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder("")
        private set

    /**
     * A later speaker with the same id replaces an earlier one.
     */
    fun setSpeakerList(speakers: List<Speaker>) {
        Logger2.log(this, Throwable("speakers:$speakers"))
        speakerMap.clear()
        speakers.forEach {
            speakerMap[it.id] = it
        }
    }

    /**
     * Also true when every sentence is empty and no paragraph break was added, not only before the
     * first show call.
     */
    fun isPageEmpty(): Boolean {
        return spannableStringBuilder.toString().isEmpty()
    }

    /**
     * 不显示发言人 普通文本
     */
    fun showNormalContent() {
        // Text is gathered here first so span offsets can be recorded as it grows; spans are
        // applied only after the append, because setSpan needs the range to exist in the builder.
        val contentBuilder = StringBuilder()
        val spanList = ArrayList<SpanBean>()
        spannableStringBuilder.clearSpans()
        spannableStringBuilder.clear()
        checkDuplicateSentenceId()
        sentenceList.forEachIndexed { index, section ->
            section.reset()
            val start = contentBuilder.length
            var endString = ""
            //普通文本
            if (section.endOfParagraph) {
                // A paragraph end adds a blank line, except after the last sentence, which gets a
                // single newline. Example: "Hi" ending a paragraph mid-page becomes "Hi\n\n".
                endString = if (index == sentenceList.size - 1) "\n" else "\n\n"
            }
            val sentence = section.content + endString
            val end = contentBuilder.length + sentence.length
            contentBuilder.append(sentence)
            val foregroundSpan = section.foregroundColorSpan
            // The colour span stops before the trailing newlines, and the EmptyLineSpan below
            // covers exactly those newlines.
            spanList.add(SpanBean(foregroundSpan, start, end - endString.length))
            if (endString.isNotEmpty()) {
                spanList.add(SpanBean(EmptyLineSpan(section.sentenceId), end - endString.length, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE))
            }
            // Since end is start plus the sentence length, it never falls below start; an empty
            // sentence gives a zero-length click range.
            val clickSpanEnd = if (end > start) end else start
            spanList.add(SpanBean(section.getClickableSpan(), start, clickSpanEnd))
        }
        spannableStringBuilder.append(contentBuilder.toString())
        spanList.forEach {
            spannableStringBuilder.setSpan(it.what, it.start, it.end, it.flags)
        }

    }

    /**
     * 根据句子内容，更新页内各类信息
     */
    fun updatePageInfo() {
        // first() and last() throw on an empty list, so setData needs at least one sentence.
        startTime = sentenceList.first().startTime
        endTime = sentenceList.last().endTime
        val tmpLimits = ArrayList<Int>(sentenceList.size).apply {
            sentenceList.forEach {
                add(it.content.length)
            }
        }
        tmpLimits.reverse()
    }

    /**
     * 判断是否是段落新的开始
     */
    fun isParagraphStart(sectionIndex: Int): Boolean {
        // Index 0 has no predecessor, so isSame is false there unless the current speakerId is
        // itself null. A sentence starts a paragraph when it shows its label or its speaker
        // differs from the previous one.
        val preSection = if (sectionIndex <= 0) null else sentenceList[sectionIndex - 1]
        val currentSection = sentenceList[sectionIndex]
        val isSame = !currentSection.showSpeaker && currentSection.speakerId == preSection?.speakerId
        return !isSame
    }

    fun getPageContent(): String {
        val sb = StringBuilder()
        sentenceList.forEach {
            sb.append(it.content)
        }
        return sb.toString()
    }

    /**
     * Replaces the whole list; the displayed text is not rebuilt until a show method runs.
     */
    fun setData(list: List<SentenceSpan>) {
        this.sentenceList.clear()
        this.sentenceList.addAll(list)
        updatePageInfo()
        Logger2.log(this, "setData size:${list.size}")
    }

    /**
     * Returns the first match; ids are unique only after checkDuplicateSentenceId has run.
     */
    fun findSentenceById(sentenceId: Int): SentenceSpan? {
        return sentenceList.firstOrNull { it.sentenceId == sentenceId }
    }

    /**
     * Returns "" out of range and "\n" for the last sentence. Otherwise it returns "\n\n" when the
     * current sentence ends a paragraph or the speaker changes, unless the next sentence shows its
     * label, which brings its own "\n\n". Example: speaker 1 followed by an unlabelled speaker 2
     * gives "\n\n".
     */
    fun getEndString(index: Int): String {
        if (index < 0 || index >= sentenceList.size) {
            return ""
        }
        if (index == sentenceList.size - 1) {
            return "\n"
        }
        val lastSentence = sentenceList[index]
        val isNextSection = index < sentenceList.size - 1
        var isNextShowSpeaker = false
        val isNextSpeakerChange = if (!isNextSection) {
            false
        } else {
            val speakerId = lastSentence.speakerId
            val nextSpeakerId = sentenceList[index + 1].speakerId
            isNextShowSpeaker = sentenceList[index + 1].showSpeaker
            speakerId != nextSpeakerId
        }
        val isNextParagraph = isNextSection && isNextSpeakerChange
        val endString = if (!isNextShowSpeaker && (lastSentence.endOfParagraph || isNextParagraph)) "\n\n" else ""
        return endString
    }

    /**
     * Copies the given text and its spans into a fresh builder; the next show call rebuilds from
     * sentenceList and discards this copy.
     */
    fun syncSpannableStringBuilder(spannable: Spannable) {
        spannableStringBuilder = SpannableStringBuilder(spannable)
    }

    /**
     * Recorded offsets are positions in contentBuilder, so the caller must append its full
     * contents to an empty target, as showContentWithSpeaker does.
     */
    fun buildContentWithSpeaker(contentBuilder: StringBuilder, spanList: ArrayList<SpanBean>, isSplitByEmptyContent: Boolean) {
        if (isSplitByEmptyContent) {
            // May shrink sentenceList before the loop, so the indices below refer to the shortened
            // list.
            excludeEmptyParagraph()
        }
        sentenceList.forEachIndexed { index, section ->
            section.reset()
            val start = contentBuilder.length
            var content = section.content
            val endString = getEndString(index)
            content += endString
            val showSpeaker = section.showSpeaker
            val speaker = speakerMap[section.speakerId]
            var end = contentBuilder.length + content.length
            if (showSpeaker && speaker != null) {
                if (index > 0) {
                    val lastSentence = sentenceList[index - 1]
                    // The previous sentence's endString is already computed, so this flag only
                    // changes its break on the next rebuild or in later checks such as
                    // excludeEmptyParagraph.
                    if (!lastSentence.endOfParagraph && lastSentence.speakerId == section.speakerId) {
                        lastSentence.endOfParagraph = true
                    }
                }
                val preSpeakerStr = if (index > 0) "\n\n" else ""
                // Label layout: "\n\n" except for the first sentence, two ideographic spaces, the
                // name and one ideographic space. Two ASCII spaces then follow before the text.
                val speakerStr = preSpeakerStr + "　　" + speaker.name + "　"
                content = speakerStr + "  " + content
                // This reduces to contentBuilder.length + content.length, spanning label, spaces,
                // text and endString.
                end = contentBuilder.length + speakerStr.length + content.length - speakerStr.length
                val speakerBackGroundSpan = SpeakerSpan.Builder().let {
                    it.setBgColor(speaker.getBgColor())
                    it.setTextColor(speaker.getColor())
                    it.setPaddingTop(speakerNameOffsetY)
                    it.setPaddingBottom(contentOffsetY)
                    it.setCornerRadius(contentTextSize.toInt())
                    it.setTextSize(speakerTextSize)
                    it.build()
                }
                // Worked offsets: with contentBuilder at length 10 and name "Ann", speakerStart is
                // 12 and speakerEnd is 18. Positions 18 and 19 hold the two ASCII spaces, and the
                // sentence text starts at 20.
                val speakerStart = contentBuilder.length + preSpeakerStr.length
                val speakerEnd = contentBuilder.length + speakerStr.length
                spanList.add(SpanBean(speakerBackGroundSpan, speakerStart, speakerEnd))


                spanList.add(SpanBean(section.getSpeakerClickSpan(), speakerStart, speakerEnd + 1))
                // Runs from before the newline prefix through both ASCII spaces, so it covers the
                // blank line and the whole label.
                spanList.add(
                        SpanBean(
                                WithEmptyLineSpeakerSpan(section.sentenceId),
                                start,
                                speakerEnd + 2,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                )
                spanList.add(
                        SpanBean(
                                section.foregroundColorSpan,
                                speakerEnd + 2,
                                end - endString.length
                        )
                )
                // Starts one character before the text, so the second ASCII space is also
                // clickable.
                spanList.add(SpanBean(section.getClickableSpan(), speakerEnd + 1, end - endString.length))

            } else {
                // Without a label, colour and click cover only the sentence text and leave out the
                // trailing breaks.
                spanList.add(SpanBean(section.foregroundColorSpan, start, end - endString.length))
                spanList.add(SpanBean(section.getClickableSpan(), start, end - endString.length))
            }
            if (endString.isNotEmpty()) {
                // Covers only the paragraph-break characters; its exclusive flags keep text
                // inserted at either edge out of it.
                spanList.add(SpanBean(EmptyLineSpan(section.sentenceId), end - endString.length, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE))
            }
            contentBuilder.append(content)

        }
    }

    /**
     * 去掉一页内空段落
     */
    fun excludeEmptyParagraph() {
        // Removes runs of empty sentences that begin a paragraph and reach a paragraph end, a
        // speaker change or the page end with no text. Example: two empty speaker-1 sentences, the
        // second ending a paragraph, are both removed. An empty sentence followed by "hi" in the
        // same paragraph is kept.
        val willExcludeList = ArrayList<SentenceSpan>()
        val not_full_paragraph = ArrayList<SentenceSpan>()
        var isParagraph = false
        sentenceList.forEachIndexed { index, sentenceSpan ->
            if (!isParagraph && isParagraphStart(index) && sentenceSpan.content.isEmpty()) {
                not_full_paragraph.clear()
                isParagraph = true
            }
            if (isParagraph) {
                if (sentenceSpan.content.isEmpty()) {
                    not_full_paragraph.add(sentenceSpan)
                    val nextSpan = if (index == sentenceList.size - 1) null else sentenceList[index + 1]
                    // At the last sentence nextSpan is null, so a non-null speakerId differs from
                    // it and the run closes at the page end.
                    if (sentenceSpan.endOfParagraph || sentenceSpan.speakerId != nextSpan?.speakerId) {
                        willExcludeList.addAll(not_full_paragraph)
                        not_full_paragraph.clear()
                        isParagraph = false
                    }
                } else {
                    not_full_paragraph.clear()
                    isParagraph = false
                }
            }
        }
        if (willExcludeList.isNotEmpty()) {
            // Edits sentenceList in place, so the removal persists into later renders and lookups.
            sentenceList.removeAll(willExcludeList)
        }


    }

    /**
     * 为重复的句子 id 重新编号
     */
    fun checkDuplicateSentenceId() {
        val list = ArrayList<Int>(sentenceList.size).also { ll ->
            sentenceList.forEach {
                ll.add(it.sentenceId)
            }
        }
        // An empty page has no first id, so nothing is renumbered.
        list.firstOrNull()?.let { firstId ->
            var lastId = list.fold(firstId) { a, b -> maxOf(a, b) }
            val idList = ArrayList<Int>()
            sentenceList.forEach {
                // Later duplicates get ids counted up from the largest id in the page. For example,
                // ids [5, 5, 6] become [5, 7, 6]. Spans such as EmptyLineSpan carry sentenceId, so
                // this runs before the text is built.
                if (idList.contains(it.sentenceId)) {
                    lastId++
                    it.sentenceId = lastId
                }
                idList.add(it.sentenceId)
            }
        }
    }

    /**
     * 显示带发言人的内容
     */
    fun showContentWithSpeaker(isSplitByEmptyContent: Boolean = false) {
        // Same sequence as showNormalContent: clear, renumber ids, collect text and spans, then
        // append and apply.
        val contentBuilder = StringBuilder()
        val spanList = ArrayList<SpanBean>()
        spannableStringBuilder.clearSpans()
        spannableStringBuilder.clear()
        checkDuplicateSentenceId()
        buildContentWithSpeaker(contentBuilder, spanList, isSplitByEmptyContent)
        spannableStringBuilder.append(contentBuilder.toString())
        spanList.forEach {
            spannableStringBuilder.setSpan(it.what, it.start, it.end, it.flags)
        }
    }

    /**
     * 无胶囊，区分发言人
     */
    fun buildNoCapsuleDistinguishContent(pageIndex: Int, isNeedShowSpeaker: Boolean): String {
        // Builds plain text without spans. With labels, each labelled sentence is prefixed
        // "name:", plus "\n\n" unless it is the first sentence of page 0; for non-negative values
        // the bitwise or is 0 only then. Without labels, every paragraph end adds "\n\n",
        // including the last.
        val contentBuilder = StringBuilder()
        sentenceList.forEachIndexed { index, section ->
            var content = section.content
            val showSpeaker = section.showSpeaker
            val speaker = speakerMap[section.speakerId]
            if (showSpeaker && speaker != null && isNeedShowSpeaker) {
                val preSpeakerStr = if ((index or pageIndex) > 0) "\n\n" else ""
                val speakerStr = preSpeakerStr + speaker.name
                content = "$speakerStr:$content"
            }
            contentBuilder.append(content)
            if (!isNeedShowSpeaker && section.endOfParagraph) {
                contentBuilder.append("\n\n")
            }
        }
        return contentBuilder.toString()
    }

    /**
     * 根据时间找到句子
     */
    fun findSentence(time: Long): SentenceSpan? {
        // The end time is exclusive and the first match wins; a time that falls in a gap between
        // sentences gives null.
        return sentenceList.firstOrNull {
            it.startTime <= time && it.endTime > time
        }
    }

    /**
     * Shared by every Page and read by buildContentWithSpeaker when building SpeakerSpan padding
     * and text size.
     */
    companion object {
        /**
         * Initialised from FontConfig and resources when the class loads, so the app context must
         * already be available.
         */
        var contentTextSize = FontConfig.getFontSizePx().toFloat()
        var speakerTextSize = getDimenPixelSize(R.dimen.detail_speaker_text_size)
        var speakerIconTextSize = getDimenPixelSize(R.dimen.detail_speaker_icon_text_size)
        var speakerNameOffsetY: Int = 0
        var speakerIconOffsetY: Int = 0
        var contentOffsetY: Int = 0
        var typeface: Typeface = FontConfig.getTypeface()

        /**
         * Stores the typeface and size before recomputing, because calculateOffsets reads both;
         * speakerTextSize is left unchanged.
         */
        fun initPaintMetrics(typeface: Typeface, fontSize: Int) {
            this.typeface = typeface
            contentTextSize = fontSize.toFloat()
            calculateOffsets()
        }

        /**
         * Runs after the property initializers above, so calculateOffsets sees the loaded sizes
         * and typeface.
         */
        init {
            calculateOffsets()
        }

        private fun calculateOffsets() {
            val paint = TextPaint()
            paint.textSize = contentTextSize
            paint.typeface = typeface
            val contentMetrics = paint.fontMetrics
            // Gives the text's vertical midpoint relative to the baseline, since ascent is
            // negative. Example: ascent -30 and descent 10 give 20 - 30 = -10, so the midpoint is
            // 10 px above the baseline.
            val contentMiddleByBaselineToAscent = (contentMetrics.descent - contentMetrics.ascent) / 2 + contentMetrics.ascent

            paint.typeface = Typeface.DEFAULT
            paint.textSize = speakerTextSize
            val speakerNameMetrics = paint.fontMetrics
            val speakerNameMiddleByBaselineToAscent = (speakerNameMetrics.descent - speakerNameMetrics.ascent) / 2 + speakerNameMetrics.ascent
            // Speaker names are measured in Typeface.DEFAULT. The offset is the gap between the
            // two midpoints; for example, content -10 and speaker -7 give 3, used as the label's
            // top padding.
            speakerNameOffsetY = (speakerNameMiddleByBaselineToAscent - contentMiddleByBaselineToAscent).toInt()
            // Centres the icon text within the content size and lifts it by 1 dp. Example: content
            // 40, icon 20, 1 dp = 3 px gives 10 - 3 = 7.
            speakerIconOffsetY = (((contentTextSize - speakerIconTextSize) / 2) - DisplayUtils.dpToPxFloat(1f)).toInt()
            contentOffsetY = contentMiddleByBaselineToAscent.toInt()
            Logger2.log(
                    this,
                    "contentMiddleByBaselineToAscent:$contentMiddleByBaselineToAscent, " +
                            "speakerNameMiddleByBaselineToAscent:$speakerNameMiddleByBaselineToAscent, " +
                            "mSpeakerNameOffsetY:$speakerNameOffsetY, " +
                            "mSpeakerIconOffsetY:$speakerIconOffsetY"
            )
        }

        /**
         * getDimensionPixelSize returns whole pixels, so the float carries no fraction.
         */
        private fun getDimenPixelSize(id: Int): Float {
            return AppProvider.getInstance().context.resources.getDimensionPixelSize(id).toFloat()
        }
    }

    /**
     * Holds the arguments for one pending setSpan call. The inclusive default lets text typed at
     * either edge extend the span, while the empty-line and speaker-wrapper spans pass exclusive
     * flags.
     */
    class SpanBean(
        val what: Any,
        val start: Int,
        val end: Int,
        val flags: Int = Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )


}

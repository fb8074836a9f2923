/*
 * Holds one text edit's data: the affected sentences, plus optional cursor positions before and
 * after the edit, each given as a sentence id and an offset.
 */
package app.edit.text

class TextEditAction(
    val sentences: List<EditSentence>,
    var cursorBeforeIndex: CursorInfo?,
    var cursorAfterIndex: CursorInfo?
) {

    class CursorInfo(
        val sentenceId: Int,
        val offset: Int
    )

    class EditSentence(
        var sentenceId: Int,
        var startTime: Long,
        var endTime: Long,
        var content: String,
        var showSpeaker: Boolean,
        var endOfParagraph: Boolean,
        var speakerId: Int
    )
}

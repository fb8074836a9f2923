/*
 * A fixed set of ASCII and full-width punctuation strings, including multi-character dashes and
 * ellipsis, plus the space character.
 */
package app.search.repository

object Punctuation {
    val punctuation = setOf(".", "。",
            "?", "？",
            "!", "！",
            ",", "，",
            "\\",
            "、",
            ";", "；",
            ":", "：",
            "\"", "“", "”",
            "(", "（", ")", "）",
            "_", "——", "^",
            "……",
            "<", "《", ">", "》",
            "-", "—",
            "•", "·",
            "/",
            " ")
}

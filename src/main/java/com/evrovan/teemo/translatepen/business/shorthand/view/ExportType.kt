package com.evrovan.teemo.translatepen.business.shorthand.view

import app.shorthand.callback.ExportFormat

/**
 * The document kinds the server exports a transcript to; the name is what is sent.
 */
enum class ExportType(val suffix: String) {
    TXT("txt"), DOCX("docx"), SRT("srt");

    companion object {
        fun from(format: ExportFormat): ExportType = when (format) {
            ExportFormat.WORD -> DOCX
            ExportFormat.SRT -> SRT
            else -> TXT
        }
    }
}

package com.app.dictation.storage

import app.provider.AppProvider
import java.io.File

/**
 * Where the app keeps its files for sharing: the share_contents folder that ShareAudioHelper
 * exports into, created when first asked for.
 */
class FileManager private constructor() {

    fun getShareDir(): File {
        val context = AppProvider.getInstance().application
        return File("${context.getExternalFilesDir(null)}/share_contents").apply { mkdirs() }
    }

    companion object {
        private val instance = FileManager()

        @JvmStatic
        fun getInstance(): FileManager = instance
    }
}

package com.evrovan.recorder.core.util

import android.content.Context
import app.provider.AppProvider

/**
 * The application-wide queue for file work; set up once by the application with its context.
 */
class FileQueue private constructor() {
    lateinit var context: Context
        private set

    fun initContext(context: Context) {
        this.context = context.applicationContext ?: context
    }

    /**
     * Makes sure the app's file root exists before any file work is queued.
     */
    fun init(context: Context) {
        AppProvider.instance.rootDirectory.mkdirs()
    }

    companion object {
        private val instance = FileQueue()

        @JvmStatic
        fun getInstance(): FileQueue = instance
    }
}

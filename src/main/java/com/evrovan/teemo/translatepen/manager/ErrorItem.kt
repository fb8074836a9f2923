package com.evrovan.teemo.translatepen.manager

/**
 * A transfer (transcription) that failed: the server's error info and the session it belongs to.
 */
data class ErrorItem(val errorInfo: String?, val sessionId: Long)

package com.evrovan.teemo.translatepen.business.pay

import app.doc.format.RecordApiClient
import app.pay.model.PayUtils

/** The record's audio duration in ms as the cloud has it, from its record info. */
fun RecordApiClient.fetchAudioDuration(recordId: String, onSuccess: (Long) -> Unit, onError: (String) -> Unit) {
    getRecord(recordId, { _, info ->
        if (info != null) onSuccess(PayUtils.parseMillis(info.audioDuration)) else onError("")
    }, onError)
}

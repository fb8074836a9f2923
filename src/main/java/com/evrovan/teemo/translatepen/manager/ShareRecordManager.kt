/*
 * Builds a JSON POST of the record id, share type and content and sends it asynchronously on the
 * one shared OkHttp client. Each answer ends in exactly one of the two callbacks, and both run on
 * OkHttp's worker thread, not the main thread, so callers that touch views must switch threads
 * themselves.
 */
package com.evrovan.teemo.translatepen.manager

import app.config.ServerConfig
import app.provider.AppProvider
import com.evrovan.teemo.translatepen.bean.CreateRecordShareResponse
import com.evrovan.teemo.translatepen.bean.RecordContent4Share
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Creates the backend's share page for a record clip: the clip's sentences go up, the page's
 * title, text, link and icon come back.
 */
class ShareRecordManager private constructor() {
    private val httpClient = OkHttpClient()
    private val gson = Gson()

    fun createRecordShare(recordId: String, shareType: String, onSuccess: (CreateRecordShareResponse) -> Unit,
                          onFail: (String) -> Unit, content: RecordContent4Share) {
        val url = ServerConfig.server(ServerConfig.aiTextUrl) + "/parrot/apis/share/v1/create_record_share"
        // Gson turns this map into one object with keys record_id, share_type and content, with
        // the content nested as its own JSON object.
        val params = mapOf("record_id" to recordId, "share_type" to shareType, "content" to content)
        val request = Request.Builder().url(url)
                .header("sgid", AppProvider.instance.sgId ?: "")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params)))
                .build()
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onFail(e.message ?: "network error")
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.body()?.string()
                // A non-2xx code, a missing body and a parse exception all become null here, so
                // they share the failure path below.
                val result = try {
                    if (response.isSuccessful && text != null) gson.fromJson(text, CreateRecordShareResponse::class.java) else null
                } catch (e: Exception) {
                    null
                }
                // Success needs a parsed body with a non-null status; otherwise onFail gets the
                // raw body text, or for example "http 500" when there was no body.
                if (result?.status == null) onFail(text ?: "http ${response.code()}") else onSuccess(result)
            }
        })
    }

    companion object {
        /**
         * Created on first use, so every share reuses the same client and Gson.
         */
        val instance by lazy { ShareRecordManager() }
    }
}

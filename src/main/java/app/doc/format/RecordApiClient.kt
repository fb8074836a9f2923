/*
 * Every method maps its arguments to a JSON object and names an endpoint, then hands both to post
 * with the response class to parse into. It also passes a success and an error function, often a
 * member reference to a forwarder object's deliver method. post sends the request asynchronously,
 * parses the reply with Gson and calls exactly one of the two functions. Calls share only the
 * instance's OkHttpClient and Gson and need no order among themselves. Callers normally use the
 * one lazily created instance from the companion.
 */
package app.doc.format

import android.content.Context
import app.config.ServerConfig
import app.provider.AppProvider
import com.evrovan.teemo.translatepen.bean.AIMarkInfo
import com.evrovan.teemo.translatepen.bean.AddAIMarksResponse
import com.evrovan.teemo.translatepen.bean.AllOrderResponse
import com.evrovan.teemo.translatepen.bean.BenefitInfo
import com.evrovan.teemo.translatepen.bean.ChangeDenoiseStateRespnose
import com.evrovan.teemo.translatepen.bean.ChangeRecordToVipStorageResponse
import com.evrovan.teemo.translatepen.bean.CheckinResponse
import com.evrovan.teemo.translatepen.bean.ContentVersionInfo
import com.evrovan.teemo.translatepen.bean.CreateRecordResponse
import com.evrovan.teemo.translatepen.bean.DeleteAIMarksResponse
import com.evrovan.teemo.translatepen.bean.ExportToDocxResponse
import com.evrovan.teemo.translatepen.bean.GenerateSDKTransferResponse
import com.evrovan.teemo.translatepen.bean.GeneratePresignedUrlResponse
import com.evrovan.teemo.translatepen.bean.GetAIMarksResponse
import com.evrovan.teemo.translatepen.bean.GetEditResultResponse
import com.evrovan.teemo.translatepen.bean.GetRecentRecordLabelsResponse
import com.evrovan.teemo.translatepen.bean.GetRecordDecodeStatusResponse
import com.evrovan.teemo.translatepen.bean.GetRecordDetailResponse
import com.evrovan.teemo.translatepen.bean.GetRecordListResponse
import com.evrovan.teemo.translatepen.bean.GetRecordResponse
import com.evrovan.teemo.translatepen.bean.GetTransferStatusResponse
import com.evrovan.teemo.translatepen.bean.GetTrySpeedUpTimesTransferDaysRemainingResponse
import com.evrovan.teemo.translatepen.bean.HasLastEditTimeResponseData
import com.evrovan.teemo.translatepen.bean.Label
import com.evrovan.teemo.translatepen.bean.PassportLoginData
import com.evrovan.teemo.translatepen.bean.ProductOrder
import com.evrovan.teemo.translatepen.bean.RecordContentSentence
import com.evrovan.teemo.translatepen.bean.RecordInfo
import com.evrovan.teemo.translatepen.bean.ResponseData
import com.evrovan.teemo.translatepen.bean.RestoreRecordsFromHellResponse
import com.evrovan.teemo.translatepen.bean.RestoreRecordsResponse
import com.evrovan.teemo.translatepen.bean.SaveEditResultResponse
import com.evrovan.teemo.translatepen.bean.ShareWeeklyResponse
import com.evrovan.teemo.translatepen.bean.Status
import com.evrovan.teemo.translatepen.bean.TransferStatus
import com.evrovan.teemo.translatepen.bean.UnregisterResponse
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * 录音后台（ServerConfig.aiTextUrl 下的 /parrot/apis/record/v1/）的客户端。
 * Every call posts a JSON body and runs its callbacks on an OkHttp thread. A reply that parses is
 * handed to the call's callback class, which judges status.code itself; I/O errors, non-2xx
 * replies and unparsable bodies go to the error callback.
 */
@Suppress("UNCHECKED_CAST")
class RecordApiClient {

    /**
     * The companion gives both Kotlin and Java callers the same instance.
     */
    companion object {
        /**
         * The instance is created by ClientFactory on first access. The default lazy mode is
         * synchronized, so concurrent first callers still get one instance.
         */
        private val client by lazy(ClientFactory)

        /**
         * Under its JVM name, Java reads this as RecordApiClient.Companion.instance(). It returns
         * the same object as getInstance.
         */
        val instance: RecordApiClient
            @JvmName("instance") get() = client

        @JvmStatic
        fun getInstance(): RecordApiClient = client
    }

    /**
     * Each instance owns one OkHttpClient, so calls through the shared instance reuse its
     * connection pool and dispatcher threads.
     */
    private val httpClient = OkHttpClient()
    private val gson = Gson()

    /**
     * The shared path for every endpoint. Control returns before the reply arrives, and exactly
     * one of onSuccess or onError later runs on an OkHttp thread, not the caller's thread.
     */
    private fun <T> post(path: String, params: Map<String, Any?>, type: Class<T>, onSuccess: (T) -> Unit, onError: (String) -> Unit) {
        // The base address is read on each call, so a change to ServerConfig.aiTextUrl applies to
        // the next request. For example, a path of "get_record" ends the URL with
        // /parrot/apis/record/v1/get_record.
        val url = ServerConfig.server(ServerConfig.aiTextUrl) + "/parrot/apis/record/v1/" + path
        // Gson serialises the map as one JSON object. Nested values such as label or mark lists
        // become JSON arrays and objects.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params))
        // The sgid header is always present. When AppProvider has no sgId it is sent as an empty
        // string rather than left out.
        val request = Request.Builder().url(url)
                .header("sgid", AppProvider.instance.sgId ?: "")
                .post(body)
                .build()
        // enqueue runs the call on OkHttp's dispatcher, and onFailure or onResponse is called once
        // per call.
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // An IOException with no message still reaches onError, as the text "network
                // error".
                onError(e.message ?: "network error")
            }

            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body once and closes it, so text is the only copy
                // available to the code below.
                val text = response.body()?.string()
                // Any status outside 200–299 is reported only by its code. For example, a 502
                // gives onError("http 502"), and the body text is dropped.
                if (!response.isSuccessful || text == null) {
                    onError("http ${response.code()}")
                    return
                }
                // A body Gson cannot parse into type gives null here instead of an exception
                // escaping onto the OkHttp thread.
                val result = try {
                    gson.fromJson(text, type)
                } catch (e: Exception) {
                    null
                }
                // A failed parse, or JSON that Gson reads as null, sends the raw body text to
                // onError. Any parsed object reaches onSuccess, whatever its status code.
                if (result == null) onError(text) else onSuccess(result)
            }
        })
    }

    fun createRecord(localId: Long, title: String, extraInfo: String, onSuccess: (String, RecordInfo?) -> Unit, onError: (String) -> Unit) {
        // The cast loosens the callback's parameter types so it fits the callback class. Function
        // types are erased at runtime, so the cast is not checked.
        post("create_record", mapOf("local_id" to localId, "title" to title, "extra_info" to extraInfo),
                CreateRecordResponse::class.java, CreateRecordCallback(onSuccess as (Any?, Any?) -> Unit),
                CreateRecordMessageCallback(onError))
    }

    fun getRecordList(onSuccess: (ArrayList<RecordInfo>?) -> Unit, onError: (String) -> Unit) {
        // An empty map still posts a body, namely the JSON object {}.
        post("get_record_list", mapOf(), GetRecordListResponse::class.java,
                RecordListForwarder(onSuccess as (Any?) -> Unit)::deliverRecords, RecordListFailureForwarder(onError)::deliver)
    }

    fun getRecord(recordId: String, onSuccess: (Status, RecordInfo?) -> Unit, onError: (String) -> Unit) {
        // Callback objects passed here stand in for the (T) -> Unit and (String) -> Unit functions
        // post expects.
        post("get_record", mapOf("record_id" to recordId), GetRecordResponse::class.java,
                RecordCallback(onSuccess as (Any?, Any?) -> Unit), RecordMessageCallback(onError))
    }

    fun getRecordDetail(recordId: String, onSuccess: (GetRecordDetailResponse) -> Unit, onError: (String) -> Unit) {
        post("get_record_detail", mapOf("record_id" to recordId), GetRecordDetailResponse::class.java,
                RecordDetailForwarder(onSuccess)::deliverRecordDetail, RecordDetailFailureForwarder(onError)::deliver)
    }

    fun updateRecord(recordId: String, title: String, labels: List<Label>, onSuccess: (Status) -> Unit, onError: (String) -> Unit) {
        // The labels list is sent as a JSON array inside the body.
        post("update_record", mapOf("record_id" to recordId, "title" to title, "labels" to labels), ResponseData::class.java,
                ResponseDataCallback(onSuccess as (Any?) -> Unit), ResponseDataMessageCallback(onError))
    }

    /** Names the uploaded audio object of a record */
    fun updateRecordAudio(recordId: String, objectKey: String, onSuccess: (Status) -> Unit, onError: (String) -> Unit) {
        // The object key is sent as object_key. A key from getUploadUrl can be passed here once
        // the audio has been uploaded.
        post("update_record_audio", mapOf("record_id" to recordId, "object_key" to objectKey), ResponseData::class.java,
                ResponseDataCallback(onSuccess as (Any?) -> Unit), ResponseDataMessageCallback(onError))
    }

    fun updateExtraInfo(recordId: String, extraInfo: String, onSuccess: (Status) -> Unit, onError: (String) -> Unit) {
        // The value is sent under new_extra_info, not extra_info as in createRecord.
        post("update_record_extra_info", mapOf("record_id" to recordId, "new_extra_info" to extraInfo), ResponseData::class.java,
                ResponseDataCallback(onSuccess as (Any?) -> Unit), ResponseDataMessageCallback(onError))
    }

    fun deleteRecords(recordIds: List<String>, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        // Several records are deleted in one request through the record_ids array.
        post("delete_records", mapOf("record_ids" to recordIds), ResponseData::class.java,
                ResponseCodeForwarder(onSuccess)::deliverCode, ResponseCodeFailureForwarder(onError)::deliver)
    }

    fun getLastEditTime(recordId: String, onSuccess: (HasLastEditTimeResponseData) -> Unit, onError: (String) -> Unit) {
        // The response class itself is the success value handed to the forwarder.
        post("get_last_edit_time", mapOf("record_id" to recordId), HasLastEditTimeResponseData::class.java,
                LastEditTimeForwarder(onSuccess)::deliverLastEditTime, LastEditTimeFailureForwarder(onError)::deliver)
    }

    fun saveEditResult(recordId: String, content: String, onSuccess: (ContentVersionInfo?) -> Unit, onError: (String) -> Unit) {
        // The content string is sent as it is, inside the JSON body.
        post("save_edit_result", mapOf("record_id" to recordId, "content" to content), SaveEditResultResponse::class.java,
                SaveEditResultCallback(onSuccess as (Any?) -> Unit), SaveEditResultMessageCallback(onError))
    }

    fun getEditResult(recordId: String, onSuccess: (Status, String?) -> Unit, onError: (String) -> Unit) {
        post("get_edit_result", mapOf("record_id" to recordId), GetEditResultResponse::class.java,
                EditResultCallback(onSuccess as (Any?, Any?) -> Unit), EditResultMessageCallback(onError))
    }

    fun addAIMarks(recordId: String, marks: List<AIMarkInfo>, onSuccess: (Status) -> Unit, onError: (String) -> Unit) {
        // The marks list is sent as a JSON array under ai_marks.
        post("add_ai_marks", mapOf("record_id" to recordId, "ai_marks" to marks), AddAIMarksResponse::class.java,
                AddMarksCallback(onSuccess as (Any?) -> Unit), AddMarksMessageCallback(onError))
    }

    fun deleteAIMarks(recordId: String, markIds: List<Long>, onSuccess: (Status) -> Unit, onError: (String) -> Unit) {
        // Mark ids go out as a JSON array of numbers.
        post("delete_ai_marks", mapOf("record_id" to recordId, "mark_ids" to markIds), DeleteAIMarksResponse::class.java,
                DeleteAiMarksStatusForwarder(onSuccess as (Any?) -> Unit)::deliverStatus, DeleteAiMarksFailureForwarder(onError)::deliver)
    }

    fun getAIMarks(recordId: String, onSuccess: (Status, ArrayList<AIMarkInfo>?) -> Unit, onError: (String) -> Unit) {
        // onSuccess receives a status and the mark list, which may be null.
        post("get_ai_marks", mapOf("record_id" to recordId), GetAIMarksResponse::class.java,
                AiMarksForwarder(onSuccess as (Any?, Any?) -> Unit)::deliverAiMarks, AiMarksFailureForwarder(onError)::deliver)
    }

    fun getRecentRecordLabels(onSuccess: (ArrayList<Label>?) -> Unit, onError: (String) -> Unit) {
        post("get_recent_record_labels", mapOf(), GetRecentRecordLabelsResponse::class.java,
                RecentLabelsCallback(onSuccess as (Any?) -> Unit), RecentLabelsMessageCallback(onError))
    }

    fun restoreRecords(recordIds: List<String>, onSuccess: (Status, ArrayList<String>) -> Unit, onError: (String) -> Unit) {
        // This endpoint takes any number of ids. restoreRecord below uses a different endpoint.
        post("restore_records", mapOf("record_ids" to recordIds), RestoreRecordsResponse::class.java,
                RestoreRecordsCallback(onSuccess as (Any?, Any?) -> Unit), RestoreRecordsMessageCallback(onError))
    }

    /** 从回收站（过期删除）中恢复一条录音 */
    fun restoreRecord(recordId: String, onSuccess: (Status, ArrayList<String>) -> Unit, onError: (String) -> Unit) {
        // The single id is wrapped in a one-element list because the endpoint takes record_ids.
        // For example, "r1" is sent as ["r1"].
        post("restore_records_from_hell", mapOf("record_ids" to listOf(recordId)), RestoreRecordsFromHellResponse::class.java,
                RestoreFromHellCallback(onSuccess as (Any?, Any?) -> Unit), RestoreFromHellMessageCallback(onError))
    }

    fun checkin(data: PassportLoginData, onSuccess: (Status, PassportLoginData?, String?) -> Unit, onError: (String) -> Unit) {
        // The whole login object is serialised by Gson under user_info.
        post("checkin", mapOf("user_info" to data), CheckinResponse::class.java,
                CheckinCallback(onSuccess as (Any?, Any?, Any?) -> Unit), CheckinMessageCallback(onError))
    }

    fun getOrders(page: Int, size: Int, onSuccess: (ArrayList<ProductOrder>, Int) -> Unit, onError: (String) -> Unit) {
        // onError goes to both functions, so the success handler can also report an error.
        post("get_orders", mapOf("page" to page, "size" to size), AllOrderResponse::class.java,
                OrdersCallback(onSuccess as (Any?, Int) -> Unit, onError), OrdersMessageCallback(onError))
    }

    /** 申请一个上传地址（预签名 URL）及其对象 key */
    fun getUploadUrl(context: Context, sgid: String, fileName: String, onSuccess: (String, String) -> Unit, onError: (String) -> Unit, storageType: String) {
        // Only a status code equal to "SUCCESS" reaches the forwarder. Any other code, such as
        // "FAILED", is handed to onError as the message. The sgid here is sent in the body as well
        // as in the header.
        post("generate_presigned_url", mapOf("sgid" to sgid, "file_name" to fileName, "storage_type" to storageType,
                "package_name" to context.packageName), GeneratePresignedUrlResponse::class.java,
                { if ("SUCCESS" == it.status.code) PresignedUrlForwarder(onSuccess).deliverPresignedUrl(it) else onError(it.status.code) },
                PresignedUrlFailureForwarder(onError)::deliver)
    }

    /** 对已上传的离线语音片段做识别 */
    fun getOfflineAsrResult(sgId: String, key: String, language: String?, onSuccess: (List<RecordContentSentence>) -> Unit, onError: (String) -> Unit) {
        // The language argument may be null and is put into the map as given.
        post("generate_sdk_transfer", mapOf("sgid" to sgId, "object_key" to key, "language" to language),
                GenerateSDKTransferResponse::class.java,
                SdkTransferForwarder(onSuccess as (Any?) -> Unit, onError)::deliverSdkTransfer, SdkTransferErrorForwarder(onError)::deliver)
    }

    fun getRecordDecodeStatus(recordId: String, onSuccess: (Status, String?) -> Unit, onError: (String) -> Unit) {
        post("get_record_decode_status", mapOf("record_id" to recordId), GetRecordDecodeStatusResponse::class.java,
                DecodeStatusCallback(onSuccess as (Any?, Any?) -> Unit), DecodeStatusMessageCallback(onError))
    }

    fun getTransferStatus(recordIds: List<String>, onSuccess: (Status, ArrayList<TransferStatus>?) -> Unit, onError: (String) -> Unit) {
        // Several records' transfer states are asked for in one call.
        post("get_transfer_status", mapOf("record_ids" to recordIds), GetTransferStatusResponse::class.java,
                TransferStatusForwarder(onSuccess as (Any?, Any?) -> Unit)::deliverTransferStatus, TransferStatusFailureForwarder(onError)::deliver)
    }

    fun changeDenoiseState(recordId: String, switchOn: Boolean, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        // The switch is sent as a JSON boolean under denoise.
        post("change_denoise_state", mapOf("record_id" to recordId, "denoise" to switchOn), ChangeDenoiseStateRespnose::class.java,
                DenoiseStateCallback(onSuccess as (Any?) -> Unit), DenoiseStateMessageCallback(onError))
    }

    fun exportToDocx(recordId: String, onSuccess: (ExportToDocxResponse) -> Unit, onError: (String) -> Unit, type: String = "docx", showSpeaker: Boolean = false) {
        // Without explicit arguments the body asks for type "docx" and show_speaker false.
        post("export_to_docx", mapOf("record_id" to recordId, "type" to type, "show_speaker" to showSpeaker), ExportToDocxResponse::class.java,
                ExportDocxForwarder(onSuccess)::deliverExport, ExportDocxFailureForwarder(onError)::deliver)
    }

    fun getShareWeeklyBonus(onSuccess: (Boolean, BenefitInfo?) -> Unit, onError: (String) -> Unit) {
        // onError is also handed to the success forwarder, so it can report an error.
        post("share_weekly", mapOf(), ShareWeeklyResponse::class.java,
                WeeklyShareForwarder(onSuccess as (Any?, Any?) -> Unit, onError)::deliverWeeklyShare, WeeklyShareErrorForwarder(onError)::deliver)
    }

    fun getTrySpeedUpTimesTransferDaysRemaining(onSuccess: (GetTrySpeedUpTimesTransferDaysRemainingResponse.SpeedUpDays?) -> Unit, onError: (String) -> Unit) {
        // onSuccess receives the SpeedUpDays value, which may be null.
        post("get_try_speed_up_times_transfer_days_remaining", mapOf(), GetTrySpeedUpTimesTransferDaysRemainingResponse::class.java,
                SpeedUpDaysCallback(onSuccess as (Any?) -> Unit), SpeedUpDaysMessageCallback(onError))
    }

    /** 转为会员存储；成功时回调剩余存储（MB） */
    fun changeRecordToVipStorage(recordId: String, onSuccess: (Status, Int) -> Unit, onError: (String) -> Unit) {
        // The error function is passed to both sides here too, so a parsed reply can still end in
        // onError.
        post("change_record_to_vip_storage", mapOf("record_id" to recordId), ChangeRecordToVipStorageResponse::class.java,
                VipStorageCallback(onSuccess as (Any?, Int) -> Unit, onError), VipStorageMessageCallback(onError))
    }

    /** 注销账号 */
    fun cancelOfficialAccount(onSuccess: () -> Unit, onError: (String) -> Unit) {
        // onSuccess takes no arguments. Both the success callback and the error callback can call
        // onError.
        post("unregister", mapOf(), UnregisterResponse::class.java, UnregisterCallback(onSuccess, onError), UnregisterMessageCallback(onError))
    }
}

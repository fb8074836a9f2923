/*
 * Submits user feedback to the feedback endpoint and reports the outcome through a Boolean
 * LiveData. sendFeedback first asks RecordApiClient for a log upload URL and key inside a thread
 * block. Either callback then calls sendFeedbackInternal, passing the key on success or an empty
 * string on failure. sendFeedbackInternal builds the request map, posts it synchronously, and
 * posts true only when the response status code is "SUCCESS".
 */
package com.evrovan.text.business.setting

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.support.annotation.WorkerThread
import app.device.DeviceUtil
import app.doc.format.RecordApiClient
import app.feedback.FeedbackApi
import app.http.client.HttpClient
import app.kv.manager.SKVManager
import app.log.Logger2
import app.log.Logger3
import app.provider.AppProvider
import com.evrovan.common.util.GsonUtils
import app.provider.AppInfo
import app.share2.LogUpload
import app.util.thread
import com.google.gson.Gson
import com.evrovan.dictation.database.room.MyDatabase
import app.session.dao.UserDao
import evronia.EvroniaManager

class FeedbackViewModel(private val mApplication: Application) : AndroidViewModel(mApplication) {

    /**
     * Receives false on a null response or on any code other than "SUCCESS", and true otherwise;
     * values arrive through postValue, so observers get them on the main thread.
     */
    private var mResultLiveData = MutableLiveData<Boolean>()

    /**
     * Lazy, so the database is opened on first use, which happens inside the thread block of
     * sendFeedback.
     */
    private val mUserDao: UserDao by lazy {
        MyDatabase.getInstance(mApplication).userDao()
    }

    fun getResultLiveData(): MutableLiveData<Boolean> {
        return mResultLiveData
    }

    fun sendFeedback(type: String, content: String, contact: String) {
        thread {
            //上传log
            RecordApiClient.getInstance().getUploadUrl(AppProvider.instance.application, mUserDao.getLoginUser()?.pstSgid
                    ?: "default", "", { url, key ->
                Logger2.log(this@FeedbackViewModel, "uploadLog - getUploadUrl success, url:$url, key:$key")
                sendFeedbackInternal(type, content, contact, key)
                // Runs only after sendFeedbackInternal has returned, so the URL and key are saved
                // as JSON under KEY_FEEDBACK_URL whatever the feedback result was.
                SKVManager.getInstance().putString("KEY_FEEDBACK_URL", GsonUtils.toJson(LogUpload(url, key)))
            }, {
                Logger2.log(this@FeedbackViewModel, "uploadLog - getUploadUrl fail, $it")
                // The feedback is still sent when the URL request fails, with crashlog_url left
                // empty.
                sendFeedbackInternal(type, content, contact, "")
            }, "ST_CRASH_LOG")
        }
    }

    /**
     * Blocks on the network call, so it must not run on the main thread; that is also why results
     * are published with postValue.
     */
    @WorkerThread
    private fun sendFeedbackInternal(type: String, content: String, contact: String, logKey: String) {
        val params = HashMap<String, String?>()
        params["sgid"] = mUserDao.getLoginUser()?.pstSgid ?: "default"
        params["device_id"] = DeviceUtil.getDeviceId(AppProvider.instance.application)
        params["fd_type"] = type
        params["fd_content"] = content
        params["contact"] = contact
        params["channel"] = AppInfo.getSavedChannelCode()
        params["phone_brand"] = DeviceUtil.getDeviceBrand()
        params["phone_model"] = DeviceUtil.getDeviceModel()
        params["imei"] = DeviceUtil.getDeviceId(AppProvider.instance.context)
        params["android_id"] = EvroniaManager.getInstance().cachedEvronia36
        params["sver"] = DeviceUtil.getDeviceReleaseVersion()
        params["app_version_code"] = AppInfo.getVersionCode(mApplication.applicationContext).toString()
        // Empty when the upload URL request failed.
        params["crashlog_url"] = logKey
        val jsonResponse = HttpClient.getInstance().postSyncJson(AppProvider.instance.context, FeedbackApi.feedbackUrl, null, Gson().toJson(params), AppProvider.instance.useEncryptWall, false)

        if (null == jsonResponse) {
            Logger3.logInfo("sendFeedback", "sendFeedback fail, jsonResponse is null")
            mResultLiveData.postValue(false)
            return
        }

        val statusObj = jsonResponse.optJSONObject("status")
        val codeStr = statusObj?.optString("code")
        val messageStr = statusObj?.optString("message")
        // A missing status object makes codeStr null, which also counts as failure.
        if ("SUCCESS" != codeStr) {
            Logger3.logInfo("sendFeedback", "sendFeedback fail, code:$codeStr, message:$messageStr")
            mResultLiveData.postValue(false)
        } else {
            Logger3.logInfo("sendFeedback", "sendFeedback SUCCESS")
            mResultLiveData.postValue(true)
        }
    }
}

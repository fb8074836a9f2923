/*
 * Asks a server whether a newer app package exists, keeps the reply in one shared UpdateModel, and
 * offers a dialog that hands that model to UpdateService. checkUpdate sends the installed version
 * code and fills the model's status, package url, checksum, size and flags. showUpdateDialog reads
 * the model and shows only when the status is "SUCCESS" and the url passes
 * ImageDecoder2.isValidUrl. The update button checks connectivity and warns before a mobile-data
 * download when the cached package isn't valid, then calls doUpdate. Because the single instance
 * owns the model, every caller sees the latest reply.
 */
package app.update

import com.evrovan.text.R
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.annotation.MainThread
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import app.digest.Md5Utils
import app.http.client.HttpClient
import app.http.client.JsonCallback
import app.log.Logger3
import app.provider.AppInfo
import app.provider.AppProvider
import app.provider.ImageDecoder2
import app.provider.NetworkUtils
import app.ui.dialog.CustomDialog
import app.ui.listener.ThrottledClickListener
import app.ui.toast.TextToast
import app.util.async
import app.util.zip.FileIOUtils
import com.evrovan.dictation.ui.dialog.ContentDialog
import com.evrovan.text.update.UpdateModel
import com.evrovan.text.update.UpdateService
import okhttp3.Call
import org.json.JSONObject
import java.io.File
import java.io.IOException
import kotlin.math.ceil

class UpdateManager private constructor() {
    /**
     * Status "INIT" tells doUpdate that no check has run yet. Fields from an earlier reply stay
     * set when a later reply leaves them out.
     */
    private val mUpdateModel = UpdateModel("INIT")

    fun checkUpdate(callback: (UpdateModel) -> Unit) {
        Logger3.logWarning(tag, "checkUpdate")
        val versionCode = AppInfo.getVersionCode(AppProvider.instance.context)
        val url = UpdateConfig.updateUrl
        HttpClient.instance.getAsync(AppProvider.instance.context, url, mapOf(Pair("ver_code", "$versionCode")), AppProvider.instance.useEncryptWall, object : JsonCallback() {
            override fun onFailure(call: Call, e: IOException?) {
                // A network failure and a parse error both set RESPONSE_FAIL and still return the
                // model, so the callback runs on every outcome.
                super.onFailure(call, e)
                Logger3.logWarning(tag, "onFailure")
                Logger3.logStackTrace(e)
                mUpdateModel.status = "RESPONSE_FAIL"
                callback(mUpdateModel)
            }

            override fun onError() {
                super.onError()
                Logger3.logWarning(tag, "onDataParsedError")
                mUpdateModel.status = "RESPONSE_FAIL"
                callback(mUpdateModel)
            }

            override fun onSuccess(call: Call?, jsonObject: JSONObject?) {
                super.onSuccess(call, jsonObject)
                if (jsonObject != null) {
                    try {
                        // A missing "status" key throws here and is caught below, which turns the
                        // whole reply into RESPONSE_FAIL.
                        val statusObject = jsonObject.getJSONObject("status")
                        if (statusObject != null) {
                            mUpdateModel.status = statusObject.getString("code")
                            mUpdateModel.message = statusObject.getString("message")
                        }
                        // Every field inside "update" is required. A missing one throws, and
                        // fields read before it keep their new values.
                        if (jsonObject.has("update") && !jsonObject.isNull("update")) {
                            val updateObject = jsonObject.getJSONObject("update")
                            mUpdateModel.apkUrl = updateObject.getString("apk_url")
                            mUpdateModel.apkMd5 = updateObject.getString("apk_md5")
                            mUpdateModel.apkSize = updateObject.getInt("apk_size")
                            mUpdateModel.versionCode = updateObject.getInt("version_code")
                            mUpdateModel.versionName = updateObject.getString("version_name")
                            mUpdateModel.updateDesc = updateObject.getString("update_desc")
                            mUpdateModel.isForceUpdate = updateObject.getBoolean("force_update")
                            mUpdateModel.isShowUpdateDialog = updateObject.getBoolean("show_update_dialog")
                            // This must come after apkSize and apkMd5 are set, because
                            // isUpdateFileValid compares the cached package against them. The flag
                            // lets UpdateClickListener skip the mobile-data warning when nothing
                            // needs downloading.
                            mUpdateModel.isFileValid = isUpdateFileValid(getDestFile())
                        } else if (mUpdateModel.status == "SUCCESS") {
                            mUpdateModel.apkUrl = ""
                            deleteDestFile()
                        }
                    } catch (e: Exception) {
                        Logger3.logStackTrace(e)
                        mUpdateModel.status = "RESPONSE_FAIL"
                    }
                } else {
                    // A null body leaves the status as it was before this call.
                    callback(mUpdateModel)
                    Logger3.logWarning(tag, "onJsonResponse null")
                    return
                }
                callback(mUpdateModel)
            }
        })
    }

    private fun doUpdate() {
        Logger3.logWarning(tag, "doUpdate()")
        // When unchecked, it queries first and updates only on a SUCCESS reply. A known SUCCESS
        // runs update through async. Any other status, such as RESPONSE_FAIL, does nothing.
        if (mUpdateModel.status == "INIT") {
            checkUpdate {
                if (it.status == "SUCCESS") update()
            }
        } else if (mUpdateModel.status == "SUCCESS") {
            async {
                update()
            }
        }
    }

    /**
     * The path is install/update.apk under the external cache directory. The folder is created on
     * each call, so both the validity check and the deletion can rely on it.
     */
    internal fun getDestFile(): File {
        val updateFolder = File(AppProvider.instance.context.externalCacheDir, "install")
        FileIOUtils.createOrExistsDir(updateFolder)
        return File(updateFolder, "update.apk")
    }

    private fun update() {
        Logger3.logWarning(tag, "update()")
        if (mUpdateModel.status == "SUCCESS") {
            // The service runs only for a SUCCESS status with a usable url and receives the whole
            // model as the "update_model" extra. A failure to start it is logged and otherwise
            // ignored.
            if (ImageDecoder2.isValidUrl(mUpdateModel.apkUrl)) {
                val service = Intent(AppProvider.instance.context, UpdateService::class.java)
                service.action = "com.evrovan.text.update"
                service.putExtra("update_model", mUpdateModel)

                try {
                    Logger3.logWarning(tag, "startService()")
                    AppProvider.instance.context.startService(service)
                } catch (e: Exception) {
                    Logger3.logStackTrace(e)
                }
            }
        }
    }

    /**
     * The checks run cheapest first: existence, then exact byte size, then a case-insensitive md5
     * comparison. A null md5 result compares as not equal to 0 and yields false.
     */
    internal fun isUpdateFileValid(file: File): Boolean {
        if (!file.exists()) {
            Logger3.logWarning(tag, "isUpdateFileValid not exist")
            return false
        }
        if (file.length().toInt() != mUpdateModel.apkSize) {
            Logger3.logWarning(tag, "isUpdateFileValid size not match")
            return false
        }
        // The log text says "match" but is reached when the digests differ.
        if (Md5Utils.fileMd5(file)?.compareTo(mUpdateModel.apkMd5, true) != 0) {
            Logger3.logWarning(tag, "isUpdateFileValid md5 match")
            return false
        }
        return true
    }

    private fun deleteDestFile() {
        val destFile = getDestFile()
        if (destFile.exists()) {
            destFile.delete()
        }
    }

    /**
     * Returns true only when the dialog is shown, so callers can tell whether anything appeared.
     */
    @SuppressLint("InflateParams")
    @MainThread
    fun showUpdateDialog(activity: Activity): Boolean {
        Logger3.logWarning(tag, "showUpdateDialog()")
        if (mUpdateModel.status == "SUCCESS"
                && ImageDecoder2.isValidUrl(mUpdateModel.apkUrl)) {
            val inflater = activity.layoutInflater
            val view = inflater.inflate(R.layout.dlg_update, null)
            val dialog = ContentDialog(activity, view)
            val title = view.findViewById<TextView>(R.id.title)
            val content = view.findViewById<TextView>(R.id.content)
            if (title != null) {
                title.text = activity.getString(R.string.dialog_title_update, mUpdateModel.versionName)
            }
            if (content != null) {
                content.text = mUpdateModel.updateDesc
                content.movementMethod = ScrollingMovementMethod()
            }
            // Touching outside doesn't close the dialog; only the close or update button does.
            // Both are wrapped in ThrottledClickListener against repeated taps.
            dialog.setCanceledOnTouchOutside(false)
            dialog.actionButton.setText(R.string.dialog_action_update)
            dialog.actionButton.setOnClickListener(ThrottledClickListener(UpdateClickListener(dialog, activity)))
            dialog.setCloseClickListener(ThrottledClickListener(CloseClickListener(dialog)))
            dialog.show()
            return true
        }
        return false
    }

    /**
     * A nested rather than inner class, since it only needs the dialog.
     */
    class CloseClickListener(private val dialog: ContentDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    /**
     * Inner so it can read mUpdateModel and call doUpdate on the manager.
     */
    inner class UpdateClickListener(private val dialog: ContentDialog, private val activity: Activity) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
            // The update dialog is already dismissed, so without a network the user only sees the
            // toast.
            if (!NetworkUtils.hasConnectedNetwork(activity)) {
                activity.runOnUiThread {
                    TextToast.show(R.string.notify_network_error)
                }
                Logger3.logWarning(tag, "showUpdateDialog() - no network")
                return
            }
            // Warn before downloading over mobile data unless the package is already present
            if (NetworkUtils.isMobileConnected(activity) && !mUpdateModel.isFileValid) {
                val warningDialog = CustomDialog(activity)
                warningDialog.applyTheme(false)
                warningDialog.setCancelable(true)
                warningDialog.setTitle(R.string.dialog_title_mobile_network_warning)
                // Bytes are rounded up to whole megabytes. For example, 5,500,000 bytes is about
                // 5.25 MB, shown as 6. Any positive size gives at least 1, so the "1" fallback
                // covers only a size of 0 or less.
                val sizeMb = ceil(mUpdateModel.apkSize / 1024.0 / 1024).toInt()
                warningDialog.setContentText(activity.getString(R.string.dialog_content_mobile_network_warning, if (sizeMb != 0) sizeMb.toString() else "1"))
                warningDialog.setLeftButtonTextRes(R.string.dialog_action_cancel)
                warningDialog.setRightButtonText(R.string.dialog_action_confirm)
                warningDialog.setOnClickButtonLeftListener(CancelClickListener(warningDialog))
                warningDialog.setOnClickButtonRightListener(ConfirmClickListener(warningDialog))
                warningDialog.show()
            } else {
                doUpdate()
            }
        }

        /**
         * Confirming proceeds to the download, while cancelling only closes the warning.
         */
        inner class ConfirmClickListener(private val dialog: CustomDialog) : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                doUpdate()
            }
        }

        inner class CancelClickListener(private val dialog: CustomDialog) : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        }
    }

    companion object {
        /**
         * SYNCHRONIZED ensures concurrent first calls share one manager and so one model.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UpdateManager() }
        /**
         * Computed once on first use and shared by every log call in this class.
         */
        val tag by lazy { javaClass.simpleName }
    }
}

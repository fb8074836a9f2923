/*
 * Downloads and installs an app update APK as a foreground service. onStartCommand checks the
 * UpdateModel extra, then showNotification creates the channel and enters the foreground, and
 * downloadApk either reuses an existing valid file or fetches a new one. Download callbacks update
 * the notification's progress no more than once every 500 ms and end in updateSuccessMessage or
 * updateFailMessage. Both of these leave the foreground, keep the notification and stop the
 * service. Every stage changes the one shared notificationBuilder and posts it under id 1001, so
 * later stages keep the icon, title and content intent set earlier unless they replace them.
 */
package com.evrovan.text.update

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.support.v4.app.NotificationCompat
import app.http.client.DownloadListener
import app.http.client.HttpClient
import app.log.Logger3
import app.provider.AppProvider
import app.provider.ImageDecoder2
import app.ui.toast.TextToast
import app.update.UpdateManager
import com.app.privacy.compliance.system.PackageUtils
import com.evrovan.text.R
import com.evrovan.text.business.view.EntranceActivity
import java.io.File

class UpdateService : Service() {
    private val notificationManager by lazy { getSystemService(NOTIFICATION_SERVICE) as NotificationManager }
    /**
     * The channel id must match the channel that showNotification creates on Android O and later,
     * or notifications built here are not shown there.
     */
    private val notificationBuilder by lazy { NotificationCompat.Builder(this, "com.evrovan.text.update") }
    private val appName by lazy { resources.getString(R.string.app_name) }

    private val updateChannelName by lazy { resources.getString(R.string.update_channel) }

    /**
     * Posts toasts to the main thread when callers run on another thread; onDestroy clears any
     * callbacks still pending.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private fun install(destFile: File) {
        Logger3.logWarning(tag, "install")
        try {
            val installIntent = getInstallIntent(destFile)
            // If getInstallIntent returned null, the `!!` throws here and the catch below logs it.
            // If no activity can handle the intent, nothing is started.
            val acts = PackageUtils.queryActivities(packageManager, installIntent!!, 0)
            if (acts.size > 0) {
                startActivity(installIntent)
            }
        } catch (error: Exception) {
            Logger3.logStackTrace(error)
        }
    }

    private fun getInstallIntent(destFile: File): Intent? {
        try {
            val install = Intent(Intent.ACTION_VIEW)
            install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Lets the activity that receives the intent read the URI made for the APK file.
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            }
            val uri = ImageDecoder2.getUriForFile(this, destFile)
            install.setDataAndType(uri, "application/vnd.android.package-archive")
            return install
        } catch (error: Exception) {
            Logger3.logStackTrace(error)
        }
        return null
    }

    private fun getInstallPendingIntent(destFile: File): PendingIntent? {
        getInstallIntent(destFile)?.let {
            // Returns null when no install intent could be built, and the caller then keeps the
            // builder's earlier content intent, which is the launcher intent.
            return PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        return null
    }

    private fun updateSuccessMessage(destFile: File) {
        Logger3.logWarning(tag, "updateSuccessMessage")
        // Shows the toast directly only on the main thread. Calls from elsewhere, such as download
        // callbacks, go through the main-looper handler.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            TextToast.show(R.string.update_download_finish)
        } else {
            handler.post { TextToast.show(R.string.update_download_finish) }
        }
        val title = resources.getString(R.string.update_install, appName)
        val text = resources.getString(R.string.update_install_detail)
        // setAutoCancel(false) keeps the install notification after a tap, so the user can open it
        // again.
        notificationBuilder.setContentTitle(title).setContentText(text).setAutoCancel(false)
        getInstallPendingIntent(destFile)?.let { notificationBuilder.setContentIntent(it) }
        notificationManager.notify(1001, notificationBuilder.build())
        // Passing false leaves the finished notification on screen after the service leaves the
        // foreground. The installer is then started and the service stopped.
        stopForeground(false)
        install(destFile)
        stopSelf()
    }

    private fun showNotification() {
        Logger3.logWarning(tag, "showNotification")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel("com.evrovan.text.update", updateChannelName, NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // The download notification opens the launcher activity. updateSuccessMessage may later
        // replace this with the install intent.
        val pendingIntent = PendingIntent.getActivity(this, 0, getLauncherIntent(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val title = resources.getString(R.string.update_downloading, appName)
        val text = resources.getString(R.string.update_progress_tip, 0)
        notificationBuilder.setShowWhen(false).setSmallIcon(R.drawable.common_status_icon_notification)
            .setContentTitle(title).setContentText(text).setOnlyAlertOnce(true).setAutoCancel(false)
            .setContentIntent(pendingIntent)
        val notification = notificationBuilder.build()
        // startForeground posts the notification under id 1001, the same id that every later
        // update replaces.
        startForeground(1001, notification)
        notificationManager.notify(1001, notification)
    }

    private fun updateProgress(percent: Int) {
        // Only the text changes, so the "downloading" title set in showNotification stays.
        val text = resources.getString(R.string.update_progress_tip, percent)
        notificationBuilder.setContentText(text)
        notificationManager.notify(1001, notificationBuilder.build())
    }



    private fun getLauncherIntent(): Intent {
        val intent = Intent(AppProvider.getInstance().context, EntranceActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        return intent
    }

    private fun downloadApk(updateModel: UpdateModel) {
        Logger3.logWarning(tag, "downloadApk")
        val destFile = UpdateManager.instance.getDestFile()
        // A file that is already valid skips the download and goes straight to the success path.
        if (UpdateManager.instance.isUpdateFileValid(destFile)) {
            updateSuccessMessage(destFile)
        } else {
            TextToast.show(R.string.update_download_start)
            if (destFile.exists()) {
                // Any leftover file that failed validation is deleted so the download starts from
                // scratch.
                destFile.delete()
            }
            HttpClient.getInstance().downloadAsync(this, updateModel.apkUrl, null, destFile,
                object : DownloadListener {
                    override fun onProgress(total: Long, current: Long): Boolean {
                        val nowTime = SystemClock.uptimeMillis()
                        // Calls within 500 ms of the last update do nothing except return true.
                        if (nowTime.minus(lastUpdateTime) > 500) {
                            lastUpdateTime = nowTime
                            // The declared size wins when the server's total is smaller or
                            // unknown. total.toInt() can turn negative above 2 GB, and then
                            // apkSize is used.
                            val length = maxOf(updateModel.apkSize, total.toInt())
                            // Without a known length, use a divisor that keeps the percentage below 50
                            val percent = (1.0f * current / (if (length == 0) current.toInt() * 2 + 1024 else length) * 100).toInt()
                            // Example: apkSize 10000000, total 8000000, current 2500000 gives
                            // length 10000000 and percent 25.
                            updateProgress(percent)
                        }
                        return true
                    }

                    override fun onComplete() {
                        // The finished file is checked again. A download that completes but fails
                        // validation is reported as a failure.
                        if (UpdateManager.instance.isUpdateFileValid(destFile)) {
                            updateSuccessMessage(destFile)
                        } else {
                            Logger3.logInfo(tag, "downloadApk - download success, check failed")
                            updateFailMessage()
                        }
                    }

                    override fun onFailure(rc: Int, error: Exception?) {
                        Logger3.logInfo(tag, "downloadApk - fail")
                        updateFailMessage()
                    }
                })
        }
    }

    /**
     * Timestamp of the last progress update. It is shared by every download this service instance
     * starts.
     */
    private var lastUpdateTime: Long = 0

    private fun updateFailMessage() {
        Logger3.logWarning(tag, "updateFailMessage")
        val text = resources.getString(R.string.update_status_fail)
        // Only the text is replaced, so the title still reads as downloading. Auto-cancel lets a
        // tap dismiss the failure notice.
        notificationBuilder.setContentText(text).setAutoCancel(true)
        notificationManager.notify(1001, notificationBuilder.build())
        stopForeground(false)
        stopSelf()
    }

    /**
     * The service is only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger3.logWarning(tag, "onDestroy")
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger3.logWarning(tag, "onStartCommand")
        if (intent != null) {
            Logger3.logWarning(tag, intent.action ?: "no action")
            // The download starts only if the status is "SUCCESS", the declared size is positive
            // and the URL passes isValidUrl.
            intent.getParcelableExtra<UpdateModel>("update_model")?.let { updateModel ->
                if (updateModel.status == "SUCCESS" && updateModel.apkSize > 0 && ImageDecoder2.isValidUrl(updateModel.apkUrl)) {
                    Logger3.logWarning(tag, updateModel.toString())
                    showNotification()
                    downloadApk(updateModel)
                    // With START_STICKY the system may restart the service with a null intent.
                    // That restart falls through to stopSelf below.
                    return START_STICKY
                }
            }
        }
        // A missing intent, a missing extra or a failed check stops the service without showing
        // any notification.
        stopSelf()
        return START_STICKY
    }

    companion object {
        /**
         * The simple class name, "UpdateService", used as the log tag throughout.
         */
        private val tag by lazy { UpdateService::class.java.simpleName }
    }
}

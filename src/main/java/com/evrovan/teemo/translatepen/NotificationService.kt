/*
 * Foreground service that keeps an ongoing notification for one recording session and refreshes
 * its elapsed time. startRealtime resets the shared stop signal and starts the service with the
 * session id. onStartCommand stores that id and shows the notification, which puts the service in
 * the foreground. While the service lives, the observers set up in onCreate update the
 * notification text from RecordingProxy's duration and stop the service once postStopSignal sets
 * the signal to true. onDestroy then removes the notification.
 */
package com.evrovan.teemo.translatepen

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LifecycleService
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import android.support.v4.app.NotificationCompat
import com.qihoo360.replugin.RePlugin
import app.host.AppHost
import app.provider.AppInfo
import app.provider.AppProvider
import app.log.Logger3
import com.evrovan.log.core.logInfo
import app.resource.ResourceLoader
import app.engine.RecordingProxy
import app.filequeue.formatDuration
import com.evrovan.recorder.core.util.hasAVCOrImportFile
import com.evrovan.teemo.translatepen.business.shorthand.view.LongRecordingActivity

class NotificationService : LifecycleService(), LifecycleOwner {

    private lateinit var notificationManager: NotificationManager //通知管理器
    /**
     * Assigned only in showNotification and reused by updateNotification; isNotificationShown
     * turns true only after it is assigned, so the update guard never reaches it unset.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder
    private var isNotificationShown = false
    /**
     * 0 means no session; it is also the default when the start intent lacks the extra.
     */
    private var currentSessionId: Long = 0L

    companion object {

        /**
         * Held in the companion, so it outlives each service instance; because LiveData hands its
         * latest value to a new observer, a leftover true would stop a freshly created service.
         */
        private val stopSignal by lazy {
            MutableLiveData<Boolean>().apply {
                postValue(false)
            }
        }

        fun startRealtime(sessionId: Long) {
            if (sessionId == 0L) {
                return
            }
            Logger3.logWarning("phone-record", "NotificationService startRealtime $sessionId ${Process.myPid()}")
            // Clears a true left from the last stop before the new service subscribes.
            stopSignal.postValue(false)
            val context = AppProvider.getInstance().application.applicationContext
            val intent = Intent(context, NotificationService::class.java)
            intent.action = "com.evrovan.record.start"
            intent.putExtra("sessionId", sessionId)
            // From Android O the service is started as a foreground service, which must then call
            // startForeground soon; showNotification does that on the start action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context?.startForegroundService(intent)
            } else {
                context?.startService(intent)
            }
        }


        fun postStopSignal(sessionId: Long) {
            Logger3.logWarning(
                "phone-record",
                "NotificationService stop realtime sessionId=$sessionId"
            )
            stopSignal.postValue(true)
        }

    }

    override fun onCreate() {
        super.onCreate()
        Logger3.logWarning("phone-record", "NotificationService Notification onCreate===== ${Process.myPid()}")
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        RecordingProxy.instance.getDurationDataInMs().observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            if (RecordingProxy.instance.isRunningSession(currentSessionId)) {
                // Milliseconds are truncated to whole seconds, e.g. 65_400 becomes 65, before
                // formatting.
                val seconds = (it / 1_000).toInt()
                updateNotification(currentSessionId, seconds.formatDuration())
            }
        })

        stopSignal.observe(this, Observer {
            Logger3.logWarning(
                "phone-record",
                "NotificationService stop signal"
            )
            // The observer also fires with the current false right after subscribing, so only true
            // stops the service.
            if (it == true) {
                stopSelf()
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        cancelNotification(currentSessionId)
        currentSessionId = 0L
        logInfo("onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val action = intent?.action
        Logger3.logWarning(
            "phone-record",
            "NotificationService onStartCommand action = $action"
        )

        // Only the start action reads the session id; a null intent or any other action only logs,
        // and START_NOT_STICKY keeps the system from recreating the service after it is killed.
        if (action == "com.evrovan.record.start") {
            currentSessionId =
                intent!!.getLongExtra("sessionId", 0L)
            logInfo("sessionId = $currentSessionId")
            showNotification(currentSessionId)
        }

        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // The notification is dropped on task removal only when hasAVCOrImportFile returns true
        // for the root intent; otherwise it stays up.
        if (rootIntent.hasAVCOrImportFile()) {
            cancelNotification(currentSessionId)
        }
    }

    private fun getRecordingIntent(): Intent {
        // Built like a launcher intent with a new-task flag, since it is started from a
        // notification outside any activity task.
        val intent=Intent(AppProvider.getInstance().context, Class.forName(LongRecordingActivity::class.java.name))

        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)

        return intent
    }

    //显示通知栏
    private fun showNotification(sessionId: Long) {
        Logger3.logWarning("phone-record", "NotificationService showNotification $sessionId  threadName=${Thread.currentThread().name}")
        var context=AppProvider.getInstance().context
        var smallIcon = R.drawable.ic_notification_logo
        val intent: Intent
        // In plugin mode the icon id and context come from the host, and a tap goes to a host
        // route activity with a fixed action instead of the recording screen.
        if (AppHost.isPluginMode()) {
            smallIcon =
                ResourceLoader.getResourceId("com.evrovan.stick", "drawable", "stick_ic_notification")
            Logger3.logWarning(
                "phone-record",
                "NotificationService smallIcon stick_ic_notification $smallIcon"
            )
            context = RePlugin.getHostContext()
            intent = Intent().also {
                it.component = ComponentName(
                    RePlugin.getHostContext().packageName,
                    "com.evrovan.stick.route.PluginToHostSecondaryRouteActivity"
                )
                it.action = "host_action_start_home_from_notification"
            }
        } else {
            intent = getRecordingIntent()
        }
        val pendingIntent = PendingIntent.getActivity(context, 0,intent, 0)


        //创建 通知渠道
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Low importance keeps the ongoing notification silent; the channel id must match the
            // one given to the builder below.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "trans-pen-record",
                    "录音",
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        //设置标题
        notificationBuilder = NotificationCompat.Builder(context, "trans-pen-record")
            .setShowWhen(false)
            .setSmallIcon(smallIcon)
            .setContentTitle(AppInfo.getChannelCode(context))
            .setContentText("当前正在录音 00:00")
            .setOnlyAlertOnce(true)
            .setAutoCancel(false)
            .setContentIntent(pendingIntent)

        val notification: Notification = notificationBuilder.build()
        Logger3.logWarning(
            "phone-record",
            "NotificationService start foreground......"
        )
        // The notification id is the session id cut to an Int, e.g. 4294967297 becomes 1; cancel
        // and update use the same cut, so all three address one notification.
        startForeground(sessionId.toInt(), notification)
        isNotificationShown = true
    }

    private fun cancelNotification(sessionId: Long) {
        Logger3.logWarning("phone-record", "cancelNotification $sessionId")
        // Cleared first so a late duration tick cannot post the notification again after it is
        // cancelled.
        isNotificationShown = false
        notificationManager.cancel(sessionId.toInt())
        stopForeground(true)
    }

    private fun updateNotification(sessionId: Long, duration: String) {
        // Skips ticks that arrive before showNotification has run or after cancelNotification.
        if (isNotificationShown) {
            notificationBuilder.setContentText("当前正在录音 $duration")
            notificationManager.notify(sessionId.toInt(), notificationBuilder.build())
        }
    }
}

package app.callback

import android.app.Activity
import android.content.Intent
import app.share3.ShareInfo
import java.io.File

/**
 * Implemented by the application object. AppHost checks for it with an instance test and calls
 * straight through, so each method runs on whatever thread called AppHost.
 */
interface AppCallback {
    // 获取基础activity
    fun buildIntent(intent: Intent?): Intent

    fun openHomePage()

    // 处理登录/登出/支付结果等等操作
    fun handleEvent(event: Int)

    // 处理activity result
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: Callback)

    // 处理结果回调
    fun handleResult(requestCode: Int, data: Intent?)

    // 启动intent
    fun startIntent(activity: Activity, intent: Intent)

    // 分享
    fun share(activity: Activity, info: ShareInfo, listener: Callback)

    /**
     * 带标题分享
     * @param activity Activity 上下文
     * @param info ShareInfo
     * @param title String 标题
     * @param isMini Boolean true=分享到小程序假消息；false=分享到h5
     * @param listener
     */
    fun shareWithTitle(activity: Activity, info: ShareInfo, title: String, isMini: Boolean, listener: Callback)

    /**
     * 分享文件
     * @param activity
     * @param file 文件
     */
    fun shareFile(activity: Activity, file: File)

    // 打开协议
    fun openPage(activity: Activity, content: String)
    // 隐私协议站位统一判断方法
    fun isAvailable(activity: Activity): Boolean

    // 打开相同的服务调用
    fun openUrl(activity: Activity, content: String)

    fun logout()

    // 关闭所有页面
    fun quit()

    // 除了当前页面之外是否还有本应用的页面
    fun anyActivityLaunchedExcept(activity: Activity): Boolean
}

/*
 * Singleton that fetches the home banner list, caches it and decides how a banner tap navigates.
 * getBanner limits requests to one per local calendar day unless forced, and reads the cached JSON
 * before the request so every fallback path can return it. filterLogin and filterNotLogin narrow a
 * list by showType and app version, then order it. jump reads two string flags on a BannerBean to
 * gate on login and to pick a native activity or a web view.
 */
package app.banner

import android.content.Intent
import app.config.ServerConfig
import app.host.AppHost
import app.http.client.HttpClient
import app.http.client.JsonCallback
import app.kv.manager.SKVManager
import app.log.Logger2
import app.log.Logger3
import app.provider.AppInfo
import app.provider.AppProvider
import app.provider.JsonUtils
import app.provider.StringUtils
import com.google.gson.reflect.TypeToken
import com.evrovan.dictation.ui.webview.WebViewActivity
import login.LoginManager2
import okhttp3.Call
import org.json.JSONObject
import java.io.IOException
import java.util.TimeZone

class BannerManager private constructor() {
    companion object{

        private val lazyInstance by lazy { BannerManager() }
        private val bannerUrl = ServerConfig.aiTextUrl + "/parrot/apis/invite/v1/get_banner_config"


        fun getInstance() = getInstanceLazy()

        // 单例方式1：以kotlin方式使用单例
        private fun getInstanceLazy() = this.lazyInstance
    }

    /**
     * @return true: 内部跳转 ， false：外部跳转 ，null：配置有误
     */
    fun isInnerAPP(bannerBean: BannerBean) :Boolean?{
        // Trimmed "1" gives true and "0" gives false; anything else, including blank, gives null
        // so the caller can stop.
        return if (StringUtils.isEmpty(bannerBean.jumpCheck)) null
        else if ("0" == bannerBean.jumpCheck.trim()) false
        else if("1" == bannerBean.jumpCheck.trim()) true
        else null
    }

    fun jump(bannerBean: BannerBean){

        val innerApp = isInnerAPP(bannerBean)
        // An unparseable jumpCheck aborts the whole jump.
        if (innerApp == null)return
        // The flag only gates on login here; after login the jump is not resumed, so the user must
        // tap again.
        if (innerApp && !AppProvider.getInstance().isLogin){
            LoginManager2.loginPassport()
            return
        }

        val activity = AppProvider.getInstance().getTopActivity()
        if (StringUtils.isEmpty(bannerBean.jumpUrl) || activity == null)return
        val isNativePage = isNativePage(bannerBean)
        if (isNativePage == null)return
        if (isNativePage){ // 跳转原生界面

            try {
                // In the native case jumpUrl must be a fully qualified class name; a missing class
                // is logged and nothing opens.
                val clazz:Class<*> = Class.forName(bannerBean.jumpUrl.trim())
                val intent = Intent(activity,clazz)
                activity.startActivity(intent)
            }catch (e:Exception){
                Logger3.logStackTrace(e)
            }
        }else{// H5
            val url = bannerBean.jumpUrl.trim()
            AppHost.resolveUrl(url)
            Logger2.logInfo(this,"finalUrl:$url")
            val intentBuilder = WebViewActivity.IntentBuilder(AppProvider.getInstance().application)
            intentBuilder.setUrl(url)
            intentBuilder.setShowWebTitle(true)
            // Only the exact string "1" turns on immersion mode; null or any other value leaves it
            // off.
            intentBuilder.setImmersionMode("1" == bannerBean.immersion)
            intentBuilder.setOrientation(1)
            intentBuilder.start()
        }
    }

    /**
     * @return true: 跳转原生界面 ， false：H5 ，null：配置有误
     */
    private fun isNativePage(bannerBean: BannerBean):Boolean?{
        return if (StringUtils.isEmpty(bannerBean.bannerType)) null
        else if ("0" == bannerBean.bannerType.trim()) false
        else if("1" == bannerBean.bannerType.trim()) true
        else null
    }

    fun filterLogin(list: List<HomeBanner>):List<HomeBanner>{

        // Version code becomes a string so meetsBaseVer can fall back to string comparison.
        val versionCode = AppInfo.getVersionCode(AppProvider.getInstance().context).toString()

        // showType "0" passes both filters, "2" passes only this one and "1" only filterNotLogin.
        return list.filter {
            (it.showType == "0" || it.showType == "2") && meetsBaseVer(versionCode, it.baseVer)
        }.sortedBy { it.order }
    }

    fun filterNotLogin(list: List<HomeBanner>):List<HomeBanner>{

        val versionCode = AppInfo.getVersionCode(AppProvider.getInstance().context).toString()

        return list.filter {
            (it.showType == "0" || it.showType == "1") && meetsBaseVer(versionCode, it.baseVer)
        }.sortedBy { it.order }
    }

    private fun meetsBaseVer(versionCode: String, baseVer: String?): Boolean {
        val app = versionCode.trim().toLongOrNull()
        val base = baseVer?.trim()?.toLongOrNull()
        // Numeric when both parse: app 100 vs base 99 gives true, whereas the string fallback
        // would give false. A null baseVer compares against "", so it always passes.
        return if (app != null && base != null) app >= base else versionCode >= (baseVer ?: "")
    }



    /**
     * Fetches the home banner config; unless [isFirst] is set, at most once per day.
     * Falls back to the cached banner JSON when the response is empty, the request fails or parsing fails.
     */
    fun getBanner(isFirst:Boolean,callback: (List<HomeBanner>?) -> Unit) {
        val key = "HOME_BANNER_GET_TIME_KEY"

        // A missing key yields 0, which isSameDay never treats as today, so the first call always
        // fetches.
        val lastGetTime = SKVManager.getInstance().getLong(key, 0)

        if ((isFirst || !isSameDay(lastGetTime, System.currentTimeMillis()))
        ) {
            // The time is saved before the request, so a failed request still uses up the day's
            // fetch.
            SKVManager.getInstance().putLong(key, System.currentTimeMillis())
        }else{
            // On a throttled call the callback is never invoked, so callers get no list at all.
            return
        }

        // Read once before the request; the fallback lists all come from this snapshot.
        val cachedJson = SKVManager.getInstance().getString("HOME_BANNER_CONTENT_KEY","")

        HttpClient.getInstance().getAsync(
            AppProvider.getInstance().context,
            bannerUrl,
            emptyMap(),
            AppProvider.getInstance().useEncryptWall,
            object : JsonCallback() {
                override fun onSuccess(call: Call?, jsonResponse: JSONObject?) {
                    val type = object : TypeToken<List<HomeBanner>>() {}.type
                    if (jsonResponse == null) {
                        callback(JsonUtils.fromJsonList(cachedJson,type))
                        return
                    }
                    val jsonArray = jsonResponse.optJSONArray("banner_info")
                    if (jsonArray == null){
                        callback(JsonUtils.fromJsonList(cachedJson,type))
                        return
                    }
                    try {
                        val list = JsonUtils.fromJsonList<HomeBanner>(jsonArray.toString(), type)
                        callback(list)
                        // The cache is overwritten only after the array parses.
                        SKVManager.getInstance().putString("HOME_BANNER_CONTENT_KEY",jsonArray.toString())
                    } catch (e: Exception) {
                        Logger3.logStackTrace(e)
                        callback(JsonUtils.fromJsonList(cachedJson,type))
                    }

                }

                override fun onFailure(call: Call, e: IOException?) {
                    val type = object : TypeToken<List<HomeBanner>>() {}.type
                    callback(JsonUtils.fromJsonList(cachedJson,type))
                }
            }
        )
    }

    private fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val diff = timestamp1 - timestamp2

        // The 24-hour window stops two far-apart stamps from matching, and also rejects the
        // default 0.
        return if (diff < 24 * 60 * 60 * 1000 && diff > -24 * 60 * 60 * 1000) {
            (millis2Days(timestamp1) == millis2Days(timestamp2))
        } else {
            false
        }
    }

    private fun millis2Days(millis: Long): Long {
        val timezoneOffset: Int = TimeZone.getDefault().getOffset(millis);
        // The local offset is added before the integer division, so day boundaries fall at local
        // midnight rather than UTC midnight.
        return (millis + timezoneOffset) / (24 * 60 * 60 * 1000);
    }
}

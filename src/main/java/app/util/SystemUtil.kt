/*
 * Identifies the device's vendor ROM family from system properties, the build display id and the
 * brand, and reads single system properties by reflection. getRomType checks the families in a
 * fixed order and returns the first matching tag, or an empty string. On API levels above 25 it
 * reads live properties through getSystemProperty; otherwise it parses build.prop from the system
 * root directory.
 */
package app.util

import android.os.Build
import android.os.Environment
import android.text.TextUtils
import app.log.Logger2
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale
import java.util.Properties

object SystemUtil {

    /**
     * These tag values are what getRomType returns; getMiuiTag exposes the MIUI one for
     * comparison.
     */
    private val emuiTag = "sys_emui"
    private val miuiTag = "sys_miui"
    private val flymeTag = "sys_flyme"
    private val vivoTag = "sys_vivo"
    private val oppoTag = "sys_oppo"
    private val samsungTag = "sys_samsung"
    /**
     * Property names whose presence marks a ROM family.
     */
    private val miuiVersionCodeKey = "ro.miui.ui.version.code"
    private val miuiVersionNameKey = "ro.miui.ui.version.name"
    private val miuiStorageKey = "ro.miui.internal.storage"
    private val emuiApiLevelKey = "ro.build.hw_emui_api_level"
    private val emuiVersionKey = "ro.build.version.emui"
    private val hwSystemVersionKey = "ro.confg.hw_systemversion"
    private val vivoOsNameKey = "ro.vivo.os.name"
    private val vivoOsVersionKey = "ro.vivo.os.version"
    private val vivoRomVersionKey = "ro.vivo.rom.version"
    private val oppoRomVersionKey = "ro.build.version.opporom"
    private val samsungBrand = "samsung"
    /**
     * 当前ROM 版本
     * emui | miui | flyme | vivo | oppo | samsung | ""
     */
    fun getRomType(): String {
        var romType: String = ""

        // N_MR1 is API 25, so this branch covers Android 8.0 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // Order matters: the first family with a matching property wins, so a device exposing
            // both MIUI and EMUI keys is reported as MIUI.
            if (!TextUtils.isEmpty(getSystemProperty(miuiVersionCodeKey, ""))
                || !TextUtils.isEmpty(getSystemProperty(miuiVersionNameKey, ""))
                || !TextUtils.isEmpty(getSystemProperty(miuiStorageKey, ""))
            ) {
                romType = miuiTag
            } else if (!TextUtils.isEmpty(getSystemProperty(emuiApiLevelKey, ""))
                || !TextUtils.isEmpty(getSystemProperty(emuiVersionKey, ""))
                || !TextUtils.isEmpty(getSystemProperty(hwSystemVersionKey, ""))
            ) {
                romType = emuiTag
            } else if (getDisplayId().lowercase(Locale.getDefault()).contains("flyme")) {
                romType = flymeTag
            } else if (!TextUtils.isEmpty(getSystemProperty(vivoOsNameKey, ""))
                || !TextUtils.isEmpty(getSystemProperty(vivoOsVersionKey, ""))
                || !TextUtils.isEmpty(getSystemProperty(vivoRomVersionKey, ""))) {
                romType = vivoTag
            } else if (!TextUtils.isEmpty(getSystemProperty(oppoRomVersionKey, ""))) {
                romType = oppoTag
            } else if (samsungBrand.equals(Build.BRAND, ignoreCase = true)){
                romType = samsungTag
            }
            Logger2.log(this,"SystemUtil SYS:$romType")
            return romType
        } else {
            try {
                val properties = Properties()
                FileInputStream(File(Environment.getRootDirectory(), "build.prop")).use { properties.load(it) }
                // Here a key counts when it is present in the file, even with an empty value,
                // whereas the branch above treats an empty property as absent.
                if (properties.getProperty(miuiVersionCodeKey, null) != null
                    || properties.getProperty(miuiVersionNameKey, null) != null
                    || properties.getProperty(miuiStorageKey, null) != null
                ) {
                    romType = miuiTag
                } else if (properties.getProperty(emuiApiLevelKey, null) != null
                    || properties.getProperty(emuiVersionKey, null) != null
                    || properties.getProperty(hwSystemVersionKey, null) != null
                ) {
                    romType = emuiTag
                } else if (getDisplayId().lowercase(Locale.getDefault()).contains("flyme")) {
                    romType = flymeTag
                } else if (properties.getProperty(vivoOsNameKey, null) != null
                    || properties.getProperty(vivoOsVersionKey, null) != null
                    || properties.getProperty(vivoRomVersionKey, null) != null) {
                    romType = vivoTag
                } else if (properties.getProperty(oppoRomVersionKey, null) != null) {
                    romType = oppoTag
                } else if (samsungBrand.equals(Build.BRAND, ignoreCase = true)){
                    romType = samsungTag
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Logger2.log(this,"SystemUtil catch IOException e:$e, SYS:$romType")
            } finally {
                Logger2.log(this,"SystemUtil finally SYS:$romType")
                return romType
            }
        }

    }

    private fun getDisplayId(): String {
        return getSystemProperty("ro.build.display.id", "")
    }

    fun getMiuiTag(): String {
        return miuiTag
    }

    /**
     * Calls the hidden static SystemProperties.get(key, default) by reflection; the receiver
     * passed to invoke is ignored for a static method, and any failure, such as the class or
     * method being unavailable, yields defaultValue.
     */
    fun getSystemProperty(key: String, defaultValue: String): String {
        var resultValue: String
        try {
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getMethod("get", String::class.java, String::class.java)
            resultValue = method.invoke(clazz, key, defaultValue) as String
        } catch (e: Exception) {
            resultValue = defaultValue
        }
        return resultValue
    }
}

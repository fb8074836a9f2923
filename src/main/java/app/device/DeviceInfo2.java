/*
 * Reads board, model, OS release and lowercase brand, caching each in the SKVManager key-value
 * store on first use so later calls return the stored text. Those four getters return "" without
 * touching the store while the int stored under "USER_AGREE_Protocol" is 0, which is also its
 * default. The Flyme and MIUI version names and the unique id are plain reads and writes of their
 * keys with no such check. Until acceptance is recorded as a non-zero value, no device value is
 * read or cached.
 */
package app.device;

import android.os.Build;

import app.common.device.DeviceModelSource;
import app.kv.manager.SKVManager;
import app.provider.StringUtils;

import java.util.Locale;

/**
 * 设备信息，缓存在本地KV中
 * 包含
 * 0. board 主板名称
 * 1. model 型号
 * 2. version_release OS版本
 * 3. flyme_version 魅族OS版本名称
 * 4. miui_version 小米OS版本名称
 */
public class DeviceInfo2  {


    /**
     * An empty stored value counts as missing, so if Build.BOARD is itself empty the lookup and
     * write repeat on every call.
     */
    public static String getBoard(){
        if(isAgreementNotAccepted())return "";
        String boardName=SKVManager.Companion.getInstance().getString("key_device_board");
        if(StringUtils.isEmpty(boardName))
        {
            boardName=android.os.Build.BOARD;
            SKVManager.Companion.getInstance().putString("key_device_board",boardName);
        }
        return boardName;
    }


    /**
     * Setters skip the agreement check, so these names can be stored before acceptance and read
     * back by the plain getters below.
     */
    public static void setFlymeVersionName(String version){

        SKVManager.Companion.getInstance().putString("key_flyme_version_name",version);
    }

    public static void setMiuiVersionName(String version){

        SKVManager.Companion.getInstance().putString("key_miui_version_name",version);
    }


    public static String getModel(){
        if(isAgreementNotAccepted())return "";
        String modelName=SKVManager.Companion.getInstance().getString("key_device_model");
        if(StringUtils.isEmpty(modelName))
        {
            // The model comes from DeviceModelSource, not Build.MODEL, and whatever it returns is
            // cached as is.
            modelName= DeviceModelSource.getModel();
            SKVManager.Companion.getInstance().putString("key_device_model",modelName);
        }
        return modelName;
    }


    public static String getVersionRelease(){
        if(isAgreementNotAccepted())return "";
        String versionStr=SKVManager.Companion.getInstance().getString("key_device_version_release");
        if(StringUtils.isEmpty(versionStr))
        {
            versionStr= Build.VERSION.RELEASE;
            SKVManager.Companion.getInstance().putString("key_device_version_release",versionStr);
        }
        return versionStr;
    }



    public static String getFlymeVersionName(){
        return SKVManager.Companion.getInstance().getString("key_flyme_version_name");
    }

    public static String getMiuiVersionName(){
        return SKVManager.Companion.getInstance().getString("key_miui_version_name");
    }

    /**
     * Any non-zero value counts as accepted.
     */
    public static boolean isAgreementNotAccepted(){
        //默认0
        return SKVManager.Companion.getInstance().getInt("USER_AGREE_Protocol", 0) == 0;
    }

    //machine id
    public static String getUniqueId(){
        return SKVManager.Companion.getInstance().getString("unique_id");
    }

    public static void setUniqueId(String uid){
        SKVManager.Companion.getInstance().putString("unique_id",uid);
    }




    /**
     * 获取设备brand 即品牌（小写）
     */
    public static String getBrand() {
        // Brand is lowercased with the default locale before caching, e.g. "Xiaomi" is stored and
        // returned as "xiaomi"; the cache key is "key_device_band".
        if(isAgreementNotAccepted())return "";
        String brandName=SKVManager.Companion.getInstance().getString("key_device_band");
        if(StringUtils.isEmpty(brandName))
        {
            brandName=android.os.Build.BRAND.toLowerCase(Locale.getDefault());
            SKVManager.Companion.getInstance().putString("key_device_band",brandName);
        }
        return brandName;

    }



}

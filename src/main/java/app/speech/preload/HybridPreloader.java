/*
 * Installs offline packages shipped as asset zips. For each asset name, preloadAssets copies the
 * file into the app cache directory and hands the copy to OfflinePackageManager to upgrade from
 * the zip. After a successful install it records VERSION in the key-value store under a
 * per-package key. A later call finds that stored version and skips the package, while a failed
 * one is tried again next time. The overall result is false if any package was attempted and
 * failed.
 */
package app.speech.preload;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import app.kv.manager.SKVManager;
import app.log.Logger3;
import app.support.IoUtils;
import hybrid.offline.OfflinePackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Hybrid离线包预装
 */
public class HybridPreloader {

    /**
     * Written to the store after a successful install, and compared against it on later calls to
     * decide whether to skip.
     */
    private static final String VERSION = "1.3.0.4";

    /**
     * 预载assets目录下的离线包
     * 如果之前预装过版本等于1.3.0.4的npm包，则跳过
     *
     * @return false 代表有npm包不成功
     */
    @WorkerThread
    public static boolean preloadAssets(@NonNull Context context) {
        String[] resources = {"p_10013.zip"};
        boolean ret = true;
        for (String r : resources) {
            // The package name comes from the asset name. For example, "p_10013.zip" loses its
            // last 4 characters to become "p_10013", then splitting on "_" and taking index 1
            // gives "10013". A name with no "_" would throw here.
            String pkgName = r.substring(0, r.length() - 4).split("_")[1];
            String key = "preload_assets_hybrid" + pkgName;
            // The default "" never equals VERSION, so a package with no stored entry is always
            // installed.
            if (VERSION.equals(SKVManager.Companion.getInstance().getString(key, ""))) {
                continue;
            }
            boolean installed = preloadAssets(context, r, pkgName, VERSION);
            if (installed) {
                // Stored only on success, so a failed package stays eligible on the next call.
                SKVManager.Companion.getInstance().putString(key, VERSION);
            }
            // installed is computed before this line, so every remaining package is still
            // attempted after a failure, and only the combined result stays false.
            ret = ret && installed;
        }
        return ret;
    }

    @WorkerThread
    public static boolean preloadAssets(@NonNull Context context, @NonNull String pkgResName, @NonNull String pkgName, @NonNull String pkgVersion) {
        String tempPath = copyAssetToCache(context, pkgResName);
        // A failed copy returns false without touching the package manager.
        if (tempPath != null) {
            File src = new File(tempPath);
            // init runs before every upgrade, so the manager is initialised even on a first use.
            OfflinePackageManager.getInstance().init(context);
            boolean ret = OfflinePackageManager.getInstance().upgradeFromZip(src, pkgName, pkgVersion);
            Logger3.logWarning("HybridPreload", "install hybrid app: " + pkgName + " ret: " + ret);
            return ret;
        }
        return false;
    }

    @Nullable
    @WorkerThread
    public static String copyAssetToCache(@NonNull Context context, @NonNull String pkgPath) {
        AssetManager assetManager = context.getAssets();
        InputStream is;
        try {
            is = assetManager.open(pkgPath);
        } catch (Exception e) {
            return null;
        }

        // The copy is named after the asset inside the cache directory. FileOutputStream truncates
        // an existing file, so a copy left from an earlier run is overwritten.
        String targetPath = context.getCacheDir().getAbsolutePath() + "/" + pkgPath;
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(targetPath);
        } catch (Exception e) {
            IoUtils.closeQuietly(is);
            return null;
        }

        int count;
        byte[] buffer = new byte[1024];
        try {
            do {
                // read returns -1 at end of stream, and the loop stops on any count of zero or
                // less.
                count = is.read(buffer);
                if (count > 0) {
                    fos.write(buffer, 0, count);
                }
            } while (count > 0);
            is.close();
            fos.flush();
            fos.close();
        } catch (Exception e) {
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(fos);
            return null;
        }

        return targetPath;
    }


}

/*
 * Keeps offline copies of hybrid web apps under the files dir, each keyed by app id and tied to an
 * online URL prefix, and maps page URLs to the local files of a ready package. checkUpdate asks
 * the server, handleUpdateResponse marks the entry updating and downloads a zip, and the download
 * listener checks its MD5 before upgradeFromZip and installPackage put the files in place. The
 * id-to-PackageInfo map is shared under mLock and saved to preferences after each change. init
 * must run first, since it sets context and editor. Failures are reported through PingbackReporter
 * and rolled back by revertPackage.
 */
package hybrid.offline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.GuardedBy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.config.ServerConfig;
import app.digest.Md5Utils;
import app.http.client.DownloadListener;
import app.http.client.HttpClient;
import app.http.client.JsonCallback;
import app.log.Logger3;
import app.provider.AppInfo;
import app.util.zip.FileIOUtils;
import app.util.zip.ZipUtils;
import app.web.WebActivityHost;

import okhttp3.Call;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflinePackageManager {

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * object visible to other threads.
     */
    public static volatile OfflinePackageManager instance;

    @NonNull
    public static OfflinePackageManager getInstance() {
        if (instance == null) {
            synchronized (OfflinePackageManager.class) {
                if (instance == null) {
                    instance = new OfflinePackageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set by init and used by most other methods for getFilesDir and HTTP calls; it stays null
     * until init gets a non-null context.
     */
    @Nullable
    public Context context;

    /**
     * GuardedBy to packages
     */
    @GuardedBy("mLock")
    public final HashMap<String/*appId*/, PackageInfo> cachePackages = new HashMap<>();

    /**
     * Guards cachePackages and is held only around map reads and writes, never across file or
     * network work; saveConfig builds its JSON under it and writes preferences after releasing it.
     */
    public final Object mLock = new Object();

    /**
     * Loads saved packages from the "hybrid" preferences into cachePackages and returns false only
     * for a null context. The editor kept here is the one saveConfig writes through, so init must
     * come before any map change. A malformed saved string stops loading at the first bad entry,
     * keeping those already read, and still returns true.
     */
    @SuppressLint("CommitPrefEdits")
    public boolean init(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        this.context = context;

        SharedPreferences preferences = this.context.getSharedPreferences("hybrid", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Reads the disable flag file once, so later isEnabled(false) calls see its state.
        isEnabled(true);

        String savedPackages = preferences.getString("hybridConfig", "{}");
        try {
            JSONObject cachesJson = new JSONObject(savedPackages);
            Iterator<String> appIdIter = cachesJson.keys();
            while (appIdIter.hasNext()) {
                String appId = appIdIter.next();
                JSONObject appJson = cachesJson.getJSONObject(appId);
                PackageInfo pkgInfo = new PackageInfo(appJson);
                synchronized (mLock) {
                    // An id already in the map keeps its entry. Entries without a version are
                    // dropped: one saved by markUpdating with truncate has none, because
                    // org.json's put removes a key given null. timestamp is never saved, so
                    // reloaded entries have it at 0.
                    if (!cachePackages.containsKey(appId) && pkgInfo.version != null) {
                        cachePackages.put(appId, pkgInfo);
                    }
                }
            }
            UrlUtils.log("HybridOffline", "initializer: sp item count: " + cachePackages.size());
        } catch (JSONException e) {
            UrlUtils.logException(e);
        }
        return true;
    }

    @Nullable
    public Context getContext() {
        return context;
    }

    /**
     * Asks the server whether appId has a newer package than the cached version (empty when none).
     * Returns false only when offline packages are disabled; the reply is handled asynchronously
     * by handleUpdateResponse, while network or parse failures are only reported.
     */
    public boolean checkUpdate(@NonNull final String appId, @Nullable final WebActivityHost host) {

        // Passing true re-reads the disable flag file, so creating or removing it takes effect at
        // the next check.
        if (!isEnabled(true)) {
            PingbackReporter.getInstance().reportUpgradeError(appId, "", "", "Disabled");
            return false;
        }

        UrlUtils.log("HybridOffline", "checkUpdate: do check update");
        String url;
        url = ServerConfig.server(String.format("http://api.vendor.example/v1/hybridapp/upgrade?appid=%s&appver=%s", appId, getVersion(appId)));

        HttpClient httpClient = HttpClient.getInstance();
        httpClient.postAsync(context, url, null, "a=2&b=ai_text&c=" + AppInfo.getVersionName(context), true,
                new JsonCallback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        super.onFailure(call, e);
                        PingbackReporter.getInstance().reportUpgradeError(appId, getVersion(appId), "", "CheckUpdate");
                        UrlUtils.log("HybridOffline", "onFailure: ");
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        PingbackReporter.getInstance().reportUpgradeError(appId, getVersion(appId), "", "CheckUpdate");
                        UrlUtils.log("HybridOffline", "onDataParseError: ");
                    }

                    @Override
                    public void onSuccess(Call call, JSONObject object) {
                        super.onSuccess(call, object);
                        handleUpdateResponse(object, appId, host);
                    }
                }
        );
        return true;
    }

    /**
     * Turns the server reply into a download and install. It returns early while an update of the
     * same app began under ten minutes ago, on an unreadable or non-zero code, or when data has no
     * fileurl; code 91001 instead deletes the package. Otherwise the entry is marked updating and
     * the zip is fetched into the files dir, and the listener verifies and installs it or reverts
     * the entry once the download ends.
     */
    public final void handleUpdateResponse(@NonNull JSONObject object, @NonNull String appId, @Nullable WebActivityHost host) {

        int code;
        String version = null, url, md5;

        PackageInfo cachePkgInfo = getCacheInfo(appId);
        // 1000 * 60 * 10 = 600000 ms: an entry marked updating 5 minutes ago (300000 ms) is still
        // inside the window, one from 11 minutes ago is not and a new download starts. Timestamps
        // are 0 after a reload, so entries loaded by init never block here.
        if (isValidInfo(cachePkgInfo)
                && cachePkgInfo.status == PackageInfo.STATUS_UPDATING
                && System.currentTimeMillis() - cachePkgInfo.timestamp < 1000 * 60 * 10) {
            // update within 10 minutes
            PingbackReporter.getInstance().reportUpgradeError(appId, getVersion(appId), "", "Updating");
            return;
        }

        try {
            code = object.getInt("code");
        } catch (JSONException e) {
            PingbackReporter.getInstance().reportUpgradeError(appId, getVersion(appId), "", "GetUpdateCode");
            UrlUtils.logException(e);
            return;
        }
        UrlUtils.log("HybridOffline", "onSuccess: code " + code);
        if (code == 91001) {
            PingbackReporter.getInstance().reportUpgradeError(appId, getVersion(appId), "", "AppDisabled");
            deletePackage(appId);
            return;
        }

        if (code != 0) {
            PingbackReporter.getInstance().reportUpgradeError(appId, getVersion(appId), "", "UpdateCode");
            return;
        }

        try {
            JSONObject data = object.getJSONObject("data");
            // A reply without fileurl means no newer package, so nothing is marked or reported.
            if (!data.has("fileurl")) {
                UrlUtils.log("HybridOffline", "updateOffline: no update");
                return;
            }
            url = data.getString("fileurl");
            if (TextUtils.isEmpty(url)) {
                UrlUtils.log("HybridOffline", "updateOffline: error: url is empty");
                return;
            }

            // version and filemd5 must both be present; a missing key goes to the catch below
            // before any entry is marked updating.
            version = data.getString("version");
            md5 = data.getString("filemd5");

            // Keeps the cached id, version, url and name but switches status to updating, so
            // getIndexPath stops serving the old files until install or revert sets the entry back
            // to ready.
            markUpdating(appId, false);

            boolean forceUpdate = data.has("force_upgrade") && data.getBoolean("force_upgrade");
            // A forced upgrade replaces the entry with one holding only id, status and timestamp;
            // with no url no page matches it, so the reloaded host gets no local path for this app
            // until install finishes. If download or install then fails, revertPackage finds that
            // entry invalid and deletes the package.
            if (forceUpdate) {
                markUpdating(appId, true);
                UrlUtils.log("HybridOffline", "updateOffline: force update");
                if (host != null) {
                    host.reload();
                }
            }
        } catch (JSONException e) {
            PingbackReporter.getInstance().reportUpgradeError(appId, getVersion(appId), version, "ParseJson");
            UrlUtils.logException(e);
            return;
        }

        // The name is fixed per app, so a leftover file from an earlier attempt is deleted first
        // rather than mixed with the new download.
        String zipFileName = "offline_temp_" + appId + ".zip";
        final File zipFile = new File(context.getFilesDir(), zipFileName);
        if (zipFile.exists()) {
            UrlUtils.log("HybridOffline", "zip file delete ret: " + zipFile.delete());
        }
        final String finalVersion = version;
        final String md5ToMatch = md5;
        DownloadListener downloadListener = new DownloadListener() {

            @Override
            public boolean onProgress(long progress, long total) {
                return true;
            }

            @Override
            public void onFailure(int code, @Nullable Exception e) {
                Logger3.logInfo("HybridOffline", "errorCode: " + code + ", exception: " + e);
                String errorKind = "Download";
                // Listener failure code 1 is reported as SDCardSpace; any other code as Download.
                if (code == 1) {
                    errorKind = "SDCardSpace";
                }

                removeZipFile();
                PingbackReporter.getInstance().reportUpgradeError(appId, getVersion(appId), finalVersion, errorKind);
            }

            @Override
            public void onComplete() {
                UrlUtils.log("HybridOffline", "success: check update success");
                boolean installSuccessful = false;
                try {
                    String fileMd5 = Md5Utils.fileMd5(zipFile);
                    // Case-insensitive, so an upper- or lower-case hex digest from the server both
                    // match; an empty local digest counts as a mismatch.
                    if (!TextUtils.isEmpty(fileMd5) && fileMd5.compareToIgnoreCase(md5ToMatch) == 0) {
                        PingbackReporter.getInstance().reportDownloadSuccess(appId, getVersion(appId), finalVersion);
                        installSuccessful = upgradeFromZip(zipFile, appId, finalVersion);
                    } else {
                        PingbackReporter.getInstance().reportUpgradeError(appId, getVersion(appId), finalVersion, "MD5NotMatch");
                        UrlUtils.log("HybridOffline", "md5 not match");
                    }
                } catch (Exception e) {
                    PingbackReporter.getInstance().reportUpgradeError(appId, getVersion(appId), finalVersion, "CheckZip");
                    Logger3.logStackTrace(e);
                }

                // Any path that does not end in a successful install reverts the entry and removes
                // the zip; upgradeFromZip has already tried deleting the zip, so this delete may
                // just log false.
                if (!installSuccessful) {
                    removeZipFile();
                }
            }

            // Shared by both failure paths: revert the cached entry first, then drop the temp zip.
            public final void removeZipFile() {
                revertPackage(appId);
                UrlUtils.log("HybridOffline", "zip file delete ret: " + zipFile.delete());
            }
        };

        HttpClient.getInstance().downloadAsync(
                context,
                url,
                null,
                zipFile,
                downloadListener
        );
    }

    /**
     * Extracts the zip into a fresh temp_app_<appId> folder, deletes the zip whatever the result,
     * installs from that folder and then removes it, so only the installed copy under hybrid/
     * remains. Returns false for a missing zip, a failed extract or a failed install.
     */
    public boolean upgradeFromZip(@NonNull File zipFile, @NonNull String appId, @Nullable String version) {
        if (zipFile == null || !zipFile.exists()) {
            return false;
        }
        File destFolder = new File(context.getFilesDir(), "temp_app_" + appId);
        if (destFolder.exists()) {
            FileIOUtils.deleteDir(destFolder);
        }

        UrlUtils.log("HybridOffline", "dest folder mkdir ret: " + destFolder.mkdirs());
        boolean success = ZipUtils.extract(zipFile.getAbsolutePath(), destFolder.getAbsolutePath() + "/");
        UrlUtils.log("HybridOffline", "upgrade: unzip file: " + success + ", zip file del ret: " + zipFile.delete());
        if (!success) {
            PingbackReporter.getInstance().reportUpgradeError(appId, getVersion(appId), version, "Unzip");
        } else {
            success = installPackage(destFolder, appId, version);
        }
        FileIOUtils.deleteDir(destFolder);
        return success;
    }

    /**
     * With update true the flag is recomputed from whether files/hybrid/hybridDisabled exists;
     * with false the last computed value is returned, which is true before any recompute. A true
     * call needs context, so init must have run.
     */
    public boolean isEnabled(boolean update) {
        if (update) {
            enabled = !new File(context.getFilesDir(), "hybrid/hybridDisabled").exists();
        }
        return enabled;
    }
    public boolean enabled = true;

    // save
    public final void saveConfig() {
        // Writes each cached entry as id to toJson() into the hybridConfig preference, replacing
        // the whole saved map. apply() writes asynchronously, and editor is null until init runs.
        JSONObject jsonCaches = new JSONObject();
        synchronized (mLock) {
            for (PackageInfo info : cachePackages.values()) {
                try {
                    jsonCaches.put(info.id, info.toJson());
                } catch (JSONException e) {
                    UrlUtils.logException(e);
                }
            }
        }

        editor.putString("hybridConfig", jsonCaches.toString());
        editor.apply();
    }

    @Nullable
    public String getIndexPath(@Nullable String originPageUrl) {
        if (!isEnabled(false)) {
            return null;
        }
        originPageUrl = UrlUtils.stripQueryAndFragment(originPageUrl);
        PackageInfo pkgInfo = getCacheInfoFromUrl(originPageUrl);
        if (pkgInfo != null && pkgInfo.status == PackageInfo.STATUS_READY) {
            String packageAppId = pkgInfo.id;
            String url = pkgInfo.url;
            File indexFile = new File(context.getFilesDir(),
                    "hybrid/" + packageAppId);
            String pathPart = originPageUrl.substring(url.length());
            indexFile = new File(indexFile, pathPart);
            if (indexFile.isFile()) {
                return indexFile.getAbsolutePath();
            } else if (indexFile.isDirectory()) {
                indexFile = new File(indexFile, "index.html");
                if (indexFile.isFile()) {
                    return indexFile.getAbsolutePath();
                }
            }
        }
        return null;
    }

    /**
     * Returns the cached version, or an empty string when the app is unknown or has no version, so
     * callers can put it straight into reports and URLs.
     */
    @NonNull
    public final String getVersion(@Nullable String appId) {
        PackageInfo info = getCacheInfo(appId);
        String version = null;
        if (info != null) {
            version = info.version;
        }
        return TextUtils.isEmpty(version) ? "" : version;
    }

    /**
     * Returns the live map entry itself; the shown updates build a new PackageInfo and go through
     * updateCacheInfo instead of editing it.
     */
    @Nullable
    public final PackageInfo getCacheInfo(@Nullable String appId) {
        synchronized (mLock) {
            return cachePackages.get(appId);
        }
    }

    /**
     * Returns the first valid entry whose url is a prefix of the given URL, walking the map in its
     * unspecified order, so which entry wins for overlapping prefixes depends on the map. Returns
     * null for an empty URL or when disabled; callers strip query and fragment first. Updating
     * entries that still have a url match too.
     */
    @Nullable
    public PackageInfo getCacheInfoFromUrl(@Nullable String originPageUrl) {
        if (TextUtils.isEmpty(originPageUrl)) {
            return null;
        }
        if (!isEnabled(false)) {
            return null;
        }
        PackageInfo pkgInfo = null;
        synchronized (mLock) {
            for (PackageInfo info : cachePackages.values()) {
                if (TextUtils.isEmpty(info.url)) {
                    continue;
                }
                if (originPageUrl.startsWith(info.url) && isValidInfo(info)) {
                    pkgInfo = info;
                    break;
                }
            }
        }
        UrlUtils.log("HybridOffline", "getCacheInfoFromUrl: offline package found: " + (pkgInfo != null));
        return pkgInfo;
    }

    /**
     * An entry needs an id, and a url unless it is updating; this lets the bare entry from
     * markUpdating pass while a ready entry without url fails, which revertPackage uses to choose
     * between restoring and deleting.
     */
    public final boolean isValidInfo(@Nullable PackageInfo info) {
        return info != null
                && !TextUtils.isEmpty(info.id)
                && (info.status == PackageInfo.STATUS_UPDATING || !TextUtils.isEmpty(info.url));
    }

    /**
     * Swaps in a staged install: when the matched package is ready and hybrid/<id>_new exists, the
     * old hybrid/<id> is deleted and _new renamed into its place. Nothing happens without a _new
     * folder, as after a first install that went straight into hybrid/<id>.
     */
    public void commitNewFolder(@Nullable String url) {
        url = UrlUtils.stripQueryAndFragment(url);
        PackageInfo info = getCacheInfoFromUrl(url);
        if (info != null && info.status == PackageInfo.STATUS_READY) {
            File readyFolder = new File(context.getFilesDir(), "hybrid/" + info.id);
            File tmpFolder = new File(context.getFilesDir(), "hybrid/" + info.id + "_new");
            if (tmpFolder.isDirectory()) {
                FileIOUtils.deleteDir(readyFolder);
                boolean ret = tmpFolder.renameTo(readyFolder);
                UrlUtils.log("HybridOffline", "rename folder ret: " + ret);
            }
        }
    }

    /**
     * Rejects invalid entries, otherwise replaces the map entry for info.id and persists the whole
     * map; after init, map changes go through here or deletePackage.
     */
    public final boolean updateCacheInfo(@Nullable PackageInfo info) {
        if (!isValidInfo(info)) {
            return false;
        }
        UrlUtils.log("HybridOffline", "updateCacheInfo: update cache info: " + info.id);

        synchronized (mLock) {
            cachePackages.put(info.id, info);
        }
        saveConfig();
        return true;
    }

    /**
     * Removes both the ready and the staged _new folder, drops the entry and persists; an empty id
     * is ignored.
     */
    public final void deletePackage(@Nullable String appId) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        UrlUtils.log("HybridOffline", "updateCacheInfo: delete offline info: " + appId);

        File rootDir = new File(context.getFilesDir(), "hybrid/" + appId);

        FileIOUtils.deleteDir(rootDir);

        FileIOUtils.deleteDir(new File(context.getFilesDir(), "hybrid/" + appId + "_new"));

        synchronized (mLock) {
            cachePackages.remove(appId);
        }
        saveConfig();
    }

    /**
     * Undoes markUpdating after a failed download or install. Only an updating entry changes: its
     * copy is set ready with timestamp 0 and kept if it still has a url, otherwise the whole
     * package is deleted, as after a forced update that truncated the entry.
     */
    public final void revertPackage(String appId) {
        PackageInfo info = getCacheInfo(appId);
        if (info != null && info.status == PackageInfo.STATUS_UPDATING) {
            PackageInfo reverted = copyOf(info);
            reverted.status = PackageInfo.STATUS_READY;
            reverted.timestamp = 0;
            if (isValidInfo(reverted)) {
                updateCacheInfo(reverted);
            } else {
                deletePackage(appId);
            }
        }
    }

    /**
     * One cached package: id is the app id, url the online prefix it serves, and status is
     * STATUS_READY (0, also the default) or STATUS_UPDATING. timestamp marks when updating began
     * and is left out of toJson, so it lives only in memory.
     */
    public static class PackageInfo {
        public String id;
        public String version;
        public String url;
        public String name;
        public int status;
        public long timestamp;

        public static final int STATUS_READY = 0;
        public static final int STATUS_UPDATING = 100;

        /**
         * Writes the keys the JSON constructor reads; a null field is left out, since org.json's
         * put removes a key given null.
         */
        @Nullable
        public JSONObject toJson() {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("appId", id);
                jsonObject.put("ver", version);
                jsonObject.put("url", url);
                jsonObject.put("name", name);
                jsonObject.put("status", status);
            } catch (JSONException e) {
                UrlUtils.logException(e);
                jsonObject = null;
            }
            return jsonObject;
        }

        /**
         * Reads keys in order and stops at the first missing one, leaving it and later fields null
         * and status 0; the error is only logged.
         */
        public PackageInfo(@NonNull JSONObject obj) {
            try {
                this.id = obj.getString("appId");
                this.version = obj.getString("ver");
                this.url = obj.getString("url");
                this.name = obj.getString("name");
                this.status = obj.getInt("status");
            } catch (JSONException e) {
                UrlUtils.logException(e);
            }
        }

        public PackageInfo() {
        }
    }

    /**
     * Parsed install config: installMode "replace" (any case) installs the package alone, any
     * other mode overlays it on a copy of the current files and then deletes the deleteFiles
     * paths.
     */
    public static class InstallConfig {
        public String installMode;
        public List<String> deleteFiles = new ArrayList<>();
    }

    /**
     * Maps id, version, online_url and name from the package config into a PackageInfo with status
     * 0 (ready); any missing key or read error logs and returns null, and the reader is closed
     * either way.
     */
    @Nullable
    public final PackageInfo readPackageInfo(@NonNull File configFile) {
        BufferedReader reader = null;
        try {
            FileInputStream fis = new FileInputStream(configFile);
            reader = new BufferedReader(new InputStreamReader(fis));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            JSONObject jsonObject = new JSONObject(sb.toString());
            PackageInfo pi = new PackageInfo();

            pi.id = jsonObject.getString("id");
            pi.version = jsonObject.getString("version");
            pi.url = jsonObject.getString("online_url");
            pi.name = jsonObject.getString("name");

            return pi;
        } catch (JSONException | IOException e) {
            UrlUtils.logException(e);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ignored) {

            }
        }
        return null;
    }

    /**
     * id and version are read only so that a config missing them fails. For modes other than
     * replace a delete_files array is required, and its absence returns null like any other parse
     * or read error.
     */
    @Nullable
    public final InstallConfig readInstallConfig(@NonNull File configFile) {
        BufferedReader reader = null;
        try {
            FileInputStream fis = new FileInputStream(configFile);
            reader = new BufferedReader(new InputStreamReader(fis));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            JSONObject jsonObject = new JSONObject(sb.toString());
            InstallConfig ic = new InstallConfig();

            jsonObject.getString("id");
            jsonObject.getString("version");
            ic.installMode = jsonObject.getString("install_mode");

            if ("replace".compareToIgnoreCase(ic.installMode) != 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("delete_files");
                for (int i = 0; i < jsonArray.length(); ++i) {
                    ic.deleteFiles.add(jsonArray.getString(i));
                }
            }

            return ic;
        } catch (JSONException | IOException e) {
            UrlUtils.logException(e);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ignored) {

            }
        }
        return null;
    }

    /**
     * Saves a copy of the entry with status updating and the current time, which
     * handleUpdateResponse uses for its ten-minute guard. With truncate, or when nothing is
     * cached, the copy holds only the id, so it stays valid only while updating.
     */
    public final void markUpdating(@Nullable String appId, boolean truncate) {
        PackageInfo cached = getCacheInfo(appId);
        PackageInfo pi = cached == null || truncate ? new PackageInfo() : copyOf(cached);

        pi.id = appId;
        pi.status = PackageInfo.STATUS_UPDATING;
        pi.timestamp = System.currentTimeMillis();

        updateCacheInfo(pi);
    }

    /**
     * Created once in init over the "hybrid" preferences and reused by saveConfig for each write.
     */
    public SharedPreferences.Editor editor;

    /**
     * Installs an extracted package folder for appId. Both config files must parse and the package
     * id must equal appId. A first install copies straight into hybrid/<id>; otherwise it stages
     * into hybrid/<id>_new, first copying the current files unless the mode is replace, then
     * overlaying the new files and deleting listed paths. The config's entry, status ready, then
     * replaces the cache, and commitNewFolder later swaps _new in.
     */
    public final boolean installPackage(@NonNull File folder, @NonNull String appId, @Nullable String version) {
        File indexConfig = new File(folder, "sogou.hybrid.config.json");
        File installConfig = new File(folder, "sogou.hybrid.install.json");

        PackageInfo pi = readPackageInfo(indexConfig);
        InstallConfig ic = readInstallConfig(installConfig);

        if (!isValidInfo(pi) || ic == null || !appId.equals(pi.id)) {
            PingbackReporter.getInstance().reportUpgradeError(appId, getVersion(appId), version, "ConfigJson");
            return false;
        }

        boolean copyRet;

        File readyFolder = new File(context.getFilesDir(), "hybrid/" + pi.id);
        // The target moves to _new only when a ready folder already exists, so the files being
        // served are not written over during an update.
        File tmpFolder = readyFolder;

        if (readyFolder.isDirectory()) {
            // tmpFolder exists, del it
            tmpFolder = new File(context.getFilesDir(), "hybrid/" + pi.id + "_new");
            if (tmpFolder.isDirectory()) {
                FileIOUtils.deleteDir(tmpFolder);
            }
        }

        // copy current to _new folder
        if ("replace".compareToIgnoreCase(ic.installMode) != 0) {
            // Carrying over the current files only makes sense when staging; a first install has
            // none.
            if (tmpFolder != readyFolder) {
                try {
                    copyRet = FileIOUtils.copyDir(readyFolder.getAbsolutePath(), tmpFolder.getAbsolutePath());
                } catch (Exception e) {
                    copyRet = false;
                    UrlUtils.logException(e);
                }
                if (!copyRet) {
                    PingbackReporter.getInstance().reportUpgradeError(appId, getVersion(appId), version, "CopyDir");
                    FileIOUtils.deleteDir(tmpFolder);
                    return false;
                }
            }
        }

        // copy from temp to _new folder
        UrlUtils.log("HybridOffline", "installPackage: copy folder");

        try {
            // The package's config files are copied into the target along with its content.
            copyRet = FileIOUtils.copyDir(folder.getAbsolutePath(), tmpFolder.getAbsolutePath());
        } catch (Exception e) {
            copyRet = false;
            UrlUtils.logException(e);
        }
        if (!copyRet) {
            PingbackReporter.getInstance().reportUpgradeError(appId, getVersion(appId), version, "CopyDir");
            FileIOUtils.deleteDir(tmpFolder);
            return false;
        }

        // delete files
        for (String rmFile : ic.deleteFiles) {
            // Each path is resolved under the target and deleted only if its canonical path stays
            // inside it, so an entry like ../x is skipped; File.delete does not remove a non-empty
            // directory.
            File delFile = new File(tmpFolder, rmFile);
            if (isInsideFolder(tmpFolder, delFile) && delFile.exists()) {
                boolean ret = delFile.delete();
                UrlUtils.log("HybridOffline", "del file ret: " + ret);
            }
        }

        PingbackReporter.getInstance().reportUpgradeSuccess(pi.id, getVersion(pi.id), pi.version, ic.installMode);
        return updateCacheInfo(pi);
    }

    /** A new PackageInfo with the same id, version, url and name, so the cached one is never changed in place. */
    private static PackageInfo copyOf(@NonNull PackageInfo info) {
        PackageInfo copy = new PackageInfo();
        copy.id = info.id;
        copy.version = info.version;
        copy.url = info.url;
        copy.name = info.name;
        return copy;
    }

    /**
     * Compares canonical paths with a trailing separator, so for folder /f/app a file /f/app/x
     * passes while /f/app2/x and /f/x (from ../x) fail; an IOException counts as outside.
     */
    private static boolean isInsideFolder(@NonNull File folder, @NonNull File file) {
        try {
            return file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}

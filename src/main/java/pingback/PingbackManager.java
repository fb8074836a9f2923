/*
 * Sends analytics events to BeaconReport on one background thread and sets up the SDKs behind it.
 * init applies the debug switch, sets up EvroniaManager with the app key, starts Beacon and then
 * applies the cached ids. Each report call queues a job that builds a REALTIME event from the
 * caller's params plus common fields: device id, hashed union id and channel codes. The job then
 * reports the event and logs the result. Maps made by the tab and page helpers come from the
 * static mapPool, and are cleared and returned to it once report returns without throwing; maps
 * passed to report are never recycled.
 */
package pingback;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.tencent.beacon.event.UserAction;
import com.tencent.beacon.event.open.BeaconConfig;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.beacon.event.open.EventType;

import app.device.DeviceInfo3;
import app.log.Logger3;
import app.provider.AppInfo;
import app.provider.Md5Utils;
import app.provider.StringUtils;
import app.provider.AppProvider;
import app.util.zip.FileIOUtils;
import evronia.EvroniaManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class PingbackManager {
    private static final String TAG = "pingback";
    private static final String APP_KEY = "YOUR_BEACON_APP_KEY";

    /**
     * Unbounded and static; it only grows with maps handed back by recycleMap, and obtainMap takes
     * from it.
     */
    public static final ConcurrentLinkedQueue<HashMap<String, String>> mapPool = new ConcurrentLinkedQueue();
    @NonNull
    public final ThreadPoolExecutor executor;
    /**
     * Starts from init's debug argument and can then be replaced by the isDebug value in
     * beacon_debug.json.
     */
    public boolean enableDebug = false;
    public volatile static PingbackManager instance;

    /**
     * Holds the MD5 of a non-empty id, or the null or empty id as given; appendCommonParams sends
     * null as an empty string.
     */
    public String sgUnionId = null;

    public PingbackManager() {
        ThreadFactory threadFactory = new NamedThreadFactory("Text-Pingback-Thread", Thread.NORM_PRIORITY);
        executor = new ThreadPoolExecutor(1, 1, 5000,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(), threadFactory);
    }

    @NonNull
    public static PingbackManager getInstance() {
        if (instance == null) {
            synchronized (PingbackManager.class) {
                if (instance == null) {
                    instance = new PingbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads a file from external storage, so keep this off the main thread. Order matters: initSdk
     * stores the app key that applyCachedEvronia uses, and Beacon is started before cached ids are
     * applied to it.
     */
    @WorkerThread
    public void init(@NonNull Context context, @NonNull String channel, boolean debug) {
        enableDebug = debug;
        // Runs after enableDebug is set so the file can override the argument, while startBeacon
        // still gets the original debug argument for Beacon logging.
        loadDebugConfig();
        String appKey = getAppKey();
        Logger3.logDebug(TAG, "init enableDebug:"+enableDebug+", appKey:"+appKey+", context:"+context);
        EvroniaManager manager = EvroniaManager.getInstance();
        manager.initSdk(context, appKey);
        startBeacon(context, channel, debug, appKey);
        manager.applyCachedEvronia(context);
        // Uses enableDebug, so this follows the file's isDebug value whenever the file was read.
        if (enableDebug) {
            UserAction.setAppKey(appKey);
        }
    }

    public void reportPageShow(@NonNull String pageName) {
        // Recycle is true because the map comes from obtainMap and nothing else holds it.
        HashMap<String, String> map = obtainMap();
        map.put("page", pageName);
        reportAsync("yy_tab_show", map, true);
    }

    public void setSgUnionId(@Nullable String id) {
        if (StringUtils.isNotEmpty(id)) {
            sgUnionId = Md5Utils.md5(id);
        } else {
            sgUnionId = id;
        }
    }

    public final HashMap<String, String> obtainMap() {
        // poll returns null on an empty pool, in which case a fresh map with capacity 8 is made.
        HashMap<String, String> map = mapPool.poll();
        if (map != null) {
            return map;
        }
        return new HashMap<>(8);
    }

    public final void loadDebugConfig() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "beacon_debug.json");
        if (file.exists()) {
            String content = FileIOUtils.readFileToString(file);
            Logger3.logDebug(TAG, "beacon_debug:" + content);
            if (StringUtils.isNotEmpty(content)) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // optBoolean defaults to false, so a valid file without isDebug turns debug
                    // off even when init passed true; a JSONException leaves the earlier value.
                    enableDebug = jsonObject.optBoolean("isDebug", false);
                    jsonObject.optString("key");
                } catch (JSONException e) {
                    Logger3.logException(e);
                }
            }
        }
    }

    public final void reportAsync(@NonNull String eventCode, @Nullable Map<String, String> params, boolean isRecycle) {
        // The map is read later on the pool thread, not during this call, so a caller must not
        // change it afterwards.
        executor.execute(() -> {
            BeaconEvent.Builder builder = BeaconEvent.builder()
                    .withCode(eventCode);
            // A null or empty map adds no params, but the common params below are still attached.
            if (params != null && !params.isEmpty()) {
                builder.withParams(params);
            }
            appendCommonParams(builder);
            BeaconEvent event = builder.withType(EventType.REALTIME)
                    .build();
            try {
                EventResult eventResult = BeaconReport.getInstance().report(event);
                logResult("report["+eventCode+"]", params, eventResult);
                // Recycling sits inside the try after report, so a throwing report leaves the map
                // out of the pool. Only HashMaps with isRecycle set are cleared.
                if (isRecycle && params instanceof HashMap) {
                    recycleMap((HashMap<String, String>) params);
                }
            } catch (Exception e) {
                Logger3.logException(e);
            }
        });
    }

    public void report(@NonNull String eventCode, @Nullable Map<String, String> params) {
        // isRecycle false leaves the caller's map intact for its own reuse.
        reportAsync(eventCode, params, false);
    }

    /**
     * The names other screens call: report2, reportEvent and pingEvent send like report, pingClick
     * like reportTabClick, pingPageShow like reportPageShow.
     */
    public void report2(@NonNull String eventCode, @Nullable Map<String, String> params) {
        report(eventCode, params);
    }

    public void reportEvent(@NonNull String eventCode, @Nullable Map<String, String> params) {
        report(eventCode, params);
    }

    public void pingEvent(@NonNull String eventCode, @Nullable Map<String, String> params) {
        report(eventCode, params);
    }

    public void pingClick(@NonNull String tabName) {
        reportTabClick(tabName);
    }

    public void pingPageShow(@NonNull String pageName) {
        reportPageShow(pageName);
    }

    public void reportTabClick(@NonNull String tabName) {
        HashMap<String, String> map = obtainMap();
        map.put("tab", tabName);
        reportAsync("yy_tab_click", map, true);
    }

    public final void startBeacon(Context context, String channel, boolean debug, String appKey) {
        String version = AppInfo.getVersionName(context);
        BeaconConfig config = BeaconConfig.builder().build();
        BeaconReport instance = BeaconReport.getInstance();
        // Logging, version, strict mode, channel and personal-info collection are all set on the
        // instance before start is called.
        instance.setLogAble(debug);
        instance.setAppVersion(version);
        instance.setStrictMode(false);
        instance.setChannelID(channel);
        instance.setCollectPersonalInfo(true);
        instance.start(context, appKey, config);
    }

    /**
     * Example: params {page=home} and a result with id 7, code 0 and message ok log as label
     * followed by " , [page:home;] (7,0,ok)"; key order follows the map's iteration order.
     */
    public static void logResult(String label, Map<String, String> params, EventResult eventResult) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            sb.append("[");
            for (String key : params.keySet()) {
                sb.append(key).append(":").append(params.get(key)).append(";");
            }
            sb.append("]");
        }
        sb.append(" (").append(eventResult.eventID).append(",").append(eventResult.errorCode).append(",").append(eventResult.errMsg).append(")");
        Logger3.logDebug(TAG, label + " , " + sb);
    }

    public final void appendCommonParams(BeaconEvent.Builder builder) {
        String origChannelCode = AppInfo.getSavedChannelCode();
        String curChannelCode = AppInfo.getDefaultChannel();
        // device_id is looked up with the Context held by AppProvider, not a caller's context.
        builder.withParams("device_id", DeviceInfo3.getDeviceId(AppProvider.getInstance().getContext()))
                .withParams("sgunionid", sgUnionId == null ? "" : sgUnionId)
                .withParams("orig_channel", origChannelCode)
                .withParams("cur_channel", curChannelCode);
        Logger3.logDebug(TAG, "orig_channel:" + origChannelCode + ", cur_channel:" + curChannelCode);
    }

    public final void recycleMap(HashMap<String, String> map) {
        // Clearing before offer keeps pooled maps empty, which obtainMap relies on when it hands
        // them out unchanged.
        map.clear();
        mapPool.offer(map);
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public final String namePrefix;
        public final int priority;
        /**
         * incrementAndGet on a counter starting at 1 makes the first thread from this factory
         * Text-Pingback-Thread#2.
         */
        public final AtomicInteger threadCount = new AtomicInteger(1);

        public NamedThreadFactory(String namePrefix, int priority) {
            this.namePrefix = namePrefix;
            this.priority = priority;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread thread = new Thread(r, namePrefix + "#" + threadCount.incrementAndGet());
            thread.setPriority(priority);
            return thread;
        }
    }

    public final String getAppKey() {
        return APP_KEY;
    }
}

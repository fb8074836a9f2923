/*
 * Keeps a pair of ids, evronia16 and evronia36, in SKVManager and hands them to BeaconReport.
 * initSdk must run first, because it stores the appKey that later SDK calls and server fetches
 * use. applyCachedEvronia reads the cached pair and routes it by process. The main process checks
 * it with EvroniaSDK and falls back to fetchEvroniaFromServer when it is empty or invalid, while
 * other processes only apply a non-empty pair. A successful fetch goes through saveEvroniaBean,
 * and each failed fetch spends one unit of the static retryCount budget through
 * retryFetchIfAllowed.
 */
package evronia;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixtatix.star.sdk.EvroniaSDK;
import com.evrovan.dictation.pingback.evronia.EvroniaBean;
import com.tencent.beacon.event.open.BeaconReport;

import analytics.core.Tracker;
import app.config.ServerConfig;
import app.http.client.HttpClient;
import app.http.client.JsonCallback;
import app.kv.manager.SKVManager;
import app.log.Logger3;
import app.provider.JsonUtils;
import app.provider.StringUtils;
import app.provider.AppProvider;
import app.util.process.ProcessUtils;
import okhttp3.Call;
import okhttp3.Response;
import pingback.PingbackManager;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class EvroniaManager {
    private static final String TAG = "EvroniaManager";
    private static final String KEY_EVRONIA16 = "evronia16";
    private static final String KEY_EVRONIA36 = "evronia36";

    /**
     * Published under double-checked locking in getInstance; volatile makes a fully constructed
     * object visible to threads that skip the lock.
     */
    public volatile static EvroniaManager instance;
    /**
     * Null until initSdk sets it; applyValidatedEvronia and retryFetchIfAllowed read this field
     * rather than any key passed to them.
     */
    public String appKey;
    /**
     * Static, so one budget is shared by all fetches; retryFetchIfAllowed spends it and
     * saveEvroniaBean puts it back to 2.
     */
    public static final AtomicInteger retryCount = new AtomicInteger(2);

    @NonNull
    public static EvroniaManager getInstance() {
        if (instance == null) {
            synchronized (PingbackManager.class) {
                if (instance == null) {
                    instance = new EvroniaManager();
                }
            }
        }
        return instance;
    }

    @NonNull
    public String getCachedEvronia36() {
        return SKVManager.Companion.getInstance().getString(KEY_EVRONIA36);
    }

    public void applyCachedEvronia(@NonNull Context context) {
        String evronia16 = SKVManager.Companion.getInstance().getString(KEY_EVRONIA16);
        String evronia36 = SKVManager.Companion.getInstance().getString(KEY_EVRONIA36);
        // Empty cached values are passed on as they are: in the main process they lead to a server
        // fetch, elsewhere nothing is applied.
        applyEvroniaByNetwork(context, evronia16, evronia36);
    }

    public final void applyEvroniaByNetwork(Context context, String evronia16, String evronia36) {
        if (ProcessUtils.isMainProcess(context)) {
            applyValidatedEvronia(context, evronia16, evronia36);
        } else {
            applyEvroniaToBeacon(evronia16, evronia36);
        }
    }

    public final void applyValidatedEvronia(Context context, String evronia16, String evronia36) {
        // Both emptiness checks run before the SDK check, so isEvroniaValid is only called with
        // two non-empty strings.
        if (!TextUtils.isEmpty(evronia16)
                && !TextUtils.isEmpty(evronia36)
                && EvroniaSDK.getInstance(appKey).isEvroniaValid(evronia16, evronia36)) {
            BeaconReport.getInstance().setEvronia(evronia16, evronia36);
        } else {
            fetchEvroniaFromServer(context, appKey);
        }
    }

    public final void applyEvroniaToBeacon(String evronia16, String evronia36) {
        if (!TextUtils.isEmpty(evronia16) && !TextUtils.isEmpty(evronia36)) {
            BeaconReport.getInstance().setEvronia(evronia16, evronia36);
        }
    }

    public void initSdk(@NonNull Context context, @NonNull String appKey) {
        this.appKey = appKey;
        // The strategy is configured before init: OAID, Android ID and Cid collection are turned
        // on, and IMEI, IMSI, MAC and process info are off.
        EvroniaSDK.getInstance(appKey).getStrategy()
                .enableOAID(true)
                .enableIMEI(false)
                .enableIMSI(false)
                .enableAndroidId(true)
                .enableMAC(false)
                .enableCid(true)
                .enableProcessInfo(false);
        // init stays false when the SDK throws; the failure is only printed and logged, and
        // callers are not told.
        boolean init = false;
        try {
            init = EvroniaSDK.getInstance(appKey).init(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger3.logDebug(TAG, "EvroniaSDK init: " + init);
    }

    public final void fetchEvroniaFromServer(Context context, String appKey) {
        // The SDK token for the given key is sent with the request, which is declared with a JSON
        // content type; the encrypt flag comes from AppProvider.
        String token = EvroniaSDK.getInstance(appKey).getToken();
        String url = ServerConfig.INSTANCE.getAiTextUrl() + "/parrot/apis/user/v1/evronia_get";
        HttpClient.getInstance()
                .postTypedAsync(
                        context,
                        url,
                        null,
                        token,
                        "application/json; charset=utf-8",
                        AppProvider.getInstance().getUseEncryptWall(),
                        new JsonCallback() {
                            @Override
                            public void onResponse(Call call, Response response) {
                                // A non-200 code, a null body, a read error that leaves json
                                // empty, or a bean that fails saveEvroniaBean all lead to a retry.
                                if (response.code() == 200 && response.body() != null) {
                                    String json = "";
                                    try {
                                        json = response.body().string();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    EvroniaBean bean = JsonUtils.fromJson(json, EvroniaBean.class);
                                    // Returning here is the only path through onResponse that
                                    // skips the retry.
                                    if (saveEvroniaBean(bean)) {
                                        return;
                                    }
                                }
                                retryFetchIfAllowed(context);
                            }

                            @Override
                            public void onFailure(@NonNull Call call, IOException e) {
                                super.onFailure(call, e);
                                retryFetchIfAllowed(context);
                            }
                        });
    }

    public final void retryFetchIfAllowed(Context context) {
        // getAndDecrement returns the old value. Starting from 2, failures see 2 and then 1 and
        // refetch, then see 0 and stop, so one round makes at most three requests. The counter
        // keeps falling below zero on later failures until saveEvroniaBean resets it.
        int retry = retryCount.getAndDecrement();
        if (retry > 0) {
            fetchEvroniaFromServer(context, appKey);
        }
    }

    /**
     * Both ids must be non-empty and the status SUCCESS. They are then persisted, applied to
     * Beacon and the statistics tracker, and the retry budget is restored.
     */
    public final boolean saveEvroniaBean(EvroniaBean result) {
        // Each null check guards the next field access, so a missing bean or status returns false
        // instead of throwing.
        if (result != null && result.status != null && "SUCCESS".equals(result.status.code)
                && StringUtils.isNotEmpty(result.q16) && StringUtils.isNotEmpty(result.q36)) {
            SKVManager.Companion.getInstance().putString(KEY_EVRONIA16, result.q16);
            SKVManager.Companion.getInstance().putString(KEY_EVRONIA36, result.q36);
            Logger3.logDebug("evronia", "evronia16 = " + result.q16 + " ,evronia36 = " + result.q36);
            BeaconReport.getInstance().setEvronia(result.q16, result.q36);
            Tracker.q36Token = result.q36;
            retryCount.set(2);
            return true;
        }
        return false;
    }
}

/*
 * Tracks the device's network type as a process-wide singleton and notifies weakly held listeners
 * when it changes. Construction reads the current state, then registers a broadcast receiver. Each
 * connectivity broadcast, or the custom refresh action, makes the receiver call
 * refreshCurrentNetworkState on the singleton. That method recomputes currentNetwork, publishes
 * its name to AppProvider, notifies listeners, and triggers record sync when a network is
 * available.
 */
package app.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.RequiresApi;

import app.log.Logger3;
import app.provider.AppProvider;
import app.provider.MediaUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 网络状态监听器
 */
public final class NetworkMonitor {
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public volatile static NetworkMonitor instance;
    public ConnectivityManager connectivityManager;
    public Context context;
    public NetworkType currentNetwork;

    /**
     * Entries are weak references, so registering does not keep a listener alive. Cleared entries
     * are pruned by notifyListeners and removeListener.
     */
    public HashSet<WeakReference<NetworkChangeListener>> listeners = new HashSet<>();

    public NetworkMonitor(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Params error. context == null.");
        }

        log("Init NetworkMonitor instance");

        // Keeps only the application context, so the long-lived singleton does not retain the
        // caller's component.
        this.context = context.getApplicationContext();
        connectivityManager =
                (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // At this point no listeners exist yet, so the refresh only sets the state and may start
        // record sync.
        refreshCurrentNetworkState();
        registerReceivers();
    }

    /**
     * The context matters only on the first call. Later calls ignore it, and a null context on the
     * first call makes the constructor throw.
     */
    public static NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor(context);
                }
            }
        }
        return instance;
    }


    /**
     * 当前是否有可用的网络
     */
    public boolean isNetworkAvailable() {
        log("isNetworkAvailable() invoked.");
        // Reads the cached state from the last refresh rather than querying the system.
        NetworkType networkType = currentNetwork;
        log("network state is " + networkType);
        boolean isAvailable = !NetworkType.UNAVAILABLE.equals(networkType);
        return isAvailable;
    }

    /**
     * 增加网络监听回调
     *
     * @param listener 回调接口
     */
    public void addListener(NetworkChangeListener listener) {
        if (listener == null) {
            return;
        }

        // Duplicates are detected with equals, so adding the same listener twice keeps one entry.
        for (WeakReference<NetworkChangeListener> existListener : listeners) {
            NetworkChangeListener localListener = existListener.get();
            if (localListener != null && localListener.equals(listener)) {
                return;
            }
        }


        listeners.add(new WeakReference<>(listener));
    }

    /**
     * 移除网络监听回调
     *
     * @param listener 需要移除的回调监听
     */
    public void removeListener(NetworkChangeListener listener) {
        if (listener == null) {
            return;
        }

        Iterator<WeakReference<NetworkChangeListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<NetworkChangeListener> existListener = iterator.next();
            NetworkChangeListener cacheListener = existListener.get();
            // Entries that do not match are kept. Both the matching entry and any already-cleared
            // reference are removed, so this also tidies up collected listeners.
            if (cacheListener != null && !cacheListener.equals(listener)) {
                continue;
            }

            iterator.remove();
        }
    }

    /**
     * 当前的网络监听回调
     */
    public interface NetworkChangeListener {
        void onNetworkChanged(NetworkType type);
    }

    /**
     * 网络类型
     */
    public enum NetworkType {
        WIFI,  // wifi
        CELLULAR,  // 蜂窝网络
        UNAVAILABLE; // 当前网络不可用
    }

    /**
     * 通知网络状态改变
     */
    public void notifyListeners() {
        // Iterating over a copy lets a callback add or remove listeners, and lets cleared entries
        // be removed, without breaking the loop.
        Set<WeakReference<NetworkChangeListener>> tempListeners =
                new HashSet<>(listeners);
        for (WeakReference<NetworkChangeListener> existListener : tempListeners) {
            NetworkChangeListener lis = existListener.get();
            if (lis == null) {
                listeners.remove(existListener);
                continue;
            }

            // Listeners are called on every refresh, even when the type has not changed.
            lis.onNetworkChanged(currentNetwork);
        }
    }

    /**
     * 刷新网络状态
     */
    public void refreshCurrentNetworkState() {
        log("refreshCurrentNetworkState() method invoked");
        currentNetwork = getCurrentNetwork();
        AppProvider.getInstance().setNetType(currentNetwork.name());
        log("After refreshing current network state is " + currentNetwork);
        notifyListeners();
        if (isNetworkAvailable()) {
            RecordSyncManager.Companion.getInstance().onNetworkAvailable();
        }
    }

    /**
     * 获取最为合适的可用网络
     */
    public NetworkType getCurrentNetwork() {
        log("getCurrentNetwork() invoked.");
        List<Object> availableNetworks = new ArrayList<>();

        // Before Lollipop, getAllNetworks is not available, so the legacy getAllNetworkInfo list
        // is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] allNetworks = connectivityManager.getAllNetworks();
            if (allNetworks != null) {
                for (Network net : allNetworks) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(net);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        availableNetworks.add(networkInfo);
                    }
                }
            }
        } else {
            NetworkInfo[] allNetworkInfo;
            allNetworkInfo = connectivityManager.getAllNetworkInfo();

            if (allNetworkInfo != null) {
                for (NetworkInfo networkInfo : allNetworkInfo) {
                    if (networkInfo != null && networkInfo.isConnected()) {
                        availableNetworks.add(networkInfo);
                    }
                }
            }
        }

        // An empty list means no connected network of any kind.
        if (availableNetworks.isEmpty()) {
            return NetworkType.UNAVAILABLE;
        }

        boolean isAndroidQ = MediaUtils.isAndroidQ();
        // On this path the active network decides the type. For example, with Wi-Fi connected but
        // cellular active, the result is CELLULAR, because at least one network is known to be
        // connected.
        if (isAndroidQ) {
            if (isActiveNetworkWifi(connectivityManager)) {
                return NetworkType.WIFI;
            } else {
                return NetworkType.CELLULAR;
            }
        }

        // Otherwise Wi-Fi wins if any connected network is Wi-Fi, whatever the list order.
        for (Object networkInfo : availableNetworks) {
            int type = ((NetworkInfo) networkInfo).getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.WIFI;
            }
        }

        return NetworkType.CELLULAR;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isActiveNetworkWifi(ConnectivityManager manager) {
        if (manager == null) {
            return false;
        }
        Network activeNetwork = manager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }
        NetworkCapabilities activeNetworkCapabilities = manager.getNetworkCapabilities(activeNetwork);
        return activeNetworkCapabilities != null
                && activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public void registerReceivers() {
        log("Register broadcastReceiver for action "
                + ConnectivityManager.CONNECTIVITY_ACTION
                + " and "
                + "com.evrovan.car.TIMING_NETWORK_REFRESH");

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The extra custom action lets a broadcast force a refresh without a real connectivity
        // change.
        intentFilter.addAction("com.evrovan.car.TIMING_NETWORK_REFRESH");

        BroadcastReceiver broadcastReceiver = new ConnectivityReceiver();
        // Each constructed instance registers its own receiver on the application context.
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    public static class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is static and reaches the singleton through getInstance, so it always
            // refreshes the shared instance.
            getInstance(context).log("Receive broadcast, action is " + intent.getAction());
            getInstance(context).refreshCurrentNetworkState();
        }
    }

    public void log(String message) {
        // All messages are logged at warning level under one tag.
        Logger3.logWarning("NetworkMonitor", message);
    }

}

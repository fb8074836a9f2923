/*
 * Fans host activity lifecycle callbacks out to listener objects built by reflection from class
 * names registered in a static, process-wide set. Each new instance creates one listener per name
 * registered at that moment, so names added or removed later only affect instances created
 * afterwards. onAttach, onActivityResult and onDetach are forwarded to every created listener in
 * the order the set iterates.
 */
package app.web;

import android.content.Intent;
import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArraySet;

import app.jsbridge.observer.HostActivityListener;
import app.log.Logger3;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

public class WebActivityLifecycleObservable implements HostActivityListener {
    /**
     * A concurrent sorted set lets names be added or removed from any thread, and a duplicate name
     * is kept only once.
     */
    public static final Set<String> observerClassNames = new ConcurrentSkipListSet<>();
    public final Set<HostActivityListener> observers;

    public WebActivityLifecycleObservable() {
        this.observers = new ArraySet<>(10);
        this.loadObservers();
    }

    @AnyThread
    public static void addObserver(@Nullable String observerClassName) {
        Logger3.logWarning("WebActivityLifeCircleObservable", "addObserver " + observerClassName);
        if (observerClassName == null) {
            return;
        }

        observerClassNames.add(observerClassName);
    }

    @AnyThread
    public static void removeObserver(@Nullable String observerClassName) {
        Logger3.logWarning("WebActivityLifeCircleObservable", "removeObserver " + observerClassName);
        if (observerClassName == null) {
            return;
        }

        observerClassNames.remove(observerClassName);
    }

    // 按注册的类名反射创建观察者实例
    public final void loadObservers() {
        for (String observerClassName : observerClassNames) {
            try {
                // Each named class needs an accessible no-argument constructor; a name that cannot
                // be found or built is logged and skipped, and the rest still load.
                HostActivityListener hostActivityListener = (HostActivityListener) Class.forName(observerClassName).newInstance();
                observers.add(hostActivityListener);
            } catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
                Logger3.logException(e);
            }
        }
    }

    @Override
    public void onDetach() {
        for (HostActivityListener listener : observers) {
            listener.onDetach();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data, @NonNull WebActivityHost host) {
        for (HostActivityListener listener : observers) {
            listener.onActivityResult(requestCode, resultCode, data, host);
        }
    }

    @Override
    public void onAttach(@NonNull WebActivityHost host) {
        for (HostActivityListener listener : observers) {
            listener.onAttach(host);
        }
    }
}

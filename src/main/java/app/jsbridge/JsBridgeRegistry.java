/*
 * Holds the bridge listener class names and navigation observers for the whole process; the
 * instance is created when getInstance first loads SingletonHolder. Each collection is guarded by
 * locking on that collection itself.
 */
package app.jsbridge;

import android.support.annotation.GuardedBy;
import android.support.v4.util.ArraySet;

import app.jsbridge.observer.NavigationObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class JsBridgeRegistry {
    public static class SingletonHolder {
        public static final JsBridgeRegistry INSTANCE = new JsBridgeRegistry();

        public static JsBridgeRegistry get() {
            return INSTANCE;
        }
    }

    public static JsBridgeRegistry getInstance() {
        return SingletonHolder.get();
    }

    @GuardedBy("mJsBridgeSet")
    public final Set<String> jsBridgeNames = new ArraySet<>(10);

    @GuardedBy("mNavigationObserverList")
    public final ArrayList<NavigationObserver> navigationObservers = new ArrayList<>(5);

    public JsBridgeRegistry() {
    }

    public void addJsBridgeName(String name) {
        synchronized (jsBridgeNames) {
            jsBridgeNames.add(name);
        }
    }

    public void notifyNavigation(String nativePage) {
        // Observers run while the list lock is held, so a slow observer delays every other use of
        // the list.
        synchronized (navigationObservers) {
            for (NavigationObserver observer : navigationObservers) {
                observer.onNavigate(nativePage);
            }
        }
    }

    public List<String> getJsBridgeNames() {
        synchronized (jsBridgeNames) {
            // Returns a snapshot copy, or a shared empty list when nothing is registered; callers
            // never get a live view of the set.
            if (jsBridgeNames.isEmpty()) {
                return Collections.emptyList();
            }
            List<String> results = new ArrayList<>(jsBridgeNames.size());
            results.addAll(jsBridgeNames);
            return results;
        }
    }

}

/*
 * Stand-in for the foreground detection SDK's entry (not served): counts started activities; the
 * first start tells the listener 1 (foreground), the last stop 2 (background).
 */
package sdk.foreground.detect.core.entry;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import sdk.foreground.detect.core.config.ForegroundConfig;
import sdk.foreground.detect.core.observer.StateObserver;

/**
 * One shared count of started activities sets the state: the first start reports 1, the last stop
 * 2; a null application registers nothing.
 */
public class ForegroundDetector {
    /** The app state: 0 unknown, 1 foreground, 2 background. */
    public static class AppStateInfo {
        public volatile int state;
    }

    private static final AppStateInfo info = new AppStateInfo();
    private static final StateObserver observer = new StateObserver("ActivityLifecycle");
    private static int started;

    public static AppStateInfo getAppStateInfo() {
        return info;
    }

    public static void init(Application application, final ForegroundConfig config) {
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (started++ == 0) change(1);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Stops without a counted start, such as after a late init, are ignored.
                if (started > 0 && --started == 0) change(2);
            }

            private void change(int state) {
                info.state = state;
                if (config.stateListener != null) {
                    config.stateListener.onStateChange(state, observer);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}

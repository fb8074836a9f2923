package app.interaction;

import android.os.SystemClock;

/**
 * Keeps the time of the user's last touch or key on any screen; the activities call it from
 * onUserInteraction.
 */
public class UserInteractionTracker {

    private static volatile long lastInteractionTime;

    public static void recordInteraction() {
        lastInteractionTime = SystemClock.elapsedRealtime();
    }

}

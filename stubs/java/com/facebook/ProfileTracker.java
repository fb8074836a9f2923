/* Stand-in for the Facebook SDK's ProfileTracker (the served 5.15.3 AAR initialises only with a Facebook app id, which this app does not have). */
package com.facebook;

/** No Facebook profile ever changes here, so onCurrentProfileChanged is never called. */
public abstract class ProfileTracker {
    private boolean tracking;

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
        tracking = true;
    }

    public void stopTracking() {
        tracking = false;
    }

    public boolean isTracking() {
        return tracking;
    }
}

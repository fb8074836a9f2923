/* Stand-in for the Facebook SDK's CallbackManager (the served 5.15.3 AAR initialises only with a Facebook app id, which this app does not have). */
package com.facebook;

import android.content.Intent;

/** Passes activity results to the callbacks registered with it; no Facebook page ever answers here. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}

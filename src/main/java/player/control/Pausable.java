/*
 * Adds pause to Animatable's start, stop and isRunning.
 */
package player.control;

import android.graphics.drawable.Animatable;

public interface Pausable extends Animatable {
    void pause();
}

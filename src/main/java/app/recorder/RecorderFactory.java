/*
 * Builds an AudioRecorder for a language tag that reports through the given EventListener.
 */
package app.recorder;

import android.content.Context;

public interface RecorderFactory {
  public AudioRecorder createRecorder(Context context, EventListener listener, String langTag);
}

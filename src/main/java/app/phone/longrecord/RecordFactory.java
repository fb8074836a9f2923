/*
 * Declares a factory that builds a DictationEngine from a Context, a process listener and the
 * recognition settings passed in.
 */
package app.phone.longrecord;

import android.content.Context;

public interface RecordFactory {
    DictationEngine create(Context context, DictationProcessListener dictationProcessListener, String sourceLanguage, boolean enablePunctuation, int silenceTimeout, boolean enableVoiceActivity, String modelPath);
}

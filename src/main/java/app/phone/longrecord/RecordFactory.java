package app.phone.longrecord;

import android.content.Context;

public interface RecordFactory {
    /**
     * Builds a DictationEngine that reports progress to the given listener.
     */
    DictationEngine create(Context context, DictationProcessListener dictationProcessListener, String firstText, boolean firstFlag, int value, boolean secondFlag, String secondText);
}

package com.evrovan.privacy.hook.audio;

import android.media.AudioRecord;

/**
 * The one place where the app opens the microphone, so that each start can be seen.
 */
public class AudioRecordHook {
    public static void startRecording(AudioRecord record) {
        record.startRecording();
    }
}

/*
 * Shares one 16 kHz, 16-bit PCM microphone capture among listeners by running a RecordTask loop on
 * an executor and posting start, stop, error and data callbacks to each listener's own Handler.
 * addListener and removeListener change three shared listener lists under the recorder's monitor,
 * and the running task applies those changes between reads. A listener whose config differs from
 * the running task's config cancels that task and starts a new one. Each task clears currentTask
 * only while it is still the current one, so a cancelled task never drops its replacement.
 */
package app.phone.longrecord;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.support.annotation.NonNull;

import app.log.Logger3;
import com.evrovan.privacy.hook.audio.AudioRecordHook;
import common.ThreadUtil;
import dictation.audio.callback.ValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class SonicRecorder {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * recorder to other threads.
     */
    private static volatile SonicRecorder instance = null;
    /**
     * Passed to onError when the AudioRecord fails to enter the recording state; a failed read
     * passes its own read result instead.
     */
    public static int defaultErrorCode = 1;

    private ExecutorService executor = ThreadUtil.INSTANCE.getSingleScheduleExecutorService("sonic-record");
    private RecordTask currentTask;
    /**
     * Listeners that receive data; addListener marks all earlier entries for stopping, so the
     * newest listener is the only one not on its way out.
     */
    private final List<RecordListener> activeListeners = new ArrayList<>();
    /**
     * Listeners whose onStart was already posted by addListener, so the task's start-up step skips
     * them rather than posting onStart twice.
     */
    private final List<RecordListener> pendingListeners = new ArrayList<>();
    /**
     * Active listeners marked by removeListener; after its next read the task posts their onStop
     * and drops them from activeListeners.
     */
    private final List<RecordListener> stoppingListeners = new ArrayList<>();

    public static SonicRecorder getInstance() {
        if (instance == null) {
            synchronized (SonicRecorder.class) {
                if (instance == null) {
                    instance = new SonicRecorder();
                }
            }
        }
        return instance;
    }

    /**
     * Null and already active listeners are ignored. With no task running, onStart comes later
     * from the task once recording starts; with a task running, onStart is posted here and the
     * listener is marked pending.
     */
    public synchronized void addListener(RecordListener recordListener) {
        if (recordListener != null &&
                !activeListeners.contains(recordListener)) {
            if (null == currentTask) {
                // record task null, create and execute new task
                currentTask = new RecordTask(getConfig(recordListener));
                executor.execute(currentTask);
            } else {
                if (!RecordingConfig.matches(currentTask.config, getConfig(recordListener))) {
                    // cancel current task, create and execute new task
                    currentTask.cancelled = true;
                    currentTask = new RecordTask(getConfig(recordListener));
                    executor.execute(currentTask);
                }
                postRunnable(getHandler(recordListener), recordListener::onStart);  // pending
                pendingListeners.add(recordListener);
            }

            // Each earlier listener is marked for stopping before the new one is added, so the new
            // listener itself is not marked.
            for (RecordListener listener : activeListeners) {
                removeListener(listener);
            }
            activeListeners.add(recordListener);    // add

            update();
        }
    }

    /**
     * Only marks the listener: it still gets data until the task's next read completes, then gets
     * onStop. Marking twice or removing an inactive listener does nothing.
     */
    public synchronized void removeListener(RecordListener recordListener) {
        if (recordListener != null &&
                !stoppingListeners.contains(recordListener) &&
                activeListeners.contains(recordListener)) {
            stoppingListeners.add(recordListener);
            update();
        }
    }

    private void stopListeners(List<RecordListener> listeners) {
        for (RecordListener listener : listeners) {
            postRunnable(getHandler(listener), listener::onStop);
        }
    }

    private void startListeners(List<RecordListener> listeners) {
        for (RecordListener listener : listeners) {
            postRunnable(getHandler(listener), listener::onStart);
        }
    }

    private void notifyError(List<RecordListener> listeners, int errorCode) {
        for (RecordListener listener : listeners) {
            postCallback(getHandler(listener), listener::onError, errorCode);
        }
    }

    private void dispatchData(List<RecordListener> listeners, short[] raw, short[] mono, RecordingConfig recordingConfig) {
        for (RecordListener listener : listeners) {
            // Only listeners whose config equals the task's config get data; for example, a Mono
            // listener is skipped by a Stereo task.
            if (RecordingConfig.matches(recordingConfig, getConfig(listener))) {
                getHandler(listener).post(() -> listener.onData(raw, mono));
            }
        }
    }

    // No-op.
    private void update() {
    }

    /**
     * Any Throwable from stop is swallowed so that stopAndRelease still goes on to release.
     */
    static void stopRecord(AudioRecord audioRecord) {
        try {
            Logger3.logWarning("phone-record",
                "phone-record stop()");
            audioRecord.stop();
            return;
        } catch (Throwable ignored) {
            return;
        }
    }

    static void releaseRecord(AudioRecord audioRecord) {
        try {
            audioRecord.release();
            return;
        } catch (Throwable ignored) {
            return;
        }
    }

    /**
     * Stops before releasing, and both steps ignore failures; the task calls this on its exit
     * paths after the record is created.
     */
    private void stopAndRelease(AudioRecord audioRecord) {
        stopRecord(audioRecord);
        releaseRecord(audioRecord);
    }

    private void postRunnable(Handler handler, Runnable runnable) {
        handler.post(runnable);
    }

    private <T> void postCallback(Handler handler, ValueCallback<T> callback, T value) {
        handler.post(() -> callback.onValue(value));
    }

    /**
     * Holds the recorder's monitor while constructing, because the calling task does not otherwise
     * hold it at this point.
     */
    @SuppressLint({"WrongConstant", "MissingPermission"})
    private synchronized AudioRecord createAudioRecord(int audioSource, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        return new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
    }

    private static RecordingConfig getConfig(RecordListener recordListener) {
        return recordListener.config;
    }

    private Handler getHandler(RecordListener recordListener) {
        return recordListener.handler;
    }

    /**
     * Every callback is posted to the listener's Handler and never runs on the recording thread;
     * config decides which task the listener needs and which data it gets.
     */
    abstract static class RecordListener {

        private final Handler handler;
        private final RecordingConfig config;

        RecordListener(@NonNull Handler handler, RecordingConfig config) {
            this.handler = handler;
            this.config = config;
        }

        abstract void onError(int errorCode);

        abstract void onStart();

        abstract void onStop();

        abstract void onData(short[] raw, short[] mono);
    }

    /**
     * Captures from one AudioRecord for one config until no listener remains, the task is
     * cancelled, or a read fails.
     */
    public class RecordTask implements Runnable {
        final RecordingConfig config;
        /**
         * Set by addListener when a listener with a different config arrives; this task reads it
         * only while holding the recorder's monitor.
         */
        boolean cancelled = false;

        private RecordTask(RecordingConfig config) {
            this.config = config;
        }

        @Override
        public void run() {
            recordLoop(config);
        }

        private void recordLoop(RecordingConfig recordingConfig) {
            synchronized (SonicRecorder.this) {
                update();
                // With nothing to record, or with the task already replaced, it exits without
                // opening the microphone.
                if (activeListeners.isEmpty() || cancelled) {
                    if (currentTask == this) {
                        currentTask = null;
                    }
                    return;
                }
            }

            // Rounds the minimum buffer up to a multiple of 640 bytes per channel, which is 20 ms
            // of 16 kHz 16-bit audio; for example, mono with a minimum of 1000 gives
            // (1000/640+1)*640 = 1280.
            int minBufferSize = AudioRecord.getMinBufferSize(16000, recordingConfig.channelType.channelMask, AudioFormat.ENCODING_PCM_16BIT);
            if (minBufferSize % (640 * recordingConfig.channelType.channelCount) > 0) {
                minBufferSize = (minBufferSize / (640 * recordingConfig.channelType.channelCount) + 1) * 640 * recordingConfig.channelType.channelCount;
            }

            // Uses at least 3200 bytes per channel, which is 100 ms; for example, mono with 1280
            // from above uses 3200, while a minimum of 3840 would be kept.
            int bufferSize = Math.max(3200 * recordingConfig.channelType.channelCount, minBufferSize);

            Logger3.logWarning("phone-record",
                "PhoneRecord min buffer size " + minBufferSize + " buffer size " + bufferSize);
            AudioRecord record = createAudioRecord(MediaRecorder.AudioSource.DEFAULT, 16000, recordingConfig.channelType.channelMask, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            try {
                // A failure here is only printed, and the recording-state check below turns it
                // into onError.
                AudioRecordHook.startRecording(record);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            Logger3.logWarning("phone-record",
                "PhoneRecord recording state " + record.getRecordingState());
            // Active listeners get onError with defaultErrorCode, and all three lists are emptied,
            // which ends every registration.
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                stopAndRelease(record);

                synchronized (SonicRecorder.this) {
                    update();
                    notifyError(activeListeners, defaultErrorCode);
                    stoppingListeners.clear();
                    pendingListeners.clear();
                    activeListeners.clear();

                    if (currentTask == this) {
                        currentTask = null;
                    }
                    return;
                }
            }
            synchronized (SonicRecorder.this) {
                Logger3.logWarning("phone-record",
                    "PhoneRecord after record start");
                update();
                // Listeners added before recording started get onStart here; those whose onStart
                // was already posted from addListener are skipped.
                List<RecordListener> retain = new ArrayList<>();
                for (RecordListener listener : activeListeners) {
                    if (!pendingListeners.contains(listener)) {
                        retain.add(listener);
                    }
                }
                pendingListeners.clear();
                startListeners(retain);
            }

            if (bufferSize % 2 > 0) {
                throw new IllegalStateException("bufferSize % 2 > 0.");
            }
            // Halving the byte size gives the count of 16-bit samples; for example, 3200 bytes
            // hold 1600 shorts.
            short[] raw = new short[bufferSize / 2];

            while (true) {
                // The blocking read runs outside the monitor, so addListener and removeListener
                // are not held up while the task waits for audio.
                int read = record.read(raw, 0, raw.length);
                // Each read is copied into fresh arrays because the data is posted to other
                // threads while raw is reused for the next read; a negative read gives empty
                // arrays.
                short[] raw0 = new short[Math.max(0, read)];
                short[] mono = new short[raw0.length / config.channelType.channelCount];

                if (read > 0) {
                    System.arraycopy(raw, 0, raw0, 0, read);
                }
                // Keeps the first channel of each frame; for example, a Stereo read of L0 R0 L1 R1
                // gives mono L0 L1, and Mono copies every sample.
                for (int i = 0; i < mono.length; i++) {
                    mono[i] = raw0[i * config.channelType.channelCount];
                }

                synchronized (SonicRecorder.this) {
                    // The read result goes to onError as the error code, so a state change after a
                    // non-negative read passes that count. All lists are then cleared, as on a
                    // start failure.
                    if (read < 0 ||
                        record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                        Logger3.logWarning("phone-record",
                            "PhoneRecord phone record read < 0 || record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING");
                        stopAndRelease(record);
                        update();
                        notifyError(activeListeners, read);

                        stoppingListeners.clear();
                        activeListeners.clear();
                        pendingListeners.clear();
                        if (currentTask == this) {
                            currentTask = null;
                        }
                        return;
                    }

                    update();
                    // Data goes out before stopping listeners are dropped, so a listener removed
                    // since the last read gets this read's data and then onStop.
                    dispatchData(activeListeners, raw0, mono, config);
                    stopListeners(stoppingListeners);
                    activeListeners.removeAll(stoppingListeners);
                    stoppingListeners.clear();
                    // A cancelled task leaves pendingListeners to its replacement, whose start
                    // step needs them to avoid posting a second onStart.
                    if (currentTask == this) {
                        pendingListeners.clear();
                    }

                    // Exits when no listener remains or after cancel, without posting onStop to
                    // the remaining active listeners.
                    if (activeListeners.isEmpty() || cancelled) {
                        stopAndRelease(record);
                        update();

                        if (currentTask == this) {
                            currentTask = null;
                        }
                        return;
                    }
                    update();
                }
            }
        }
    }

    static class RecordingConfig {
        final ChannelType channelType;

        RecordingConfig(ChannelType channelType) {
            this.channelType = channelType;
        }

        /**
         * Two null configs match, while a single null or a different channel type does not.
         */
        static boolean matches(RecordingConfig first, RecordingConfig second) {
            return configsEqual(first, second);
        }

        private static boolean configsEqual(RecordingConfig that, RecordingConfig other) {
            if (that == null && other == null) {
                return true;
            } else if (that != null && other != null) {
                if (that.channelType.equals(other.channelType)) {
                    return true;
                }
            }
            return false;
        }

        public String toString() {
            return "RecordingConfig{mChannelType=" + channelType + "}";
        }
    }

    public enum ChannelType {
        /**
         * The masks equal AudioFormat.CHANNEL_IN_MONO (16) and CHANNEL_IN_STEREO (12);
         * channelCount scales the buffer sizes and sets the step used to pick mono samples.
         */
        Mono(16, 1),
        Stereo(12, 2);

        public final int channelMask;
        public final int channelCount;

        ChannelType(int channelMask, int channelCount) {
            this.channelMask = channelMask;
            this.channelCount = channelCount;
        }
    }
}

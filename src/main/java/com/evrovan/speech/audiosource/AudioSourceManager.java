/*
 * Picks a data provider factory by source type, wraps it in a DefaultAudioSource and controls that
 * source from outside. Microphone capture reads 16-bit mono PCM through AudioRecord. File input
 * opens the path as a stream and, for a .wav name, skips the header first. Both factories size
 * reads at 100 ms of audio, and start runs the source on its own thread the first time.
 */
package com.evrovan.speech.audiosource;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.evrovan.speech.entity.AudioRecordConfig;
import com.evrovan.speech.framework.SogouAsrTranslateEngine;
import com.evrovan.speech.listener.AudioRecordListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Owns one DefaultAudioSource: type 0 records from the microphone, type 1 reads a 16-bit PCM or
 * WAV file named by audioSourceName.
 */
public class AudioSourceManager {
    public static final int DEFAULT_SAMPLE_RATE = 16000;

    public final DefaultAudioSource mAudioSource;
    public Thread mThread;

    public AudioSourceManager(int audioSourceType, String audioSourceName, AudioRecordListener audioRecordListener,
                              int sequenceId, AudioRecordConfig audioRecordConfig, int asrMode) {
        // Only the file type chooses the file factory; any other value records from the
        // microphone.
        IAudioDataProviderFactory factory = audioSourceType == SogouAsrTranslateEngine.AUDIO_SOURCE_FILE
                ? new FileProviderFactory(audioSourceName)
                : new RecorderProviderFactory(audioRecordConfig);
        mAudioSource = new DefaultAudioSource(factory, sequenceId, audioRecordListener, asrMode);
    }

    public void addAudioSourceListener(IAudioSourceListener listener) {
        mAudioSource.addAudioSourceListener(listener);
    }

    public void removeAudioSourceListener(IAudioSourceListener listener) {
        mAudioSource.removeAudioSourceListener(listener);
    }

    /**
     * @param isFirstStart true starts the capture thread, false resumes a paused source
     */
    public synchronized void start(boolean isFirstStart) {
        // true makes and starts a new thread each time, so it belongs to the first start only;
        // false calls start on the source that is already running.
        if (isFirstStart) {
            mThread = new Thread(mAudioSource, "AudioSource");
            mThread.start();
        } else {
            mAudioSource.start();
        }
    }

    public void pause() {
        mAudioSource.pause();
    }

    public void stop() {
        mAudioSource.stop();
    }

    public void release() {
        mAudioSource.release();
    }

    public static class RecorderProviderFactory implements IAudioDataProviderFactory {
        public final AudioRecordConfig mConfig;

        public RecorderProviderFactory(AudioRecordConfig config) {
            mConfig = config;
        }

        @Override
        public int samplingRateInHz() {
            // Uses the configured rate only when a config is present and its rate is positive;
            // otherwise 16000 Hz.
            return mConfig != null && mConfig.getSampleRateInHz() > 0 ? mConfig.getSampleRateInHz() : DEFAULT_SAMPLE_RATE;
        }

        @Override
        public int bytesPerFrame() {
            return 2;
        }

        /**
         * At 16000 Hz: 16000 / 10 * 2 = 3200 bytes. Integer division truncates, so 11025 Hz gives
         * 1102 * 2 = 2204.
         */
        @Override
        public int bufferSizeInBytes() {
            // 100 ms of audio per read
            return samplingRateInHz() / 10 * bytesPerFrame();
        }

        @Override
        public IAudioDataProvider create(int sequenceId) {
            // An audio source of 0 or below in the config falls back to MIC.
            int source = mConfig != null && mConfig.getAudioSource() > 0 ? mConfig.getAudioSource() : MediaRecorder.AudioSource.MIC;
            // The record buffer is at least twice one read (6400 bytes at 16000 Hz) and never
            // below what the platform reports as its minimum.
            int minSize = AudioRecord.getMinBufferSize(samplingRateInHz(), AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            final AudioRecord record = new AudioRecord(source, samplingRateInHz(), AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, bufferSizeInBytes() * 2));
            // The provider forwards each call straight to the AudioRecord made here; each create
            // call makes its own record.
            return new IAudioDataProvider() {
                @Override
                public boolean isInitialized() {
                    return record.getState() == AudioRecord.STATE_INITIALIZED;
                }

                @Override
                public void start() {
                    record.startRecording();
                }

                @Override
                public void stop() {
                    record.stop();
                }

                @Override
                public void release() {
                    record.release();
                }

                @Override
                public int read(short[] buffer, int offset, int length) {
                    return record.read(buffer, offset, length);
                }

                @Override
                public int read(byte[] buffer, int offset, int length) {
                    return record.read(buffer, offset, length);
                }
            };
        }
    }

    public static class FileProviderFactory implements IAudioDataProviderFactory {
        public final String mPath;

        public FileProviderFactory(String path) {
            mPath = path;
        }

        @Override
        public int samplingRateInHz() {
            // Files are read as 16000 Hz whatever rate the file holds.
            return DEFAULT_SAMPLE_RATE;
        }

        @Override
        public int bytesPerFrame() {
            return 2;
        }

        @Override
        public int bufferSizeInBytes() {
            // Same 100 ms sizing: 3200 bytes per read.
            return samplingRateInHz() / 10 * bytesPerFrame();
        }

        @Override
        public IAudioDataProvider create(int sequenceId) {
            InputStream input = null;
            try {
                input = new FileInputStream(mPath);
                // Case-insensitive, so .WAV also skips; 44 bytes is the size of a canonical WAV
                // header, after which raw samples follow.
                if (mPath.toLowerCase().endsWith(".wav")) {
                    input.skip(44);
                }
            } catch (IOException e) {
                input = null;
            }
            final InputStream in = input;
            return new IAudioDataProvider() {
                @Override
                public boolean isInitialized() {
                    return in != null;
                }

                // A file needs no start or stop; reading goes on from the current stream position.
                @Override
                public void start() {
                }

                @Override
                public void stop() {
                }

                @Override
                public void release() {
                    try {
                        // Skips closing when the file never opened; a close error is ignored.
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException ignored) {
                    }
                }

                @Override
                public int read(short[] buffer, int offset, int length) {
                    // Reads twice as many bytes as requested samples, then builds each sample
                    // little-endian.
                    byte[] bytes = new byte[length * 2];
                    int n = read(bytes, 0, bytes.length);
                    for (int i = 0; i < n / 2; i++) {
                        // Low byte unsigned, high byte signed: bytes 0x34, 0x12 give 4660 and
                        // bytes 0x00, 0xFF give -256.
                        buffer[offset + i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
                    }
                    // A negative count such as -1 at end of stream passes through; otherwise bytes
                    // become samples, 6400 bytes giving 3200.
                    return n < 0 ? n : n / 2;
                }

                @Override
                public int read(byte[] buffer, int offset, int length) {
                    try {
                        return in.read(buffer, offset, length);
                    } catch (IOException e) {
                        // A read error looks like end of stream to the caller.
                        return -1;
                    }
                }
            };
        }
    }
}

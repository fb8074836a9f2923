/*
 * Holds a listener list for an audio source. Subclasses call the fire methods, and each one calls
 * every registered listener in order on the calling thread.
 */
package com.evrovan.speech.audiosource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of an audio source and tells them of its events.
 */
public abstract class AbstractAudioSource implements IAudioSource {
    /**
     * Copy-on-write, so listeners can add or remove listeners during a fire loop without a
     * ConcurrentModificationException; the loop keeps going over the old snapshot.
     */
    public final CopyOnWriteArrayList<IAudioSourceListener> mListeners = new CopyOnWriteArrayList<>();

    @Override
    public void addAudioSourceListener(IAudioSourceListener listener) {
        // null and an already registered listener are ignored, so each listener hears an event
        // once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeAudioSourceListener(IAudioSourceListener listener) {
        // Removing an absent listener does nothing.
        mListeners.remove(listener);
    }

    protected void fireOnBegin() {
        for (IAudioSourceListener listener : mListeners) {
            listener.onSpeechBegin(this);
        }
    }

    protected void fireOnNewData(Object data, long packetIndex, long sampleIndex, int flag) {
        for (IAudioSourceListener listener : mListeners) {
            listener.onSpeechNewData(this, data, packetIndex, sampleIndex, flag);
        }
    }

    protected void fireOnEnd(int errorCode, Exception e, long sampleOffset) {
        for (IAudioSourceListener listener : mListeners) {
            listener.onSpeechEnd(this, errorCode, e, sampleOffset);
        }
    }

    protected void onAudioError(int errorCode, String errorMessage) {
        for (IAudioSourceListener listener : mListeners) {
            listener.onAudioError(errorCode, errorMessage);
        }
    }
}

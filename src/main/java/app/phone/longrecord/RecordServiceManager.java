/*
 * Keeps one RecordService per session id in a process-wide singleton and relays their events to
 * registered EngineEventHandlers. startNew stores a new record, builds a dictation config and
 * calls startSession, which creates and starts a service only if none exists for that key.
 * startSession then stops every other session, so only the newest keeps recording. Each service
 * reports through its own ServiceListener on the main looper; the listener forwards events to a
 * snapshot of the handler list and, on completion or error, drops the session and updates the
 * store. Pause, resume, stop and limit calls look the session up by key and do nothing when it is
 * absent.
 */
package app.phone.longrecord;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.log.Logger3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordServiceManager {

    /**
     * Its constructor keeps none of its arguments; instances are only stored in
     * ServiceListener.results and passed to saveResult.
     */
    public static class RecognitionResult {
        public RecognitionResult(long sessionId, long startTime, long endTime, String text, String extra, boolean isNewParagraph) {}
    }

    public static class SessionHolder {
        /**
         * 0 means no error; stopSessionWithError sets it only when it is 0, and resumeSession
         * clears it.
         */
        public int errorCode;
        public final RecordStore store;
        public final RecordService service;

        public SessionHolder(RecordStore store, long sessionId, RecordService service) {
            this.store = store;
            this.service = service;
        }
    }

    public static volatile RecordServiceManager instance;
    /**
     * Keyed by toSessionKey; an entry is added by startSession and removed only when the service
     * reports completion or error.
     */
    public final Map<String, SessionHolder> sessions;
    public final List<EngineEventHandler> listeners;
    public Handler mainHandler;
    public RecordServiceManager(Context context){
        sessions = new HashMap<>();
        listeners =new ArrayList<>();
        context.getApplicationContext();
        // Handler on the main looper, so every ServiceListener callback and every handler dispatch
        // runs on the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public long startNew(String tag,String sourceLanguage,RecordStore recordStore,RecordFactory engineFactory){
        Logger3.logWarning("vb","PhoneRecordServiceMananger startNew");
        // An empty language throws before the store is touched, so no record is created.
        if (TextUtils.isEmpty(sourceLanguage)) {
            throw new IllegalArgumentException("Params error. language cannot be empty.");
        }
        // The store assigns the session id that keys the service and is returned to the caller.
        final long sessionId = recordStore.insertRecord(sourceLanguage,tag,false);
        DictationConfig.Builder builder = new DictationConfig.Builder();
        builder.setSourceLanguage(sourceLanguage);
        builder.setEnableDictation(true);
        builder.setEnablePunctuation(false);
        builder.setSilenceTimeout(0);
        startSession(sessionId,recordStore,engineFactory,builder.build());
        return sessionId;
    }

    /**
     * An existing session is neither replaced nor restarted; a new service takes its tag from
     * getRecordText and its outputs from queryRecords.
     */
    public final void startSession(final long sessionId,RecordStore store,RecordFactory factory,DictationConfig config){
        final String key = toSessionKey(sessionId);
        SessionHolder holder = sessions.get(key);
        if(holder==null){
            RecordService service = new RecordService(sessionId,
                    store.getRecordText(sessionId),
                    store.queryRecords(sessionId),
                    config,
                    factory,
                    null);
            holder = new SessionHolder(store,sessionId,service);
            sessions.put(key,holder);

            Logger3.logWarning("phone-record","PhoneRecordServiceManager start record check need requestNonWifi");
            final ServiceListener serviceListener = new ServiceListener();
            serviceListener.store = store;
            // Must come before start(): notifyState drops events while no listener is set, so
            // onBegin would otherwise be lost.
            service.setListener(mainHandler,serviceListener);
            service.start();
        }

        // Other sessions stay in the map until their own completion callbacks remove them; stop()
        // does nothing for one that is already stopping.
        for(final String id:sessions.keySet()){
            if(id.equals(key)) continue;

            final SessionHolder otherHolder = sessions.get(id);
            otherHolder.service.stop();
        }
    }

    public void changeLanguage(long sessionId,String sourceLanguage){
        if(TextUtils.isEmpty(sourceLanguage)){
            throw new IllegalArgumentException("Params error. sourceLanguage cannot be null");
        }

        final String key = toSessionKey(sessionId);
        final SessionHolder holder = sessions.get(key);
        // 修改语言
        if (holder != null) {
            // Only an actual change rebuilds the config; the service applies it on its next
            // running chunk and starts a new dictation.
            if(!sourceLanguage.equals(holder.service.getAsrConfig().sourceLanguage)){
                DictationConfig.Builder builder = holder.service.getAsrConfig().toBuilder();
                builder.setSourceLanguage(sourceLanguage);
                DictationConfig config = builder.build();
                holder.service.setAsrConfig(config);
                holder.store.updateText(sessionId,sourceLanguage);
            }
        }
    }

    public void stopRecording(long sessionId){
        final   String key = toSessionKey(sessionId);
        final SessionHolder holder = sessions.get(key);
        if (holder != null) {
            // A normal stop, which eventually produces onRangeEnd unless a file write error
            // overrides it.
            holder.service.stop();
        }
    }

    public void stopSession(long sessionId){
        // Pauses the session with error code 2 rather than ending it.
        stopSessionWithError(sessionId,2);
    }
    public final void stopSessionWithError(long sessionId,int errorCode){
        final   String key = toSessionKey(sessionId);
        final SessionHolder holder = sessions.get(key);
        if (holder != null) {
            // pause() does nothing unless the service is RUNNING, but the error code is still
            // recorded.
            holder.service.pause();
            if (holder.errorCode == 0) {
                holder.errorCode = errorCode;
            }
        }
    }

    /**
     * 恢复录制，此时需要将error置为0
     */
    public void resumeSession(long sessionId){
        final   String key = toSessionKey(sessionId);
        final SessionHolder holder = sessions.get(key);
        if (holder != null) {
            // errorCode is cleared even when resume ignored the call because the service was not
            // paused.
            holder.service.resume();
            holder.errorCode = 0;
        }
    }

    /**
     * When set, recognition stops receiving audio once the session passes 100 * 48000 samples;
     * file outputs are unaffected.
     */
    public void setSessionLimited(long sessionId,boolean limited){
        final   String key = toSessionKey(sessionId);
        final SessionHolder holder = sessions.get(key);
        if (holder != null) {
            holder.service.setLimited(limited);
        }
    }

    public void addListener(EngineEventHandler listener){
        // Ignores null and any handler already present by equals.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Returns false for an unknown or already removed session.
     */
    public boolean isPaused(long sessionId){
        final SessionHolder holder = sessions.get(toSessionKey(sessionId));
        if( holder != null ){
            return holder.service.getState().equals(RecordService.State.PAUSED);
        }
        return false;
    }

    public boolean isRunning(long sessionId){
        final SessionHolder holder = sessions.get(toSessionKey(sessionId));
        if( holder != null ){
            return holder.service.getState().equals(RecordService.State.RUNNING);

        }
        return false;
    }

    /**
     *  类工厂方法 单例
     */
    public static RecordServiceManager getInstance(Context context){
        // Double-checked locking on the volatile field, so the context from the first call builds
        // the singleton and later contexts are ignored.
        if(instance==null){
            synchronized (RecordServiceManager.class){
                if(instance==null){
                    instance = new RecordServiceManager(context);
                }
            }
        }
        return instance;
    }

    public static String toSessionKey(long sessionId) {
        return String.valueOf(sessionId);
    }

    public final void saveResult(long sessionId,RecordStore store,HashMap<Long, RecognitionResult> map,RecognitionResult result,int sound){
    }

    /**
     * 更新 RecordStore 中 timestamp
     */
    public final void updateStoreTimestamps(long sessionId,RecordStore store,long timestamps,boolean isSuccess,boolean isUpdateAll){
        // Passes the sample count through as the timestamp value; isSuccess plays no part.
        store.updateTimestamps(sessionId,timestamps,isUpdateAll);
    }
    /**
     * Dispatch iterates this copy, so a handler that calls addListener during a callback does not
     * modify the list being iterated.
     */
    public final List<EngineEventHandler> copyListeners() {
        final List<EngineEventHandler> listeners = new ArrayList<EngineEventHandler>();
        listeners.addAll(this.listeners);
        return listeners;
    }

    /**
     * Once removed, a later startSession with the same id creates a fresh service.
     */
    public final void removeSession(long sessionId) {
        Logger3.logWarning("phone-record","PhoneRecordServiceManager checkCompleted " + sessionId);
        final String key = toSessionKey(sessionId);
        sessions.remove(key);
    }


    /**
     * Receives service events on the main thread.
     */
    public class ServiceListener implements EngineListener{

        public RecordStore store;
        public HashMap<Long, RecognitionResult> results = new HashMap<Long,RecognitionResult>();
        public int soundTag = 0;

        @Override
        public void onBegin(long sessionId) {
            Logger3.logWarning("phone-record","PhoneRecordServiceManager onRunning");
            for (final EngineEventHandler listener : copyListeners()) {
                listener.onStartEvent(sessionId);
            }
        }

        @Override
        public void onEnd(long sessionId) {
            Logger3.logWarning("phone-record","PhoneRecordServiceManager onPaused");
            for (final EngineEventHandler listener : copyListeners()) {
                listener.onStopEvent(sessionId);
            }
        }

        @Override
        public void onSilenceRange(long sessionId, long sampleCount) {
            for (final EngineEventHandler listener : copyListeners()) {
                listener.onGapEvent(sessionId, sampleCount);
            }
        }

        @Override
        public void onPartialEvent(long sessionId, final int errorCode,long sampleCount){
            Logger3.logWarning("phone-record","PhoneRecordServiceManager onError " + errorCode);
            removeSession(sessionId);
            updateStoreTimestamps(sessionId,store,sampleCount,true,true);
            for (final EngineEventHandler listener : copyListeners()) {
                listener.onIndexedEvent(sessionId, errorCode,sampleCount);
            }
            // Zero written samples means nothing was recorded, so the record is deleted.
            if (sampleCount == 0) {
                store.deleteRecord(sessionId);
            }

        }

        @Override
        public void onRangeEnd(long sessionId, long sampleCount) {
            Logger3.logWarning("phone-record","PhoneRecordServiceManager onStopped");
            removeSession(sessionId);
            updateStoreTimestamps(sessionId,store,sampleCount,true,true);
            for (final EngineEventHandler listener : copyListeners()) {
                listener.onIntervalEvent(sessionId, sampleCount);
            }

        }

        @Override
        public void onTextResult(long sessionId, String text) {
            for (final EngineEventHandler listener : copyListeners()) {
                listener.onNamedEvent(sessionId, text);
            }
        }

        @Override
        public void onFinalResult(long sessionId, long startTime, long endTime, String text, boolean isNewParagraph) {
            Logger3.logWarning("sound-dect", "onResult " + text + " isNewParagraph " + isNewParagraph + " soundTag：" + soundTag);
            final RecognitionResult result = new RecognitionResult(sessionId,startTime,endTime,text,"",isNewParagraph);
            results.put(startTime,result);

            saveResult(sessionId,store,results,result,soundTag);
            for (final EngineEventHandler listener : copyListeners()) {
                listener.onDetailedResult(sessionId, startTime, endTime, text, isNewParagraph,soundTag);
            }
            soundTag = 0;

        }

        @Override
        public void onSoundEvent(long sessionId, byte volume, long sampleCount,boolean hasSound) {
            for (final EngineEventHandler listener : copyListeners()) {
                listener.onSpan(sessionId, sampleCount);
                listener.onFlagEvent(sessionId, volume,hasSound);
            }
        }

        /**
         * PREPARE_STOP notifications arrive here and are ignored.
         */
        @Override
        public void onSilence(long sessionId) {
        }
    }
}

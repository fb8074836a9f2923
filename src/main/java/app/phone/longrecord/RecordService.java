/*
 * Runs one recording session that turns live PCM into encoded files and speech-recognition
 * results. start() moves the service from IDLE to RUNNING and runs a Looper on mainExecutor, whose
 * handler registers a RecorderCallback with the SonicRecorder singleton. Each chunk that arrives
 * while RUNNING goes to one RecordHelper per output option, which encodes a file through its own
 * codec chain and executor. The same chunk goes to the current DictationHelper for recognition, is
 * counted in writtenSamples and is cut into fixed windows for volume events. A stop or error moves
 * the service to PREPARE_STOP, and COMPLETED follows only when every file writer has finished and
 * every flushed dictation has reported onComplete; the looper and executors are then shut down.
 * State changes and results are posted to the listener on callbackHandler, and most shared fields
 * are touched under the service's monitor.
 */
package app.phone.longrecord;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import app.audio.ogg.OfflineAsrManager;
import app.log.Logger3;
import app.util.PeriodicTimer;
import common.ThreadUtil;
import audio.codec.AudioCodec;
import audio.codec.DecoratorCodec;
import audio.codec.LameCodec;
import audio.codec.WavCodec;
import audio.decorator.AgcDecorator;
import audio.decorator.BufferDecorator;
import audio.decorator.DenoiseDecorator;
import dictation.audio.buffer.ShortRingBuffer;
import dictation.audio.callback.PairCallback;
import dictation.audio.callback.ValueCallback;
import dictation.audio.recorder.AudioFileRecorder;
import dictation.audio.recorder.DictationHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class RecordService {
    // 录制配置
    public final SonicRecorder.RecordingConfig channelConfig;
    // Asr 识别结果输出
    public final RecordFactory engineFactory;
    /**
     * Copied in the constructor; dispatchPcm builds one RecordHelper per entry, and any Stereo
     * entry makes the whole capture stereo.
     */
    public final List<OutputOption> outputs;

    /**
     * Moves from IDLE to RUNNING, between RUNNING and PAUSED, then to PREPARE_STOP and COMPLETED;
     * change it only through setState so the listener is notified.
     */
    public State state = State.IDLE;
    public SonicRecorder.RecordListener recorderCallback;
    /**
     * Created on the mainExecutor thread in runWorkerLoop, so it is null until that task has run;
     * helpers and dictations run on it, and checkCompleted quits its looper.
     */
    public Handler workerHandler;

    /**
     * Holds dictations whose input has been finished but which have not yet reported onComplete;
     * the session cannot complete while it is non-empty.
     */
    public final HashSet<DictationHelper> finishedDictations =
            new HashSet<>();
    /**
     * Created lazily by writeAsr on the next running chunk and handed to finishedDictations by
     * flushDictation.
     */
    public DictationHelper currentDictation;
    public final OfflineAsrManager asrManager = new OfflineAsrManager();
    public Handler callbackHandler;
    public EngineListener listener;

    /**
     * Stays null until the first RUNNING chunk, so a session stopped before any audio has no
     * helpers, and checkCompleted treats its outputs as ended.
     */
    public RecordHelper[] helpers;
    /**
     * Volatile because setLimited writes it without the monitor; when true, writeAsr stops feeding
     * recognition once writtenSamples reaches 100 * 48000.
     */
    public volatile boolean limited = false;

    /**
     * Length of the volume window in samples, derived from 16000 and 500 by
     * AudioUtils.scaleByRate.
     */
    public static final int BUFFER_SIZE =
            (int) AudioUtils.scaleByRate(16000, 500L);
    public final ExecutorService mainExecutor;
    public final ExecutorService uploadExecutor;
    public final long sessionId; // 当前会话 id;
    public final String sessionTag; // 当前会话 tag;
    // 统计/状态
    public long writtenSamples; // 已写入的采样数
    // asr 识别
    public DictationConfig asrConfig; // 识别配置
    public PeriodicTimer timer;
    /**
     * -1 marks a normal stop, 100 a recorder error and 101 a file write error; notifyState picks
     * the COMPLETED callback from it.
     */
    public int stopReason = -1; // 错误原因

    public final short[] sampleBuffer = new short[BUFFER_SIZE]; // asr回调音频数据
    /**
     * Stays between 0 and sampleBuffer.length - 1 between calls because bufferSamples resets it
     * whenever the window fills.
     */
    public int bufferFill = 0; // 缓存已填充长度

    public enum State {
        IDLE, RUNNING, PAUSED, PREPARE_STOP, COMPLETED
    }

    public enum OutputFormat {
        Mp3("mp3"),
        Wav("wav");
        public final String extension;

        OutputFormat(String extension) {
            this.extension = extension;
        }
    }

    /**
     * Immutable description of one output file: container format, path, channel layout and whether
     * AGC and denoise stages are added by createWriterChain.
     */
    public static class OutputOption {
        public final OutputFormat outputFormat;
        public final String outputPath;
        public final boolean noiseReduce;
        public final boolean agcSupport;
        public final SonicRecorder.ChannelType channelType;

        public OutputOption(OutputFormat format, String path, boolean noise, boolean agc,
                SonicRecorder.ChannelType type) {
            this.outputFormat = format;
            this.outputPath = path;
            this.noiseReduce = noise;
            this.agcSupport = agc;
            this.channelType = type;
        }

        @Override
        public String toString() {
            return "OutputOption{" + "mOutputFormat=" + outputFormat + ", mOutputPath='" + outputPath
                    + '\'' + ", mNoiseReduce=" + noiseReduce + ", mAgcSupport=" + agcSupport
                    + ", mChannelType=" + channelType + '}';
        }
    }

    /**
     * One instance per DictationHelper, linked back through the dictation field so onComplete can
     * remove the right entry.
     */
    public class AsrCallback implements DictationHelper.DictationCallback {
        public DictationHelper dictation;
        public boolean firstSegment = true;

        @Override
        public void onPartial(final String asrResult) {
            if (callbackHandler != null && listener != null) {
                // The method reference binds the listener at this call, so a later setListener
                // does not redirect this already-posted result.
                postTwoArgCallback(callbackHandler, listener::onTextResult, sessionId, asrResult);
            }
        }

        @Override
        public void onComplete() {
            Logger3.logWarning("phone-record",
                    "PhoneRecordService onCompleted " + RecordService.this);
            // Once this dictation leaves the pending set, checkCompleted can move a stopping
            // service to COMPLETED.
            finishedDictations.remove(dictation);
            checkCompleted();
        }

        @Override
        public void onSegment(final long startMs, final long endMs, final String text) {
            Logger3.logWarning("phone-record",
                    "PhoneRecordService  onAsrResultFound " + RecordService.this);
            if (callbackHandler != null && listener != null) {
                final EngineListener resultListener = listener;
                // firstSegment is read and cleared on the callbackHandler thread, so only the
                // first posted final result of this dictation is reported as a new paragraph.
                callbackHandler.post(() -> {
                    resultListener.onFinalResult(sessionId, startMs, endMs, text, firstSegment);
                    firstSegment = false;
                });
            }
        }
    }

    /**
     * Owns one output file: the recorder thread writes into mAudioBuffer and an AudioFileRecorder
     * drains it on this helper's executor.
     */
    public class RecordHelper {
        /**
         * 写文件完成回调
         */
        public final AudioFileRecorder.RecordListener fileListener =
                new AudioFileRecorder.RecordListener() {
                    @Override
                    public void onRecordSaved(String path) {
                        Logger3.logWarning("phone-record",
                                "PhoneRecordService writeFile completed "
                                        + mOutputOption.toString());
                        // Must be set before checkCompleted so that this helper counts as ended in
                        // the completion check.
                        mReadWriteFinished = true;
                        checkCompleted();
                        shutdownExecutor();
                    }

                    @Override
                    public void onRecordError(String path) {
                        Logger3.logWarning("phone-record",
                                "PhoneRecordService writeFile error " + mOutputOption.toString());
                        mReadWriteFinished = true;
                        // Records reason 101 only when the service is still RUNNING or PAUSED; if
                        // a stop is already under way, stopWithReason ignores it and the earlier
                        // reason stays.
                        stopWithReason(101);
                        checkCompleted();
                        shutdownExecutor();
                    }
                };
        public volatile boolean mReadWriteFinished = false;
        public final OutputOption mOutputOption;
        public final ShortRingBuffer mAudioBuffer;
        public final ExecutorService executor;

        public RecordHelper(OutputOption option) {
            mOutputOption = option;
            // Capacity is derived from 16000 and 10000 by AudioUtils.scaleByRate and multiplied by
            // the output's channel count, since stereo outputs receive interleaved raw data.
            mAudioBuffer = new ShortRingBuffer((int) AudioUtils.scaleByRate(16000, 10000L)
                    * mOutputOption.channelType.channelCount);
            //每个writeFile对应唯一executor
            executor = ThreadUtil.INSTANCE.getSingleThreadExecutorService(
                    "record-" + mOutputOption.outputFormat.extension + "-"
                            + mOutputOption.channelType.channelCount + "-" + (
                            mOutputOption.noiseReduce ?
                                    "nr" :
                                    ""));
        }

        /**
         * Builds the codec chain for this option and starts a writer that uses workerHandler, so
         * it must run after runWorkerLoop has created that handler.
         */
        public void start() {
            AudioCodec codec = createWriterChain(mOutputOption);
            final AudioFileRecorder writer = new AudioFileRecorder(codec, workerHandler,
                    fileListener, mAudioBuffer, mOutputOption.outputPath, executor);
            writer.start();
            writer.startAsync();
        }

        /**
         * stopHelpers calls this for every helper when the recorder stops or fails.
         */
        public void close() {
            mAudioBuffer.close();
        }

        public void feed(final short[] raw, final short[] mono) {
            // Mono outputs are fed the mono array and all other outputs the raw array.
            if (SonicRecorder.ChannelType.Mono.equals(mOutputOption.channelType)) {
                mAudioBuffer.overwriteShorts(mono, 0, mono.length);
            } else {
                mAudioBuffer.overwriteShorts(raw, 0, raw.length);
            }
        }

        /**
         * Called once the file has been saved or has failed, after which this helper's writer gets
         * no more tasks.
         */
        public final void shutdownExecutor() {
            executor.shutdown();
        }
    }

    /**
     * Receives audio and lifecycle events from SonicRecorder on the handler passed in, which is
     * workerHandler; config remembers the configuration the current dictation was started with.
     */
    public class RecorderCallback extends SonicRecorder.RecordListener {
        public DictationConfig config;

        public RecorderCallback(@NonNull final Handler sonicHandler) {
            super(sonicHandler, channelConfig);
        }

        @Override
        public void onData(final short[] raw, final short[] mono) {
            // Locks the service so that state checks, buffer writes and counters cannot interleave
            // with pause, stop or setAsrConfig.
            synchronized (RecordService.this) {
                if (state.equals(State.RUNNING)) {
                    // This must run before writeAsr: a language change flushes the old dictation,
                    // so this chunk already starts a new one under the new config.
                    config = resolveConfig(config);
                    dispatchPcm(raw, mono);
                    writeAsr(mono);
                    // startTimer runs on the first running chunk and again after a pause, because
                    // stopTimer clears the field.
                    if (timer == null) {
                        startTimer();
                    }
                    // writeAsr above has already used the old count as a new dictation's start
                    // offset; bufferSamples below receives the total including this chunk.
                    writtenSamples += mono.length;
                    bufferSamples(mono, writtenSamples);
                    asrManager.writeData(mono);
                } else if (state.equals(State.PAUSED)) {
                    // pause
                    stopTimer();
                    // The first chunk after a pause is fed to the open dictation, which is then
                    // finished; later paused chunks find currentDictation null and are dropped.
                    flushDictation(raw);
                }
            }
        }

        @Override
        public void onStop() {
            Logger3.logWarning("phone-record", "PhoneRecordService onRecordStop ");
            // stop
            flushDictation(null);
            stopHelpers();
            // If stop() already moved the service to PREPARE_STOP, this call does nothing and the
            // earlier reason is kept; checkCompleted then finishes the session once the writers
            // and dictations are done.
            stopWithReason(-1);
            checkCompleted();
            asrManager.stop();
        }

        @Override
        public void onStart() {
            Logger3.logWarning("phone-record", "PhoneRecordService onRecordStart ");
        }

        @Override
        public void onError(int code) {
            Logger3.logWarning("phone-record", "PhoneRecordService onRecordError ");
            // Same sequence as onStop but with reason 100.
            flushDictation(null);
            stopHelpers();
            stopWithReason(100);
            checkCompleted();
            asrManager.stop();
        }
    }

    /**
     * Uses an empty list for null outputs and picks Stereo capture if any output needs it; for
     * example, options of Mono mp3 and Stereo wav record in Stereo.
     */
    public RecordService(long sessionId, String sessionTag, List<OutputOption> outputs,
            DictationConfig asrConfig, RecordFactory engineFactory, RecordListener listener) {
        this.sessionId = sessionId;
        this.outputs = outputs != null ? new ArrayList<>(outputs) : new ArrayList<>();
        this.sessionTag = sessionTag;
        this.mainExecutor =
                ThreadUtil.INSTANCE.getSingleThreadExecutorService("phone-record-main-" + sessionId);
        this.uploadExecutor = ThreadUtil.INSTANCE.getSingleThreadExecutorService(
                "phone-record-upload-" + sessionId);
        // With a null config, asrConfig stays null and the offline manager's language is not set
        // until setAsrConfig is called.
        if (asrConfig != null) {
            this.asrConfig = asrConfig;
            this.asrManager.setLanguage(asrConfig.sourceLanguage);
        }
        this.engineFactory = engineFactory;
        // 设置采样配置
        SonicRecorder.ChannelType channelType = SonicRecorder.ChannelType.Mono;
        for (OutputOption option : this.outputs) {
            if (option.channelType.equals(SonicRecorder.ChannelType.Stereo)) {
                channelType = SonicRecorder.ChannelType.Stereo;
                break;
            }
        }
        channelConfig = new SonicRecorder.RecordingConfig(channelType);
    }

    public synchronized State getState() {
        return state;
    }

    public synchronized void pause() {
        Logger3.logWarning("phone-record",
                "PhoneRecordService  AsrService " + this + " pause() ");
        // Only RUNNING can pause. Calls in any other state are ignored, and resume and start
        // follow the same pattern.
        if (!state.equals(State.RUNNING)) {
            // 状态异常
            return;
        }

        setState(State.PAUSED);
        asrManager.onPause();
    }

    public synchronized void resume() {
        Logger3.logWarning("phone-record",
                "PhoneRecordService  AsrService " + this + " resume() ");
        if (!state.equals(State.PAUSED)) {
            // 状态异常
            return;
        }

        setState(State.RUNNING);
        asrManager.onResume();
    }

    public synchronized void start() {
        Logger3.logWarning("phone-record",
                "PhoneRecordService  AsrService " + this + " start() ");

        if (!state.equals(State.IDLE)) {
            // 状态异常
            return;
        }

        // The offline manager is started before the state change, so it is ready when notifyState
        // reports RUNNING.
        asrManager.start(sessionId);
        setState(State.RUNNING);

        // The loop occupies the mainExecutor thread until checkCompleted quits the looper.
        mainExecutor.execute(this::runWorkerLoop);
    }

    /**
     * Looper.prepare must come before new Handler(), which binds to this thread's looper;
     * Looper.loop then blocks and dispatches recorder callbacks until quit.
     */
    public final void runWorkerLoop() {
        Looper.prepare();
        workerHandler = new Handler();
        recorderCallback = new RecorderCallback(workerHandler);
        SonicRecorder.getInstance().addListener(recorderCallback);
        Looper.loop();
    }

    public final void startTimer() {
        timer = new PeriodicTimer();
        // Ticks with intervals of 0 and 500 as PeriodicTimer defines them, and posts
        // onSilenceRange with writtenSamples as read when the posted task runs.
        timer.start(0L, 500L, () -> {
            final Handler handler = callbackHandler;
            final EngineListener listener = RecordService.this.listener;
            if (handler != null && listener != null) {
                handler.post(() -> listener.onSilenceRange(sessionId, writtenSamples));
            }
            return null;
        });
    }

    // 结束服务
    public synchronized void stop() {
        Logger3.logWarning("phone-record",
                "PhoneRecordService  AsrService " + this + " stop() ");

        // A normal stop; helpers are closed and the open dictation is flushed only in
        // RecorderCallback.onStop or onError.
        stopWithReason(-1);
    }

    public final void stopHelpers() {
        if (helpers == null) {
            return;
        }

        for (RecordHelper helper : helpers) {
            helper.close();
        }
    }

    public final void stopTimer() {
        if (timer == null) {
            return;
        }
        timer.stop();
        timer = null;
    }

    public synchronized DictationConfig getAsrConfig() {
        return asrConfig;
    }

    /**
     * Every call notifies, so setting the same state twice posts the same callback twice.
     */
    public final synchronized void setState(@NonNull final State newState) {
        this.state = newState;
        notifyState(this.state);
    }

    /**
     * Moves the open dictation into finishedDictations, where it stays until its
     * AsrCallback.onComplete removes it.
     */
    public final void flushDictation(final short[] data) {
        if (currentDictation != null) {
            if (data != null) {
                currentDictation.feedAudio(data);
            }
            currentDictation.finishInput();
            finishedDictations.add(currentDictation);
            // Counts frames rather than shorts: a 640-short raw chunk on a stereo capture adds
            // 320.
            writtenSamples +=
                    (data == null) ? 0 : data.length / channelConfig.channelType.channelCount;
            currentDictation = null;
        }
    }

    public void setLimited(final boolean limit) {
        limited = limit;
    }

    public synchronized void setAsrConfig(final DictationConfig config) {
        if (config == null) {
            return;
        }

        Logger3.logWarning("phone-record", "PhoneRecordService set asrConfig " + config);

        this.asrConfig = config;
        this.asrManager.setLanguage(config.sourceLanguage);
    }

    /**
     * The first chunk adopts asrConfig; a later mismatch flushes the dictation so writeAsr starts
     * a fresh one, and the returned config becomes the callback's new baseline.
     */
    public final DictationConfig resolveConfig(final DictationConfig config) {
        if (config == null) {
            return asrConfig;
        } else if (!DictationConfig.isSameConfig(config, asrConfig)) {
            Logger3.logWarning("phone-record", "PhoneRecordService onConfig changed " + asrConfig);
            flushDictation(null);
            return asrConfig;
        }
        return config;
    }

    /**
     * Acts only from RUNNING or PAUSED, so the first reason wins; removing the recorder listener
     * stops further onData calls.
     */
    public final synchronized void stopWithReason(final int reason) {
        if (state.equals(State.IDLE) || state.equals(State.PREPARE_STOP) ||
                state.equals(State.COMPLETED)) {
            return;
        }

        stopTimer();
        stopReason = reason;
        SonicRecorder.getInstance().removeListener(recorderCallback);
        setState(State.PREPARE_STOP);
    }

    /**
     * Builds a WAV (16-bit) or LAME encoder at 16000 Hz and optionally wraps it; with both flags
     * set, the denoise wrapper sits outside the AGC wrapper.
     */
    public static AudioCodec createWriterChain(OutputOption option) {
        // 创建writer
        AudioCodec writer;
        // Equals BUFFER_SIZE times the channel count, so stereo chains buffer interleaved samples
        // for the same span.
        final int bufferSize = (int) AudioUtils.scaleByRate(16000, 500L) * option.channelType.channelCount;
        final int sampleRate = 16000;
        if (option.outputFormat == OutputFormat.Wav) {
            writer = new WavCodec(sampleRate, option.channelType.channelCount, 16, bufferSize);
        } else {
            writer = new LameCodec(sampleRate, 0, option.channelType.channelCount, 128,
                    bufferSize);
        }
        // agc support
        if (option.agcSupport) {
            writer = new DecoratorCodec(writer,
                    new BufferDecorator(option.channelType.channelCount, bufferSize,
                            new AgcDecorator()));
        }
        // noise reduce support
        if (option.noiseReduce) {
            writer = new DecoratorCodec(writer,
                    new BufferDecorator(option.channelType.channelCount, bufferSize,
                            new DenoiseDecorator()));
        }

        return writer;
    }

    public synchronized void setListener(final Handler handler, final EngineListener listener) {
        this.callbackHandler = handler;
        this.listener = listener;
    }

    public static <T, P> void postTwoArgCallback(Handler handler,
            PairCallback<T, P> callback, T value1, P value2) {
        handler.post(() -> callback.onPair(value1, value2));
    }

    /**
     * Called by dictation completion, by the file listeners and by the recorder stop and error
     * paths; the first call that finds both conditions true completes the session.
     */
    public final synchronized void checkCompleted() {
        Logger3.logWarning("phone-record", "PhoneRecordService check completed");

        if (!state.equals(State.PREPARE_STOP)) {
            // 状态不正确，直接返回
            return;
        }
        boolean allOutputTasksEnded = true;
        if (helpers != null) {
            for (RecordHelper helper : helpers) {
                if (!helper.mReadWriteFinished) {
                    allOutputTasksEnded = false;
                    break;
                }
            }
        }
        Logger3.logWarning("phone-record", "PhoneRecordService " + "AsrService checkCompleted "
                + "mToStoppedHelpers.isEmpty() " + finishedDictations.size()
                + " allOutputTasksEnded " + allOutputTasksEnded);
        // COMPLETED is set before the looper quits, so the final completion callback is posted to
        // callbackHandler first.
        if (finishedDictations.isEmpty() && allOutputTasksEnded) {
            setState(State.COMPLETED);
            // 回收任务各种服务
            workerHandler.getLooper().quit();
            // 回收线程
            mainExecutor.shutdown();
            uploadExecutor.shutdown();
        }
    }

    /**
     * Maps each state to one listener call; RUNNING fires onBegin on resume as well as on start.
     * COMPLETED sends onRangeEnd for a normal stop, otherwise onPartialEvent with the reason.
     */
    public final synchronized void notifyState(State state) {
        Logger3.logWarning("phone-record", "PhoneRecordService " + "mCallbackHandler "
                + callbackHandler + " state " + state + " listener " + listener);
        if (state == null || callbackHandler == null || listener == null) {
            return;
        }
        switch (state) {
        case RUNNING:
            postOneArgCallback(callbackHandler, listener::onBegin, sessionId);
            break;

        case PAUSED:
            postOneArgCallback(callbackHandler, listener::onEnd, sessionId);
            break;

        case PREPARE_STOP:
            postOneArgCallback(callbackHandler, listener::onSilence, sessionId);
            break;

        case COMPLETED:
            if (stopReason == -1) {
                postTwoArgCallback(callbackHandler, listener::onRangeEnd, sessionId, writtenSamples);
            } else {
                final EngineListener listener = RecordService.this.listener;
                // The reason and count are copied before posting, so the callback reports the
                // values at completion.
                final int reason = stopReason;
                final long count = writtenSamples;
                callbackHandler.post(() -> {
                    listener.onPartialEvent(sessionId, reason, count);
                });
            }
            break;
        case IDLE:
        default:
            break;
        }
    }

    /**
     * Output files are opened lazily, so no helper or file exists until RUNNING audio arrives.
     */
    public final void dispatchPcm(final short[] raw, final short[] mono) {
        if (helpers == null) {
            helpers = new RecordHelper[outputs.size()];
            for (int i = 0; i < outputs.size(); i++) {
                helpers[i] = new RecordHelper(outputs.get(i));
                helpers[i].start();
            }
        }

        for (RecordHelper helper : helpers) {
            helper.feed(raw, mono);
        }
    }

    /**
     * Every new dictation starts at the current writtenSamples offset; once limited is set and
     * writtenSamples reaches 4,800,000, a dictation is still created but gets no more audio.
     */
    public final void writeAsr(final short[] data) {
        if (currentDictation == null) {
            final AsrCallback asrCallback = new AsrCallback();
            currentDictation = new DictationHelper(sessionTag, asrConfig, engineFactory,
                    workerHandler, asrCallback, writtenSamples, uploadExecutor);
            asrCallback.dictation = currentDictation;
            currentDictation.init();
            currentDictation.startAsync();
        }
        if (!limited || writtenSamples < 100 * 48000) {
            currentDictation.feedAudio(data);
        }
    }

    /**
     * A chunk can fill several windows: with fill at BUFFER_SIZE - 100 and a 300-sample chunk, 100
     * samples complete one window and raise one event, and 200 remain as the new fill.
     */
    public final void bufferSamples(short[] data, final long sampleCount) {
        int offset = 0;
        while (offset < data.length) {
            int copyLen = Math.min(sampleBuffer.length - bufferFill, data.length - offset);
            System.arraycopy(data, offset, sampleBuffer, bufferFill, copyLen);
            offset += copyLen;
            bufferFill += copyLen;
            if (bufferFill == sampleBuffer.length) {
                final byte vol = AudioUtils.volumeLevel(sampleBuffer);
                bufferFill = 0;
                // Each event reports the window's volume, the total sample count passed in and the
                // offline manager's voice-activity flag.
                final boolean result = asrManager.getHasSoundVadCheck();
                if (callbackHandler != null && listener != null) {
                    final EngineListener soundListener = listener;
                    callbackHandler.post(
                            () -> soundListener.onSoundEvent(sessionId, vol, sampleCount, result));
                }
            }
        }
    }

    public static <T> void postOneArgCallback(Handler handler, ValueCallback<T> callback,
            T value1) {
        handler.post(() -> callback.onValue(value1));
    }

}

/*
 * Buffers incoming 16 kHz audio in a ring buffer and, on an executor thread, feeds it in
 * 1600-sample packets to an optional speech engine. Results are forwarded to a callback on the
 * handler thread. The call order is: init, then startAsync and feedAudio, then finishInput.
 * finishInput closes the buffer, so the worker drains it, stops the engine, waits briefly for
 * onEngineFinished, and posts onComplete. If dictation is disabled, no engine is created, yet
 * audio is still drained and onComplete is still posted.
 */
package dictation.audio.recorder;

import android.os.Handler;

import app.log.Logger3;
import app.phone.longrecord.AudioUtils;
import app.phone.longrecord.DictationConfig;
import app.phone.longrecord.DictationEngine;
import app.phone.longrecord.DictationProcessListener;
import app.phone.longrecord.RecordFactory;
import app.provider.AppProvider;
import app.stream.shorts.ShortInputStream;
import app.stream.shorts.ShortSourceStream;
import dictation.audio.buffer.ShortRingBuffer;

import java.util.concurrent.ExecutorService;

import org.json.JSONArray;

public class DictationHelper
{

    /**
     * Created in init; it is shared between feedAudio, the producer side, and runEngine, the
     * consumer side.
     */
    private ShortRingBuffer ringBuffer;
    private ShortInputStream audioSource;

    private final ExecutorService executor;
    private final DictationCallback callback;
    private final RecordFactory engineFactory;
    private final DictationConfig config;
    private final Handler mainHandler;
    /**
     * Added to the engine's segment times before they reach the callback.
     */
    private final long offsetMs;

    private DictationEngine dictationEngine;
    private boolean initialized = false;
    /**
     * An empty array used only as the monitor between the worker thread and the engine's finish
     * callback.
     */
    byte[] finishLock = new byte[0];
    /**
     * Guarded by finishLock. Because the flag is set, a finish signal that arrives before the
     * worker starts waiting is not lost.
     */
    private boolean engineFinished = false;


    public DictationHelper(String tag,
                           DictationConfig config,
                           RecordFactory engineFactory,
                           Handler handler,
                           DictationCallback callback,
                           long offsetMs,
                           ExecutorService executor)
    {
        this.config = config;
        this.mainHandler = handler;
        this.callback = callback;
        this.offsetMs = offsetMs;
        this.executor = executor;
        this.engineFactory = engineFactory;
    }

    /**
     * The worker loop, run on the executor; it blocks on the ring buffer between packets.
     */
    private void runEngine()
    {
        try
        {
            if (dictationEngine != null)
            {
                dictationEngine.start();
            }
            // 1600 samples are 100 ms at 16 kHz.
            short[] audioBuffer = new short[1600];
            int packetSequence = 0;

            while (true)
            {
                int bytesRead;
                bytesRead = audioSource.readShorts(audioBuffer, 0, audioBuffer.length);
                // A count of zero or less means the buffer was closed and emptied.
                if (bytesRead <= 0)
                    break; // 读取结束

                // Each packet gets its own right-sized array, so the reused read buffer is not
                // handed to the engine.
                short[] chunk = new short[bytesRead];
                System.arraycopy(audioBuffer, 0, chunk, 0, bytesRead);
                if (dictationEngine != null)
                {
                    dictationEngine.feedAudio(packetSequence, chunk);
                    // Packet numbers start at 0 and rise by one for each packet given to the
                    // engine.
                    packetSequence += 1;
                }
            }
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
        finally
        {
            // The finally block runs after both a normal end and an exception in the loop, so
            // onComplete is posted in both cases.
            if (dictationEngine != null)
            {
                Logger3.logWarning("phone-record", "DictationHelper engine not null stop engine");
                dictationEngine.stop();
                synchronized (finishLock)
                {
                    // The flag is checked under the lock, so a notify that already happened is not
                    // waited for again. Both a timeout and an interrupt simply continue to
                    // onComplete.
                    if (!engineFinished)
                    {
                        Logger3.logWarning("phone-record", "DictationHelper engine not finish wait");
                        try
                        {
                            finishLock.wait(1500L);  // 等待最多 1.5 秒
                        }
                        catch (InterruptedException e)
                        {

                        }
                    }
                    Logger3.logWarning("phone-record", "DictationHelper timeout or engine finished");
                    mainHandler.post(() -> callback.onComplete());
                }
            }
            else
            {
                Logger3.logWarning("phone-record", "DictationHelper engine is null finish normal");
                mainHandler.post(() -> callback.onComplete());
            }
        }
    }

    /**
     * Closing lets runEngine read the audio that is still queued and then see end of input. Unlike
     * the other guards, this one throws IllegalArgumentException.
     */
    public void finishInput()
    {
        if (!initialized)
        {
            throw new IllegalArgumentException("Not initialized");
        }
        // 关闭环形缓冲区，表示输入结束
        ringBuffer.close();
    }

    public void startAsync()
    {
        if (!initialized)
        {
            throw new IllegalStateException("Not initialized.");
        }
        executor.execute(this::runEngine);
    }

    /**
     * Repeated calls do nothing. The engine is created only when dictation is enabled; otherwise
     * it stays null and runEngine only drains the buffer.
     */
    public void init()
    {
        if (initialized)
        {
            return;
        }
        initialized = true;
        // 初始化环形缓冲区（默认10秒音频容量）
        ringBuffer = new ShortRingBuffer((int) AudioUtils.scaleByRate(16000, 10000L));
        audioSource = new ShortSourceStream(ringBuffer);

        // 创建引擎事件监听器
        DictationListenerImpl listener = new DictationListenerImpl(offsetMs);
        if (config.enableDictation)
        {
            dictationEngine = engineFactory.create(
                    AppProvider.Companion.getInstance().getApplication(),
                    listener,
                    config.sourceLanguage,
                    config.enablePunctuation,
                    config.silenceTimeout,
                    config.enableVoiceActivity,
                    config.modelPath
            );
        }

    }

    /**
     * Meant for the producer thread and never blocks. When the chunk does not fit, the warning is
     * logged and overwrite discards the oldest queued audio.
     */
    public void feedAudio(short[] data)
    {
        if (!initialized)
        {
            throw new IllegalStateException("Not initialized.");
        }

        if (ringBuffer.getFreeSpace() < data.length)
        {
            Logger3.logWarning("phone-record", "DictationHelper RAW BUFFER FULL");
        }

        // 向环形缓冲区写入数据
        ringBuffer.overwriteShorts(data, 0, data.length);
    }

    // ========= 语音回调接口 ========================================================

    private class DictationListenerImpl implements DictationProcessListener
    {

        /**
         * Segments are forwarded only when punctuation is off; otherwise they are dropped here.
         * Times are shifted by offsetMs, so with an offset of 60000, a start of 1200 becomes
         * 61200.
         */
        @Override
        public void onResult(String text, long startMs, long endMs, boolean finalResult, boolean addPunc, JSONArray words)
        {
            if (!config.enablePunctuation)
            {
                mainHandler.post(() -> callback.onSegment(offsetMs + startMs, offsetMs + endMs, text));
            }
        }

        public DictationListenerImpl(Long offset)
        {
        }

        /**
         * Partial text passes through under the same punctuation rule as final segments.
         */
        @Override
        public void onPartialResult(String text, long timestamp, int index)
        {
            Logger3.logWarning("dic", "DictationProcessListenerImpl onPartialResult called. ");
            if (!config.enablePunctuation)
            {
                mainHandler.post(() -> callback.onPartial(text));
            }
        }

        /**
         * Called on the engine's thread; it sets the flag and wakes the worker waiting in
         * runEngine.
         */
        @Override
        public void onEngineFinished() {
            synchronized (finishLock)
            {
                Logger3.logWarning("phone-record", "DictationHelper engine finished notify");
                engineFinished = true;
                finishLock.notify();  // 通知等待线程
            }
        }

    }

    /**
     * Every method is invoked through mainHandler posts, so it runs on the handler's thread.
     */
    public interface DictationCallback
    {
        void onPartial(String text);
        void onSegment(long startMs, long endMs, String text);
        void onComplete();
    }
}

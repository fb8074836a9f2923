/*
 * Drains audio from a ShortRingBuffer through an AudioCodec into a file on an executor thread, and
 * reports the result back through a Handler. start must run before startAsync, because start
 * builds the stream that the worker reads from. The worker truncates or creates the file and
 * reserves the header space. It then encodes each chunk read, until a read returns no data. At
 * that point it flushes the codec tail, rewrites the header and posts onRecordSaved. Any exception
 * posts onRecordError instead, and both the file and the codec are closed at the end either way.
 */
package dictation.audio.recorder;

import android.os.Handler;

import app.stream.shorts.ShortInputStream;
import app.stream.shorts.ShortSourceStream;
import audio.codec.AudioCodec;
import dictation.audio.buffer.ShortRingBuffer;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.ExecutorService;

public class AudioFileRecorder
{
    private AudioCodec writer;
    private ShortInputStream audioSource;
    private final String filePath;
    private ShortRingBuffer ringBuffer;
    public final RecordListener listener;
    public final Handler mainHandler;
    public final ExecutorService executor;
    private boolean started = false;


    public AudioFileRecorder(AudioCodec writer, Handler handler, RecordListener listener, ShortRingBuffer buffer, String file, ExecutorService exec)
    {
        this.writer = writer;
        this.ringBuffer = buffer;
        this.filePath = file;
        this.listener = listener;
        this.mainHandler = handler;
        this.executor = exec;
    }

    /**
     * Only the first call has an effect. The stream it creates must exist before startAsync,
     * because otherwise the worker's first read throws and onRecordError is posted.
     */
    public void start()
    {
        // 检查是否已经启动
        if (started)
            return;
        started = true;
        // 创建音频输入流，封装当前传入的RingBuffer语音数据
        audioSource = new ShortSourceStream(ringBuffer);
    }

    /**
     * Returns at once; all file work happens on the executor.
     */
    public void startAsync()
    {
        executor.execute(this::writeToFile);
    }

    // ========= 录音线程具体执行代码 ==================================================
    private void writeToFile()
    {
        RandomAccessFile outputStream = null;
        try
        {
            writer.init();
            File outputFile = new File(filePath);
            if (!outputFile.exists())
            {
                // Creates missing parent directories before the file itself.
                outputFile.getParentFile().mkdirs();
                outputFile.createNewFile();
                outputStream = new RandomAccessFile(outputFile, "rw");
            }
            else
            {
                // An existing file is opened in place and truncated.
                outputStream = new RandomAccessFile(outputFile, "rw");
                outputStream.setLength(0);
            }
            // Seeking past the header reserves its space, so encoded data starts after it even if
            // writeHeader produces nothing yet.
            outputStream.seek(writer.getHeaderSize());
            short[] readBuf = new short[writer.getInputSize()];
            byte[] outBuf = new byte[writer.getOutputBufferSize()];
            // A header written before any encoding holds only what the codec knows so far. It is
            // written again after flushTail, once all data has passed through.
            int headerSize = writer.writeHeader(outBuf);
            if (headerSize > 0)
            {
                outputStream.seek(0);
                outputStream.write(outBuf, 0, headerSize);
            }
            while (true)
            {
                // Any count of zero or less is taken as the end of input and finishes the file.
                int n = this.audioSource.readShorts(readBuf, 0, readBuf.length);
                if (n > 0)
                {
                    int written = writer.encode(readBuf, n, outBuf);
                    if (written > 0)
                    {
                        outputStream.write(outBuf, 0, written);
                    }
                }
                else
                {
                    // Emits any bytes the codec still holds before the final header is written.
                    int written = writer.flushTail(outBuf);
                    if (written > 0)
                    {
                        outputStream.write(outBuf, 0, written);
                    }
                    int headerSize2 = writer.writeHeader(outBuf);
                    if (headerSize2 > 0)
                    {
                        // Overwrites the start of the file after all data has been appended.
                        outputStream.seek(0);
                        outputStream.write(outBuf, 0, headerSize2);
                    }
                    // Posting through the handler runs the listener on that handler's thread, not
                    // on the executor.
                    mainHandler.post(() -> this.listener.onRecordSaved(this.filePath));
                    return;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            mainHandler.post(() -> this.listener.onRecordError(this.filePath));
        }
        finally
        {
            // Runs after both success and failure; errors while closing are ignored.
            try
            {
                if (outputStream != null)
                    outputStream.close();
                writer.close();
            }
            catch (Exception e2)
            {
            }
        }
    }

    // ========= 录音回调函数 ========================================================

    public interface RecordListener
    {
        void onRecordSaved(String path);
        void onRecordError(String path);
    }
}

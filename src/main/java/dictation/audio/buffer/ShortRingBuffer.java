/*
 * A short-typed view of RingBuffer2 whose backing array is a short[] of size + 1, so callers pass
 * short arrays to its overwrite, blocking read and bounded write.
 */
package dictation.audio.buffer;

public class ShortRingBuffer extends RingBuffer2 {
    public ShortRingBuffer(int size) {
        super(size, Short.TYPE);
    }

    public void overwriteShorts(short[] data, int off, int len) {
        super.overwrite(data, off, len);
    }

    public int readShorts(short[] data, int off, int len) {
        return super.read(data, off, len);
    }

    public int tryWriteShorts(short[] data, int off, int len) {
        return super.tryWrite(data, off, len);
    }
}

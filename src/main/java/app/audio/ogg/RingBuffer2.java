/*
 * Circular buffer over any array type T, copying elements with System.arraycopy. Writes are
 * all-or-nothing, while reads wait for a full chunk unless the buffer is closed. readPos and
 * writePos wrap at capacity, and size() is derived from them alone. The public closed flag makes
 * writes fail and lets reads drain the leftovers, then return -1.
 */
package app.audio.ogg;

import java.lang.reflect.Array;

/**
 * 循环缓冲区
 */
public class RingBuffer2<T> {
    public final T buffer;
    public final int capacity;
    public int writePos;
    public int readPos;
    /**
     * Set from outside this class; once true, writes are refused and reads stop waiting.
     */
    public boolean closed;

    public RingBuffer2(T buffer, int capacity) {
        this.buffer = buffer;
        this.capacity = capacity;
    }

    /**
     * Copies arr[offset, end) and returns false without copying anything if closed or if fewer
     * than end - offset slots are free.
     */
    public boolean writeRange(T arr, int offset, int end) {
        if (closed) {
            return false;
        }
        int length = end - offset;
        if (remainingCapacity() >= length) {
            // Here the free region lies between writePos and readPos, so one copy is enough.
            if (writePos < readPos) {
                System.arraycopy(arr, offset, buffer, writePos, length);
                writePos += length;
            } else {
                // Example: capacity 8, writePos 6, length 4; two elements go to slots 6 and 7, two
                // wrap to 0 and 1, leaving writePos at 2.
                int first = Math.min(length, capacity - writePos);
                System.arraycopy(arr, offset, buffer, writePos, first);
                writePos += first;
                if (first < length) {
                    System.arraycopy(arr, offset + first, buffer, 0, length - first);
                    writePos = length - first;
                }
            }
            return true;
        }
        return false;
    }

    public boolean write(T arr) {
        return writeRange(arr, 0, Array.getLength(arr));
    }

    public int remainingCapacity() {
        return capacity - size();
    }

    public int readAll(T ret) {
        return read(ret, Array.getLength(ret));
    }

    /**
     * Returns 0 if fewer than length elements are buffered and not closed, and -1 if closed and
     * empty. Otherwise it copies min(length, size), so a short read happens only after close.
     */
    public int read(T ret, int length) {
        int size = size();
        if (size < length) {
            if (closed) {
                if (size == 0) {
                    return -1;
                }
            } else {
                return 0;
            }
        }
        length = Math.min(length, size);
        if (readPos <= writePos) {
            System.arraycopy(buffer, readPos, ret, 0, length);
            readPos += length;
        } else {
            // Example: capacity 8, readPos 6, writePos 2 gives size 4; reading 4 takes slots 6, 7,
            // 0 and 1 and leaves readPos at 2.
            int first = Math.min(length, capacity - readPos);
            System.arraycopy(buffer, readPos, ret, 0, first);
            readPos += first;
            if (first < length) {
                System.arraycopy(buffer, 0, ret, first, length - first);
                readPos = length - first;
            }
        }
        return length;
    }

    public int size() {
        // When writePos has wrapped behind readPos, the count is the tail from readPos plus the
        // head up to writePos.
        return writePos >= readPos ? writePos - readPos : capacity + writePos - readPos;
    }
}

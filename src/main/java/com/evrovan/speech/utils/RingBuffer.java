/*
 * Keeps the most recent samples in a circular array. mReadPos marks the oldest element and mLength
 * the count held, and each write slot is (mReadPos + mLength) modulo capacity. Public methods are
 * synchronized and delegate to Object-typed helpers that copy one element at a time with
 * System.arraycopy.
 */
package com.evrovan.speech.utils;

/**
 * Fixed-size ring buffer of bytes or of shorts, chosen by the type of the fill value. Writes past
 * the capacity overwrite the oldest data.
 */
public class RingBuffer {
    public final byte[] mBytes;
    public final short[] mShorts;
    public final int mCapacity;
    public int mReadPos;
    public int mLength;

    /**
     * The fill value's type picks the backing array. Reads only return written elements, never the
     * fill.
     */
    public RingBuffer(int capacity, byte fill) {
        mCapacity = capacity;
        mBytes = new byte[capacity];
        mShorts = null;
        java.util.Arrays.fill(mBytes, fill);
    }

    public RingBuffer(int capacity, short fill) {
        mCapacity = capacity;
        mShorts = new short[capacity];
        mBytes = null;
        java.util.Arrays.fill(mShorts, fill);
    }

    public synchronized int getLength() {
        return mLength;
    }

    public synchronized void write(byte[] data, int offset, int length) {
        write((Object) data, offset, length);
    }

    public synchronized void write(short[] data, int offset, int length) {
        write((Object) data, offset, length);
    }

    public synchronized int read(byte[] data, int offset, int length) {
        return read((Object) data, offset, length);
    }

    public synchronized int read(short[] data, int offset, int length) {
        return read((Object) data, offset, length);
    }

    /**
     * The caller's array type must match the backing array, or System.arraycopy throws
     * ArrayStoreException. Capacity must be positive for any non-empty write.
     */
    private void write(Object data, int offset, int length) {
        Object store = mBytes != null ? mBytes : mShorts;
        for (int i = 0; i < length; i++) {
            int pos = (mReadPos + mLength) % mCapacity;
            System.arraycopy(data, offset + i, store, pos, 1);
            if (mLength < mCapacity) {
                mLength++;
            } else {
                // When full, the oldest element is overwritten and the read position moves on. For
                // example, capacity 4, length 4, readPos 1 writes at slot 1 and readPos becomes 2.
                mReadPos = (mReadPos + 1) % mCapacity;
            }
        }
    }

    private int read(Object data, int offset, int length) {
        Object store = mBytes != null ? mBytes : mShorts;
        // Reads at most what is held: asking for 10 with 4 held returns 4 and empties the buffer.
        int count = Math.min(length, mLength);
        for (int i = 0; i < count; i++) {
            System.arraycopy(store, mReadPos, data, offset + i, 1);
            mReadPos = (mReadPos + 1) % mCapacity;
        }
        mLength -= count;
        return count;
    }
}

package com.evrovan.speech.utils;

/**
 * Hands out one cached buffer of the given size, and a new one only for other sizes.
 */
public class CachedBufferFactory {
    public static class ShortBufferFactory implements IBufferFactory {
        public final short[] mBuffer;

        public ShortBufferFactory(int elements) {
            mBuffer = new short[elements];
        }

        @Override
        public Object newBuffer(int size) {
            return size == mBuffer.length ? mBuffer : new short[size];
        }
    }

    public static class ByteBufferFactory implements IBufferFactory {
        public final byte[] mBuffer;

        public ByteBufferFactory(int elements) {
            mBuffer = new byte[elements];
        }

        @Override
        public Object newBuffer(int size) {
            return size == mBuffer.length ? mBuffer : new byte[size];
        }
    }
}

/*
 * Provides IBufferFactory implementations that allocate zero-filled short or byte arrays of the
 * requested length, returned as Object for callers to cast.
 */
package com.evrovan.speech.utils;

public class NewBufferFactory {
    public static class ShortBufferFactory implements IBufferFactory {
        @Override
        public Object newBuffer(int size) {
            return new short[size];
        }
    }

    public static class ByteBufferFactory implements IBufferFactory{

        @Override
        public Object newBuffer(int size) {
            return new byte[size];
        }
    }
}

/*
 * Owns one native Speex encoder handle, created in the constructor and freed by destroy, which
 * finalize also calls. The encode methods pass 16-bit samples to native code and get the encoded
 * bytes back.
 */
package com.evrovan.speech.utils;

/**
 * @hide
 */
public class SpeexEncoder extends SpeexCodec {

    public SpeexEncoder() {
        setSpeexNative(createEncoder(1,7));
    }

    @Override
    public void finalize() throws Throwable {
        destroy();
        super.finalize();
    }

    public void destroy() {
        if (mSpeexNative != 0) {
            destroyEncoder(mSpeexNative);
        }
        // Zeroing the handle makes a second destroy, such as finalize after an explicit call, skip
        // the native free.
        mSpeexNative = 0;
        LogUtil.log("SpeexEncoder", "destroy() mSpeexNative = 0");
    }

    public int encode(short[] inBytes, byte[] buffer) {
        // After destroy, returns -1 without calling native code.
        if (mSpeexNative == 0) {
            return -1;
        }
        return encode(mSpeexNative, inBytes, buffer);
    }

    public byte[] encode(short[] in) {
        int size = encodedSizeInBytes(mSpeexNative , in.length);
        // A non-positive size from the native query yields null.
        if(size <= 0){
            return null;
        }
        byte[] result = new byte[size];
        encode(in,result);
        return result;
    }

}

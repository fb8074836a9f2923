/*
 * Mutable pair of a byte array and an int length produced by the front end.
 */
package com.evrovan.speech.front.sgfront;

/**
 * sgfront输出：处理后的音频
 */
public class SgFrontResult {
    public byte[] outData;
    public int outLength;
}

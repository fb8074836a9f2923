/*
 * Wraps a native punctuation engine behind a handle that init stores and process, reset and
 * release pass back. Each call returns -1 or is skipped while the handle is not positive, so init
 * must succeed first. processPunctuationInText builds buffers around process to fill a
 * ProcessPuncBean. getInstance hands out one lazily created shared instance.
 */
package com.evrovan.speech.punctuator;

import android.text.TextUtils;

import com.evrovan.speech.utils.LogUtil;

import java.io.UnsupportedEncodingException;

public class Punctuator
{
  public static final String TAG = "Punctuator";
  public static Punctuator mInstance = null;
  public static volatile boolean isPunctuatorInited = false;
  public long handle;
  
  public static native long nativeInit(String mainDirPath, String configDirPath);
  
  public static native int nativeReset(long handle);
  
  public static native int nativeDoIt(long handle, String inText, byte[] outText, int[] outLenArr);
  
  public static native void nativeRelease(long handle);
  
  public Punctuator() { this.handle = 0L; }
  
  public static Punctuator getInstance() {
    if (mInstance == null) {
      synchronized (Punctuator.class) {
        // The second check under the class lock stops two threads that both saw null from each
        // creating an instance.
        if (mInstance == null)
        {
          mInstance = new Punctuator();
        }
      }
    }
    return mInstance;
  }
  
  public long init(String mainDirPath, String configDirPath)
  {
    // If nativeInit throws, the previous handle is kept and returned.
    try {
      this.handle = nativeInit(mainDirPath, configDirPath);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return this.handle;
  }
  
  public int process(String inText, byte[] outText, int[] outLenArr) {
    int ret = -1;
    if (this.handle > 0L) {
      try {
        ret = nativeDoIt(this.handle, inText, outText, outLenArr);
      } catch (Exception e) {
        e.printStackTrace();
        // A negative result therefore covers both a missing handle and a thrown error.
        ret = -1;
      }
    }
    return ret;
  }
  
  public int reset() {
    int ret = -1;
    
    if (this.handle > 0L) {
      try {
        ret = nativeReset(this.handle);
      } catch (Exception e) {
        e.printStackTrace();
        ret = -1;
      }
    }
    return ret;
  }
  
  public void release()
  {
    if (this.handle > 0L) {
      try {
        nativeRelease(this.handle);
        // Zeroed only after a normal return, so a later release retries if the native call threw.
        this.handle = 0L;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
  
  public ProcessPuncBean processPunctuationInText(ProcessPuncBean bean) {
    if (bean == null) {
      return bean;
    }
    String srcText = bean.getSrcText();
    
    if (TextUtils.isEmpty(srcText)) {
      return bean;
    }
    
    // Output buffer is twice the input size; the native side writes the used length into iBufLen[0]
    int bufLen = srcText.getBytes().length * 2;
    // For example, a 6-byte input gives a 12-byte buffer with iBufLen[0] starting at 12.
    int[] iBufLen = { bufLen };
    byte[] iBuf = new byte[bufLen];
    
    long start = System.currentTimeMillis();
    int result = process(srcText, iBuf, iBufLen);
    // On failure the bean comes back unchanged, with processTime still -1.
    if (result < 0) {
      LogUtil.loge(TAG, "processPunctuationInText处理失败，result:" + result);
      return bean;
    }
    long processTime = System.currentTimeMillis() - start;
    bean.setProcessTime(processTime);
    
    // Only the written prefix is copied, so unused buffer bytes never reach the decoded text.
    byte[] byteContent = new byte[iBufLen[0]];
    System.arraycopy(iBuf, 0, byteContent, 0, iBufLen[0]);
    
    // Stays empty, and is still stored, if UTF-8 decoding throws.
    String convertText = "";
    try {
      convertText = new String(byteContent, "utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    bean.setConvertText(convertText);
    
    return bean;
  }
}

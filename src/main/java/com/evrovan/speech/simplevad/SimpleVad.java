/*
 * Wraps a native audio engine from the simplevadwrapper library: init makes a handle from a
 * dictionary path, sendAudioData feeds packets of 16-bit samples, and the getters read back stored
 * samples, a frame count and per-frame type strings. Each wrapper does nothing and returns a fixed
 * fallback while the handle is 0, and turns any Throwable from native code into that fallback plus
 * a stack trace. release sets the handle back to 0, after which init must run again.
 */
package com.evrovan.speech.simplevad;

import android.text.TextUtils;

public class SimpleVad
{
  public long handle;
  
  static
  {
    // A failed load is only printed; later native calls then throw, which the wrappers catch.
    try { System.loadLibrary("simplevadwrapper");
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
  public SimpleVad() { this.handle = 0L; }
  
  public long init(String dictPath) {
    try {
      // A null or empty path leaves the handle unchanged, so a fresh instance returns 0.
      if (!TextUtils.isEmpty(dictPath)) this.handle = nativeInit(dictPath);
    }
    catch (Throwable e) {
      e.printStackTrace();
    }
    return this.handle;
  }
  
  public void restart() {
    if (this.handle != 0L) {
      try { restart(this.handle);
      }
      catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }
  
  public String sendAudioData(short[] src, int srcCount, int packetIndex) {
    // These two literals mark a missing handle and a thrown error; any other string comes from
    // native code.
    String result = "handle==0";
    if (this.handle != 0L) {
      try {
        result = addWavData(this.handle, src, srcCount, packetIndex);
      } catch (Throwable e) {
        e.printStackTrace();
        result = "addWavData,Throwable";
      }
    }
    return result;
  }
  
  public int getWavLength() {
    int lenght = 0;
    if (this.handle != 0L) {
      try {
        lenght = getWavLength(this.handle);
      } catch (Throwable e) {
        e.printStackTrace();
        lenght = 0;
      }
    }
    return lenght;
  }
  
  public short[] getWavData() {
    short[] result = null;
    if (this.handle != 0L) {
      try {
        result = getWavData(this.handle);
      } catch (Throwable e) {
        e.printStackTrace();
        // null, not an empty array, signals no handle or a native error.
        result = null;
      }
    }
    return result;
  }
  
  public int getVadFrameNum() {
    int lenght = 0;
    if (this.handle != 0L) {
      try {
        lenght = getVadFrameNum(this.handle);
      } catch (Throwable e) {
        e.printStackTrace();
        lenght = 0;
      }
    }
    return lenght;
  }
  
  public String getFrameType(int which) {
    String result = "";
    if (this.handle != 0L) {
      try {
        // which is passed through unchecked.
        result = getFrameType(this.handle, which);
      } catch (Throwable e) {
        e.printStackTrace();
        result = "";
      }
    }
    return result;
  }
  
  public void release() {
    if (this.handle != 0L) {
      try {
        release(this.handle);
      } catch (Throwable e) {
        e.printStackTrace();
      }
      // Reset even when the native release throws, so this wrapper never releases one handle
      // twice.
      this.handle = 0L;
    }
  }
  
  public void setVadEndThreshold(int size) {
    if (this.handle != 0L) {
      try {
        // The native method takes the threshold before the handle, unlike the other calls.
        setEndThreshold(size, this.handle);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }
  
  public static native long nativeInit(String dictPath);
  
  public static native void restart(long handle);
  
  public static native String addWavData(long handle, short[] src, int srcCount, int packetIndex);
  
  public static native int getWavLength(long handle);
  
  public static native short[] getWavData(long handle);
  
  public static native int getVadFrameNum(long handle);
  
  public static native String getFrameType(long handle, int which);
  
  public static native void release(long handle);
  
  public static native void setEndThreshold(int size, long handle);
}

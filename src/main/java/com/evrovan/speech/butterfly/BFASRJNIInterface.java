/*
 * Wraps the native methods of a speech decoder library in static Java methods that catch
 * UnsatisfiedLinkError, so a missing or unloaded native library is logged instead of crashing the
 * caller. Most calls take a long decoder handle returned by bfjDecoderInit or
 * bfjDecoderInitByPath, so a decoder must be created before any per-decoder setting is made. The
 * callback method names and the wake-up words take no handle and are not tied to any one decoder.
 * Wrappers that return an int give -1 when linking fails, and otherwise pass back whatever the
 * native call returned.
 */
package com.evrovan.speech.butterfly;

import android.util.Log;

import com.evrovan.speech.utils.LogUtil;

import java.io.FileDescriptor;

public class BFASRJNIInterface {

    public static final String TAG = "BFASRJNIInterface";

    /**
     * These three take only a method name and no decoder handle, so one call applies across
     * decoders rather than to a single instance.
     */
    public static native void bfjSetCallbackMethodOnResult(String methodName);
    public static native void bfjSetCallbackMethodOnSpeechEnd(String methodName);
    public static native void bfjSetCallbackMethodOnWakeUp(String methodName);

    /**
     * The object passed here is held per decoder handle, unlike the global method names set above.
     */
    public static native void bfjSetCallbackObject(long decoder,Object col);
    public static native void bfjGetCallbackObj(long decoder);

    /**
     * startOffset lets the decoder read from partway into the descriptor's file; the path-based
     * variant below has no wrapper in this class.
     */
    public static native long bfjDecoderInit(FileDescriptor fileDescriptor,long startOffset,boolean isFileCached);
    public static native long bfjDecoderInitByPath(String path,boolean isFileCached);

    public static native void bfjDecoderDestroy(long decoder);

    public static native void bfjSetAutoStopEnabled(long decoder,boolean autoStop);
    public static native void bfjSetOutHandle(long decoder,long out);
    public static native void bfjSetDoClientVadEnabled(long decoder, boolean enable);
    public static native void bfjSetWakeUpWords(String wakeUpWords);
    public static native void bfjClearWakeUpWords();
    public static native void bfjSetHTKDir(long decoder, String HTKDir);
    public static native void bfjSetWAVDir(long decoder, String WAVDir);

    /**
     * Audio is passed as 16-bit shorts with an explicit length, so only the first len samples
     * count; isLast marks the final chunk of an utterance.
     */
    public static native int bfjSetData(long decoder, short []data, int len, boolean isLast);
    public static native int bfjStartDecode(long decoder);
    public static native int bfjStopDecode(long decoder);
    public static native void bfjSetUtterance(long decoder, String utterance);
	public static native void bfjSetVadThreshold(long decoder, int minValidTime, int threshold);
    public static native void bfjSetVadEnabled(long decoder, boolean enable);
	public static native void bfjResetDecoderEnabled(long decoder, boolean isEnabled);

    public static native void bfjUseCommaEnabled(long decoder, boolean isEnabled);
    public static native void bfjSetPacketLen(long decoder, int len);

    /**
     * Each wrapper catches only UnsatisfiedLinkError, so any other exception or error thrown from
     * the native side still reaches the caller.
     */
    public static void setCallbackMethodOnResult(String methodName){
        try{
            bfjSetCallbackMethodOnResult(methodName);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"bfjSetCallbackMethodOnResult");
            e.printStackTrace();
        }
    }
    public static void setCallbackMethodOnSpeechEnd(String methodName){
        try{
            bfjSetCallbackMethodOnSpeechEnd(methodName);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"bfjSetCallbackMethodOnSpeechEnd");
            e.printStackTrace();
        }
    }
    public static void setCallbackMethodOnWakeUp(String methodName){
        try{
            bfjSetCallbackMethodOnWakeUp(methodName);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"bfjSetCallbackMethodOnWakeUp");
            e.printStackTrace();
        }
    }
    public static void setCallbackObject(long decoder,Object obj){
        try{
            bfjSetCallbackObject(decoder,obj);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"bfjSetCallbackObject");
            e.printStackTrace();
        }
    }

    /**
     * The native call returns nothing, so this wrapper neither yields a value nor reports success.
     */
    public static void setBfjGetCallbackObj(long decoder){
        try{
            bfjGetCallbackObj(decoder);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"setBfjGetCallbackObj");
            e.printStackTrace();
        }
    }
    /**
     * Returns -1 when the native call cannot be linked, so callers must check for -1 before using
     * the result as a decoder handle.
     */
    public static long initDecoder(FileDescriptor fileDescriptor,long startOffset,boolean cacheFile){
        long value = -1;

        try{
            // The log is written before the native call, so it appears even when linking then
            // fails.
            LogUtil.log(TAG + " #initDecoder(FileDescriptor fileDescriptor,long startOffset) ");
            value =  bfjDecoderInit(fileDescriptor,startOffset,cacheFile);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"bfjDecoderInit");
            e.printStackTrace();
        }
        return value;
    }
    public static void destroyDecoder(long decoder){
        try{
            bfjDecoderDestroy(decoder);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"bfjDecoderDestroy");
            e.printStackTrace();
        }
    }

    /**
     * Returns the native result unchanged, or -1 if the native method could not be linked.
     */
    public static int stopDecode(long decoder){
        int value = -1;
        try{
            LogUtil.log(TAG + " # stopDecode()");
            value = bfjStopDecode(decoder);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"bfjStopDecode");
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Like stopDecode, the caller receives -1 only when linking fails; any other value comes
     * straight from the native side.
     */
    public static int startDecode(long decoder){
        int value = -1;

        try{
            LogUtil.log(TAG+" # bfjStartDecode()");
            value = bfjStartDecode(decoder);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"bfjStartDecode");
            e.printStackTrace();
        }
        return value;
    }


    /**
     * Arguments are forwarded by position: minVoiceTime becomes the native minValidTime and
     * endTime becomes the native threshold.
     */
    public static void setVadThreshold(long decoder,int minVoiceTime,int endTime){
        try{
            bfjSetVadThreshold(decoder, minVoiceTime, endTime);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"bfjSetVadThreshold");
            e.printStackTrace();
        }
    }
    public static void setVadEnabled(long decoder,boolean enable){
        try{
            bfjSetVadEnabled(decoder, enable);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"setVadEnabled");
            e.printStackTrace();
        }
    }
    /**
     * Sets a per-decoder flag in native code; this class keeps no copy of it.
     */
    public static void setAutoStopEnabled(long decoder,boolean autoStop){
        try{
            bfjSetAutoStopEnabled(decoder, autoStop);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"setAutoStopEnabled");
            e.printStackTrace();
        }
    }
    /**
     * Global like the callback names: wake-up words are set without a decoder handle, and
     * clearWakeUpWords removes them the same way.
     */
    public static void setWakeUpWords(String wakeUpWords){
        try{
            bfjSetWakeUpWords(wakeUpWords);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"bfjSetWakeUpWords");
            e.printStackTrace();
        }
    }
    public static void clearWakeUpWords(){
        try{
            bfjClearWakeUpWords();
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"bfjClearWakeUpWords");
            e.printStackTrace();
        }
    }
    /**
     * The path string is forwarded unchanged, with no check in Java that it exists.
     */
    public static void setHTKDir(long decoder,String path){
        try{
            bfjSetHTKDir(decoder, path);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"bfjSetSavePlp");
            e.printStackTrace();
        }
    }
    /**
     * Returns the native result directly from inside the try; on a link failure the error is
     * folded into the log message instead of printing a stack trace, and -1 is returned.
     */
    public static int setData(long decoder,short []data,int dataLen,boolean isLast){
        try{
            return bfjSetData(decoder, data, dataLen, isLast);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"bfjSetData,"+e);
            return -1;
        }


    }
    /**
     * This toggles a flag separate from the one set by setVadEnabled; each goes to its own native
     * method.
     */
    public static void setDoClientVadEnabled(long decoder,boolean enable){
        try{
            bfjSetDoClientVadEnabled(decoder, enable);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"bfjSetDoClientVadEnabled");
            e.printStackTrace();
        }

    }
    /**
     * The directory is passed through as given, and the decoder handle decides which instance
     * receives it.
     */
    public static void setWAVDir(long decoder,String dir){
        try{
            bfjSetWAVDir(decoder,dir);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"bfjSetWAVDir");
            e.printStackTrace();
        }
    }
    /**
     * The utterance string is handed to the native decoder for the given handle; no result comes
     * back to Java.
     */
    public static void setUtterance(long decoder,String utterance){
        try{
            bfjSetUtterance(decoder,utterance);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"bfjSetUtterance");
            e.printStackTrace();
        }
    }

    /**
     * The boolean is forwarded as the native isEnabled parameter for this decoder.
     */
    public static void setBfjResetDecoderEnabled(long decoder,boolean enable){
        try{
            bfjResetDecoderEnabled(decoder,enable);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"setBfjResetDecoderEnabled");
            e.printStackTrace();
        }
    }

    /**
     * Per-decoder toggle passed straight through; nothing is returned even when linking succeeds.
     */
    public static void setBfjUseCommaEnabled(long decoder,boolean enable){
        try{
            bfjUseCommaEnabled(decoder,enable);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"setBfjUseCommaEnabled");
            e.printStackTrace();
        }


    }
    /**
     * The packet length is forwarded unchanged, so zero or negative values reach native code
     * without any check here.
     */
    public static void setBfjSetPacketLen(long decoder,int len){
        try{
            bfjSetPacketLen(decoder,len);
        }catch (UnsatisfiedLinkError e){
            Log.e(TAG,"Failed to "+"setBfjSetPacketLen");
            e.printStackTrace();
        }

    }


}

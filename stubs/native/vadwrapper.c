/*
 * Stand-in for the SDK's LSTM VAD library (libvadwrapper, loaded by LoadSoHelper) behind
 * com.evrovan.speech.lstmvad.LstmVad: it calls the engine, libvad (vad.c).
 */
// link: -L$T/native -lvad -Wl,-rpath,$ORIGIN
#define VAD_EXTERN
#include "vad_common.h"

#define LV(name) Java_com_evrovan_speech_lstmvad_LstmVad_##name
#define V(h) ((Vad *) (intptr_t) (h))

JNIEXPORT jlong JNICALL LV(nativeInit)(JNIEnv *env, jclass c, jstring model, jstring conf) { return (jlong) (intptr_t) vad_new(); }
JNIEXPORT void JNICALL LV(resetFnum)(JNIEnv *env, jclass c, jint num, jlong h) { if (num > 0) V(h)->eos_frames = num; }
JNIEXPORT void JNICALL LV(restart)(JNIEnv *env, jclass c, jlong h) { vad_restart(V(h)); }
/* called as (data, sample count, packet index (negative for the last), flag) */
JNIEXPORT jstring JNICALL LV(addWavData)(JNIEnv *env, jclass c, jlong h, jshortArray data, jint count, jint packetIndex, jint rate) {
    return vad_add_java(env, V(h), data, count, packetIndex);
}
JNIEXPORT jint JNICALL LV(getVadFrameNum)(JNIEnv *env, jclass c, jlong h) { return V(h)->nframes; }
JNIEXPORT void JNICALL LV(release)(JNIEnv *env, jclass c, jlong h) { vad_free(V(h)); }
JNIEXPORT jshortArray JNICALL LV(getWavData)(JNIEnv *env, jclass c, jlong h) { return vad_wav_java(env, V(h)); }
JNIEXPORT jint JNICALL LV(getWavLength)(JNIEnv *env, jclass c, jlong h) { return V(h)->nframes * VAD_FRAME; }
JNIEXPORT jstring JNICALL LV(getFrameType)(JNIEnv *env, jclass c, jlong h, jint i) { return vad_type_java(env, V(h), i); }

/*
 * Stand-in for the SDK's simple VAD library (libsimplevadwrapper) behind
 * com.evrovan.speech.simplevad.SimpleVad: an energy detector (vad_common.h).
 */
#include "vad_common.h"

#define SV(name) Java_com_evrovan_speech_simplevad_SimpleVad_##name
#define V(h) ((Vad *) (intptr_t) (h))

JNIEXPORT jlong JNICALL SV(nativeInit)(JNIEnv *env, jclass c, jstring dictPath) { return (jlong) (intptr_t) vad_new(); }
JNIEXPORT void JNICALL SV(restart)(JNIEnv *env, jclass c, jlong h) { vad_restart(V(h)); }
JNIEXPORT jstring JNICALL SV(addWavData)(JNIEnv *env, jclass c, jlong h, jshortArray src, jint count, jint packetIndex) {
    return vad_add_java(env, V(h), src, count, packetIndex);
}
JNIEXPORT jint JNICALL SV(getWavLength)(JNIEnv *env, jclass c, jlong h) { return V(h)->nframes * VAD_FRAME; }
JNIEXPORT jshortArray JNICALL SV(getWavData)(JNIEnv *env, jclass c, jlong h) { return vad_wav_java(env, V(h)); }
JNIEXPORT jint JNICALL SV(getVadFrameNum)(JNIEnv *env, jclass c, jlong h) { return V(h)->nframes; }
JNIEXPORT jstring JNICALL SV(getFrameType)(JNIEnv *env, jclass c, jlong h, jint i) { return vad_type_java(env, V(h), i); }
JNIEXPORT void JNICALL SV(release)(JNIEnv *env, jclass c, jlong h) { vad_free(V(h)); }
/* silence frames that end a sentence */
JNIEXPORT void JNICALL SV(setEndThreshold)(JNIEnv *env, jclass c, jint size, jlong h) { if (size > 0) V(h)->eos_frames = size; }

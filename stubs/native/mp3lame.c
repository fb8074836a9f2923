/*
 * Stand-in for the native half of com.czt.mp3recorder.util.LameUtil, on Debian's libmp3lame.
 */
// link: -lmp3lame
#include <jni.h>
#include <stdint.h>
#include <lame/lame.h>

#define LU(name) Java_com_czt_mp3recorder_util_LameUtil_##name

JNIEXPORT jlong JNICALL LU(init)(JNIEnv *env, jclass c, jint inRate, jint channels, jint outRate, jint bitrate, jint quality) {
    lame_global_flags *g = lame_init();
    if (!g) return 0;
    lame_set_in_samplerate(g, inRate);
    lame_set_num_channels(g, channels);
    lame_set_out_samplerate(g, outRate);
    lame_set_brate(g, bitrate);
    lame_set_quality(g, quality);
    if (channels == 1) lame_set_mode(g, MONO);
    if (lame_init_params(g) < 0) {
        lame_close(g);
        return 0;
    }
    return (jlong) (intptr_t) g;
}

JNIEXPORT jint JNICALL LU(encode)(JNIEnv *env, jclass c, jlong h, jshortArray left, jshortArray right, jint samples, jbyteArray out) {
    jshort *l = (*env)->GetShortArrayElements(env, left, NULL);
    jshort *r = (*env)->GetShortArrayElements(env, right, NULL);
    jsize outLen = (*env)->GetArrayLength(env, out);
    jbyte *o = (*env)->GetByteArrayElements(env, out, NULL);
    int n = lame_encode_buffer((lame_global_flags *) (intptr_t) h, l, r, samples, (unsigned char *) o, outLen);
    (*env)->ReleaseByteArrayElements(env, out, o, 0);
    (*env)->ReleaseShortArrayElements(env, right, r, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, left, l, JNI_ABORT);
    return n;
}

JNIEXPORT jint JNICALL LU(flush)(JNIEnv *env, jclass c, jlong h, jbyteArray out) {
    jsize outLen = (*env)->GetArrayLength(env, out);
    jbyte *o = (*env)->GetByteArrayElements(env, out, NULL);
    int n = lame_encode_flush((lame_global_flags *) (intptr_t) h, (unsigned char *) o, outLen);
    (*env)->ReleaseByteArrayElements(env, out, o, 0);
    return n;
}

JNIEXPORT void JNICALL LU(close)(JNIEnv *env, jclass c, jlong h) {
    if (h) lame_close((lame_global_flags *) (intptr_t) h);
}

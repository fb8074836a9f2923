/*
 * Stand-in for the SDK's front-end library (libsgfront_wrapper) behind
 * com.evrovan.speech.front.agc.Agc and com.evrovan.speech.front.sgfront.SgFront.
 * AGC: a plain gain that brings the mean amplitude of each packet towards AgcConfig.targetLevel
 * (or the caller's fixed gain). SgFront: passes the written 16-bit PCM through to readAsr.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
// link: -lm

typedef struct {
    int target;
    float gain;
} Agc;

#define AGC(name) Java_com_evrovan_speech_front_agc_Agc_##name

JNIEXPORT jlong JNICALL AGC(nativeInitAgc)(JNIEnv *env, jclass c, jobject config) {
    if (!config) return 0;
    jclass cc = (*env)->GetObjectClass(env, config);
    Agc *a = calloc(1, sizeof(Agc));
    a->target = (*env)->GetIntField(env, config, (*env)->GetFieldID(env, cc, "targetLevel", "I"));
    if (a->target <= 0) a->target = 3000;
    a->gain = 1.f;
    return (jlong) (intptr_t) a;
}

JNIEXPORT jint JNICALL AGC(nativeReleaseAgc)(JNIEnv *env, jclass c, jlong h) {
    free((Agc *) (intptr_t) h);
    return 0;
}

JNIEXPORT jint JNICALL AGC(nativeResetAgc)(JNIEnv *env, jclass c, jlong h) {
    ((Agc *) (intptr_t) h)->gain = 1.f;
    return 0;
}

/* gain < 0: automatic; fills result.outData, result.gain, result.volume (dB of the output) */
static jint do_agc(JNIEnv *env, Agc *a, jbyteArray in, jint size, float fixed_gain, jobject result) {
    int n = (*env)->GetArrayLength(env, in);
    if (size > n || size < 0) size = n;
    int samples = size / 2;
    jbyte *b = (*env)->GetByteArrayElements(env, in, NULL);
    short *pcm = malloc(samples * sizeof(short) + 2);
    long sum = 0;
    for (int i = 0; i < samples; i++) {
        pcm[i] = (short) ((b[2 * i] & 0xff) | (b[2 * i + 1] << 8));
        sum += abs(pcm[i]);
    }
    (*env)->ReleaseByteArrayElements(env, in, b, JNI_ABORT);
    float gain;
    if (fixed_gain >= 0) {
        gain = fixed_gain;
    } else {
        float mean = samples > 0 ? (float) sum / samples : 0;
        float want = mean > 1 ? a->target / mean : 1.f;
        if (want > 10.f) want = 10.f;
        if (want < 1.f) want = 1.f;
        a->gain = a->gain * 0.5f + want * 0.5f;
        gain = a->gain;
    }
    jbyteArray out = (*env)->NewByteArray(env, samples * 2);
    jbyte *o = (*env)->GetByteArrayElements(env, out, NULL);
    double sq = 0;
    for (int i = 0; i < samples; i++) {
        float v = pcm[i] * gain;
        short s = v > 32767 ? 32767 : v < -32768 ? -32768 : (short) v;
        sq += (double) s * s;
        o[2 * i] = s & 0xff;
        o[2 * i + 1] = (s >> 8) & 0xff;
    }
    (*env)->ReleaseByteArrayElements(env, out, o, 0);
    free(pcm);
    double rms = samples > 0 ? sqrt(sq / samples) : 0;
    jclass rc = (*env)->GetObjectClass(env, result);
    (*env)->SetObjectField(env, result, (*env)->GetFieldID(env, rc, "outData", "[B"), out);
    (*env)->SetFloatField(env, result, (*env)->GetFieldID(env, rc, "gain", "F"), gain);
    (*env)->SetFloatField(env, result, (*env)->GetFieldID(env, rc, "volume", "F"), rms < 1 ? 0.f : (float) (20 * log10(rms)));
    return 0;
}

JNIEXPORT jint JNICALL AGC(nativeDoAgc)(JNIEnv *env, jclass c, jlong h, jint id, jbyteArray in, jint size, jobject result) {
    return do_agc(env, (Agc *) (intptr_t) h, in, size, -1.f, result);
}

JNIEXPORT jint JNICALL AGC(nativeDoGainAgc)(JNIEnv *env, jclass c, jlong h, jint id, jbyteArray in, jint size, jfloat gain, jobject result) {
    return do_agc(env, (Agc *) (intptr_t) h, in, size, gain, result);
}

typedef struct {
    unsigned char *buf;
    int len, cap, started;
} Front;

#define SGF(name) Java_com_evrovan_speech_front_sgfront_SgFront_##name
#define F(h) ((Front *) (intptr_t) (h))

JNIEXPORT jlong JNICALL SGF(nativeInit)(JNIEnv *env, jclass c, jobject config) {
    return config ? (jlong) (intptr_t) calloc(1, sizeof(Front)) : 0;
}

JNIEXPORT jint JNICALL SGF(nativeStart)(JNIEnv *env, jclass c, jlong h) { F(h)->started = 1; F(h)->len = 0; return 0; }

JNIEXPORT jint JNICALL SGF(nativeStop)(JNIEnv *env, jclass c, jlong h) { F(h)->started = 0; return 0; }

JNIEXPORT jint JNICALL SGF(nativeWrite)(JNIEnv *env, jclass c, jlong h, jbyteArray data, jint offset, jint size) {
    Front *f = F(h);
    if (!data || offset < 0 || size < 0 || offset + size > (*env)->GetArrayLength(env, data)) return -1;
    if (f->len + size > f->cap) {
        f->cap = (f->len + size) * 2;
        f->buf = realloc(f->buf, f->cap);
    }
    (*env)->GetByteArrayRegion(env, data, offset, size, (jbyte *) f->buf + f->len);
    f->len += size;
    return 0;
}

JNIEXPORT jint JNICALL SGF(nativeSetAngle)(JNIEnv *env, jclass c, jlong h, jfloat angle) { return 0; }

static void set_result(JNIEnv *env, jobject result, const unsigned char *data, int len) {
    jclass rc = (*env)->GetObjectClass(env, result);
    jbyteArray out = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, out, 0, len, (const jbyte *) data);
    (*env)->SetObjectField(env, result, (*env)->GetFieldID(env, rc, "outData", "[B"), out);
    (*env)->SetIntField(env, result, (*env)->GetFieldID(env, rc, "outLength", "I"), len);
}

/* hands out everything written since the last read */
JNIEXPORT jint JNICALL SGF(nativeReadAsr)(JNIEnv *env, jclass c, jlong h, jobject result) {
    Front *f = F(h);
    set_result(env, result, f->buf, f->len);
    f->len = 0;
    return 0;
}

/* no keyword spotting: always empty */
JNIEXPORT jint JNICALL SGF(nativeReadKws)(JNIEnv *env, jclass c, jlong h, jobject result) {
    set_result(env, result, NULL, 0);
    return 0;
}

JNIEXPORT jint JNICALL SGF(nativeRelease)(JNIEnv *env, jclass c, jlong h) {
    free(F(h)->buf);
    free(F(h));
    return 0;
}

/*
 * Stand-in for the SDK's offline recognition engine (libbutterfly, loaded by LoadSoHelper) behind
 * com.evrovan.speech.butterfly.BFASRJNIInterface. No model: the audio is cut into voiced segments
 * by energy (10 ms frames, mean amplitude >= 300, a segment ends after 300 ms of silence) and each
 * segment becomes one placeholder word "voice<ms>" naming its length. Results go back to the
 * callback object through the method names the Java side sets: onResult(text, confidence, isEnd,
 * timestamp) whenever a segment closes and on the last packet, then onSpeechEnd(frames,
 * timestamp).
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define FRAME 160
#define THRESHOLD 300
#define END_FRAMES 30

typedef struct {
    jobject callback;
    int started;
    short rest[FRAME];
    int nrest;
    int in_voice, silence, voiced_frames, frames;
    char text[4096];
} Decoder;

static char result_method[64] = "onResult";
static char speech_end_method[64] = "onSpeechEnd";

#define BF(name) Java_com_evrovan_speech_butterfly_BFASRJNIInterface_##name
#define D(h) ((Decoder *) (intptr_t) (h))

static void set_name(JNIEnv *env, jstring s, char *dst) {
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(dst, 64, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT void JNICALL BF(bfjSetCallbackMethodOnResult)(JNIEnv *env, jclass c, jstring name) { set_name(env, name, result_method); }
JNIEXPORT void JNICALL BF(bfjSetCallbackMethodOnSpeechEnd)(JNIEnv *env, jclass c, jstring name) { set_name(env, name, speech_end_method); }
JNIEXPORT void JNICALL BF(bfjSetCallbackMethodOnWakeUp)(JNIEnv *env, jclass c, jstring name) { }

JNIEXPORT void JNICALL BF(bfjSetCallbackObject)(JNIEnv *env, jclass c, jlong h, jobject obj) {
    if (D(h)->callback) (*env)->DeleteGlobalRef(env, D(h)->callback);
    D(h)->callback = obj ? (*env)->NewGlobalRef(env, obj) : NULL;
}

JNIEXPORT void JNICALL BF(bfjGetCallbackObj)(JNIEnv *env, jclass c, jlong h) { }

JNIEXPORT jlong JNICALL BF(bfjDecoderInit)(JNIEnv *env, jclass c, jobject fd, jlong offset, jboolean cached) {
    return fd ? (jlong) (intptr_t) calloc(1, sizeof(Decoder)) : 0;
}

JNIEXPORT jlong JNICALL BF(bfjDecoderInitByPath)(JNIEnv *env, jclass c, jstring path, jboolean cached) {
    return path ? (jlong) (intptr_t) calloc(1, sizeof(Decoder)) : 0;
}

JNIEXPORT void JNICALL BF(bfjDecoderDestroy)(JNIEnv *env, jclass c, jlong h) {
    if (!D(h)) return;
    if (D(h)->callback) (*env)->DeleteGlobalRef(env, D(h)->callback);
    free(D(h));
}

JNIEXPORT void JNICALL BF(bfjSetAutoStopEnabled)(JNIEnv *env, jclass c, jlong h, jboolean b) { }
JNIEXPORT void JNICALL BF(bfjSetOutHandle)(JNIEnv *env, jclass c, jlong h, jlong out) { }
JNIEXPORT void JNICALL BF(bfjSetDoClientVadEnabled)(JNIEnv *env, jclass c, jlong h, jboolean b) { }
JNIEXPORT void JNICALL BF(bfjSetWakeUpWords)(JNIEnv *env, jclass c, jstring words) { }
JNIEXPORT void JNICALL BF(bfjClearWakeUpWords)(JNIEnv *env, jclass c) { }
JNIEXPORT void JNICALL BF(bfjSetHTKDir)(JNIEnv *env, jclass c, jlong h, jstring dir) { }
JNIEXPORT void JNICALL BF(bfjSetWAVDir)(JNIEnv *env, jclass c, jlong h, jstring dir) { }
JNIEXPORT void JNICALL BF(bfjSetUtterance)(JNIEnv *env, jclass c, jlong h, jstring u) { }
JNIEXPORT void JNICALL BF(bfjSetVadThreshold)(JNIEnv *env, jclass c, jlong h, jint minValid, jint threshold) { }
JNIEXPORT void JNICALL BF(bfjSetVadEnabled)(JNIEnv *env, jclass c, jlong h, jboolean b) { }
JNIEXPORT void JNICALL BF(bfjResetDecoderEnabled)(JNIEnv *env, jclass c, jlong h, jboolean b) { }
JNIEXPORT void JNICALL BF(bfjUseCommaEnabled)(JNIEnv *env, jclass c, jlong h, jboolean b) { }
JNIEXPORT void JNICALL BF(bfjSetPacketLen)(JNIEnv *env, jclass c, jlong h, jint len) { }

static void reset(Decoder *d) {
    d->nrest = d->in_voice = d->silence = d->voiced_frames = d->frames = 0;
    d->text[0] = 0;
}

JNIEXPORT jint JNICALL BF(bfjStartDecode)(JNIEnv *env, jclass c, jlong h) {
    if (!D(h)) return -1;
    reset(D(h));
    D(h)->started = 1;
    return 0;
}

JNIEXPORT jint JNICALL BF(bfjStopDecode)(JNIEnv *env, jclass c, jlong h) {
    if (!D(h)) return -1;
    D(h)->started = 0;
    return 0;
}

static void call_result(JNIEnv *env, Decoder *d, int is_end) {
    if (!d->callback) return;
    jclass cls = (*env)->GetObjectClass(env, d->callback);
    jmethodID m = (*env)->GetMethodID(env, cls, result_method, "(Ljava/lang/String;FIJ)V");
    if (!m) { (*env)->ExceptionClear(env); return; }
    jstring s = (*env)->NewStringUTF(env, d->text);
    (*env)->CallVoidMethod(env, d->callback, m, s, 0.9f, is_end, (jlong) d->frames * 10);
}

static void call_speech_end(JNIEnv *env, Decoder *d) {
    if (!d->callback) return;
    jclass cls = (*env)->GetObjectClass(env, d->callback);
    jmethodID m = (*env)->GetMethodID(env, cls, speech_end_method, "(IJ)V");
    if (!m) { (*env)->ExceptionClear(env); return; }
    (*env)->CallVoidMethod(env, d->callback, m, d->frames, (jlong) d->frames * 10);
}

static void close_segment(Decoder *d) {
    int ms = (d->voiced_frames) * 10;
    size_t len = strlen(d->text);
    snprintf(d->text + len, sizeof(d->text) - len, "%svoice%d", len ? " " : "", ms);
    d->in_voice = d->silence = d->voiced_frames = 0;
}

/* returns 1 on the last packet (end of speech), 0 otherwise, -1 when not started */
JNIEXPORT jint JNICALL BF(bfjSetData)(JNIEnv *env, jclass c, jlong h, jshortArray data, jint len, jboolean isLast) {
    Decoder *d = D(h);
    if (!d || !d->started) return -1;
    int n = data ? (*env)->GetArrayLength(env, data) : 0;
    if (len > n || len < 0) len = n;
    jshort *pcm = n ? (*env)->GetShortArrayElements(env, data, NULL) : NULL;
    int changed = 0;
    for (int pos = 0; pos < len;) {
        int take = FRAME - d->nrest < len - pos ? FRAME - d->nrest : len - pos;
        memcpy(d->rest + d->nrest, pcm + pos, take * sizeof(short));
        d->nrest += take;
        pos += take;
        if (d->nrest < FRAME) break;
        d->nrest = 0;
        d->frames++;
        long sum = 0;
        for (int i = 0; i < FRAME; i++) sum += abs(d->rest[i]);
        int voiced = sum / FRAME >= THRESHOLD;
        if (voiced) {
            d->in_voice = 1;
            d->silence = 0;
            d->voiced_frames++;
        } else if (d->in_voice && ++d->silence >= END_FRAMES) {
            close_segment(d);
            changed = 1;
        }
    }
    if (pcm) (*env)->ReleaseShortArrayElements(env, data, pcm, JNI_ABORT);
    if (isLast) {
        if (d->in_voice) close_segment(d);
        call_result(env, d, 1);
        call_speech_end(env, d);
        reset(d);
        return 1;
    }
    if (changed && d->text[0]) call_result(env, d, 0);
    return 0;
}

/*
 * Energy voice activity detector shared by the VAD stand-ins: compiled into simplevadwrapper.c, and
 * exported by vad.c (libvad) for vadwrapper.c, which defines VAD_EXTERN and gets only its declarations.
 * Audio is cut into 160-sample (10 ms) frames; a frame is voiced when its mean absolute amplitude
 * reaches the threshold. Frame types: "SIL" outside speech, "START ACTIVE" for the first voiced
 * frame of the session, "BOS ACTIVE" for the first voiced frame of a later sentence, "ACTIVE"
 * inside a sentence, and "EOS" after eos_frames silent frames (or on the last packet).
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#ifndef VAD_API
#define VAD_API static
#endif
#define VAD_FRAME 160
#define VAD_THRESHOLD 300

typedef struct {
    int eos_frames;
    int in_voice, had_voice, silence;
    short rest[VAD_FRAME];
    int nrest;
    short *out;
    int nframes, outcap;
    char (*types)[16];
} Vad;

#ifdef VAD_EXTERN
Vad *vad_new(void);
void vad_restart(Vad *v);
void vad_free(Vad *v);
void vad_add(Vad *v, const short *data, int count, int packet_index);
#else
VAD_API Vad *vad_new(void) {
    Vad *v = calloc(1, sizeof(Vad));
    v->eos_frames = 50;
    return v;
}

VAD_API void vad_restart(Vad *v) {
    v->in_voice = v->had_voice = v->silence = v->nrest = v->nframes = 0;
}

VAD_API void vad_free(Vad *v) {
    if (!v) return;
    free(v->out);
    free(v->types);
    free(v);
}

VAD_API void vad_push_frame(Vad *v, const short *frame, int last) {
    if (v->nframes + 1 > v->outcap) {
        v->outcap = v->outcap * 2 + 64;
        v->out = realloc(v->out, v->outcap * VAD_FRAME * sizeof(short));
        v->types = realloc(v->types, v->outcap * 16);
    }
    long sum = 0;
    for (int i = 0; i < VAD_FRAME; i++) sum += abs(frame[i]);
    int voiced = sum / VAD_FRAME >= VAD_THRESHOLD;
    const char *type;
    if (!v->in_voice) {
        if (voiced) {
            type = v->had_voice ? "BOS ACTIVE" : "START ACTIVE";
            v->in_voice = v->had_voice = 1;
            v->silence = 0;
        } else {
            type = "SIL";
        }
    } else {
        v->silence = voiced ? 0 : v->silence + 1;
        if (v->silence >= v->eos_frames || last) {
            type = "EOS";
            v->in_voice = 0;
        } else {
            type = "ACTIVE";
        }
    }
    memcpy(v->out + v->nframes * VAD_FRAME, frame, VAD_FRAME * sizeof(short));
    strcpy(v->types[v->nframes], type);
    v->nframes++;
}

/* count samples of data; a negative packet index marks the last packet, which flushes the rest */
VAD_API void vad_add(Vad *v, const short *data, int count, int packet_index) {
    int last = packet_index < 0;
    v->nframes = 0;
    int pos = 0;
    while (count - pos + v->nrest >= VAD_FRAME) {
        int take = VAD_FRAME - v->nrest;
        memcpy(v->rest + v->nrest, data + pos, take * sizeof(short));
        pos += take;
        v->nrest = 0;
        vad_push_frame(v, v->rest, 0);
    }
    memcpy(v->rest + v->nrest, data + pos, (count - pos) * sizeof(short));
    v->nrest += count - pos;
    if (last && (v->nrest > 0 || v->in_voice)) {
        memset(v->rest + v->nrest, 0, (VAD_FRAME - v->nrest) * sizeof(short));
        vad_push_frame(v, v->rest, 1);
        v->nrest = 0;
    }
}
#endif

static jstring vad_add_java(JNIEnv *env, Vad *v, jshortArray data, jint count, jint packet_index) {
    if (!v || !data) return (*env)->NewStringUTF(env, "invalid argument");
    int n = (*env)->GetArrayLength(env, data);
    if (count > n || count < 0) count = n;
    jshort *pcm = (*env)->GetShortArrayElements(env, data, NULL);
    vad_add(v, pcm, count, packet_index);
    (*env)->ReleaseShortArrayElements(env, data, pcm, JNI_ABORT);
    return (*env)->NewStringUTF(env, "");
}

static jshortArray vad_wav_java(JNIEnv *env, Vad *v) {
    jshortArray arr = (*env)->NewShortArray(env, v->nframes * VAD_FRAME);
    (*env)->SetShortArrayRegion(env, arr, 0, v->nframes * VAD_FRAME, v->out);
    return arr;
}

static jstring vad_type_java(JNIEnv *env, Vad *v, jint i) {
    if (i < 0 || i >= v->nframes) return (*env)->NewStringUTF(env, "INVALID");
    return (*env)->NewStringUTF(env, v->types[i]);
}

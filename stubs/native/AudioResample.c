/*
 * Stand-in for the SDK's native resampler (libAudioResample) behind
 * com.evrovan.dictation.decoder.AudioResample: linear interpolation of interleaved 16-bit PCM.
 * process returns the number of output samples written.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

typedef struct {
    int in_rate, out_rate, channels;
    double pos; /* position of the next output sample, in input samples, relative to the call */
    short *last; /* last input frame of the previous call */
    int has_last;
} Resample;

#define RS(name) Java_com_evrovan_dictation_decoder_AudioResample_##name

JNIEXPORT jlong JNICALL RS(createResample)(JNIEnv *env, jclass c, jint inRate, jint outRate, jint channel) {
    if (inRate <= 0 || outRate <= 0 || channel <= 0) return 0;
    Resample *r = calloc(1, sizeof(Resample));
    r->in_rate = inRate;
    r->out_rate = outRate;
    r->channels = channel;
    r->last = calloc(channel, sizeof(short));
    return (jlong) (intptr_t) r;
}

JNIEXPORT jint JNICALL RS(process)(JNIEnv *env, jclass c, jlong h, jshortArray in, jshortArray out) {
    Resample *r = (Resample *) (intptr_t) h;
    if (!r || !in || !out) return -1;
    int ch = r->channels;
    int nin = (*env)->GetArrayLength(env, in) / ch;
    int cap = (*env)->GetArrayLength(env, out) / ch;
    jshort *src = (*env)->GetShortArrayElements(env, in, NULL);
    jshort *dst = (*env)->GetShortArrayElements(env, out, NULL);
    double step = (double) r->in_rate / r->out_rate;
    int nout = 0;
    /* sample -1 is the previous call's last frame */
    while (nout < cap && r->pos < nin - 1 + 1e-9) {
        int i = (int) (r->pos < 0 ? -1 : r->pos);
        double f = r->pos - i;
        for (int k = 0; k < ch; k++) {
            double a = i < 0 ? r->last[k] : src[i * ch + k];
            double b = i + 1 < nin ? src[(i + 1) * ch + k] : a;
            dst[nout * ch + k] = (short) (a + (b - a) * f);
        }
        nout++;
        r->pos += step;
    }
    if (nin > 0) {
        for (int k = 0; k < ch; k++) r->last[k] = src[(nin - 1) * ch + k];
        r->pos -= nin;
    }
    (*env)->ReleaseShortArrayElements(env, in, src, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, out, dst, 0);
    return nout * ch;
}

JNIEXPORT void JNICALL RS(closeResample)(JNIEnv *env, jclass c, jlong h) {
    Resample *r = (Resample *) (intptr_t) h;
    if (!r) return;
    free(r->last);
    free(r);
}

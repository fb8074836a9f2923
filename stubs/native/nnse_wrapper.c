/*
 * Stand-in for the SDK's neural noise suppression library (libnnse_wrapper) behind
 * com.evrovan.speech.nnse.decoder.NnseDecoder: a noise gate on 16-bit PCM. Frames (10 ms at
 * 16 kHz) whose mean amplitude stays under the gate are attenuated by 20 dB; louder frames pass.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

#define NN(name) Java_com_evrovan_speech_nnse_decoder_NnseDecoder_##name
#define GATE 300
#define FRAME 160

JNIEXPORT jlong JNICALL NN(nativeInit)(JNIEnv *env, jclass c, jstring config) {
    return (jlong) (intptr_t) calloc(1, sizeof(int));
}

JNIEXPORT void JNICALL NN(nativeRelease)(JNIEnv *env, jclass c, jlong h) { free((void *) (intptr_t) h); }

JNIEXPORT jint JNICALL NN(nativeReset)(JNIEnv *env, jclass c, jlong h) { return 0; }

JNIEXPORT jbyteArray JNICALL NN(nativeDo)(JNIEnv *env, jclass c, jlong h, jbyteArray data, jint length, jint packId) {
    int n = (*env)->GetArrayLength(env, data);
    if (length > n || length < 0) length = n;
    int samples = length / 2;
    jbyte *b = (*env)->GetByteArrayElements(env, data, NULL);
    short *pcm = malloc(samples * sizeof(short) + 2);
    for (int i = 0; i < samples; i++) pcm[i] = (short) ((b[2 * i] & 0xff) | (b[2 * i + 1] << 8));
    (*env)->ReleaseByteArrayElements(env, data, b, JNI_ABORT);
    for (int start = 0; start < samples; start += FRAME) {
        int end = start + FRAME < samples ? start + FRAME : samples;
        long sum = 0;
        for (int i = start; i < end; i++) sum += abs(pcm[i]);
        if (sum / (end - start) < GATE) {
            for (int i = start; i < end; i++) pcm[i] /= 10;
        }
    }
    jbyteArray out = (*env)->NewByteArray(env, samples * 2);
    jbyte *o = (*env)->GetByteArrayElements(env, out, NULL);
    for (int i = 0; i < samples; i++) {
        o[2 * i] = pcm[i] & 0xff;
        o[2 * i + 1] = (pcm[i] >> 8) & 0xff;
    }
    (*env)->ReleaseByteArrayElements(env, out, o, 0);
    free(pcm);
    return out;
}

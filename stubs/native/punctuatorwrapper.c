/*
 * Stand-in for the SDK's punctuation library (libpunctuatorwrapper, loaded by LoadSoHelper) behind
 * com.evrovan.speech.punctuator.Punctuator: it calls the engine, libpunctuator (punctuator.c). The
 * output is UTF-8 in outText, its length in outLenArr[0].
 */
// link: -L$T/native -lpunctuator -Wl,-rpath,$ORIGIN
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

int punctuate(const char *text, size_t n, char *out, int cap);

#define PU(name) Java_com_evrovan_speech_punctuator_Punctuator_##name

JNIEXPORT jlong JNICALL PU(nativeInit)(JNIEnv *env, jclass c, jstring mainDir, jstring configDir) {
    return (jlong) (intptr_t) calloc(1, sizeof(int));
}

JNIEXPORT jint JNICALL PU(nativeReset)(JNIEnv *env, jclass c, jlong h) { return 0; }

JNIEXPORT jint JNICALL PU(nativeDoIt)(JNIEnv *env, jclass c, jlong h, jstring in, jbyteArray out, jintArray outLen) {
    const char *text = (*env)->GetStringUTFChars(env, in, NULL);
    size_t n = strlen(text);
    int cap = (*env)->GetArrayLength(env, out);
    char *buf = malloc(n + 1);
    int total = punctuate(text, n, buf, cap);
    (*env)->ReleaseStringUTFChars(env, in, text);
    if (total < 0) {
        free(buf);
        return -1;
    }
    (*env)->SetByteArrayRegion(env, out, 0, total, (const jbyte *) buf);
    (*env)->SetIntArrayRegion(env, outLen, 0, 1, &total);
    free(buf);
    return 0;
}

JNIEXPORT void JNICALL PU(nativeRelease)(JNIEnv *env, jclass c, jlong h) { free((void *) (intptr_t) h); }

/*
 * Stand-in for the SDK's punctuation model (libpunctuatorwrapper, loaded by LoadSoHelper) behind
 * com.evrovan.speech.punctuator.Punctuator: no model, it closes the text with a full stop unless
 * it already ends with punctuation. The output is UTF-8 in outText, its length in outLenArr[0].
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define PU(name) Java_com_evrovan_speech_punctuator_Punctuator_##name

JNIEXPORT jlong JNICALL PU(nativeInit)(JNIEnv *env, jclass c, jstring mainDir, jstring configDir) {
    return (jlong) (intptr_t) calloc(1, sizeof(int));
}

JNIEXPORT jint JNICALL PU(nativeReset)(JNIEnv *env, jclass c, jlong h) { return 0; }

JNIEXPORT jint JNICALL PU(nativeDoIt)(JNIEnv *env, jclass c, jlong h, jstring in, jbyteArray out, jintArray outLen) {
    const char *text = (*env)->GetStringUTFChars(env, in, NULL);
    size_t n = strlen(text);
    int cap = (*env)->GetArrayLength(env, out);
    static const char *ends[] = {".", "?", "!", ",", "\xe3\x80\x82", "\xef\xbc\x9f", "\xef\xbc\x81", "\xef\xbc\x8c"};
    int punctuated = 0;
    for (size_t i = 0; i < sizeof(ends) / sizeof(*ends); i++) {
        size_t l = strlen(ends[i]);
        if (n >= l && memcmp(text + n - l, ends[i], l) == 0) punctuated = 1;
    }
    int total = (int) n + (punctuated || n == 0 ? 0 : 1);
    if (total > cap) {
        (*env)->ReleaseStringUTFChars(env, in, text);
        return -1;
    }
    (*env)->SetByteArrayRegion(env, out, 0, (jsize) n, (const jbyte *) text);
    if (total > (int) n) (*env)->SetByteArrayRegion(env, out, (jsize) n, 1, (const jbyte *) ".");
    (*env)->SetIntArrayRegion(env, outLen, 0, 1, &total);
    (*env)->ReleaseStringUTFChars(env, in, text);
    return 0;
}

JNIEXPORT void JNICALL PU(nativeRelease)(JNIEnv *env, jclass c, jlong h) { free((void *) (intptr_t) h); }

/*
 * Stand-in for libsogouupdcore, the native library of com.evrovan.passportsdk.codec.EncryptTool.
 * The real cipher and its key cannot be had, so both methods return null, which EncryptTool
 * treats as "nothing to encrypt / decrypt".
 */
#include <jni.h>

JNIEXPORT jbyteArray JNICALL
Java_com_evrovan_passportsdk_codec_EncryptTool_encryptAES(JNIEnv *env, jclass cls, jbyteArray src) {
    return NULL;
}

JNIEXPORT jbyteArray JNICALL
Java_com_evrovan_passportsdk_codec_EncryptTool_decryptAES(JNIEnv *env, jclass cls, jbyteArray input) {
    return NULL;
}

/*
 * Stand-in for the SDK's native Speex codec (libspeexcodec), used by
 * com.evrovan.speech.utils.SpeexCodec / SpeexEncoder. The encoding is done by Debian's libspeex:
 * each call encodes whole frames and pads a partial last frame with silence.
 */
// link: -lspeex
#include <jni.h>
#include <speex/speex.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    void *state;
    SpeexBits bits;
    int frame_size;
} SpeexEnc;

#define SPX(name) Java_com_evrovan_speech_utils_SpeexCodec_##name

/* mode 0 narrowband, 1 wideband, 2 ultra-wideband; quality 0..10 */
JNIEXPORT jlong JNICALL SPX(createEncoder)(JNIEnv *env, jclass c, jint mode, jint quality) {
    const SpeexMode *m = speex_lib_get_mode(mode < 0 || mode > 2 ? 1 : mode);
    SpeexEnc *e = calloc(1, sizeof(SpeexEnc));
    e->state = speex_encoder_init(m);
    speex_encoder_ctl(e->state, SPEEX_SET_QUALITY, &quality);
    speex_encoder_ctl(e->state, SPEEX_GET_FRAME_SIZE, &e->frame_size);
    speex_bits_init(&e->bits);
    return (jlong) (intptr_t) e;
}

JNIEXPORT void JNICALL SPX(destroyEncoder)(JNIEnv *env, jclass c, jlong handle) {
    SpeexEnc *e = (SpeexEnc *) (intptr_t) handle;
    if (!e) return;
    speex_bits_destroy(&e->bits);
    speex_encoder_destroy(e->state);
    free(e);
}

static int frames_of(SpeexEnc *e, int samples) {
    return (samples + e->frame_size - 1) / e->frame_size;
}

/* constant bit-rate: bytes of the given number of samples once encoded */
JNIEXPORT jint JNICALL SPX(encodedSizeInBytes)(JNIEnv *env, jclass c, jlong handle, jint samples) {
    SpeexEnc *e = (SpeexEnc *) (intptr_t) handle;
    if (!e || samples <= 0) return 0;
    int bitrate = 0, rate = 0;
    speex_encoder_ctl(e->state, SPEEX_GET_BITRATE, &bitrate);
    speex_encoder_ctl(e->state, SPEEX_GET_SAMPLING_RATE, &rate);
    long bits = (long) bitrate * e->frame_size / rate * frames_of(e, samples);
    return (int) ((bits + 7) / 8);
}

JNIEXPORT jint JNICALL SPX(encode)(JNIEnv *env, jclass c, jlong handle, jshortArray in, jbyteArray out) {
    SpeexEnc *e = (SpeexEnc *) (intptr_t) handle;
    if (!e || !in || !out) return -1;
    int n = (*env)->GetArrayLength(env, in);
    int cap = (*env)->GetArrayLength(env, out);
    jshort *pcm = (*env)->GetShortArrayElements(env, in, NULL);
    short *frame = calloc(e->frame_size, sizeof(short));
    speex_bits_reset(&e->bits);
    for (int pos = 0; pos < n; pos += e->frame_size) {
        int len = n - pos < e->frame_size ? n - pos : e->frame_size;
        memset(frame, 0, e->frame_size * sizeof(short));
        memcpy(frame, pcm + pos, len * sizeof(short));
        speex_encode_int(e->state, frame, &e->bits);
    }
    free(frame);
    (*env)->ReleaseShortArrayElements(env, in, pcm, JNI_ABORT);
    char *buf = malloc(speex_bits_nbytes(&e->bits) + 1);
    int bytes = speex_bits_write(&e->bits, buf, speex_bits_nbytes(&e->bits));
    if (bytes > cap) bytes = cap;
    (*env)->SetByteArrayRegion(env, out, 0, bytes, (jbyte *) buf);
    free(buf);
    return bytes;
}

/*
 * Stand-in for the SDK's native Ogg Opus encoder (liboggopusenc), used by
 * com.evrovan.speech.oggopus.OggOpusEncoder and com.evrovan.speech.opus.OpusUtil.
 * The encoding is done by Debian's libopus and libogg.
 */
// link: -lopus -logg
#include <jni.h>
#include <opus/opus.h>
#include <ogg/ogg.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    OpusEncoder *opus;
    ogg_stream_state os;
    int rate, channels, frame_samples;
    short *pending;
    int npending, cap;
    ogg_int64_t granule, packetno, last_page_granule;
    int max_delay;
    int headers_done;
    unsigned char *out;
    int nout, outcap;
} OggEnc;

static void out_add(OggEnc *e, const unsigned char *p, long n) {
    if (e->nout + n > e->outcap) {
        e->outcap = (e->nout + n) * 2 + 4096;
        e->out = realloc(e->out, e->outcap);
    }
    memcpy(e->out + e->nout, p, n);
    e->nout += n;
}

static void out_page(OggEnc *e, ogg_page *og) {
    out_add(e, og->header, og->header_len);
    out_add(e, og->body, og->body_len);
}

static void flush_all(OggEnc *e) {
    ogg_page og;
    while (ogg_stream_flush(&e->os, &og)) out_page(e, &og);
    e->last_page_granule = e->granule;
}

static void put_le32(unsigned char *p, uint32_t v) { p[0] = v; p[1] = v >> 8; p[2] = v >> 16; p[3] = v >> 24; }

static void write_headers(OggEnc *e) {
    unsigned char head[19];
    memcpy(head, "OpusHead", 8);
    head[8] = 1;
    head[9] = e->channels;
    head[10] = 312 & 0xff; head[11] = 312 >> 8; /* pre-skip */
    put_le32(head + 12, e->rate);
    head[16] = 0; head[17] = 0; head[18] = 0;
    ogg_packet op = {head, 19, 1, 0, 0, e->packetno++};
    ogg_stream_packetin(&e->os, &op);
    flush_all(e);
    const char *vendor = "oggopusenc stand-in";
    unsigned char tags[8 + 4 + 32 + 4];
    int vl = strlen(vendor);
    memcpy(tags, "OpusTags", 8);
    put_le32(tags + 8, vl);
    memcpy(tags + 12, vendor, vl);
    put_le32(tags + 12 + vl, 0);
    ogg_packet tp = {tags, 16 + vl, 0, 0, 0, e->packetno++};
    ogg_stream_packetin(&e->os, &tp);
    flush_all(e);
    e->headers_done = 1;
}

static void encode_frame(OggEnc *e, const short *pcm, int eos) {
    unsigned char buf[4000];
    int n = opus_encode(e->opus, pcm, e->frame_samples, buf, sizeof(buf));
    if (n < 0) return;
    e->granule += (ogg_int64_t) e->frame_samples * 48000 / e->rate;
    ogg_packet op = {buf, n, 0, eos, e->granule, e->packetno++};
    ogg_stream_packetin(&e->os, &op);
    ogg_page og;
    if (eos || e->granule - e->last_page_granule >= e->max_delay) {
        flush_all(e);
    } else {
        while (ogg_stream_pageout(&e->os, &og)) {
            out_page(e, &og);
            e->last_page_granule = e->granule;
        }
    }
}

static jbyteArray take_out(JNIEnv *env, OggEnc *e) {
    jbyteArray arr = (*env)->NewByteArray(env, e->nout);
    (*env)->SetByteArrayRegion(env, arr, 0, e->nout, (jbyte *) e->out);
    e->nout = 0;
    return arr;
}

static jbyteArray write_pcm(JNIEnv *env, OggEnc *e, const short *pcm, int n) {
    if (!e->headers_done) write_headers(e);
    if (e->npending + n > e->cap) {
        e->cap = (e->npending + n) * 2;
        e->pending = realloc(e->pending, e->cap * sizeof(short));
    }
    memcpy(e->pending + e->npending, pcm, n * sizeof(short));
    e->npending += n;
    int step = e->frame_samples * e->channels, pos = 0;
    while (e->npending - pos >= step) {
        encode_frame(e, e->pending + pos, 0);
        pos += step;
    }
    memmove(e->pending, e->pending + pos, (e->npending - pos) * sizeof(short));
    e->npending -= pos;
    return take_out(env, e);
}

#define OGG(name) Java_com_evrovan_speech_oggopus_OggOpusEncoder_##name

JNIEXPORT jlong JNICALL OGG(nativeCreate)(JNIEnv *env, jclass c, jint rate, jint channels) {
    int err;
    OggEnc *e = calloc(1, sizeof(OggEnc));
    e->opus = opus_encoder_create(rate, channels, OPUS_APPLICATION_VOIP, &err);
    if (err != OPUS_OK) { free(e); return 0; }
    e->rate = rate;
    e->channels = channels;
    e->frame_samples = rate / 50;
    e->max_delay = 48000;
    ogg_stream_init(&e->os, rand());
    return (jlong) (intptr_t) e;
}

JNIEXPORT void JNICALL OGG(nativeDestroy)(JNIEnv *env, jclass c, jlong ptr) {
    OggEnc *e = (OggEnc *) (intptr_t) ptr;
    if (!e) return;
    opus_encoder_destroy(e->opus);
    ogg_stream_clear(&e->os);
    free(e->pending);
    free(e->out);
    free(e);
}

JNIEXPORT jbyteArray JNICALL Java_com_evrovan_speech_oggopus_OggOpusEncoder_nativeWrite__J_3S(JNIEnv *env, jclass c, jlong ptr, jshortArray data) {
    OggEnc *e = (OggEnc *) (intptr_t) ptr;
    if (!e || !data) return NULL;
    int n = (*env)->GetArrayLength(env, data);
    jshort *pcm = (*env)->GetShortArrayElements(env, data, NULL);
    jbyteArray r = write_pcm(env, e, pcm, n);
    (*env)->ReleaseShortArrayElements(env, data, pcm, JNI_ABORT);
    return r;
}

JNIEXPORT jbyteArray JNICALL Java_com_evrovan_speech_oggopus_OggOpusEncoder_nativeWrite__J_3B(JNIEnv *env, jclass c, jlong ptr, jbyteArray data) {
    OggEnc *e = (OggEnc *) (intptr_t) ptr;
    if (!e || !data) return NULL;
    int n = (*env)->GetArrayLength(env, data) / 2;
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    short *pcm = malloc(n * sizeof(short) + 1);
    for (int i = 0; i < n; i++) pcm[i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
    jbyteArray r = write_pcm(env, e, pcm, n);
    free(pcm);
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    return r;
}

JNIEXPORT jbyteArray JNICALL OGG(nativeDrain)(JNIEnv *env, jclass c, jlong ptr) {
    OggEnc *e = (OggEnc *) (intptr_t) ptr;
    if (!e) return NULL;
    if (!e->headers_done) write_headers(e);
    int step = e->frame_samples * e->channels;
    short *last = calloc(step, sizeof(short));
    memcpy(last, e->pending, e->npending * sizeof(short));
    e->npending = 0;
    encode_frame(e, last, 1);
    free(last);
    return take_out(env, e);
}

JNIEXPORT jint JNICALL OGG(nativeEncodeFile)(JNIEnv *env, jclass c, jstring output, jstring input, jint rate, jint channels) {
    return -1;
}

JNIEXPORT jstring JNICALL OGG(nativeStrError)(JNIEnv *env, jclass c, jint error) {
    return (*env)->NewStringUTF(env, opus_strerror(error));
}

JNIEXPORT jint JNICALL OGG(nativeSetVbr)(JNIEnv *env, jclass c, jlong ptr, jboolean vbr) {
    OggEnc *e = (OggEnc *) (intptr_t) ptr;
    return opus_encoder_ctl(e->opus, OPUS_SET_VBR(vbr ? 1 : 0)) == OPUS_OK ? 0 : -1;
}

/* rate in kbit/s */
JNIEXPORT jint JNICALL OGG(nativeSetBitrate)(JNIEnv *env, jclass c, jlong ptr, jint rate) {
    OggEnc *e = (OggEnc *) (intptr_t) ptr;
    return opus_encoder_ctl(e->opus, OPUS_SET_BITRATE(rate * 1000)) == OPUS_OK ? 0 : -1;
}

JNIEXPORT jint JNICALL OGG(nativeSetComplexity)(JNIEnv *env, jclass c, jlong ptr, jint complexity) {
    OggEnc *e = (OggEnc *) (intptr_t) ptr;
    return opus_encoder_ctl(e->opus, OPUS_SET_COMPLEXITY(complexity)) == OPUS_OK ? 0 : -1;
}

JNIEXPORT void JNICALL OGG(nativeSetDecisionDelay)(JNIEnv *env, jclass c, jlong ptr, jint delay) {
}

/* in 48 kHz samples */
JNIEXPORT void JNICALL OGG(nativeSetMaxOggDelay)(JNIEnv *env, jclass c, jlong ptr, jint delay) {
    OggEnc *e = (OggEnc *) (intptr_t) ptr;
    e->max_delay = delay;
}

/* code 4 is 20 ms, each step above doubles up to 120 ms (opus frame sizes 20, 40, 60, 80, 100, 120) */
JNIEXPORT jint JNICALL OGG(nativeFrameSize)(JNIEnv *env, jclass c, jlong ptr, jint code) {
    OggEnc *e = (OggEnc *) (intptr_t) ptr;
    static const int ms[] = {20, 40, 60, 80, 100, 120};
    if (code < 4 || code > 9) return -1;
    e->frame_samples = e->rate * ms[code - 4] / 1000;
    return 0;
}

JNIEXPORT jstring JNICALL OGG(nativeGetVersion)(JNIEnv *env, jclass c) {
    return (*env)->NewStringUTF(env, opus_get_version_string());
}

#define OPU(name) Java_com_evrovan_speech_opus_OpusUtil_##name

JNIEXPORT jlong JNICALL OPU(nativeCreateOpusEncoder)(JNIEnv *env, jclass c, jint rate, jint channels, jint complexity) {
    int err;
    OpusEncoder *enc = opus_encoder_create(rate, channels, OPUS_APPLICATION_VOIP, &err);
    if (err != OPUS_OK) return 0;
    opus_encoder_ctl(enc, OPUS_SET_COMPLEXITY(complexity));
    return (jlong) (intptr_t) enc;
}

JNIEXPORT jbyteArray JNICALL OPU(nativeEncode)(JNIEnv *env, jclass c, jlong ptr, jshortArray data, jint frameSize) {
    OpusEncoder *enc = (OpusEncoder *) (intptr_t) ptr;
    if ((*env)->GetArrayLength(env, data) < frameSize) return NULL;
    unsigned char buf[4000];
    jshort *pcm = (*env)->GetShortArrayElements(env, data, NULL);
    int n = opus_encode(enc, pcm, frameSize, buf, sizeof(buf));
    (*env)->ReleaseShortArrayElements(env, data, pcm, JNI_ABORT);
    if (n < 0) return NULL;
    jbyteArray arr = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, arr, 0, n, (jbyte *) buf);
    return arr;
}

JNIEXPORT void JNICALL OPU(nativeDestroyOpusEncoder)(JNIEnv *env, jclass c, jlong ptr) {
    opus_encoder_destroy((OpusEncoder *) (intptr_t) ptr);
}

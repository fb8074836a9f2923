/*
 * Stand-in for the native local store of the device-identity SDK (libixtatixls), which can't be
 * had: U.e(key, time) answers the flag kept for key in this process, 0 the first time a key is
 * read and 1 after that. time is when the caller reads it and is kept with the key.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <pthread.h>

struct entry { char *key; jlong time; struct entry *next; };

static struct entry *entries;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

JNIEXPORT jbyte JNICALL Java_com_ixtatix_star_zero_U_e(JNIEnv *env, jclass cls, jstring jkey, jlong time) {
    if (jkey == NULL) return -1;
    const char *key = (*env)->GetStringUTFChars(env, jkey, NULL);
    if (key == NULL) return -1;
    jbyte flag = 0;
    pthread_mutex_lock(&lock);
    struct entry *e;
    for (e = entries; e != NULL; e = e->next) {
        if (strcmp(e->key, key) == 0) {
            flag = 1;
            break;
        }
    }
    if (e == NULL) {
        e = malloc(sizeof *e);
        if (e != NULL) {
            e->key = strdup(key);
            e->time = time;
            e->next = entries;
            entries = e;
        }
    }
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, jkey, key);
    return flag;
}

/*
 * Stand-in for the app's native full-text search library (libsearch_fts), used by
 * com.evrovan.teemo.translatepen.business.search.fts.FtsUtil. The index is an SQLite FTS4 table
 * (Debian's libsqlite3) in search_fts.db under the folder initFts3 is given (or in the file itself
 * when the path is not a folder). Each row keeps the entity's seven texts and a column `seg` that
 * holds title, summary, address and labels split into tokens: every CJK character is a token of its
 * own and other letters and digits form words, so a keyword is found inside longer text the way
 * FtsTokenizeAsyncTask's substring check expects. Without the dictionaries there is no word
 * segmenter: getSegmentationResult splits text into runs of CJK characters and words.
 */
// link: -lsqlite3
#include <jni.h>
#include <sqlite3.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

#define ENTITY_CLASS "com/evrovan/teemo/translatepen/business/search/fts/FtsEntity"

static sqlite3 *db;

/* Decodes one UTF-8 code point at s; stores its length in *len. */
static unsigned decode(const unsigned char *s, int *len) {
    if (s[0] < 0x80) { *len = 1; return s[0]; }
    if ((s[0] & 0xE0) == 0xC0 && s[1]) { *len = 2; return ((s[0] & 0x1F) << 6) | (s[1] & 0x3F); }
    if ((s[0] & 0xF0) == 0xE0 && s[1] && s[2]) {
        *len = 3; return ((s[0] & 0x0F) << 12) | ((s[1] & 0x3F) << 6) | (s[2] & 0x3F);
    }
    if ((s[0] & 0xF8) == 0xF0 && s[1] && s[2] && s[3]) {
        *len = 4; return ((s[0] & 0x07) << 18) | ((s[1] & 0x3F) << 12) | ((s[2] & 0x3F) << 6) | (s[3] & 0x3F);
    }
    *len = 1; return 0xFFFD;
}

static int is_cjk(unsigned c) {
    return (c >= 0x3040 && c <= 0x30FF) || (c >= 0x3400 && c <= 0x9FFF) || (c >= 0xAC00 && c <= 0xD7AF)
        || (c >= 0xF900 && c <= 0xFAFF) || (c >= 0x20000 && c <= 0x2FFFF);
}

static int is_word(unsigned c) {
    return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
        || (c >= 0xC0 && c < 0x2000 && c != 0xD7 && c != 0xF7);
}

/*
 * Splits text into tokens separated by single spaces. cjk_runs keeps a run of CJK characters as
 * one token (segmentation); otherwise every CJK character is a token. prefix appends '*' to word
 * tokens (keyword queries, so "stand" finds "standup"). ASCII letters are lowered.
 */
static char *tokenize(const char *text, int cjk_runs, int prefix) {
    size_t n = strlen(text);
    char *out = malloc(n * 3 + 2), *o = out;
    const unsigned char *s = (const unsigned char *) text;
    int prev = 0; /* 0 none, 1 word, 2 cjk */
    while (*s) {
        int len;
        unsigned c = decode(s, &len);
        int kind = is_cjk(c) ? 2 : is_word(c) ? 1 : 0;
        if (kind == 0) {
            if (prev == 1 && prefix) *o++ = '*';
            prev = 0;
        } else {
            int joined = prev == kind && (kind == 1 || cjk_runs);
            if (!joined) {
                if (prev == 1 && prefix) *o++ = '*';
                if (o != out) *o++ = ' ';
            }
            for (int i = 0; i < len; i++) {
                unsigned char b = s[i];
                *o++ = (b >= 'A' && b <= 'Z') ? b + 32 : b;
            }
            prev = kind;
        }
        s += len;
    }
    if (prev == 1 && prefix) *o++ = '*';
    *o = 0;
    return out;
}

static jobject new_entity(JNIEnv *env, sqlite3_stmt *st) {
    jclass cls = (*env)->FindClass(env, ENTITY_CLASS);
    jmethodID ctor = (*env)->GetMethodID(env, cls,
        "<init>", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
    jstring v[7];
    for (int i = 0; i < 7; i++) {
        const char *t = (const char *) sqlite3_column_text(st, i);
        v[i] = (*env)->NewStringUTF(env, t ? t : "");
    }
    jobject e = (*env)->NewObject(env, cls, ctor, v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
    for (int i = 0; i < 7; i++) (*env)->DeleteLocalRef(env, v[i]);
    (*env)->DeleteLocalRef(env, cls);
    return e;
}

static jobject new_list(JNIEnv *env) {
    jclass cls = (*env)->FindClass(env, "java/util/ArrayList");
    jobject list = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    (*env)->DeleteLocalRef(env, cls);
    return list;
}

static void list_add(JNIEnv *env, jobject list, jobject item) {
    jclass cls = (*env)->GetObjectClass(env, list);
    (*env)->CallBooleanMethod(env, list, (*env)->GetMethodID(env, cls, "add", "(Ljava/lang/Object;)Z"), item);
    (*env)->DeleteLocalRef(env, cls);
    (*env)->DeleteLocalRef(env, item);
}

/* Rows of a SELECT of the seven entity columns with one text parameter; NULL when none match. */
static jobject select_entities(JNIEnv *env, const char *sql, const char *arg) {
    sqlite3_stmt *st;
    if (!db || sqlite3_prepare_v2(db, sql, -1, &st, NULL) != SQLITE_OK) return NULL;
    sqlite3_bind_text(st, 1, arg, -1, SQLITE_TRANSIENT);
    jobject list = NULL;
    while (sqlite3_step(st) == SQLITE_ROW) {
        if (!list) list = new_list(env);
        list_add(env, list, new_entity(env, st));
    }
    sqlite3_finalize(st);
    return list;
}

JNIEXPORT jint JNICALL
Java_com_evrovan_teemo_translatepen_business_search_fts_FtsUtil_initFts3(JNIEnv *env, jclass c, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    struct stat sb;
    char *file = malloc(strlen(p) + 32);
    mkdir(p, 0700);
    if (stat(p, &sb) == 0 && S_ISDIR(sb.st_mode)) {
        strcpy(file, p);
        strcat(file, "/search_fts.db");
    } else {
        strcpy(file, p);
    }
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (db) { sqlite3_close(db); db = NULL; }
    int rc = sqlite3_open(file, &db);
    free(file);
    if (rc == SQLITE_OK) {
        rc = sqlite3_exec(db, "CREATE VIRTUAL TABLE IF NOT EXISTS fts USING fts4("
                              "id, title, summary, address, label, updatedAt, local, seg)", NULL, NULL, NULL);
    }
    return rc;
}

JNIEXPORT jint JNICALL
Java_com_evrovan_teemo_translatepen_business_search_fts_FtsUtil_insertList2FtsTable(JNIEnv *env, jclass c, jobject list) {
    if (!db || !list) return -1;
    jclass lcls = (*env)->GetObjectClass(env, list);
    jint size = (*env)->CallIntMethod(env, list, (*env)->GetMethodID(env, lcls, "size", "()I"));
    jmethodID get = (*env)->GetMethodID(env, lcls, "get", "(I)Ljava/lang/Object;");
    jclass ecls = (*env)->FindClass(env, ENTITY_CLASS);
    static const char *getters[7] = {"getId", "getTitle", "getSummary", "getAddress", "getLabel", "getUpdatedAt", "getLocal"};
    jmethodID g[7];
    for (int i = 0; i < 7; i++) g[i] = (*env)->GetMethodID(env, ecls, getters[i], "()Ljava/lang/String;");
    sqlite3_stmt *st;
    if (sqlite3_prepare_v2(db, "INSERT INTO fts(id, title, summary, address, label, updatedAt, local, seg) "
                               "VALUES (?, ?, ?, ?, ?, ?, ?, ?)", -1, &st, NULL) != SQLITE_OK) return -1;
    sqlite3_exec(db, "BEGIN", NULL, NULL, NULL);
    int count = 0;
    for (jint k = 0; k < size; k++) {
        jobject e = (*env)->CallObjectMethod(env, list, get, k);
        size_t seglen = 4;
        const char *v[7];
        jstring s[7];
        for (int i = 0; i < 7; i++) {
            s[i] = (jstring) (*env)->CallObjectMethod(env, e, g[i]);
            v[i] = s[i] ? (*env)->GetStringUTFChars(env, s[i], NULL) : "";
            sqlite3_bind_text(st, i + 1, v[i], -1, SQLITE_TRANSIENT);
            if (i >= 1 && i <= 4) seglen += strlen(v[i]) + 1;
        }
        char *joined = malloc(seglen);
        joined[0] = 0;
        for (int i = 1; i <= 4; i++) { strcat(joined, v[i]); strcat(joined, " "); }
        char *seg = tokenize(joined, 0, 0);
        sqlite3_bind_text(st, 8, seg, -1, SQLITE_TRANSIENT);
        if (sqlite3_step(st) == SQLITE_DONE) count++;
        sqlite3_reset(st);
        free(seg);
        free(joined);
        for (int i = 0; i < 7; i++) {
            if (s[i]) { (*env)->ReleaseStringUTFChars(env, s[i], v[i]); (*env)->DeleteLocalRef(env, s[i]); }
        }
        (*env)->DeleteLocalRef(env, e);
    }
    sqlite3_exec(db, "COMMIT", NULL, NULL, NULL);
    sqlite3_finalize(st);
    return count;
}

JNIEXPORT jobject JNICALL
Java_com_evrovan_teemo_translatepen_business_search_fts_FtsUtil_searchFtsEntitiesByKeyword(JNIEnv *env, jclass c, jstring keyword) {
    const char *k = (*env)->GetStringUTFChars(env, keyword, NULL);
    char *tokens = tokenize(k, 0, 1);
    (*env)->ReleaseStringUTFChars(env, keyword, k);
    jobject list = NULL;
    if (tokens[0]) {
        char *phrase = malloc(strlen(tokens) + 3);
        strcpy(phrase, "\"");
        strcat(phrase, tokens);
        strcat(phrase, "\"");
        list = select_entities(env, "SELECT id, title, summary, address, label, updatedAt, local FROM fts "
                                    "WHERE seg MATCH ?", phrase);
        free(phrase);
    }
    free(tokens);
    return list ? list : new_list(env);
}

JNIEXPORT jobject JNICALL
Java_com_evrovan_teemo_translatepen_business_search_fts_FtsUtil_getSegmentationResult(JNIEnv *env, jclass c, jstring text) {
    const char *t = (*env)->GetStringUTFChars(env, text, NULL);
    char *tokens = tokenize(t, 1, 0);
    (*env)->ReleaseStringUTFChars(env, text, t);
    jobject list = new_list(env);
    for (char *tok = strtok(tokens, " "); tok; tok = strtok(NULL, " ")) {
        list_add(env, list, (*env)->NewStringUTF(env, tok));
    }
    free(tokens);
    return list;
}

JNIEXPORT jint JNICALL
Java_com_evrovan_teemo_translatepen_business_search_fts_FtsUtil_deleteFtsTableById(JNIEnv *env, jclass c, jstring id) {
    sqlite3_stmt *st;
    if (!db || sqlite3_prepare_v2(db, "DELETE FROM fts WHERE id = ?", -1, &st, NULL) != SQLITE_OK) return -1;
    const char *v = (*env)->GetStringUTFChars(env, id, NULL);
    sqlite3_bind_text(st, 1, v, -1, SQLITE_TRANSIENT);
    (*env)->ReleaseStringUTFChars(env, id, v);
    int rc = sqlite3_step(st) == SQLITE_DONE ? sqlite3_changes(db) : -1;
    sqlite3_finalize(st);
    return rc;
}

JNIEXPORT jobject JNICALL
Java_com_evrovan_teemo_translatepen_business_search_fts_FtsUtil_getFtsEntityById(JNIEnv *env, jclass c, jstring id) {
    const char *v = (*env)->GetStringUTFChars(env, id, NULL);
    jobject list = select_entities(env, "SELECT id, title, summary, address, label, updatedAt, local FROM fts "
                                        "WHERE id = ?", v);
    (*env)->ReleaseStringUTFChars(env, id, v);
    return list;
}

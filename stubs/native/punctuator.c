/*
 * Stand-in for the SDK's punctuation engine (libpunctuator, loaded by LoadSoHelper before
 * libpunctuatorwrapper, which calls it): no model, it closes the text with a full stop unless it
 * already ends with punctuation.
 */
#include <string.h>

/* Writes text (n bytes of UTF-8) and its closing mark to out; returns the length, or -1 past cap. */
int punctuate(const char *text, size_t n, char *out, int cap) {
    static const char *ends[] = {".", "?", "!", ",", "\xe3\x80\x82", "\xef\xbc\x9f", "\xef\xbc\x81", "\xef\xbc\x8c"};
    int punctuated = 0;
    for (size_t i = 0; i < sizeof(ends) / sizeof(*ends); i++) {
        size_t l = strlen(ends[i]);
        if (n >= l && memcmp(text + n - l, ends[i], l) == 0) punctuated = 1;
    }
    int total = (int) n + (punctuated || n == 0 ? 0 : 1);
    if (total > cap) return -1;
    memcpy(out, text, n);
    if (total > (int) n) out[n] = '.';
    return total;
}

/* Stand-in for the native library SubAiwuSo (not available): wlbHt signs a request as the lower-case hex MD5 of its UTF-8 input followed by the time in decimal. */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct { uint32_t h[4]; uint64_t len; unsigned char buf[64]; size_t used; } md5_ctx;

static const uint32_t K[64] = {
    0xd76aa478, 0xe8c7b756, 0x242070db, 0xc1bdceee, 0xf57c0faf, 0x4787c62a, 0xa8304613, 0xfd469501,
    0x698098d8, 0x8b44f7af, 0xffff5bb1, 0x895cd7be, 0x6b901122, 0xfd987193, 0xa679438e, 0x49b40821,
    0xf61e2562, 0xc040b340, 0x265e5a51, 0xe9b6c7aa, 0xd62f105d, 0x02441453, 0xd8a1e681, 0xe7d3fbc8,
    0x21e1cde6, 0xc33707d6, 0xf4d50d87, 0x455a14ed, 0xa9e3e905, 0xfcefa3f8, 0x676f02d9, 0x8d2a4c8a,
    0xfffa3942, 0x8771f681, 0x6d9d6122, 0xfde5380c, 0xa4beea44, 0x4bdecfa9, 0xf6bb4b60, 0xbebfbc70,
    0x289b7ec6, 0xeaa127fa, 0xd4ef3085, 0x04881d05, 0xd9d4d039, 0xe6db99e5, 0x1fa27cf8, 0xc4ac5665,
    0xf4292244, 0x432aff97, 0xab9423a7, 0xfc93a039, 0x655b59c3, 0x8f0ccc92, 0xffeff47d, 0x85845dd1,
    0x6fa87e4f, 0xfe2ce6e0, 0xa3014314, 0x4e0811a1, 0xf7537e82, 0xbd3af235, 0x2ad7d2bb, 0xeb86d391};
static const int R[16] = {7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21};

static void md5_block(md5_ctx *c, const unsigned char *p) {
    uint32_t m[16], a = c->h[0], b = c->h[1], cc = c->h[2], d = c->h[3];
    for (int i = 0; i < 16; i++)
        m[i] = p[i * 4] | p[i * 4 + 1] << 8 | p[i * 4 + 2] << 16 | (uint32_t) p[i * 4 + 3] << 24;
    for (int i = 0; i < 64; i++) {
        uint32_t f;
        int g;
        if (i < 16) { f = (b & cc) | (~b & d); g = i; }
        else if (i < 32) { f = (d & b) | (~d & cc); g = (5 * i + 1) % 16; }
        else if (i < 48) { f = b ^ cc ^ d; g = (3 * i + 5) % 16; }
        else { f = cc ^ (b | ~d); g = (7 * i) % 16; }
        uint32_t t = a + f + K[i] + m[g];
        int s = R[(i / 16) * 4 + i % 4];
        a = d; d = cc; cc = b;
        b += (t << s) | (t >> (32 - s));
    }
    c->h[0] += a; c->h[1] += b; c->h[2] += cc; c->h[3] += d;
}

static void md5_update(md5_ctx *c, const unsigned char *p, size_t n) {
    c->len += n;
    while (n--) {
        c->buf[c->used++] = *p++;
        if (c->used == 64) { md5_block(c, c->buf); c->used = 0; }
    }
}

static void md5_hex(md5_ctx *c, char out[33]) {
    uint64_t bits = c->len * 8;
    unsigned char pad = 0x80, len[8];
    md5_update(c, &pad, 1);
    pad = 0;
    while (c->used != 56) md5_update(c, &pad, 1);
    for (int i = 0; i < 8; i++) len[i] = (unsigned char) (bits >> (8 * i));
    md5_update(c, len, 8);
    for (int i = 0; i < 16; i++) sprintf(out + 2 * i, "%02x", (c->h[i / 4] >> (8 * (i % 4))) & 0xff);
}

/* UTF-16 from Java to standard UTF-8 (surrogate pairs as one 4-byte sequence). */
static void md5_utf16(md5_ctx *c, const jchar *s, jsize n) {
    for (jsize i = 0; i < n; i++) {
        uint32_t cp = s[i];
        unsigned char b[4];
        size_t k;
        if (cp >= 0xd800 && cp < 0xdc00 && i + 1 < n && s[i + 1] >= 0xdc00 && s[i + 1] < 0xe000)
            cp = 0x10000 + ((cp - 0xd800) << 10) + (s[++i] - 0xdc00);
        if (cp < 0x80) { b[0] = cp; k = 1; }
        else if (cp < 0x800) { b[0] = 0xc0 | cp >> 6; b[1] = 0x80 | (cp & 0x3f); k = 2; }
        else if (cp < 0x10000) { b[0] = 0xe0 | cp >> 12; b[1] = 0x80 | (cp >> 6 & 0x3f); b[2] = 0x80 | (cp & 0x3f); k = 3; }
        else { b[0] = 0xf0 | cp >> 18; b[1] = 0x80 | (cp >> 12 & 0x3f); b[2] = 0x80 | (cp >> 6 & 0x3f); b[3] = 0x80 | (cp & 0x3f); k = 4; }
        md5_update(c, b, k);
    }
}

static jstring sign(JNIEnv *env, jstring input, jlong time) {
    md5_ctx c = {{0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476}, 0, {0}, 0};
    char digits[24], hex[33];
    if (input != NULL) {
        const jchar *s = (*env)->GetStringChars(env, input, NULL);
        md5_utf16(&c, s, (*env)->GetStringLength(env, input));
        (*env)->ReleaseStringChars(env, input, s);
    }
    snprintf(digits, sizeof digits, "%lld", (long long) time);
    md5_update(&c, (const unsigned char *) digits, strlen(digits));
    md5_hex(&c, hex);
    return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jstring JNICALL Java_com_norvinor_sdk_AiwuJNI_wlbHt(JNIEnv *env, jobject self, jstring input, jlong time) {
    return sign(env, input, time);
}

JNIEXPORT jstring JNICALL Java_com_norvinor_btmarket_AiwuJNI_wlbHt(JNIEnv *env, jobject self, jstring input, jlong time) {
    return sign(env, input, time);
}

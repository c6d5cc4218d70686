// Stand-in for TinyPinyin's Pinyin (not served): hands each Chinese character on to ICU's Han-Latin transliterator
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

public final class Pinyin {
    private static Transliterator hanToLatin;

    private Pinyin() {
    }

    /** Upper-case toneless pinyin of each Chinese character; other characters are kept; separator goes between characters. */
    public static synchronized String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        if (hanToLatin == null) {
            // android.icu needs API 24, unlike TinyPinyin, which works on older releases.
            hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Upper");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN
                    ? hanToLatin.transliterate(String.valueOf(c)) : String.valueOf(c));
        }
        return sb.toString();
    }
}

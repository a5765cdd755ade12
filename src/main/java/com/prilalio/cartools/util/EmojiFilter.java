/*
 * Strips emoji-range characters from text as it is typed, returning a copy only when something was
 * removed.
 */
package com.prilalio.cartools.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤表情符号
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder filtered = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isEmojiCharacter(c)) {
                // The builder is made at the first removed char and seeded with the kept chars
                // before it; with nothing removed it stays null.
                if (filtered == null) {
                    filtered = new StringBuilder(source.subSequence(start, i));
                }
            } else if (filtered != null) {
                filtered.append(c);
            }
        }
        // null keeps the input as typed.
        return filtered == null ? null : filtered.toString();
    }

    /**
     * Surrogates (emoji outside the BMP), variation selectors and the BMP symbol blocks.
     */
    private static boolean isEmojiCharacter(char c) {
        // Both halves of a surrogate pair match, so a pair is removed whole: a, a smiley, b
        // becomes ab.
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0xFE00 && c <= 0xFE0F)
                || c == 0x200D
                || c == 0x20E3;
    }
}

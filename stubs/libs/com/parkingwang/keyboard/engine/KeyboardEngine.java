// Stand-in for the parkingwang vehicle keyboard 0.7.x (not served): which keys the keyboard offers for a field of
// the plate. First field: the provinces' short names; second: letters (no I, O); the others: digits and letters,
// and on the last field of an ordinary 7-character plate also the suffixes 警学港澳挂领. Delete and OK keys follow
// (OK left out with setHideOKKey(true)).
package com.parkingwang.keyboard.engine;

import java.util.ArrayList;
import java.util.List;

public class KeyboardEngine {
    static final String PROVINCES = "京津晋冀蒙辽吉黑沪苏浙皖闽赣鲁豫鄂湘粤桂琼渝川贵云藏陕甘青宁新";
    static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    static final String DIGITS = "0123456789";
    static final String SUFFIXES = "警学港澳挂领";

    private boolean mHideOKKey;

    public void setHideOKKey(boolean hideOKKey) {
        mHideOKKey = hideOKKey;
    }

    public boolean isHideOKKey() {
        return mHideOKKey;
    }

    /** The character keys for field 'index' of a plate of 'fieldCount' fields. */
    public List<String> charKeysFor(int index, int fieldCount) {
        String chars;
        if (index <= 0) {
            chars = PROVINCES;
        } else if (index == 1) {
            chars = LETTERS;
        } else if (index == fieldCount - 1 && fieldCount == 7) {
            chars = DIGITS + LETTERS + SUFFIXES;
        } else {
            chars = DIGITS + LETTERS;
        }
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < chars.length(); i++) {
            keys.add(String.valueOf(chars.charAt(i)));
        }
        return keys;
    }
}

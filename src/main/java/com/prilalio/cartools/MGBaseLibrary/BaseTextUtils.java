/*
 * Static string checks built on regular expressions, plus a phone-number mask and a character
 * filter.
 */
package com.prilalio.cartools.MGBaseLibrary;

public class BaseTextUtils {
    //是否含有数字
    public static boolean isNum(String StrNum) {
        // String.valueOf turns null into "null", which has no digit, so null gives false; the
        // other checks throw on null.
        boolean reg = String.valueOf(StrNum).matches(".*\\d+.*");
        return reg;
    }
    //是否包含中文汉子
    public static boolean isCN(String StrCN) {
        boolean Cn = StrCN.matches("^.*[\\u4e00-\\u9fa5]+.*$");
        return Cn;

    }
    //是否包含英文字母
    public static boolean isEN(String StrEn) {
        boolean En = StrEn.matches("^.*[a-zA-Z]+.*$");
        return En;
    }
    //是否包含中英文符号
    public static boolean isSymbol(String StrSbl) {
        boolean Symbol = StrSbl.matches("^.*[\\p{P}\\p{S}\\p{Z}]+.*$");
        return Symbol;
    }

    public static boolean isNull(String str) {
        // The literal text "null" also counts as empty.
        if (str == null) {
            return true;
        } else if (str.length() == 0 || "".equals(str) || "null".equals(str)) {
             return true;
        } else {
             return false;
        }
    }

    public static String hideMobilePhone4(String mobile_phone) {
        // An 11-character value keeps its first 3 and last 4 characters, e.g. "12345678901"
        // becomes "123****8901"; any other length returns a fixed message.
        if (mobile_phone.length() != 11) {
            return  "手机号码不正确";
        } else {
            return  mobile_phone.substring(0, 3) + "****" + mobile_phone.substring(7, 11);
        }

    }

    /**
     * 判断是否是Emoji
     *
     * @param codePoint 比较的单个字符
     */
    public static boolean isEmojiCharacter(char codePoint) {
        // True for any char outside the listed ranges. Since a char stops at 0xFFFF, that means
        // control characters other than tab, LF and CR, surrogate halves, and 0xFFFE–0xFFFF.
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF)));
    }
}

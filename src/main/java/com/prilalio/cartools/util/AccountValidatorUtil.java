package com.prilalio.cartools.util;

import java.util.regex.Pattern;

/**
 * 账号信息校验
 */
public class AccountValidatorUtil {

    /**
     * 手机号: 11 digits starting with 1[3-9], optionally prefixed with +86 / 86.
     */
    private static final String REGEX_MOBILE = "^((\\+86)|(86))?[1][3456789][0-9]{9}$";

    /**
     * 身份证号: 15 digits, or 18 characters whose last one may be X.
     */
    private static final String REGEX_ID_CARD = "(^\\d{15}$)|(^\\d{17}([0-9]|X|x)$)";

    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches(REGEX_MOBILE, mobile);
    }

    public static boolean isIDCard(String idCard) {
        return idCard != null && Pattern.matches(REGEX_ID_CARD, idCard);
    }
}

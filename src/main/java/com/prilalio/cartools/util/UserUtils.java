/*
 * Checks a nickname and shows a toast for the first rule it breaks, returning false in that case.
 * validateNickname first runs the empty and length checks of isNicknameValid, then checks the
 * allowed characters.
 */
package com.prilalio.cartools.util;

import android.content.Context;
import android.text.TextUtils;

import com.prilalio.cartools.R;
import com.prilalio.libbase.utils.ToastUtils;

public class UserUtils {


    /**
     * 检查昵称是否为空或超过10个字符，不合法时提示
     */
    public static boolean isNicknameValid(Context context, String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(R.string.change_nickname_empty);
            return false;
        } else if (nickname.length() > 10) {
            ToastUtils.show(R.string.change_nickname_length_error);
            return false;
        }
        return true;
    }

    /**
     * 检查昵称长度及字符（中文、字母、数字、_、@），不合法时提示
     */
    public static boolean validateNickname(Context context, String nickname) {
        if (!isNicknameValid(context, nickname)) {
            return false;
        }
        String verify = "^[\\u4E00-\\u9FA5A-Za-z0-9_@]+$*";
        if (!nickname.matches(verify)) {
            ToastUtils.show(R.string.change_nickname_format_error);
            return false;
        }
        return true;
    }
}

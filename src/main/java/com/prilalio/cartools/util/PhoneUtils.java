/*
 * Validates phone numbers, SMS verification codes and passwords for account forms. The validate
 * and is…Valid methods show a toast from string resources on the first failed check and return
 * false, while isPhoneNumLegal checks silently. Password validation runs in two stages: the length
 * check in isPasswordValid or isNewPasswordValid first, then a character-set regex, so a null or
 * empty input never reaches String.matches.
 */
package com.prilalio.cartools.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.prilalio.cartools.R;
import com.prilalio.libbase.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//手机号验证，验证码，密码长度
public class PhoneUtils {
    // 检验手机号
    public static boolean validatePhoneNum(String userName, EditText et_view) {
        return isPhoneNumValied(userName, et_view);
    }

    private static boolean isPhoneNumValied(String name, EditText et_view) {
        boolean isValid = true;
        // 提示，包括空值处理
        if (TextUtils.isEmpty(name)) {
            isValid = false;
            ToastUtils.show(R.string.account_check_info_tel_error_null);
        } else {
            //是否是正确的手机号
            if (!RegexUtils.isMobileExact(name)) {
                isValid = false;
                ToastUtils.show(R.string.account_check_info_tel_error);
                et_view.setText("");
            }
        }
        return isValid;
    }

    /* 严格匹配首位为1、共11位且号段合法的手机号码 */
    public static boolean isPhoneNumLegal(String phoneNumberStr) {
        // isEmpty rejects null and "" first; the length and leading-1 checks then reject most bad
        // inputs before the regex is compiled, which happens on every call.
        if (TextUtils.isEmpty(phoneNumberStr))
            return false;
        if (phoneNumberStr == null || phoneNumberStr.length() != 11 || !phoneNumberStr.startsWith("1"))
            return false;

        // A three-character prefix from the listed groups must be followed by exactly eight
        // digits, e.g. "13812345678" matches 13[0-9] plus 12345678, while "14012345678" fails
        // because after 14 only 5, 7 or 9 are allowed.
        String regularExpression = "^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}$";
        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(phoneNumberStr);
        return matcher.matches();

    }

    public static boolean isVerifyCodeValid(Context context, String phoneNumberPassword) {
        boolean isValid = true;
        // 提示，包括空值处理
        if (TextUtils.isEmpty(phoneNumberPassword)) {
            isValid = false;
            ToastUtils.show(R.string.account_check_info_smscode_is_error_null);
        } else {
            // The two comparisons together require exactly six characters; only the length is
            // checked, so "12a456" passes.
            if (phoneNumberPassword.length() > 6 || phoneNumberPassword.length() < 6) {
                isValid = false;
                ToastUtils.show(R.string.account_check_info_smscode_is_error);
            }
        }
        return isValid;
    }

    public static boolean isPasswordValid(Context context, String password) {
        boolean isValid = true;
        // 提示，包括空值处理
        if (TextUtils.isEmpty(password)) {
            isValid = false;
            ToastUtils.show(R.string.account_check_info_password_error_null);
        } else {
            // Lengths 6 through 20 inclusive pass; 5 or 21 characters fail with the length toast.
            if (password.length() < 6 || password.length() > 20) {
                isValid = false;
                ToastUtils.show(R.string.account_check_info_password_error);
            }
        }
        return isValid;
    }

    public static boolean isNewPasswordValid(Context context, String newPassword) {
        boolean isValid = true;
        // 提示，包括空值处理
        if (TextUtils.isEmpty(newPassword)) {
            isValid = false;
            ToastUtils.show(R.string.account_check_info_new_password_error_null);
        } else {
            if (newPassword.length() < 6 || newPassword.length() > 20) {
                isValid = false;
                // A length failure reuses the current-password message; only the empty case has
                // its own new-password text.
                ToastUtils.show(R.string.account_check_info_password_error);
            }
        }
        return isValid;
    }

    //验证密码
    public static boolean validatePassword(Context context, String userName) {
        if (!isPasswordValid(context, userName)) {
            return false;
        }
        // Reached only after the length check passed, so the string is non-null; digits, ASCII
        // letters, '.', '/' and '_' are allowed, e.g. "abc_123" passes and "abc-123" fails with
        // the format toast.
        if (!userName.matches("[\\da-zA-Z./_]+")) {
            ToastUtils.show(R.string.account_check_info_password_error_format);
            return false;
        }
        return true;
    }

    //验证新密码
    public static boolean validateNewPassword(Context context, String newUserName) {
        if (!isNewPasswordValid(context, newUserName)) {
            return false;
        }
        // Same character set as validatePassword, but the failure toast uses the new-password
        // format message.
        if (!newUserName.matches("[\\da-zA-Z./_]+")) {
            ToastUtils.show(R.string.account_check_info_new_password_error_format);
            return false;
        }
        return true;
    }

}

package com.prilalio.cartools.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 输入框校验
 */
public class BaseEditTextUtils {

    /**
     * True when any of the fields is empty (blank); the toast text is then shown.
     */
    public static boolean MultEditTextIsNull(Context context, String toast, EditText... editTexts) {
        if (editTexts != null) {
            for (EditText editText : editTexts) {
                if (editText == null || TextUtils.isEmpty(editText.getText().toString().trim())) {
                    showToast(context, toast);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when both fields hold the same text; otherwise the toast text is shown.
     */
    public static boolean MultiEditTextIsSame(Context context, String toast, EditText editText1, EditText editText2) {
        String text1 = editText1.getText().toString();
        String text2 = editText2.getText().toString();
        if (text1.equals(text2)) {
            return true;
        }
        showToast(context, toast);
        return false;
    }

    private static void showToast(Context context, String toast) {
        if (context != null && !TextUtils.isEmpty(toast)) {
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
        }
    }
}

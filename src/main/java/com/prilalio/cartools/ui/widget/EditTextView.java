/*
 * An AppCompat edit text whose one extra method toggles a field between masked and visible
 * password input while keeping the cursor at the end.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 账号表单用的输入框，密码框可在密文和明文之间切换。
 */
public class EditTextView extends AppCompatEditText {

    public EditTextView(Context context) {
        super(context);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 在密码（密文）与可见文本之间切换，光标保持在末尾。
     */
    public void switchPasswordAndText() {
        // The variation bits sit under TYPE_MASK_VARIATION. For example, a field declared as
        // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD masks down to the password variation and
        // counts as hidden.
        int variation = getInputType() & InputType.TYPE_MASK_VARIATION;
        boolean hidden = variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
        // Either branch sets the text class, so a field that started as a numeric password becomes
        // a text field after the first toggle.
        if (hidden) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Setting the selection to the text length puts the cursor after the last character, so
        // typing continues at the end after the switch.
        if (getText() != null) {
            setSelection(getText().length());
        }
    }
}

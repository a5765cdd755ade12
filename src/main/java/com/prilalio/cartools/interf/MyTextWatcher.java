/*
 * Empty implementation of TextWatcher whose three callbacks do nothing, so a subclass can override
 * only the ones it uses, such as afterTextChanged.
 */
package com.prilalio.cartools.interf;

import android.text.Editable;
import android.text.TextWatcher;

public class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

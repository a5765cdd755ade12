// Stand-in for the parkingwang vehicle keyboard 0.7.x (not served): the keyboard, rows of key buttons (10 a row)
// for the field being edited, then "删除" and "确定" (unless the engine hides OK).
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.parkingwang.keyboard.engine.KeyboardEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * update rebuilds the keyboard as rows of ten equal-width Buttons: the engine's character keys for
 * the field, then delete and, unless the engine hides it, OK; a click calls onTextKey, onDeleteKey
 * or onConfirmKey on each registered listener, working from a copy of the list.
 */
public class KeyboardView extends LinearLayout {
    public static final String KEY_DELETE = "删除";
    public static final String KEY_OK = "确定";
    private static final int KEYS_PER_ROW = 10;

    private final KeyboardEngine mKeyboardEngine = new KeyboardEngine();
    private final List<OnKeyboardChangedListener> mListeners = new ArrayList<>();
    private boolean mHasKeys;

    public KeyboardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFD5D8DC);
    }

    public KeyboardEngine getKeyboardEngine() {
        return mKeyboardEngine;
    }

    public void addKeyboardChangedListener(OnKeyboardChangedListener listener) {
        mListeners.add(listener);
    }

    boolean hasKeys() {
        return mHasKeys;
    }

    /** Shows the keys for field 'index' of a plate of 'fieldCount' fields. */
    public void update(int index, int fieldCount) {
        removeAllViews();
        List<String> keys = new ArrayList<>(mKeyboardEngine.charKeysFor(index, fieldCount));
        keys.add(KEY_DELETE);
        if (!mKeyboardEngine.isHideOKKey()) {
            keys.add(KEY_OK);
        }
        LinearLayout row = null;
        for (int i = 0; i < keys.size(); i++) {
            if (i % KEYS_PER_ROW == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final String key = keys.get(i);
            Button button = new Button(getContext());
            button.setAllCaps(false);
            button.setText(key);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            row.addView(button, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        mHasKeys = true;
    }

    private void onKey(String key) {
        for (OnKeyboardChangedListener listener : new ArrayList<>(mListeners)) {
            if (KEY_DELETE.equals(key)) {
                listener.onDeleteKey();
            } else if (KEY_OK.equals(key)) {
                listener.onConfirmKey();
            } else {
                listener.onTextKey(key);
            }
        }
    }
}

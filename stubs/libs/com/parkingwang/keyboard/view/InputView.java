// Stand-in for the parkingwang vehicle keyboard 0.7.x (not served): the plate field row, 7 buttons, or 8 for a
// new-energy plate. Fields are filled left to right: a tap selects a filled field or the first empty one (others
// are ignored) and reports it to the OnFieldViewSelectedListeners.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.LinkedHashSet;
import java.util.Set;

public class InputView extends LinearLayout {
    private final Button[] mFields = new Button[8];
    private final Set<OnFieldViewSelectedListener> mOnFieldViewSelectedListeners = new LinkedHashSet<>();
    private boolean m8thShown;

    public InputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < mFields.length; i++) {
            final int index = i;
            Button field = new Button(context);
            field.setAllCaps(false);
            field.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFieldClick(index);
                }
            });
            field.setVisibility(i < 7 ? VISIBLE : GONE);
            mFields[i] = field;
            addView(field, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private int fieldCount() {
        return m8thShown ? 8 : 7;
    }

    private void onFieldClick(int index) {
        int numberLength = getNumber().length();
        if (index > numberLength || index >= fieldCount()) {
            return; // only a filled field or the first empty one can be edited
        }
        setFieldSelected(index);
        for (OnFieldViewSelectedListener listener : mOnFieldViewSelectedListeners) {
            listener.onSelectedAt(index);
        }
    }

    private void setFieldSelected(int index) {
        for (int i = 0; i < mFields.length; i++) {
            mFields[i].setSelected(i == index);
        }
    }

    public int getSelectedIndex() {
        for (int i = 0; i < fieldCount(); i++) {
            if (mFields[i].isSelected()) {
                return i;
            }
        }
        return -1;
    }

    private int lastFilledIndex() {
        int last = -1;
        for (int i = 0; i < fieldCount(); i++) {
            if (!TextUtils.isEmpty(mFields[i].getText())) {
                last = i;
            }
        }
        return last;
    }

    /** Shows the number in the fields (as far as they go). */
    public void updateNumber(String number) {
        String text = number == null ? "" : number;
        for (int i = 0; i < mFields.length; i++) {
            mFields[i].setText(i < fieldCount() && i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
    }

    public String getNumber() {
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < fieldCount(); i++) {
            number.append(mFields[i].getText());
        }
        return number.toString();
    }

    /** True when every shown field holds a character. */
    public boolean isCompleted() {
        for (int i = 0; i < fieldCount(); i++) {
            if (TextUtils.isEmpty(mFields[i].getText())) {
                return false;
            }
        }
        return true;
    }

    /** Shows or hides the 8th field (new-energy plates); on a change the first empty field becomes selected. */
    public void set8thVisibility(boolean show) {
        if (show == m8thShown) {
            return;
        }
        m8thShown = show;
        mFields[7].setVisibility(show ? VISIBLE : GONE);
        if (!show) {
            mFields[7].setText("");
        }
        for (int i = 0; i < fieldCount(); i++) {
            if (TextUtils.isEmpty(mFields[i].getText())) {
                setFieldSelected(i);
                break;
            }
        }
    }

    public boolean is8thShown() {
        return m8thShown;
    }

    /** Selects the field after the last filled one (the first when all are empty), as a tap on it would. */
    public void performLastPendingFieldView() {
        int last = lastFilledIndex();
        performField(last < 0 ? 0 : Math.min(last + 1, fieldCount() - 1));
    }

    /** Puts the text into the selected field and moves on to the next one. */
    public void updateSelectedCharAndSelectNext(String text) {
        int selected = getSelectedIndex();
        if (selected >= 0) {
            mFields[selected].setText(text);
            performField(Math.min(selected + 1, fieldCount() - 1));
        }
    }

    /** Clears the last filled field and selects it. */
    public void removeLastCharOfNumber() {
        int last = lastFilledIndex();
        if (last >= 0) {
            mFields[last].setText("");
            performField(last);
        }
    }

    private void performField(int index) {
        onFieldClick(index);
        setFieldSelected(index);
    }

    public InputView addOnFieldViewSelectedListener(OnFieldViewSelectedListener listener) {
        mOnFieldViewSelectedListeners.add(listener);
        return this;
    }

    public interface OnFieldViewSelectedListener {
        void onSelectedAt(int index);
    }
}

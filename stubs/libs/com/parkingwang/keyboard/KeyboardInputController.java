// Stand-in for the parkingwang vehicle keyboard 0.7.x (not served): joins the keyboard to the plate fields. A field
// selection shows that field's keys; a key edits the plate (text: into the selected field, then the next; delete:
// clears the last filled field) and is reported to the OnInputChangedListeners.
package com.parkingwang.keyboard;

import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.KeyboardView;
import com.parkingwang.keyboard.view.OnKeyboardChangedListener;

import java.util.LinkedHashSet;
import java.util.Set;

public class KeyboardInputController {
    private final KeyboardView mKeyboardView;
    private final InputView mInputView;
    private final Set<OnInputChangedListener> mOnInputChangedListeners = new LinkedHashSet<>();
    private boolean mSwitchVerify = true;

    public KeyboardInputController(KeyboardView keyboardView, InputView inputView) {
        mKeyboardView = keyboardView;
        mInputView = inputView;
        mInputView.addOnFieldViewSelectedListener(new InputView.OnFieldViewSelectedListener() {
            @Override
            public void onSelectedAt(int index) {
                updateKeyboard(index);
            }
        });
        mKeyboardView.addKeyboardChangedListener(new OnKeyboardChangedListener() {
            @Override
            public void onTextKey(String text) {
                mInputView.updateSelectedCharAndSelectNext(text);
                notifyChanged();
            }

            @Override
            public void onDeleteKey() {
                mInputView.removeLastCharOfNumber();
                notifyChanged();
            }

            @Override
            public void onConfirmKey() {
                String number = mInputView.getNumber();
                for (OnInputChangedListener listener : mOnInputChangedListeners) {
                    listener.onCompleted(number, false);
                }
            }
        });
    }

    void updateKeyboard(int index) {
        mKeyboardView.update(Math.max(0, index), mInputView.is8thShown() ? 8 : 7);
    }

    /** The keys for the selected field, or with none selected for the field after the plate's last character. */
    void updateKeyboard() {
        int index = mInputView.getSelectedIndex();
        if (index < 0) {
            index = Math.min(mInputView.getNumber().length(), mInputView.is8thShown() ? 7 : 6);
        }
        updateKeyboard(index);
    }

    private void notifyChanged() {
        boolean completed = mInputView.isCompleted();
        String number = mInputView.getNumber();
        for (OnInputChangedListener listener : mOnInputChangedListeners) {
            listener.onChanged(number, completed);
        }
        if (completed) {
            for (OnInputChangedListener listener : mOnInputChangedListeners) {
                listener.onCompleted(number, true);
            }
        }
    }

    /**
     * Whether switching to the new-energy type checks the number first. The only switch here is
     * updateNumberLockType, which sets the number it is given, so nothing is checked.
     */
    public KeyboardInputController setSwitchVerify(boolean verify) {
        mSwitchVerify = verify;
        return this;
    }

    /**
     * Shows the number in the fields, with 8 fields when locked on the new-energy type (or the number has 8
     * characters), and selects the field after its last character.
     */
    public void updateNumberLockType(String number, boolean lockedOnNewEnergyType) {
        String newNumber = number == null ? "" : number;
        mInputView.set8thVisibility(lockedOnNewEnergyType || newNumber.length() >= 8);
        mInputView.updateNumber(newNumber);
        mInputView.performLastPendingFieldView();
    }

    public KeyboardInputController addOnInputChangedListener(OnInputChangedListener listener) {
        mOnInputChangedListeners.add(listener);
        return this;
    }
}

// Stand-in for the parkingwang vehicle keyboard 0.7.x (not served): key presses of the KeyboardView.
package com.parkingwang.keyboard.view;

public interface OnKeyboardChangedListener {
    void onTextKey(String text);

    void onDeleteKey();

    void onConfirmKey();
}

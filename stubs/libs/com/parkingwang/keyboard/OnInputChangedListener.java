// Stand-in for the parkingwang vehicle keyboard 0.7.x (com.parkingwang.keyboard; not served): plate input events.
// onChanged follows every key; onCompleted follows a key that leaves the plate complete (isAutoCompleted true) and
// the OK key (isAutoCompleted false).
package com.parkingwang.keyboard;

public interface OnInputChangedListener {
    void onChanged(String number, boolean isCompleted);

    void onCompleted(String number, boolean isAutoCompleted);
}

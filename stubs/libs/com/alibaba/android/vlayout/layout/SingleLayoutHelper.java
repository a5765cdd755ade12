// Stand-in for vlayout (com.alibaba.android:vlayout, support-library build only): lays out a sub-adapter's single
// row at full width.
package com.alibaba.android.vlayout.layout;

public class SingleLayoutHelper extends LinearLayoutHelper {

    public SingleLayoutHelper() {
    }
}

// Stand-in for vlayout (com.alibaba.android:vlayout, support-library build only): lays out a sub-adapter's rows
// one under the other at full width.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {

    public LinearLayoutHelper() {
    }
}

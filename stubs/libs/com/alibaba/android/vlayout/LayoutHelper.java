// Stand-in for vlayout (com.alibaba.android:vlayout, whose served build is on the old support library): how a
// DelegateAdapter.Adapter's rows are laid out. The project only uses full-width vertical helpers
// (SingleLayoutHelper, LinearLayoutHelper), which VirtualLayoutManager lays out as one vertical list.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}

/*
 * Adds nothing to RelativeLayout: all three constructors forward unchanged, so it measures and
 * lays out exactly like its parent class.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 旧版主页的根布局（activity_main_old），按 RelativeLayout 排布子控件。
 */
public class MGRelationLayoutForSoftInput extends RelativeLayout {

    public MGRelationLayoutForSoftInput(Context context) {
        super(context);
    }

    public MGRelationLayoutForSoftInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGRelationLayoutForSoftInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

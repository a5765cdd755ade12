/*
 * Subclass that adds nothing to CloudTimeLineView; all drawing, dragging and listeners come from
 * the parent class.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.prilalio.cartools.ui.widget.scale.CloudTimeLineView;

/**
 * 远程回放的时间条。它就是 {@link CloudTimeLineView}（同样的刻度、拖动、定时走动和监听器），
 * 远程回放的布局和代码用的是这个名字；嵌套的监听器接口也经由它引用，
 * 如 {@code TimeLineView.OnDragTimeLineListener}。
 */
public class TimeLineView extends CloudTimeLineView {

    public TimeLineView(Context context) {
        super(context);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All three standard constructors pass straight through, so both XML inflation and code
     * creation work.
     */
    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

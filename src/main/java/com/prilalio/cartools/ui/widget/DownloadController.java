/*
 * A FrameLayout with no logic of its own; its constructors only forward to the parent, so stacked
 * children overlap in the order the layout declares them, and the later child draws on top.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 视频下载按钮的容器（download_controller_layout 的根）：叠放下载状态图标和圆形进度条。
 */
public class DownloadController extends FrameLayout {

    public DownloadController(Context context) {
        super(context);
    }

    public DownloadController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * A video view that adds nothing to MGVideoView but the three standard view constructors, each
 * passing its arguments straight to the matching super constructor.
 */
package com.prilalio.ijkplayer.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.prilalio.wifiwigets.MGVideoView;

/**
 * 直播/回放播放器基类，与 com.prilalio.wifiwigets.MGVideoView 是同一个实现（同样的状态、字段和回调）。
 */
public class IjkVideoViewOld extends MGVideoView {

    public IjkVideoViewOld(Context context) {
        super(context);
    }

    public IjkVideoViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoViewOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Keeps a page's content height equal to the bottom edge of the window's visible frame, so the
 * content resizes as a virtual navigation bar appears or disappears. assistActivity attaches a
 * global layout listener to the first child of the given content view, or to the view itself. On
 * each layout pass the listener compares the visible bottom with the last height it applied; when
 * that changed, it sets the layout height and requests a new layout. checkDeviceHasNavigationBar
 * separately reports whether the device has such a bar.
 */
package com.prilalio.cartools.MGBaseLibrary;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

/**
 * 有虚拟导航栏的设备（如华为）上，导航栏显示/隐藏时让页面内容的高度跟着可见区域变化，
 * 避免底部内容被导航栏挡住。
 */
public class HideHuaWeiBottomBar {

    private final View mChildOfContent;
    private int mUsableHeightPrevious;
    private final ViewGroup.LayoutParams mFrameLayoutParams;

    private HideHuaWeiBottomBar(View content) {
        mChildOfContent = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                ? ((ViewGroup) content).getChildAt(0) : content;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        mFrameLayoutParams = mChildOfContent.getLayoutParams();
    }

    /**
     * @param content 页面的 android.R.id.content
     */
    public static void assistActivity(View content) {
        new HideHuaWeiBottomBar(content);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Skips values that are zero, negative or unchanged, so the layout this requests does not
        // loop: the next pass sees the same height and stops. Example: a bottom of 1920, then 1800
        // when the bar shows, sets the height to 1800 once.
        if (usableHeightNow != mUsableHeightPrevious && usableHeightNow > 0 && mFrameLayoutParams != null) {
            mFrameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Uses the bottom edge rather than the frame height, so the area above the frame's top
        // stays counted.
        return r.bottom;
    }

    /**
     * 设备是否有虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        // A qemu.hw.mainkeys value of 1 or 0 overrides the resource setting; any other value
        // leaves it as it is.
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            // 读不到系统属性时以资源配置为准
        }
        return hasNavigationBar;
    }
}

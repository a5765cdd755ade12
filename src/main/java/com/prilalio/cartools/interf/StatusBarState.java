/*
 * Declares showing status-bar space for a scroll offset and reading a status-bar flag.
 */
package com.prilalio.cartools.interf;

public interface StatusBarState {
    void showStatusBarSpace(int mScrollY);
    boolean getStatusBar();
}

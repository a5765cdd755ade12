/*
 * Notifies that a refresh finished, passing an error message string.
 */
package com.prilalio.cartools.interf;

/**
 * @description 刷新完成监听接口
 */
public interface RefreshComplete {

    void refreshComplete(String errorMsg);

}

/*
 * Answer to a download or upgrade status report, holding just an error code.
 */
package com.prilalio.sdk;

/**
 * 上报下载/升级状态的返回，error 为 0 表示成功
 */
public class SDKVersionResult {
    private int error;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}

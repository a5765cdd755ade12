// Stand-in for xUtils 2.6.x (not served): the outcome of a successful request.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;
    public final boolean resultFormCache;
    public final int statusCode;

    public ResponseInfo(int statusCode, T result, boolean resultFormCache) {
        this.statusCode = statusCode;
        this.result = result;
        this.resultFormCache = resultFormCache;
    }
}

// Stand-in for xUtils 2.6.x (com.lidroid.xutils; not served): a failed request; the code is the HTTP status, or 0
// when the request failed before a response (I/O error).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private int exceptionCode;

    public HttpException(Throwable throwable) {
        super(throwable.getMessage(), throwable);
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}

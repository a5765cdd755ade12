/*
 * An unchecked exception that carries an error code, a message and a request type.
 */
package com.prilalio.libbase.base;

/**
 * 业务异常：携带服务器返回的错误码和错误信息，type 标明出错的请求（由调用方定义）。
 */
public class MyException extends RuntimeException {
    private final int errorCode;
    private final String errorMsg;
    private final int type;

    public MyException(String msg) {
        // A message-only exception gets error code -1 and type 0.
        this(-1, msg, 0);
    }

    public MyException(int errorCode, String msg) {
        this(errorCode, msg, 0);
    }

    public MyException(int errorCode, String msg, int type) {
        super(msg);
        this.errorCode = errorCode;
        // errorMsg holds the same text that getMessage returns.
        this.errorMsg = msg;
        this.type = type;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getType() {
        return type;
    }
}

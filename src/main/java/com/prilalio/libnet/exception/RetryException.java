/*
 * Unchecked exception that carries an integer wait time; the constructor stores its argument as
 * that wait time, and callers can read or replace it later.
 */
package com.prilalio.libnet.exception;

public class RetryException extends RuntimeException {
    private int waitTime;

    public RetryException(int retryTimes) {
        // The parameter named retryTimes becomes the value that getWaitTime returns.
        this.waitTime = retryTimes;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }
}

/*
 * A plain holder for a token string, a bucket name, a base URL and a long dealtime, with one
 * getter and setter per field and no other logic.
 */
package com.prilalio.cartools.net.bean;

public class UploadTokenBean {

    /**
     * long rather than int, so it can hold values above 2^31-1; it reads 0 when never set.
     */
    private long dealtime;
    private String baseurl;
    private String buckname;
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBuckname() {
        return buckname;
    }

    public void setBuckname(String buckname) {
        this.buckname = buckname;
    }

    public String getBaseurl() {
        return baseurl;
    }

    public void setBaseurl(String baseurl) {
        this.baseurl = baseurl;
    }

    public long getDealtime() {
        return dealtime;
    }

    public void setDealtime(long dealtime) {
        this.dealtime = dealtime;
    }


}

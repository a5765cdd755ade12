/*
 * Holds a user id, a mobile number and a password tip; both String getters turn null into "" while
 * the id defaults to 0.
 */
package com.prilalio.libnet.model;

public class ForgetPwdBean {
    private int uid;
    private String mobile;
    private String passwordtip;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPasswordtip() {
        return passwordtip == null ? "" : passwordtip;
    }

    public void setPasswordtip(String passwordtip) {
        this.passwordtip = passwordtip;
    }
}

/*
 * Holds the user fields returned by the login call: numeric id, name, userCode, login type and
 * unionid, as plain JSON-mapped fields with matching names.
 */
package com.prilalio.libnet.model;

/**
 * 登录接口（POST userlogin）返回的用户信息
 */
public class LoginBean {
    private int userid;
    private String username;
    private String userCode;
    /**
     * Kept as the raw integer from the reply; no mapping of its values is done in this class.
     */
    private int logintype;
    /**
     * Same key name as WechatUserInfo.unionid, which holds the value from the WeChat userinfo
     * reply.
     */
    private String unionid;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public int getLogintype() {
        return logintype;
    }

    public void setLogintype(int logintype) {
        this.logintype = logintype;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}

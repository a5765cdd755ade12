/*
 * Carries the access_token and openid fields of the WeChat OAuth token reply; the field names
 * match the JSON keys, so CustomGsonConverter, which parses unwrapped types directly, fills them
 * without annotations.
 */
package com.prilalio.libbase.bean;

/**
 * 微信 OAuth access_token 接口的返回（不经 BaseResponse 包装）
 */
public class WechatTokenBean {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

}

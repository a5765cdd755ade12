/*
 * Carries the nickname, unionid, sex and headimgurl fields of the WeChat userinfo reply as plain
 * JSON-mapped fields whose names match the reply keys.
 */
package com.prilalio.libbase.bean;

/**
 * 微信 userinfo 接口的返回（不经 BaseResponse 包装）
 */
public class WechatUserInfo {
    private String nickname;
    private String unionid;
    /**
     * Kept as the raw integer from the reply; no meaning is mapped onto it here.
     */
    private int sex;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

}

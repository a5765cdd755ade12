/*
 * A data holder for one shared member, with getters and setters only.
 */
package com.prilalio.libbase.bean;

/**
 * 共享成员
 */
public class MemberListBean {
    private String userName;
    private String userCode;
    private String nickName;
    private String avatar;
    /**
     * This defaults to false when it is absent.
     */
    private boolean isAdmin;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The getter is named isIsAdmin because the field itself is called isAdmin.
     */
    public boolean isIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

}

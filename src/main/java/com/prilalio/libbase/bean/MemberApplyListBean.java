/*
 * Holds two lists that share one item type, inviteList and applyList; either can be null when it
 * was never set. The nested InviteListBean serves both as a data row and, through its one-argument
 * constructor, as a group title row that carries only a nickName.
 */
package com.prilalio.libbase.bean;

import java.util.List;

/**
 * 邀请/申请绑定车辆的列表（GET BindObject/GetApplyOrInviteLsit）
 */
public class MemberApplyListBean {
    private List<InviteListBean> inviteList;
    private List<InviteListBean> applyList;

    public List<InviteListBean> getInviteList() {
        return inviteList;
    }

    public void setInviteList(List<InviteListBean> inviteList) {
        this.inviteList = inviteList;
    }

    public List<InviteListBean> getApplyList() {
        return applyList;
    }

    public void setApplyList(List<InviteListBean> applyList) {
        this.applyList = applyList;
    }

    /**
     * This is a static nested class, so it can be created without an outer MemberApplyListBean.
     */
    public static class InviteListBean {
        /**
         * Declaring the one-argument constructor removes the implicit default one, so this
         * explicit no-argument constructor keeps new InviteListBean() working.
         */
        public InviteListBean() {
        }

        /**
         * 分组标题行：只显示 nickName
         */
        public InviteListBean(String nickName) {
            // A title row built this way has type and state 0 and every other string null.
            this.nickName = nickName;
        }

        /**
         * The numeric meanings of type and state are not decided in this class.
         */
        private int type;
        private int state;
        private String recordCode;
        private String userCode;
        private String nickName;
        private String userName;
        private String avatar;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getRecordCode() {
            return recordCode;
        }

        public void setRecordCode(String recordCode) {
            this.recordCode = recordCode;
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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}

/*
 * Holds a follow or fan list reply: a list of user records, each with an id, a follow state code,
 * an avatar, a name and an introduction.
 */
package com.prilalio.cartools.net.bean;

import java.util.List;

/**
 * 关注 / 粉丝列表
 */
public class FocusBean {

    private List<RecordListBean> recordList;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    /**
     * One user row. focusState decides how this user relates to the viewer, per the codes noted on
     * that field.
     */
    public static class RecordListBean {
        private int userID;
        /**
         * 0 未关注, 1 已关注, 2 互相关注
         */
        private int focusState;
        private String userAvatar;
        private String userName;
        private String introduction;

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public int getFocusState() {
            return focusState;
        }

        /**
         * Stores any int exactly as given; nothing here limits it to the 0, 1 and 2 codes, so a
         * caller changing the state must choose a valid code.
         */
        public void setFocusState(int focusState) {
            this.focusState = focusState;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
}

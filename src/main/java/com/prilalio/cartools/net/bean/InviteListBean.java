/*
 * Mirrors the whole invite-list reply: an error code, a reason text and the list of invitations.
 * Each invitation names the inviter, a record code and the shared object's id.
 */
package com.prilalio.cartools.net.bean;

import java.util.List;

/**
 * 收到的设备分享邀请 (the whole reply)
 */
public class InviteListBean {
    /**
     * Kept beside the result so a caller can check the code before reading the list. The field
     * stays 0 until setError is called.
     */
    private int error;
    private String reason;
    /**
     * Stays null until set, so a reply without a list leaves nothing to iterate.
     */
    private List<ResultBean> result;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One received invitation. All three fields are strings, including objectID.
     */
    public static class ResultBean {
        private String userName;
        private String recordCode;
        private String objectID;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRecordCode() {
            return recordCode;
        }

        public void setRecordCode(String recordCode) {
            this.recordCode = recordCode;
        }

        public String getObjectID() {
            return objectID;
        }

        public void setObjectID(String objectID) {
            this.objectID = objectID;
        }
    }
}

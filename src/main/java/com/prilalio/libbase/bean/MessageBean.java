/*
 * Carries a page of messages: a total count and a list of RecordListBean entries, each a flat
 * record of string and integer values with plain getters and setters. Nothing links total to the
 * list, so total can differ from the list size and should not be used as an index bound. The
 * setters store references as given, so setRecordList keeps the caller's list and later changes to
 * that list show through getRecordList.
 */
package com.prilalio.libbase.bean;

import java.util.List;

public class MessageBean {
    /**
     * Plain counter set only by setTotal; it reads zero until then.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns null until setRecordList runs, because the field has no initializer, so check it
     * before iterating.
     */
    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    private List<RecordListBean> recordList;

    /**
     * Static nested class, so entries can be created without a MessageBean; each entry is
     * independent of the outer total.
     */
    public static class RecordListBean {

        private String objectID;
        private String detailID;
        private String recID;
        private String messageTitle;
        private String eventDesc;
        /**
         * messageType, lableType and isRead are ints that read zero when unset, so a zero cannot
         * be told apart from a missing value.
         */
        private int messageType;
        private int lableType;
        private String messageUrl;
        private String appendImageUrl;
        private String createTime;
        private int isRead;

        public String getObjectID() {
            return objectID;
        }

        public void setObjectID(String objectID) {
            this.objectID = objectID;
        }

        public String getDetailID() {
            return detailID;
        }

        public void setDetailID(String detailID) {
            this.detailID = detailID;
        }

        public String getRecID() {
            return recID;
        }

        public void setRecID(String recID) {
            this.recID = recID;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getEventDesc() {
            return eventDesc;
        }

        public void setEventDesc(String eventDesc) {
            this.eventDesc = eventDesc;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public int getLableType() {
            return lableType;
        }

        public void setLableType(int lableType) {
            this.lableType = lableType;
        }

        public String getMessageUrl() {
            return messageUrl;
        }

        public void setMessageUrl(String messageUrl) {
            this.messageUrl = messageUrl;
        }

        public String getAppendImageUrl() {
            return appendImageUrl;
        }

        public void setAppendImageUrl(String appendImageUrl) {
            this.appendImageUrl = appendImageUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}

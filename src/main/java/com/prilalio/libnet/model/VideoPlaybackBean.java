/*
 * Holds the recorder's local file index as one list of entries. Each entry describes a recorded
 * file by name, path, size, time span, thumbnail and stream addresses, duration, and event and
 * play codes. Only getters and setters; values are stored as given, with no parsing or checks.
 */
package com.prilalio.libnet.model;

import java.util.List;

/**
 * 设备本地录像目录（设备 HTTP：/localfile/getindex）
 */
public class VideoPlaybackBean {
    /**
     * Entries of the index; null until set, and the getter hands back this same list rather than a
     * copy.
     */
    private List<IndexsBean> indexs;

    public List<IndexsBean> getIndexs() {
        return indexs;
    }

    public void setIndexs(List<IndexsBean> indexs) {
        this.indexs = indexs;
    }

    /**
     * One recorded file on the device; all fields start at Java defaults (null strings, 0 numbers)
     * until set.
     */
    public static class IndexsBean {
        /**
         * 时间为 "yyyy-MM-dd HH:mm:ss"，duration 单位为秒
         */
        private String fileFormat;
        private String localFileName;
        private String localFilePath;
        /**
         * Size as a float, with no unit given in this class.
         */
        private float fileSize;
        /**
         * Begin and end times stay as strings, so sorting or comparing them needs parsing by the
         * caller.
         */
        private String beginTime;
        private String endTime;
        private String fileModifyTime;
        /**
         * Two separate addresses: one to stream the file and one for its preview image.
         */
        private String liveUrl;
        private String thumbUrl;
        /**
         * Whole seconds as an int, kept apart from the begin and end strings and not derived from
         * them here.
         */
        private int duration;
        /**
         * Event and play codes are raw ints whose values this class does not define.
         */
        private int eventType;
        private int playMode;

        public String getFileFormat() {
            return fileFormat;
        }

        public void setFileFormat(String fileFormat) {
            this.fileFormat = fileFormat;
        }

        public String getLocalFileName() {
            return localFileName;
        }

        public void setLocalFileName(String localFileName) {
            this.localFileName = localFileName;
        }

        public String getLocalFilePath() {
            return localFilePath;
        }

        public void setLocalFilePath(String localFilePath) {
            this.localFilePath = localFilePath;
        }

        public float getFileSize() {
            return fileSize;
        }

        public void setFileSize(float fileSize) {
            this.fileSize = fileSize;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getFileModifyTime() {
            return fileModifyTime;
        }

        public void setFileModifyTime(String fileModifyTime) {
            this.fileModifyTime = fileModifyTime;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public int getPlayMode() {
            return playMode;
        }

        public void setPlayMode(int playMode) {
            this.playMode = playMode;
        }
    }
}

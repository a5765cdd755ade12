/*
 * Holds one page of a device's local recording list, as DataRepository.getDevicesLocalVideo
 * returns it inside a BaseResponse. The page carries only its entries. The page number and size
 * live in the request, so a caller that pages through recordings must track them itself.
 */
package com.prilalio.cartools.net.bean;

import java.util.List;

/**
 * 设备本地录像目录 (one page)
 */
public class VideoPlayback {

    /**
     * Entries of the requested page, as the device listed them.
     */
    private List<IndexsBean> indexs;

    public List<IndexsBean> getIndexs() {
        return indexs;
    }

    public void setIndexs(List<IndexsBean> indexs) {
        this.indexs = indexs;
    }

    /**
     * One recording on the device: its start, length, thumbnail and stream addresses, local file
     * location, and two integer codes passed through as sent.
     */
    public static class IndexsBean {
        /**
         * Raw start-time text; unlike fileModifyTime, no format is fixed here, so parse it with
         * care.
         */
        private String beginTime;
        /**
         * 时长, 秒
         */
        private int duration;
        private String thumbUrl;
        private String liveUrl;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        private String fileModifyTime;
        /**
         * Passed through as sent; this class gives its values no meaning.
         */
        private int eventType;
        private String localFileName;
        private String localFilePath;
        private int playMode;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public String getFileModifyTime() {
            return fileModifyTime;
        }

        public void setFileModifyTime(String fileModifyTime) {
            this.fileModifyTime = fileModifyTime;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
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

        public int getPlayMode() {
            return playMode;
        }

        public void setPlayMode(int playMode) {
            this.playMode = playMode;
        }
    }
}

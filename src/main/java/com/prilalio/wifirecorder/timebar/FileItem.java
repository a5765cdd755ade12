/*
 * Models a named group of recordings with its count and files, where each FileBean is one segment
 * of the playback timeline. initTimeMillis sets a segment's type, start and end in milliseconds,
 * its length itemTime and its day label, and onProgressChange then tracks a playback offset inside
 * it. The grid counts are filled in by other code and read by TimeBarAdapter to size the segment's
 * row and the range its dial draws.
 */
package com.prilalio.wifirecorder.timebar;

import android.text.TextUtils;

import java.util.Comparator;
import java.util.List;

public class FileItem {

    private String __name;
    private int amount;
    private List<FileBean> file;

    public String getName() {
        return __name;
    }

    public void setName(String name) {
        this.__name = name;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public List<FileBean> getFile() {
        return file;
    }

    public void setFile(List<FileBean> file) {
        this.file = file;
    }

    public static class FileBean {

        private String playUrl;//播放地址
        private String ThumbUrl;//图片地址
        private int duration;//时长
        private String attr;
        private int type; // 0 录像文件，1 实时，2 空白
        /**
         * Starts as an empty string rather than null.
         */
        private String name = "";
        private String format;
        private float size;
        private String time;

        private long startTime;// 视频文件开始时间
        private long endTime; // 视频文件结束时间
        private String simpleDate;// 视频日
        private int itemTime;// 视频时长， endTime - startTime，单位 毫秒
        private int progress; // 当前进度 单位 ms
        private long progressTime; // startTime + progress
        /**
         * cumulantGridCount and itemGridCount are handed to the row's dial as its range, and
         * itemGridCount times TimeBarDialView.lineLineInterval gives a recording row's pixel
         * width.
         */
        private long cumulantGridCount;
        private long itemGridCount;

        /**
         * Orders segments by endTime ascending; equal end times compare as 0.
         */
        public static class StartTimeComparator implements Comparator<FileBean> {

            @Override
            public final int compare(FileBean a, FileBean b) {

                if (a.endTime > b.endTime) {
                    return 1;
                } else if (a.endTime < b.endTime) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }

        public static final int TYPE_VIDEO = 0;
        public static final int TYPE_LIVE = 1;
        public static final int TYPE_EMPTY = 2;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getThumbUrl() {
            // A null URL comes back as an empty string, as getPlayUrl also does, so callers need
            // no null check.
            return ThumbUrl == null ? "" : ThumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            ThumbUrl = thumbUrl;
        }

        /**
         * The span is endTime minus startTime cast to int, so start 0 and end 90000 of TYPE_VIDEO
         * give itemTime 90000; live and empty segments are then forced to 0, and live ones get 实时
         * as their day label.
         */
        public void initTimeMillis(long startTime, long endTime, int type) {
            this.type = type;
            this.startTime = startTime;
            this.endTime = endTime;
            itemTime = (int) (endTime - startTime);
            simpleDate = TimeUtil.simpleDate(startTime);

            if (type == TYPE_LIVE) {
                simpleDate = "实时";
            }

            if (type == TYPE_LIVE) {
                itemTime = 0;
            } else if (type == TYPE_EMPTY) {
                itemTime = 0;
            }
        }

        /**
         * Start and end come from the file name and time string, parsed with the patterns TimeUtil
         * gives for deviceType; if either string is empty the previous times are kept, which are 0
         * on a new bean.
         */
        public void initTimeMillis(String fileName, String time, int type, int deviceType) {
            this.type = type;

            if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(time)) {
                startTime = TimeUtil.getStartTimeMillisFormString(fileName, TimeUtil.getVideoFileTimeRegexs(deviceType));
                endTime = TimeUtil.getEndTimeMillisFormString(time, TimeUtil.getVideoFileTimeRegexs(deviceType));
            }

            itemTime = (int) (endTime - startTime);
            // A zero span is widened to one minute: equal start and end give endTime = startTime +
            // 60000 and itemTime 60000.
            if (itemTime == 0) {
                endTime = startTime + 60 * 1000;
                itemTime = (int) (endTime - startTime);
            }

            // Clamp durations of ten minutes or more to one minute
            if (Math.abs(itemTime) >= 10 * 60 * 1000) {
                // Because of Math.abs, an end ten or more minutes before the start is also
                // replaced by a forward span of 60000 ms, while shorter negative spans stay
                // negative.
                endTime = startTime + 60 * 1000;
                itemTime = (int) (endTime - startTime);
            }

            // Live and empty segments carry no length, whatever the times gave.
            if (type == TYPE_LIVE) {
                itemTime = 0;
            } else if (type == TYPE_EMPTY) {
                itemTime = 0;
            }

            // The day label comes from startTime, which none of the adjustments above changes.
            simpleDate = TimeUtil.simpleDate(startTime);

            if (type == TYPE_LIVE) {
                simpleDate = "实时";
            }
        }

        /**
         * progress is an offset in ms from startTime, so progress 2500 on a segment starting at
         * 1000000 gives progressTime 1002500.
         */
        public void onProgressChange(int progress) {
            this.progress = progress;
            progressTime = startTime + progress;
        }

        public String getPlayUrl() {
            return playUrl == null ? "" : playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getSize() {
            return size;
        }

        public void setSize(float size) {
            this.size = size;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getItemTime() {
            return itemTime;
        }

        public long getProgressTime() {
            return progressTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getType() {
            return type;
        }

        public int getProgress() {
            return progress;
        }

        public String getSimpleDate() {
            return simpleDate;
        }

        public long getCumulantGridCount() {
            return cumulantGridCount;
        }

        public void setCumulantGridCount(long cumulantGridCount) {
            this.cumulantGridCount = cumulantGridCount;
        }

        public long getItemGridCount() {
            return itemGridCount;
        }

        public void setItemGridCount(long itemGridCount) {
            this.itemGridCount = itemGridCount;
        }
    }
}

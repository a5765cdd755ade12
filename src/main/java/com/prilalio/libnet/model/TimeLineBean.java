/*
 * Holds the cloud recorder's timeline answer: an overall begin and end time, a cloud type code and
 * a list of start/end ranges, with plain getters and setters and no checks or defaults beyond
 * Java's own.
 */
package com.prilalio.libnet.model;

import java.util.List;

/**
 * 云存储时间轴（cloudRecorder/getTimeLine）
 */
public class TimeLineBean {
    /**
     * Ranges inside the overall span; stays null until set, so readers must check before
     * iterating.
     */
    private List<TimeLines> timeLines;
    private long beginTime;
    private long endTime;
    private int cloudType;

    public List<TimeLines> getTimeLines() {
        return timeLines;
    }

    public void setTimeLines(List<TimeLines> timeLines) {
        this.timeLines = timeLines;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    /**
     * One range of the timeline as a start and end pair; nothing here checks that start is not
     * after end.
     */
    public static class TimeLines {
        private long start;
        private long end;

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }
    }
}

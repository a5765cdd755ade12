/*
 * Holds per-date calendar data: two event-count fields, a date string, an enabled flag and a video
 * duration. Two getters read the same enabled flag, and getEventDate is the only getter here that
 * turns null into an empty string.
 */
package com.prilalio.libnet.model;

public class CalendarBean {
    private int eventCount;
    private String eventDate;
    private String date;
    private boolean is_enable;
    private int video_duration;

    /**
     * Reads the same is_enable field as isIs_enable, so both always agree.
     */
    public boolean is_enable() {
        return is_enable;
    }

    /**
     * Stored apart from eventCount; setting one count never updates the other.
     */
    private int event_count;


    public int getEventCount() {
        return eventCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    public String getEventDate() {
        // Unset dates come back as "" instead of null.
        return eventDate == null ? "" : eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public int getEvent_count() {
        return event_count;
    }

    public void setEvent_count(int event_count) {
        this.event_count = event_count;
    }


    public boolean isIs_enable() {
        return is_enable;
    }

    public void setIs_enable(boolean is_enable) {
        this.is_enable = is_enable;
    }
}

/*
 * Wraps a list of snapshot events, each held in the nested EventlistBean. Besides plain accessors,
 * an event offers getKey_image, which picks the first key image URL as a single image. The outer
 * list is null until it is set, so callers must check it before iterating.
 */
package com.prilalio.cartools.net.bean;

import com.prilalio.libbase.bean.PositionInfo;

import java.util.List;

public class SnapShotBean {

    private List<EventlistBean> eventlist;

    public List<EventlistBean> getEventlist() {
        return eventlist;
    }

    public void setEventlist(List<EventlistBean> eventlist) {
        this.eventlist = eventlist;
    }

    /**
     * Static nested class, so an event can be created without an enclosing SnapShotBean instance.
     */
    public static class EventlistBean {
        private String event_time;
        private int event_type;
        private PositionInfo pos;
        private String key_video_url;
        private String key_video_path;
        private String key_thum_url;
        private String ori_video_path;
        private int eventid;
        /**
         * Typed as Object, so any value type can be stored here; callers must check its runtime
         * type before using it.
         */
        private Object serialNumber;
        private List<String> key_image_url;

        /**
         * Needed explicitly because declaring the int constructor removes Java's implicit
         * no-argument constructor, which reflection-based mappers rely on.
         */
        public EventlistBean() {
        }

        /**
         * Sets only the id; every other field stays null or 0.
         */
        public EventlistBean(int eventid) {
            this.eventid = eventid;
        }

        public List<String> getKey_image_url() {
            return key_image_url;
        }

        public void setKey_image_url(List<String> key_image_url) {
            this.key_image_url = key_image_url;
        }

        /**
         * Returns the first entry of key_image_url, or null when the list is null or empty; for
         * example ["a.jpg","b.jpg"] gives "a.jpg". The null check runs first, so an unset list
         * does not throw.
         */
        public String getKey_image() {
            if (key_image_url != null && key_image_url.size() > 0) {
                return key_image_url.get(0);
            }
            return null;
        }

        public int getEventid() {
            return eventid;
        }

        public void setEventid(int eventid) {
            this.eventid = eventid;
        }

        public int getEvent_type() {
            return event_type;
        }

        public void setEvent_type(int event_type) {
            this.event_type = event_type;
        }

        public String getEvent_time() {
            return event_time;
        }

        public void setEvent_time(String event_time) {
            this.event_time = event_time;
        }

        public PositionInfo getPos() {
            return pos;
        }

        public void setPos(PositionInfo pos) {
            this.pos = pos;
        }

        public String getKey_video_url() {
            return key_video_url;
        }

        public void setKey_video_url(String key_video_url) {
            this.key_video_url = key_video_url;
        }

        public String getKey_video_path() {
            return key_video_path;
        }

        public void setKey_video_path(String key_video_path) {
            this.key_video_path = key_video_path;
        }

        public String getKey_thum_url() {
            return key_thum_url;
        }

        public void setKey_thum_url(String key_thum_url) {
            this.key_thum_url = key_thum_url;
        }

        public String getOri_video_path() {
            return ori_video_path;
        }

        public void setOri_video_path(String ori_video_path) {
            this.ori_video_path = ori_video_path;
        }

        public Object getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(Object serialNumber) {
            this.serialNumber = serialNumber;
        }
    }
}

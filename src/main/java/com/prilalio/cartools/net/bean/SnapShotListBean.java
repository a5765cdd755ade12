/*
 * Holds a list of snapshot events in the nested EventEntity, a second shape of the event record.
 * Compared with SnapShotBean.EventlistBean it adds a city name and a selected flag, and it types
 * serialNumber as String. The selected flag is not set from any other field; it is changed only
 * through setSelected, so each entry can carry a selected state alongside its data. The outer list
 * is null until set.
 */
package com.prilalio.cartools.net.bean;

import com.prilalio.libbase.bean.PositionInfo;

import java.util.List;

public class SnapShotListBean {
    private List<EventEntity> eventlist;

    public List<EventEntity> getEventlist() {
        return eventlist;
    }

    public void setEventlist(List<EventEntity> eventlist) {
        this.eventlist = eventlist;
    }

    /**
     * Inner (non-static) class, so each instance is tied to an enclosing SnapShotListBean and can
     * only be created through one; any code that builds entries must provide that outer reference.
     */
    public class EventEntity {
        private int eventid;
        private int event_type;
        private String event_time;
        /**
         * A String here, unlike the Object-typed serialNumber in SnapShotBean.EventlistBean.
         */
        private String serialNumber;
        private String key_video_url;
        private String key_video_path;
        private String key_thum_url;
        private String ori_video_path;
        private PositionInfo pos;
        private String city; // 城市名称
        private List<String> key_image_url;
        /**
         * Primitive boolean, so every entry starts unselected (false).
         */
        private boolean isSelected;

        /**
         * Returns the first key image URL, or null when the list is null or empty; a list of one
         * URL returns that URL.
         */
        public String getKey_image() {
            if (key_image_url != null && key_image_url.size() > 0) {
                return key_image_url.get(0);
            }
            return null;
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

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public PositionInfo getPos() {
            return pos;
        }

        public void setPos(PositionInfo pos) {
            this.pos = pos;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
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

        public String getEvent_time() {
            return event_time;
        }

        public void setEvent_time(String event_time) {
            this.event_time = event_time;
        }

        /**
         * Boxes the primitive field, so the result is never null.
         */
        public Boolean getSelected() {
            return isSelected;
        }

        /**
         * Unboxes its argument, so passing null throws a NullPointerException instead of clearing
         * the flag.
         */
        public void setSelected(Boolean selected) {
            isSelected = selected;
        }

        public List<String> getKey_image_url() {
            return key_image_url;
        }

        public void setKey_image_url(List<String> key_image_url) {
            this.key_image_url = key_image_url;
        }
    }
}

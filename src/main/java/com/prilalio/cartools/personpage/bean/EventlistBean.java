/*
 * Holds one event record: ids, a type code, a time string, a favourite flag, media URLs and paths,
 * and a PositionInfo location. It is a plain mutable holder with a getter and setter per field and
 * no logic of its own.
 */
package com.prilalio.cartools.personpage.bean;

import com.prilalio.libbase.bean.PositionInfo;

import java.util.List;

/**
 * @Package: com.prilalio.cartools.personpage.bean
 */
public class EventlistBean {
    private int eventid;
    private int objectid;
    /**
     * Typed as Object, so it can hold any value a parser assigns; callers check its runtime type
     * before casting.
     */
    private Object deviceid;
    private int event_type;
    /**
     * Time stays a string; no parsing happens here.
     */
    private String event_time;
    /**
     * An int rather than a boolean, so any int value is possible; callers decide which values
     * count as set.
     */
    private int isLoved;
    /**
     * Single key video and thumbnail URLs sit beside the lists of image URLs and relative video
     * paths.
     */
    private String key_video_url;
    private String key_thum_url;
    private String ori_video_path;
    /**
     * Both lists stay null until their setters run, and are stored and returned by reference.
     */
    private List<String> key_image_url;
    private List<String> rel_video_path;
    /**
     * Null until setPos is called.
     */
    private PositionInfo pos;

    public int getEventid() {
        return eventid;
    }

    public void setEventid(int eventid) {
        this.eventid = eventid;
    }

    public int getObjectid() {
        return objectid;
    }

    public void setObjectid(int objectid) {
        this.objectid = objectid;
    }

    public Object getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(Object deviceid) {
        this.deviceid = deviceid;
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

    public int getIsLoved() {
        return isLoved;
    }

    public void setIsLoved(int isLoved) {
        this.isLoved = isLoved;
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

    public List<String> getKey_image_url() {
        return key_image_url;
    }

    public void setKey_image_url(List<String> key_image_url) {
        this.key_image_url = key_image_url;
    }

    public List<String> getRel_video_path() {
        return rel_video_path;
    }

    public void setRel_video_path(List<String> rel_video_path) {
        this.rel_video_path = rel_video_path;
    }

}

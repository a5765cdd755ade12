/*
 * Holds one pushed event record: ids, a device serial string, a type code, a time string, a
 * position, media URLs and a like flag, each read and written through its own getter and setter.
 * The two list fields start as empty ArrayLists, so a new instance returns empty lists rather than
 * null until a setter replaces them. The list getters return the stored list itself, so a caller
 * that adds to it changes this object too.
 */
package com.prilalio.cartools.net.bean;

import com.prilalio.libbase.bean.PositionInfo;

import java.util.ArrayList;
import java.util.List;

public class PushEventInfo {

    private int eventid; // 事件id
    private int objectid; // 对象id
    private String deviceid; // 设备编号 字符串
    private int event_type; //事件类型 整型
    private String event_time; // 事件发生时间 字符串
    private PositionInfo pos; // 发生事件当前位置
    private String key_video_url; // 视频地址
    private String key_thum_url; // 封面图地址
    /**
     * Starts empty rather than null, but setKey_image_url assigns its argument as is, so it can be
     * set to null or to a caller's list that both sides then share.
     */
    private List<String> key_image_url = new ArrayList<>(); // 关键图像地址
    private String ori_video_path; // 设备上传的原始视频 字符串
    /**
     * Same rule as key_image_url: empty at first, and the setter stores the given list reference
     * directly.
     */
    private List<String> rel_video_path = new ArrayList<>(); // 多段关键视频
    /**
     * Read through isLoved() and written through setIsLoved(boolean), so the getter and setter
     * names do not follow one shared property name.
     */
    private boolean isLoved; //是否被点赞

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

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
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

    public boolean isLoved() {
        return isLoved;
    }

    public void setIsLoved(boolean love) {
        isLoved = love;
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

    /**
     * Returns the live list, not a copy; an empty list means no key image URLs were set.
     */
    public List<String> getKey_image_url() {
        return key_image_url;
    }

    public void setKey_image_url(List<String> key_image_url) {
        this.key_image_url = key_image_url;
    }

    public String getOri_video_path() {
        return ori_video_path;
    }

    public void setOri_video_path(String ori_video_path) {
        this.ori_video_path = ori_video_path;
    }

    public List<String> getRel_video_path() {
        return rel_video_path;
    }

    public void setRel_video_path(List<String> rel_video_path) {
        this.rel_video_path = rel_video_path;
    }
}

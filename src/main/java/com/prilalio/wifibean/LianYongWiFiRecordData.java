/*
 * Converts recording settings between display labels and numeric or text codes, and checks whether
 * a command reply reports success. One shared instance, created lazily by getInstance, owns the
 * option lists. Each list getter clears and refills its list and returns that same object, so a
 * list fetched earlier changes with it. Unknown input falls back to a default code or label.
 */
package com.prilalio.wifibean;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LianYongWiFiRecordData {

    private List<String> videoResolutionList = new ArrayList<>();

    private List<String> recordLengthList = new ArrayList<>();

    public List<String> collisionList = new ArrayList<>();

    private static LianYongWiFiRecordData sInstance;

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static LianYongWiFiRecordData getInstance() {
        if (sInstance == null) {
            synchronized (LianYongWiFiRecordData.class) {
                if (sInstance == null)
                    sInstance = new LianYongWiFiRecordData();
            }
        }
        return sInstance;
    }

    public List<String> getVideoResolutionFpsList() {
        videoResolutionList.clear();
        videoResolutionList.add("1080P30FPS");
        videoResolutionList.add("720P30FPS");
        return videoResolutionList;
    }

    /**
     * Any string other than "1080P30FPS", including "720P30FPS", yields 15; a null size throws
     * NullPointerException.
     */
    public int getIndexForVideoResolution(String size) {
        if (size.equals("1080P30FPS"))
            return 11;
        else
            return 15;
    }

    public List<String> getRecordLengthList() {
        recordLengthList.clear();
        recordLengthList.add("1分钟");
        recordLengthList.add("3分钟");
        recordLengthList.add("5分钟");
        return recordLengthList;
    }

    /**
     * Codes are list position plus one: "5分钟", third in getRecordLengthList, gives 3, and unknown
     * labels give 1.
     */
    public int getIndexForRecordLength(String strindex) {
        switch (strindex) {
            case "3分钟":
                return 2;
            case "5分钟":
                return 3;
            default:
                return 1;
        }
    }

    /**
     * "1920*1080" and any unmatched size both give "1080P30FPS".
     */
    public String getVideoResolutionText(String size) {
        switch (size) {
            case "1280*720":
                return "720P30FPS";
            case "1920*1080":
                return "1080P30FPS";
        }
        return "1080P30FPS";
    }

    public List<String> getCollisionList() {
        collisionList.clear();
        collisionList.add("关");
        collisionList.add("低");
        collisionList.add("中");
        collisionList.add("高");
        return collisionList;
    }

    /**
     * Codes equal positions in getCollisionList, and unknown text gives 0, the code for "关";
     * getCollisionTextForIndex maps back.
     */
    public int getIndexForCollisionText(String suffix) {
        switch (suffix) {
            case "低":
                return 1;
            case "中":
                return 2;
            case "高":
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Success means the reply holds a "Function" object whose "Status" reads "0". A missing key or
     * a non-object "Function" is caught, logged and reported as false.
     */
    public boolean isCmdExecuteSuccess(JSONObject jo) {
        if (jo == null)
            return false;
        try {
            JSONObject obj = jo.getJSONObject("Function");
            return obj.getString("Status").equals("0");
        } catch (Exception e) {
            Log.d("zhj", "getCmdFunctionStatus: " + e.getMessage());
            return false;
        }
    }

    public String getCollisionTextForIndex(int index) {
        switch (index) {
            case 1:
                return "低";
            case 2:
                return "中";
            case 3:
                return "高";
            default:
                return "关";
        }

    }

    /**
     * Reverses getIndexForRecordLength; every code other than 2 or 3 gives "1分钟".
     */
    public String getRecordLengthForIndex(int index) {
        switch (index) {
            case 2:
                return "3分钟";
            case 3:
                return "5分钟";
            default:
                return "1分钟";
        }

    }

}

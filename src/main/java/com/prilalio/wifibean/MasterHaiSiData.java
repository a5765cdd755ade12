/*
 * Singleton that supplies the display labels for three recorder settings; each getter rebuilds its
 * list so that an item's index matches the order of device values given in the class comment.
 */
package com.prilalio.wifibean;

import java.util.ArrayList;
import java.util.List;

/**
 * 海思方案记录仪的设置选项。分辨率去掉空格后即设备的 Camera.Menu.VideoRes 值；
 * 录像时长对应 1MIN/2MIN/3MIN，碰撞灵敏度对应 OFF/LEVEL0/LEVEL2/LEVEL4。
 */
public class MasterHaiSiData {
    private static MasterHaiSiData sInstance;

    /**
     * One list per setting, owned by the singleton and reused across calls.
     */
    private final List<String> fenBianLvList = new ArrayList<>();
    private final List<String> luXiangShiChangList = new ArrayList<>();
    private final List<String> pengZhuangLingMinDuList = new ArrayList<>();

    public static MasterHaiSiData getInstance() {
        if (sInstance == null) {
            synchronized (MasterHaiSiData.class) {
                if (sInstance == null)
                    sInstance = new MasterHaiSiData();
            }
        }
        return sInstance;
    }

    /**
     * 分辨率
     */
    public List<String> getFenBianLvDate() {
        // Cleared, refilled and returned as the same object on every call, so any earlier
        // reference sees the fresh contents and a caller's edits are lost on the next call.
        fenBianLvList.clear();
        fenBianLvList.add("1080P 30");
        fenBianLvList.add("720P 30");
        return fenBianLvList;
    }

    /**
     * 录像时长
     */
    public List<String> getLuXiangShiChangListDate() {
        luXiangShiChangList.clear();
        luXiangShiChangList.add("1分钟");
        luXiangShiChangList.add("2分钟");
        luXiangShiChangList.add("3分钟");
        return luXiangShiChangList;
    }

    /**
     * 碰撞灵敏度
     */
    public List<String> getPengZhuangLingMinDuListDate() {
        pengZhuangLingMinDuList.clear();
        pengZhuangLingMinDuList.add("关");
        pengZhuangLingMinDuList.add("低");
        pengZhuangLingMinDuList.add("中");
        pengZhuangLingMinDuList.add("高");
        return pengZhuangLingMinDuList;
    }
}

/*
 * Holds an object id, an IMEI and a list of VideoBean entries; getImei returns "" for null and
 * getIndexes returns a new empty list that is not stored, so adding to it leaves indexes
 * unchanged.
 */
package com.prilalio.libnet.model;

import java.util.ArrayList;
import java.util.List;

public class VideoListBean {
    private int objectId;
    private String imei;
    private List<VideoBean> indexes;

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public String getImei() {
        return imei == null ? "" : imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public List<VideoBean> getIndexes() {
        return indexes == null ? new ArrayList<>() : indexes;
    }

    public void setIndexes(List<VideoBean> indexes) {
        this.indexes = indexes;
    }
}

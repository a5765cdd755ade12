package com.prilalio.cartools.personpage.bean;

import java.util.List;

/**
 * One page of event photos: the records, the page index and the total count.
 */
public class EventImageBean {
    private List<ImgListBean> ImgList;
    private int PIndex;
    private int Total;

    public EventImageBean() {
    }

    public List<ImgListBean> getImgList() {
        return ImgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        ImgList = imgList;
    }

    public int getPIndex() {
        return PIndex;
    }

    public void setPIndex(int PIndex) {
        this.PIndex = PIndex;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }
}

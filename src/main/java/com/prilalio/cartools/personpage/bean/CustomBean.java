/*
 * Wraps one list of ImgVideoBean items, stored by reference as given.
 */
package com.prilalio.cartools.personpage.bean;

import com.prilalio.libbase.bean.ImgVideoBean;

import java.util.List;

/**
 * @Package: com.prilalio.cartools.personpage.bean
 */
public class CustomBean {
    private List<ImgVideoBean> imgUrl;

    public CustomBean(List<ImgVideoBean> imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns the same field that setImgUrl replaces, despite the differing name.
     */
    public List<ImgVideoBean> getImgBean() {
        return imgUrl;
    }

    public void setImgUrl(List<ImgVideoBean> imgUrl) {
        this.imgUrl = imgUrl;
    }
}

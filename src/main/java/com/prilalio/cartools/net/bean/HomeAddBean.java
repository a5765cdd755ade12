package com.prilalio.cartools.net.bean;

import androidx.annotation.DrawableRes;

/**
 * An entry of the home "add" menu: title and icon.
 */
public class HomeAddBean {
    private String title;
    private int imgId;

    public HomeAddBean(String title, @DrawableRes int imgId) {
        this.title = title;
        this.imgId = imgId;
    }

    public String getTitle() {
        return title;
    }

    public int getImgId() {
        return imgId;
    }
}

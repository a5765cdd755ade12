package com.prilalio.cartools.net.bean;

import androidx.annotation.DrawableRes;

/**
 * An entry of the main screen's middle pop menu: icon and title.
 */
public class TabPopBean {
    private int imageResId;
    private String title;

    public TabPopBean(@DrawableRes int imageResId, String title) {
        this.imageResId = imageResId;
        this.title = title;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Receives loaded event photo or video pages as CustomBean lists. Photos arrive with their page
 * index and total, and videos arrive with their offset and count.
 */
package com.prilalio.cartools.personpage.view;

import com.prilalio.cartools.personpage.bean.CustomBean;

import java.util.List;

/**
 * View of the event photo/video lists.
 */
public interface EventImageView {
    void onImageGet(List<CustomBean> list, int pIndex, int total);

    void onImageFailed(String error);

    void onVideoGet(List<CustomBean> list, int offset, int count);

    void onVideoFailed(String error);
}

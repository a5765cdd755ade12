/*
 * Holds one row of a phone-number list for a multi-type adapter, where itemType (CONTENT or
 * FOOTER) picks the row layout and content carries the number text.
 */
package com.prilalio.cartools.ui.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItemPhoneList implements MultiItemEntity {

    public static final int CONTENT = 0;
    public static final int FOOTER = 1;


    private int itemType;

    private String  content;

    public MultipleItemPhoneList(int itemType, String content) {
        this.itemType=itemType;
        this.content=content;
    }



    /**
     * A null content comes back as an empty string, so display and duplicate checks never see
     * null.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}

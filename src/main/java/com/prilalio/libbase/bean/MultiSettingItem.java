/*
 * Models one row of a multi-type settings list: either a title row that holds only a name, or a
 * row of another type that wraps a SetGroupBean.SetListBean.
 */
package com.prilalio.libbase.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiSettingItem implements MultiItemEntity {
    /**
     * Distinct from 1, 2 and 3, so title rows never share a view type with the other rows.
     */
    public static final int TYPE_TITLE = 0x02C1;
    public static final int TYPE_SWITCH = 1;
    public static final int TYPE_SEEK_BAR = 2;
    public static final int TYPE_LIST = 3;

    private int itemType;
    private String typeName;
    private SetGroupBean.SetListBean menuItem;

    public MultiSettingItem(String typeName) {
        this.itemType = TYPE_TITLE;
        this.typeName = typeName;
    }

    /**
     * Stores itemType as given, without checking it against the constants; typeName stays null
     * here.
     */
    public MultiSettingItem(int itemType, SetGroupBean.SetListBean menuItem) {
        this.itemType = itemType;
        this.menuItem = menuItem;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public SetGroupBean.SetListBean getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(SetGroupBean.SetListBean menuItem) {
        this.menuItem = menuItem;
    }

    /**
     * Fixed at construction; no setter changes it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}

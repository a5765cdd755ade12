/*
 * Mutable pair of item indexes with plain getters and setters. Nothing checks that startItem is
 * less than endItem, so callers must keep that order themselves.
 */
package com.prilalio.cartools.ui.widget.scale;

/**
 * 云盘时间条上的一段，用列表项序号表示起止位置（endItem 不含）。
 */
public class ItemNode {

    private int startItem;
    private int endItem;

    public int getStartItem() {
        return startItem;
    }

    public void setStartItem(int startItem) {
        this.startItem = startItem;
    }

    public int getEndItem() {
        return endItem;
    }

    public void setEndItem(int endItem) {
        this.endItem = endItem;
    }
}

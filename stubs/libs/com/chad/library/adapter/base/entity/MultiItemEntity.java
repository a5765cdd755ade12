// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, not served here): a row of
// BaseMultiItemQuickAdapter, whose item type picks the row's layout.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}

/*
 * Shows a small popup menu: a vertical RecyclerView of title rows with optional icons, sized to
 * fit its content. Callers append items with addItem and set a click listener with
 * setOnItemClickListener. Both return the popup, so the calls can be chained before it is shown.
 * initView runs in the constructor, so the adapter exists before either method can be called.
 */
package com.prilalio.cartools.common.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.R;
import com.prilalio.cartools.util.MyDividerItemDecoration;

/**
 * 自定义PopWindow
 *
 */
public class PopListMenu extends PopupWindow {

    private RecyclerView recyclerView;

    private BaseQuickAdapter<Item, BaseViewHolder> adapter;

    public PopListMenu(Context context) {
        super(context);
        initView(context);
    }

    /**
     * BaseQuickAdapter.addData appends to its data and notifies the list, so items added while the
     * popup is showing appear at once.
     */
    public PopListMenu addItem(Item item) {
        adapter.addData(item);
        return this;
    }

    public PopListMenu setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
        return this;
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_list_menu, null, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Each row is bound here. The icon view is set on every bind because rows are recycled,
        // and otherwise a row could keep an earlier item's icon.
        adapter = new BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_pop_list_menu) {
            @Override
            protected void convert(BaseViewHolder helper, Item item) {
                helper.setText(R.id.tv_title, item.getTitle());
                // An icon of 0 means none was given, since the one-argument constructor leaves it
                // 0. In that case the icon view is cleared.
                if(item.icon != 0){
                    helper.setImageResource(R.id.iv_icon, item.getIcon());
                } else {
                    helper.setImageDrawable(R.id.iv_icon, null);
                }
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new MyDividerItemDecoration(context, 1));

        // Both sizes wrap content, so the popup takes the size of the rows added before it is
        // measured.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take key events such as back. Together with a non-null
        // background, it also lets a touch outside the popup dismiss it.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(view);
    }

    /**
     * One menu entry. icon holds a drawable resource ID that is passed to setImageResource.
     */
    public static class Item {
        String title;
        int icon;

        public Item(String title) {
            this.title = title;
        }

        public Item(String title, int icon) {
            this.title = title;
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }
    }
}

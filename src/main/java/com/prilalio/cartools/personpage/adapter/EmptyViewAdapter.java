/*
 * Supplies a single empty-state row to a vlayout DelegateAdapter, with an icon and tip text chosen
 * by an integer type. The type can be changed after creation, which rebinds the row. Taps on the
 * row are forwarded to an optional item-child click listener.
 */
package com.prilalio.cartools.personpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.prilalio.cartools.R;
import com.prilalio.cartools.personpage.OnItemChildClickListener;

public class EmptyViewAdapter extends DelegateAdapter.Adapter<EmptyViewAdapter.EmptyViewHolder> implements View.OnClickListener {
    private Context mContext;
    private LayoutHelper layoutHelper;
    /**
     * Both fields are overwritten on every bind and so refer to the views of the most recently
     * bound holder.
     */
    private ImageView ivEmpty;
    private TextView tvTip;
    private OnItemChildClickListener onItemChildClickListener;

    /**
     * 0 and 2 use the photo icon and 1 and 3 the video icon, covering captured versus album-saved
     * content.
     */
    private int type = 0;

    public EmptyViewAdapter(Context context, LayoutHelper helper,int type) {
        this.mContext = context;
        this.layoutHelper = helper;
        this.type=type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public EmptyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_empty, viewGroup, false);
        // The adapter itself handles clicks for the whole row, so a listener registered after the
        // view is created still receives taps.
        view.setOnClickListener(this);
        EmptyViewHolder viewHolder = new EmptyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(EmptyViewHolder emptyViewHolder, int i) {
        ivEmpty = emptyViewHolder.ivEmpty;
        tvTip = emptyViewHolder.tvTip;

        // A type outside 0 to 3 matches no case, and the views keep whatever the layout or an
        // earlier bind of a recycled holder left in them.
        switch (type) {
            case 0:
                ivEmpty.setImageResource(R.drawable.no_photo_icon);
                tvTip.setText("你还没有抓拍图片哦");
                break;
            case 1:
                ivEmpty.setImageResource(R.drawable.no_video_icon);
                tvTip.setText("你还没有抓拍视频哦");
                break;
            case 2:
                ivEmpty.setImageResource(R.drawable.no_photo_icon);
                tvTip.setText("你还没有保存图片到相册哦");
                break;
            case 3:
                ivEmpty.setImageResource(R.drawable.no_video_icon);
                tvTip.setText("你还没有保存视频到相册哦");
                break;
        }
    }

    public void setEmptyBackgroud(int type) {
        this.type=type;
        // With only one item, this simply rebinds that row using the new type.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row is present whenever this adapter is part of the list; callers hide the empty
        // state by removing the adapter.
        return 1;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored until a listener has been set.
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(view);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivEmpty;
        private TextView tvTip;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            this.ivEmpty = itemView.findViewById(R.id.ivEmpty);
            this.tvTip = itemView.findViewById(R.id.tvTip);
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }
}

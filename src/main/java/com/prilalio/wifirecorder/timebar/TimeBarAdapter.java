/*
 * Lays out FileBean segments as a horizontal row of time-bar items, giving each a pixel width by
 * its type and passing its grid range to the row's dial so tick marks continue from one row to the
 * next. The bean is stored as the row's tag so code holding a view can find its segment, and
 * getItemData and getItem both return the element at a position.
 */
package com.prilalio.wifirecorder.timebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prilalio.wifirecorder.R;

import java.util.List;

public class TimeBarAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<FileItem.FileBean> mDatas;
    private int deviceWidth;

    public TimeBarAdapter(Context context, List<FileItem.FileBean> data) {
        // The application context is used for inflation and for the screen width, which is read
        // once here.
        this.mContext = context.getApplicationContext();
        mDatas = data;
        deviceWidth = mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public FileItem.FileBean getItemData(int position) {
        // Returns null when no list is set or the position is at or past its end.
        if (mDatas != null && position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_timebar_item, parent, false);
        RecyclerView.ViewHolder viewHoler = new TimeBarViewHoler(view);
        return viewHoler;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder == null) {
            return;
        }

        FileItem.FileBean fileItem = mDatas.get(position);

        // Width by type: an empty segment takes half the screen at position 0 and 1 px elsewhere,
        // a recording takes itemGridCount times lineLineInterval (12 grids give 300 px), and a
        // live segment takes half the screen; each also gets its cumulative and own grid counts as
        // its dial range.
        if (fileItem.getType() == FileItem.FileBean.TYPE_EMPTY) {
            if (position == 0) {
                ((TimeBarViewHoler) viewHolder).rootView.getLayoutParams().width = deviceWidth / 2;
            } else {
                ((TimeBarViewHoler) viewHolder).rootView.getLayoutParams().width = 1;
            }
            ((TimeBarViewHoler) viewHolder).fileSeekItem.setDialRange(fileItem.getCumulantGridCount(), fileItem.getItemGridCount());
        } else if (fileItem.getType() == FileItem.FileBean.TYPE_VIDEO) {
            ((TimeBarViewHoler) viewHolder).rootView.getLayoutParams().width = (int) fileItem.getItemGridCount() * TimeBarDialView.lineLineInterval;
            ((TimeBarViewHoler) viewHolder).fileSeekItem.setDialRange(fileItem.getCumulantGridCount(), fileItem.getItemGridCount());
        } else if (fileItem.getType() == FileItem.FileBean.TYPE_LIVE) {
            ((TimeBarViewHoler) viewHolder).rootView.getLayoutParams().width = deviceWidth / 2;
            ((TimeBarViewHoler) viewHolder).fileSeekItem.setDialRange(fileItem.getCumulantGridCount(), fileItem.getItemGridCount());
        }

        ((TimeBarViewHoler) viewHolder).rootView.setTag(fileItem);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public FileItem.FileBean getItem(int position) {
        if (mDatas != null && position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }
}

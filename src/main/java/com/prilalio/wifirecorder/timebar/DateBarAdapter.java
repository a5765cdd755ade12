/*
 * Shows a horizontal strip of DateItem labels padded by blank spacer items and tracks one selected
 * position. A tap on a non-blank item first selects it, which rebinds every row so only that label
 * is marked selected, and then passes the item's date, time-bar position and date-bar position to
 * the registered listener. deviceType decides whether an empty or 实时 label is shown.
 */
package com.prilalio.wifirecorder.timebar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prilalio.wifirecorder.R;

import java.util.List;

public class DateBarAdapter extends RecyclerView.Adapter {

    /**
     * Pixel width given to every item whose date is not blank.
     */
    public static final int NORMAL_ITEM_W = 150;

    private Context mContext;
    private List<DateItem> mDatas;
    private OnDateBarChangeListener mOnDateBarChangeListener;
    /**
     * -1 means nothing is selected, so no row matches in onBindViewHolder.
     */
    private int mSelectedPosition = -1;
    private int deviceWidth;
    private int deviceType = 0;
    /**
     * One listener serves every row and reads the DateItem stored as the row's tag in
     * onBindViewHolder.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DateItem tag = (DateItem) v.getTag();
            // Spacer items have only whitespace as their date, so taps on them neither change the
            // selection nor reach the listener.
            if (tag != null && !TextUtils.isEmpty(tag.getDate().trim())) {
                // The selection is stored before the callback, so a listener calling
                // getSelectedPosition already sees the new value.
                setSelectedPosition(tag.getDateBarPosition());
                if (mOnDateBarChangeListener != null) {
                    mOnDateBarChangeListener.onDateChange(tag.getDate(), tag.getTimeBarPosition(), tag.getDateBarPosition());
                }
            }
        }
    };

    public interface OnDateBarChangeListener {
        void onDateChange(String data, int timeBarPosition, int dateBarPosition);
    }

    public DateBarAdapter(Context context, List<DateItem> data) {
        // The application context is kept and used for inflating rows and reading the screen
        // width.
        this.mContext = context.getApplicationContext();
        mDatas = data;
        // Read once here, so spacer widths use the width at construction time.
        deviceWidth = mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public void setOnDateChangeListener(OnDateBarChangeListener listener) {
        mOnDateBarChangeListener = listener;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        // Every row is rebound because the previously selected position is not kept separately.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public DateItem getItemData(int position) {
        // Returns null when no list is set or the position is at or past its end.
        if (mDatas != null && position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_datebar_item, parent, false);
        RecyclerView.ViewHolder viewHoler = new DateBarViewHoler(view);
        return viewHoler;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder == null)
            return;

        DateItem dateItem = mDatas.get(position);
        String dateTime = dateItem.getDate();
        final DateBarViewHoler holer = (DateBarViewHoler) viewHolder;

        holer.dateTv.setSelected(mSelectedPosition == position);
        // A real date is shown as is; an empty date or 实时 is shown only when deviceType is 0, so
        // deviceType 1 with 实时 gives an empty label.
        if (!TextUtils.isEmpty(dateTime) && !"实时".equals(dateTime)) {
            holer.dateTv.setText(dateTime);
        } else {
            if (deviceType != 0) {
                holer.dateTv.setText("");
            } else {
                holer.dateTv.setText(dateTime);
            }
        }

        // Blank items: half the screen at both ends, 1px in between
        if (TextUtils.isEmpty(dateItem.getDate().trim())) {
            // With five items, spacers at positions 0 and 4 take deviceWidth / 2, while a spacer
            // at position 2 takes 1 px.
            if (position == 0 || position == getItemCount() - 1) {
                holer.rootView.getLayoutParams().width = deviceWidth / 2;
            } else {
                holer.rootView.getLayoutParams().width = 1;
            }
        } else {
            holer.rootView.getLayoutParams().width = NORMAL_ITEM_W;
        }

        holer.rootView.setOnClickListener(mOnClickListener);
        // The tag lets the shared click listener find this row's item.
        holer.rootView.setTag(dateItem);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public DateItem getItem(int position) {
        if (mDatas != null && position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }
}

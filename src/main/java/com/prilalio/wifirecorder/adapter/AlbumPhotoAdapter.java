/*
 * Binds snapshot events into a sectioned list in which header rows show a date, relabelled today
 * or yesterday when it matches, and content rows show an image fetched from the device at the
 * given host with the event's time of day. The base adapter routes header entities to convertHead
 * and content entities to convert, and both share the formatters built once per adapter.
 */
package com.prilalio.wifirecorder.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.prilalio.libbase.bean.SnapShotVideoListBean;
import com.prilalio.wifirecorder.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlbumPhotoAdapter extends BaseSectionQuickAdapter<SectionEntity<SnapShotVideoListBean.EventEntity>, BaseViewHolder> {

    public static String FORMAT_TIME = "HH:mm:ss";
    public static String FORMAT_DATE = "yyyy年MM月dd日";
    public static String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private String mIp;

    private SimpleDateFormat sdf_time = new SimpleDateFormat(FORMAT_TIME);
    private SimpleDateFormat sdf_date = new SimpleDateFormat(FORMAT_DATE);
    private SimpleDateFormat sdf_date_time = new SimpleDateFormat(FORMAT_DATE_TIME);

    public AlbumPhotoAdapter(String ip) {
        // Passes null as the initial data, so the list is empty until data is supplied through the
        // base adapter.
        super(R.layout.item_snapshot_list_content_image, R.layout.item_snapshot_list_head, null);
        mIp = ip;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final SectionEntity<SnapShotVideoListBean.EventEntity> item) {
        Date currentDate = new Date(System.currentTimeMillis());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        Date yesterdayDate = c.getTime();

        // A header matches only if it is in exactly the FORMAT_DATE form; yesterday is the current
        // moment minus one calendar day, both taken in the default time zone, and any other header
        // is shown unchanged.
        if (sdf_date.format(currentDate).equals(item.header)) {
            helper.setText(R.id.tv_date, "今天");
        } else if (sdf_date.format(yesterdayDate).equals(item.header)) {
            helper.setText(R.id.tv_date, "昨天");
        } else {
            helper.setText(R.id.tv_date, item.header);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionEntity<SnapShotVideoListBean.EventEntity> item) {
        ImageView iv = helper.getView(R.id.iv_thum);

        // The host and the name are joined with no separator, so any slash before the path must
        // come from the name.
        String url = "http://" + mIp + item.t.getName();
        // skipMemoryCache(false) keeps Glide's memory cache in use, and the default image is shown
        // both while loading and on failure.
        Glide.with(mContext)
                .load(url)
                .placeholder(R.drawable.ic_home_page_live_default_bg)
                .skipMemoryCache(false)
                .error(R.drawable.ic_home_page_live_default_bg)
                .into(iv);

        try {
            // Only the clock part is kept, so a time ending in 08:15:30 is shown as 08:15:30; on a
            // parse failure the stack trace is printed and tv_time is not set.
            Date time = sdf_date_time.parse(item.t.getTime());
            String timeStr = sdf_time.format(time);
            helper.setText(R.id.tv_time, timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Binds video events into the same date-sectioned list as the photo album, using the video row
 * layout and fetching a thumbnail from the device's /thumb path instead of the file itself. Header
 * rows keep the today and yesterday relabelling, and content rows show the event's time of day
 * followed by a 紧急 label.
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

public class AlbumVideoAdapter extends BaseSectionQuickAdapter<SectionEntity<SnapShotVideoListBean.EventEntity>, BaseViewHolder> {

    public static String FORMAT_TIME = "HH:mm:ss";
    public static String FORMAT_DATE = "yyyy年MM月dd日";
    public static String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private String mIp;
    private SimpleDateFormat sdf_time = new SimpleDateFormat(FORMAT_TIME);
    private SimpleDateFormat sdf_date = new SimpleDateFormat(FORMAT_DATE);
    private SimpleDateFormat sdf_date_time = new SimpleDateFormat(FORMAT_DATE_TIME);

    public AlbumVideoAdapter(String ip) {
        // Only the content layout differs from the photo album; the header layout is shared and
        // the initial data is null.
        super(R.layout.item_snapshot_list_content_video, R.layout.item_snapshot_list_head, null);
        mIp = ip;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final SectionEntity<SnapShotVideoListBean.EventEntity> item) {
        Date currentDate = new Date(System.currentTimeMillis());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        Date yesterdayDate = c.getTime();

        // The header must equal the formatted date exactly to be relabelled; anything else,
        // including a differently formatted date, is shown as is.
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

        String url = "http://" + mIp + "/thumb" + item.t.getName();
        Glide.with(mContext)
                .load(url)
                .placeholder(R.drawable.ic_home_page_live_default_bg)
                .skipMemoryCache(false)
                .error(R.drawable.ic_home_page_live_default_bg)
                .into(iv);

        try {
            // Both labels are set inside the try, so when parsing fails neither tv_time nor the 紧急
            // label is written.
            Date time = sdf_date_time.parse(item.t.getTime());
            String timeStr = sdf_time.format(time);
            helper.setText(R.id.tv_time, timeStr);
            helper.setText(R.id.tv_snapshot, "紧急");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}

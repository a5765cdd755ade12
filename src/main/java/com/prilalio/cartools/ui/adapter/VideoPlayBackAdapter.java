/*
 * Section list of recorded clips grouped under header rows. convertHead shows the group name.
 * convert shows each clip's thumbnail, duration and begin time, and sends taps on the card or
 * delete area to the host's child click listener. The adapter starts with an empty list, and data
 * is supplied later.
 */
package com.prilalio.cartools.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.bean.VideoPlayback;
import com.prilalio.cartools.util.TimeUtils;
import com.prilalio.libbase.utils.GlideUtil;

import java.text.ParseException;
import java.util.ArrayList;

public class VideoPlayBackAdapter extends BaseSectionQuickAdapter<SectionEntity<VideoPlayback.IndexsBean>, BaseViewHolder> {

    public VideoPlayBackAdapter() {
        super(R.layout.item_video_playback,R.layout.item_video_playback_head, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionEntity<VideoPlayback.IndexsBean> item) {
        // The click listeners and duration text are set before the begin time is parsed, so a
        // begin time that fails to parse leaves only the time text unset.
        helper.addOnClickListener(R.id.cv_item)
                .addOnClickListener(R.id.fl_delete);
        try {
            // Duration is multiplied by 1000L as a long before formatting, so 75 becomes 75000
            // without int overflow. The begin time is reparsed from the dash-separated pattern
            // into the Chinese date pattern.
            helper.setText(R.id.tv_video_duration, TimeUtils.formatTime(item.t.getDuration()*1000L,"m分s秒"))
                    .setText(R.id.tv_modif_time, TimeUtils.strToStr(item.t.getBeginTime(),"yyyy-MM-dd HH:mm:ss","yyyy年MM月dd日  HH:mm:ss"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the thumbnail or its placeholder loads even when the begin time
        // fails to parse.
        GlideUtil.getInstance().showImageViewWithPlaceholder((ImageView) helper.getView(R.id.iv_thumb),item.t.getThumbUrl(),R.drawable.ic_home_page_live_default_bg);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity<VideoPlayback.IndexsBean> item) {
        // Hides the divider on the header at position 0 and shows it on every later header,
        // separating groups.
        helper.setGone(R.id.v_header,helper.getLayoutPosition()==0?true:false);
        helper.setText(R.id.tv_group_name, item.header);
    }

    public void initScrollListener() {
    }
}

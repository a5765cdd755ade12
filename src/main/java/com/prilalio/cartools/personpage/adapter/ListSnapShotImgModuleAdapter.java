/*
 * Feeds one vlayout DelegateAdapter section that lists snapshot media as a stream of rows: date
 * headers, rows of up to two thumbnails, and one trailing footer. Each CustomBean in data is one
 * row, and getItemViewType picks its kind from the first ImgVideoBean it holds, so the list order
 * defines which rows are headers. The shared type field decides, both at bind time and at click
 * time, whether thumbnails open the photo preview or the video player, whether video badges and
 * play icons show, and which load-more flag drives the footer. Selection state lives on the beans
 * themselves; the select icons toggle it and appear only in delete mode.
 */
package com.prilalio.cartools.personpage.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.bean.EventInfo;
import com.prilalio.cartools.personpage.OnItemChildClickListener;
import com.prilalio.cartools.personpage.PhotoPreviewActivity;
import com.prilalio.cartools.personpage.VideoShowActivity;
import com.prilalio.cartools.personpage.bean.CustomBean;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.utils.GlideUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Implements View.OnClickListener only to pass clicks on to onItemChildClickListener; thumbnail
 * and select clicks get their own listeners in onBindViewHolder instead.
 */
public class ListSnapShotImgModuleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Row view types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int DATEITEM = 1;
    public static final int SHOWITEM = 2;
    public static final int FOOTITEM = 3;
    /**
     * Media modes held in type; they share numeric values with the view types but are only ever
     * compared against type.
     */
    public static final int VIDEO = 0;
    public static final int IMGAGE = 1;
    private Context mContext;
    private LayoutHelper layoutHelper;
    private List<CustomBean> data;
    private OnItemChildClickListener onItemChildClickListener;
    private ListSnapShotImgModuleAdapter.onDeleteClickListener onDeleteClickListener;
    /**
     * Whether more images or videos can still be loaded; when false, the footer shows its load
     * text for the matching mode.
     */
    private boolean loadMoreImage = true;
    private boolean loadMoreVideo = true;
    /**
     * sdf parses the stored yyyy-MM-dd strings, and sdf1 renders them for date header rows.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Delete mode shows the select icons on every thumbnail row.
     */
    private boolean isShowDelete = false;
    /**
     * Current media mode, set by setNewData and switched to VIDEO by onBindViewHolder when a row's
     * first bean carries a video url.
     */
    private int type = IMGAGE;

    public boolean getLoadMoreImage() {
        return loadMoreImage;
    }

    /**
     * Refreshes every row, including the footer, so its load text follows the new flag.
     */
    public void setLoadMoreImage(boolean b) {
        this.loadMoreImage = b;
        notifyDataSetChanged();
    }

    public boolean getLoadMoreVideo() {
        return loadMoreVideo;
    }

    public void setLoadMoreVideo(boolean b) {
        this.loadMoreVideo = b;
        notifyDataSetChanged();
    }

    public int getType() {
        return type;
    }

    /**
     * Appends to the list object the adapter holds, which is the very list passed to the
     * constructor or setNewData, so the caller's list grows too.
     */
    public void addNewData(List<CustomBean> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference rather than copying it; type is assigned right after
     * notifyDataSetChanged is called, so rows bound afterwards see the new mode.
     */
    public void setNewData(List<CustomBean> newData, int type) {
        data = newData;
        notifyDataSetChanged();
        this.type = type;
    }

    public List<CustomBean> getData() {
        return data;
    }

    public ListSnapShotImgModuleAdapter(Context mContext, LayoutHelper layoutHelper, List<CustomBean> data) {
        this.mContext = mContext;
        this.layoutHelper = layoutHelper;
        this.data = data;
    }

    /**
     * Hands vlayout the helper given at construction, which decides how this section lays out its
     * rows.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Date rows use item_snapshot_date, thumbnail rows use item_snapshot_video for both images
        // and videos, and the footer uses item_footer.
        if (viewType == DATEITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_snapshot_date, parent, false);
            return new DateViewHolder(view);
        } else if (viewType == SHOWITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_snapshot_video, parent, false);
            return new ImageViewHolder(view);
        } else if (viewType == FOOTITEM) {
            return new FooterHolder(LayoutInflater.from(mContext).inflate(R.layout.item_footer, parent, false));
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DateViewHolder) {
            // Placeholder kept when the stored date fails to parse.
            String date1 = "----年--月--日";
            try {
                // A header row takes its date from its first bean, preferring saveDate over date;
                // the value must be in yyyy-MM-dd form to be reformatted with year, month and day
                // unit characters.
                if ((data.get(position).getImgBean().get(0)).getSaveDate() != null) {
                    date1 = sdf1.format(sdf.parse(data.get(position).getImgBean().get(0).getSaveDate()));
                } else {
                    date1 = sdf1.format(sdf.parse(data.get(position).getImgBean().get(0).getDate()));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            ((DateViewHolder) holder).tvDate.setText(date1);
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            final List<ImgVideoBean> list = data.get(position).getImgBean();
            // Nothing here sets the mode back to IMGAGE, so once a video row is bound, type stays
            // VIDEO for all rows until setNewData changes it.
            if (list.get(0).getVideourl() != null) {
                type = VIDEO;
            }
            GlideUtil.getInstance().showImageViewWithPlaceholder(imageViewHolder.ivLeft, list.get(0).getImgurl(), R.drawable.loading_bgview);
            // Reads type when tapped, not when bound, and opens the left bean either in the photo
            // preview under "image" or in the video player as an EventInfo under "info" plus the
            // bean under "video"; both casts need ImgVideoBean to be Parcelable.
            imageViewHolder.rlLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type == IMGAGE) {
                        Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
                        intent.putExtra("image", (Parcelable) list.get(0));
                        mContext.startActivity(intent);
                    } else if (type == VIDEO) {
                        Intent intent = new Intent(mContext, VideoShowActivity.class);
                        intent.putExtra("info", new EventInfo(list.get(0).getGpstime(),
                                list.get(0).getEventtype(), list.get(0).getImgurl(), list.get(0).getVideourl(),list.get(0).getPos()));
                        intent.putExtra("video", (Parcelable) list.get(0));
                        mContext.startActivity(intent);
                    }
                }
            });
            // Captions show the raw stored string, unlike the reformatted header date.
            if (list.get(0).getSaveDate() != null) {
                imageViewHolder.tvLeft.setText(list.get(0).getSaveDate());
            } else {
                imageViewHolder.tvLeft.setText(list.get(0).getDate());
            }
            // Badges, mode icons and play overlays are set on both halves by mode, even when the
            // right half ends up hidden.
            if (type == IMGAGE) {
                imageViewHolder.tvVideoLeft.setVisibility(View.GONE);
                imageViewHolder.tvVideoRight.setVisibility(View.GONE);
                imageViewHolder.ivIconRight.setImageResource(R.drawable.mine_icon_image);
                imageViewHolder.ivIconLeft.setImageResource(R.drawable.mine_icon_image);
                imageViewHolder.ivPlayRight.setVisibility(View.GONE);
                imageViewHolder.ivPlayLeft.setVisibility(View.GONE);
            } else if (type == VIDEO) {
                imageViewHolder.tvVideoRight.setVisibility(View.VISIBLE);
                imageViewHolder.tvVideoLeft.setVisibility(View.VISIBLE);
                imageViewHolder.ivIconRight.setImageResource(R.drawable.mine_icon_video);
                imageViewHolder.ivIconLeft.setImageResource(R.drawable.mine_icon_video);
                imageViewHolder.ivPlayRight.setVisibility(View.VISIBLE);
                imageViewHolder.ivPlayLeft.setVisibility(View.VISIBLE);
            }
            if (isShowDelete) {
                imageViewHolder.ivSelectRight.setVisibility(View.VISIBLE);
                imageViewHolder.ivSelectLeft.setVisibility(View.VISIBLE);
            } else {
                imageViewHolder.ivSelectRight.setVisibility(View.GONE);
                imageViewHolder.ivSelectLeft.setVisibility(View.GONE);
            }
            // Each select icon's selected state mirrors its bean's isSelect flag; the right icon
            // is only updated when the row has a second bean.
            ImgVideoBean leftBean = data.get(position).getImgBean().get(0);
            imageViewHolder.ivSelectLeft.setSelected(leftBean.isSelect());
            if (data.get(position).getImgBean().size() > 1) {
                ImgVideoBean rightBean = data.get(position).getImgBean().get(1);
                imageViewHolder.ivSelectRight.setSelected(rightBean.isSelect());
            }
            // Toggles the bean's flag and rebinds just this row, using the position captured when
            // the row was bound.
            imageViewHolder.ivSelectLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImgVideoBean leftBean = data.get(position).getImgBean().get(0);
                    leftBean.setSelect(!leftBean.isSelect());
                    notifyItemChanged(position);
                }
            });

            // Same toggle for the row's second bean.
            imageViewHolder.ivSelectRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImgVideoBean rightBean = data.get(position).getImgBean().get(1);
                    rightBean.setSelect(!rightBean.isSelect());
                    notifyItemChanged(position);
                }
            });

            // Only rows with exactly two beans fill the right half; otherwise it is made
            // INVISIBLE, which keeps its space in the layout.
            if (list.size() == 2) {
                GlideUtil.getInstance().showImageViewWithPlaceholder(imageViewHolder.ivRight, list.get(1).getImgurl(), R.drawable.loading_bgview);
                imageViewHolder.rlRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type == IMGAGE) {
                            Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
                            intent.putExtra("image", (Parcelable) list.get(1));
                            mContext.startActivity(intent);
                        } else if (type == VIDEO) {
                            Intent intent = new Intent(mContext, VideoShowActivity.class);
                            intent.putExtra("info", new EventInfo(list.get(1).getGpstime(),
                                    list.get(1).getEventtype(), list.get(1).getImgurl(), list.get(1).getVideourl(),list.get(1).getPos()));
                            intent.putExtra("video", (Parcelable) list.get(1));
                            mContext.startActivity(intent);
                        }
                    }
                });
                if (list.get(1).getSaveDate() != null) {
                    imageViewHolder.tvRight.setText(list.get(1).getSaveDate());
                } else {
                    imageViewHolder.tvRight.setText(list.get(1).getDate());
                }
                imageViewHolder.rlRight.setVisibility(View.VISIBLE);
            } else {
                imageViewHolder.rlRight.setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof FooterHolder) {
            // The load text appears once the current mode has nothing more to load, for example
            // after setLoadMoreVideo(false) while type is VIDEO.
            if (type == IMGAGE){
                if (!loadMoreImage){
                    ((FooterHolder) holder).click_load_txt.setVisibility(View.VISIBLE);
                }else {
                    ((FooterHolder) holder).click_load_txt.setVisibility(View.GONE);
                }
            }else if (type == VIDEO){
                if (!loadMoreVideo){
                    ((FooterHolder) holder).click_load_txt.setVisibility(View.VISIBLE);
                }else {
                    ((FooterHolder) holder).click_load_txt.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits one position past the last data row, and a row whose first bean has no
        // image url is treated as a date header.
        if (position == data.size()) {
            return FOOTITEM;
        }
        if ((data.get(position).getImgBean().get(0)).getImgurl() == null) {
            return DATEITEM;
        }
        return SHOWITEM;
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows, so no footer either; otherwise one extra position is added
        // for the footer.
        if (this.data.size() == 0 || data == null) return 0;
        else return data.size() + 1;
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;

        public DateViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }

    /**
     * Holds both halves of a thumbnail row, each with its image, caption, video badge, mode icon,
     * play overlay, select icon and clickable container.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        private TextView tvRight;
        private TextView tvLeft;
        private TextView tvVideoRight;
        private TextView tvVideoLeft;
        private ImageView ivRight;
        private ImageView ivLeft;
        private ImageView ivIconRight;
        private ImageView ivIconLeft;
        private ImageView ivPlayRight;
        private ImageView ivPlayLeft;
        private RelativeLayout rlRight;
        private RelativeLayout rlLeft;
        private ImageView ivSelectLeft;
        private ImageView ivSelectRight;

        public ImageViewHolder(View view) {
            super(view);
            tvRight = view.findViewById(R.id.tvRight);
            tvLeft = view.findViewById(R.id.tvLeft);
            tvVideoRight = view.findViewById(R.id.tvVideoRight);
            tvVideoLeft = view.findViewById(R.id.tvVideoLeft);
            ivRight = view.findViewById(R.id.ivRight);
            ivLeft = view.findViewById(R.id.ivLeft);
            ivIconRight = view.findViewById(R.id.ivIconRight);
            ivIconLeft = view.findViewById(R.id.ivIconLeft);
            ivPlayRight = view.findViewById(R.id.ivPlayRight);
            ivPlayLeft = view.findViewById(R.id.ivPlayLeft);
            rlRight = view.findViewById(R.id.rlRight);
            rlLeft = view.findViewById(R.id.rlLeft);
            ivSelectLeft = view.findViewById(R.id.ivSelectLeft);
            ivSelectRight = view.findViewById(R.id.ivSelectRight);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        private TextView click_load_txt;

        public FooterHolder(View itemView) {
            super(itemView);
            click_load_txt = itemView.findViewById(R.id.click_load_txt);
        }
    }

    /**
     * Forwards any click delivered to this adapter as a listener to onItemChildClickListener, and
     * does nothing when none is set.
     */
    @Override
    public void onClick(View view) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(view);
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public void setOnDeleteClickListener(ListSnapShotImgModuleAdapter.onDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    /**
     * Callback receiving the selected beans along with a position and a media mode.
     */
    public interface onDeleteClickListener {
        void onDelete(List<ImgVideoBean> select, int position, int type);
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    /**
     * Does not refresh any rows, so the select icons only appear or hide once the rows are
     * rebound, for example after notifyDataSetChanged.
     */
    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }
}

/*
 * Drives one section of a vlayout DelegateAdapter that lists CustomBean rows as date headers,
 * two-cell rows of image or video thumbnails, and a single trailing footer. getItemCount reserves
 * one slot past the data for the footer, and getItemViewType picks each row's kind from the first
 * ImgVideoBean in that row. onBindViewHolder fills the chosen holder, and every tap handler reads
 * the shared type field, which decides between photo preview and video playback. The same field
 * decides icons, play badges and footer text. Callers replace rows with setNewData or append them
 * with addNewData, and both ask for a full refresh.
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

public class ListImgModuleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder to pick a
     * layout and holder.
     */
    public static final int DATEITEM = 1;
    public static final int SHOWITEM = 2;
    public static final int FOOTITEM = 3;


    //定义是图片还是视频
    public static final int VIDEO = 0;
    /**
     * VIDEO equals the literal 0 that onBindViewHolder writes into type when a row carries a video
     * url.
     */
    public static final int IMGAGE = 1;

    private Context mContext;
    private List<CustomBean> data;
    private LayoutHelper layoutHelper;
    private onDeleteClickListener onDeleteClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    /**
     * When a flag is false, the footer shows click_load_txt for that media type. Each setter
     * triggers a full refresh so the footer is rebound.
     */
    private boolean loadMoreImage = true;
    private boolean loadMoreVideo = true;
    /**
     * sdf parses the stored date strings and sdf1 prints them back with year, month and day
     * characters for the date header rows.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Only read while binding. setShowDelete does not request a refresh, so the icons change only
     * when rows are next bound.
     */
    private boolean isShowDelete = false;
    /**
     * One value shared by every row and the footer. It is set by setNewData, and binding switches
     * it to VIDEO. Nothing in binding switches it back to IMGAGE.
     */
    private int type = IMGAGE;


    /**
     * The list reference is kept as given, so addNewData later appends into the caller's own list.
     */
    public ListImgModuleAdapter(Context mContext, LayoutHelper layoutHelper, List<CustomBean> data) {
        this.mContext = mContext;
        this.layoutHelper = layoutHelper;
        this.data = data;
    }


    public boolean getLoadMoreImage() {
        return loadMoreImage;
    }

    public void setLoadMoreImage(boolean load) {
        this.loadMoreImage = load;
        notifyDataSetChanged();
    }

    public boolean getLoadMoreVideo() {
        return loadMoreVideo;
    }

    public void setLoadMoreVideo(boolean load) {
        this.loadMoreVideo = load;
        notifyDataSetChanged();
    }

    public int getType() {
        return type;
    }

    /**
     * Appends into the list held since the constructor or the last setNewData. This throws if that
     * list is null.
     */
    public void addNewData(List<CustomBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Swaps the list reference and then the media type. Later binds, footer and tap handlers all
     * read the new type.
     */
    public void setNewData(List<CustomBean> data, int type) {
        this.data = data;
        notifyDataSetChanged();
        this.type = type;
    }

    public List<CustomBean> getData() {
        return data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for any other code, but getItemViewType only ever produces these three.
        if (viewType == DATEITEM) {
            return new DateViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_date, parent, false));
        } else if (viewType == SHOWITEM) {
            return new ImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false));
        } else if (viewType == FOOTITEM) {
            return new FooterHolder(LayoutInflater.from(mContext).inflate(R.layout.item_footer, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A date header takes its text from the first bean's saveDate, falling back to date. If
        // parsing fails, the dashed placeholder is shown.
        if (holder instanceof DateViewHolder) {//日期holder
            String date = "----年--月--日";
            try {
                if (data.get(position).getImgBean().get(0).getSaveDate() != null) {
                    date = sdf1.format(sdf.parse(data.get(position).getImgBean().get(0).getSaveDate()));
                } else {
                    date = sdf1.format(sdf.parse(data.get(position).getImgBean().get(0).getDate()));

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            ((DateViewHolder) holder).tvDate.setText(date);

            return;
        }
        if (holder instanceof ImageViewHolder) {//图片holder
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // A row holds one or two beans. Index 0 fills the left cell and index 1 fills the
            // right cell.
            final List<ImgVideoBean> imgBean = data.get(position).getImgBean();

            // Writes the shared field, so after one row with a video url is bound, later rows and
            // the footer are also treated as video.
            if (imgBean.get(0).getVideourl() != null) {//如果有视频链接，那么类型是视频类型
                type = 0;
            }
            String url1 = imgBean.get(0).getImgurl();
            // Only urls ending in jpg or png are loaded as images. Any other url shows the default
            // video drawable.
            if (url1.endsWith("jpg") || url1.endsWith("png")) {
                GlideUtil.getInstance().showImageViewWithError(imageViewHolder.ivLeft, url1, R.drawable.ic_video_default_other);
            } else {
                GlideUtil.getInstance().showImageView(imageViewHolder.ivLeft, R.drawable.ic_video_default_other);
            }
            // The lambda reads type when tapped rather than when bound, so it opens whatever the
            // shared field holds at that moment. Video gets an EventInfo built from the bean plus
            // the bean itself.
            imageViewHolder.rlLeft.setOnClickListener(v -> {
                if (type == IMGAGE) {
                    Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
                    intent.putExtra("image", (Parcelable) imgBean.get(0));
                    mContext.startActivity(intent);
                } else if (type == VIDEO) {
                    Intent intent = new Intent(mContext, VideoShowActivity.class);
                    intent.putExtra("info", new EventInfo(imgBean.get(0).getGpstime(), imgBean.get(0).getEventtype(), imgBean.get(0).getImgurl(),
                            imgBean.get(0).getVideourl(), imgBean.get(0).getPos()));
                    intent.putExtra("video", (Parcelable) imgBean.get(0));
                    mContext.startActivity(intent);
                }
            });

            // saveDate takes priority over date for the caption, the same order the date header
            // uses.
            if (imgBean.get(0).getSaveDate() != null) {//设置时间文字
                imageViewHolder.tvLeft.setText(imgBean.get(0).getSaveDate());
            } else {
                imageViewHolder.tvLeft.setText(imgBean.get(0).getDate());
            }


            // Image mode hides the video text and play badges on both cells. Video mode shows
            // them, and each mode sets its own icon.
            if (type == IMGAGE) {//如果是图片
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
            // Delete icons on both cells follow isShowDelete as it was when this row was bound.
            if (isShowDelete) {//显示删除按钮
                imageViewHolder.ivDeleteRight.setVisibility(View.VISIBLE);
                imageViewHolder.ivDeleteLeft.setVisibility(View.VISIBLE);
            } else {
                imageViewHolder.ivDeleteRight.setVisibility(View.GONE);
                imageViewHolder.ivDeleteLeft.setVisibility(View.GONE);
            }
            //删除图片或者视频
            imageViewHolder.ivDeleteLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the row's bean list, the bound position and 0 for the left cell. The
                    // position is fixed when the listener is created.
                    if (onDeleteClickListener != null) onDeleteClickListener.onDelete(data.get(position).getImgBean(), position, 0);
                }
            });
            imageViewHolder.ivDeleteRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same callback as the left icon, but with 1 to mark the right cell.
                    if (onDeleteClickListener != null) onDeleteClickListener.onDelete(data.get(position).getImgBean(), position, 1);
                }
            });

            // The right cell is filled only when the row has exactly two beans. Otherwise it is
            // made INVISIBLE, which keeps its space so the left cell stays in place.
            if (imgBean.size() == 2) {

                String url = imgBean.get(1).getImgurl();
                if (url.endsWith("jpg") || url.endsWith("png")) {
                    GlideUtil.getInstance().showImageViewWithError(imageViewHolder.ivRight, url, R.drawable.ic_video_default_other);

                } else {
                    GlideUtil.getInstance().showImageView(imageViewHolder.ivRight, R.drawable.ic_video_default_other);
                }


                // Mirrors the left-cell tap handler, but uses the second bean.
                imageViewHolder.rlRight.setOnClickListener(v -> {
                    if (type == IMGAGE) {
                        Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
                        intent.putExtra("image", (Parcelable) imgBean.get(1));
                        mContext.startActivity(intent);
                    } else if (type == VIDEO) {
                        Intent intent = new Intent(mContext, VideoShowActivity.class);
                        intent.putExtra("info", new EventInfo(imgBean.get(1).getGpstime(), imgBean.get(1).getEventtype(), imgBean.get(1).getImgurl(),
                                imgBean.get(1).getVideourl(), imgBean.get(1).getPos()));
                        intent.putExtra("video", (Parcelable) imgBean.get(1));
                        mContext.startActivity(intent);
                    }

                });

                if (imgBean.get(1).getSaveDate() != null) {
                    imageViewHolder.tvRight.setText(imgBean.get(1).getSaveDate());

                } else {
                    imageViewHolder.tvRight.setText(imgBean.get(1).getDate());
                }
                imageViewHolder.rlRight.setVisibility(View.VISIBLE);
            } else {
                imageViewHolder.rlRight.setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof FooterHolder) {
            // With type IMGAGE and loadMoreImage false, the footer text is visible; with the flag
            // true, it is gone. Video works the same way with loadMoreVideo.
            if (type == IMGAGE) {
                if (!loadMoreImage) {
                    ((FooterHolder) holder).click_load_txt.setVisibility(View.VISIBLE);
                } else {
                    ((FooterHolder) holder).click_load_txt.setVisibility(View.GONE);
                }
            } else if (type == VIDEO) {
                if (!loadMoreVideo) {
                    ((FooterHolder) holder).click_load_txt.setVisibility(View.VISIBLE);
                } else {
                    ((FooterHolder) holder).click_load_txt.setVisibility(View.GONE);
                }
            }

        }
    }


    @Override
    public int getItemViewType(int position) {
        // The index equal to data.size() is the extra slot that getItemCount adds. A row whose
        // first bean has no image url is a date header, and any other row shows thumbnails. For
        // example, with 3 rows, position 3 is the footer.
        if (position == data.size()) {//尾部
            return FOOTITEM;
        } else if (data.get(position).getImgBean().get(0).getImgurl() == null) {
            return DATEITEM;
        } else {
            return SHOWITEM;
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list shows nothing, not even the footer. Otherwise there is one extra
        // position, so 5 rows give a count of 6.
        if (data == null || data.size() == 0) {
            return 0;
        } else {
            return data.size() + 1;
        }
    }

    @Override
    public void onClick(View v) {
        // Forwards a clicked view to the registered child-click listener. Nothing happens if none
        // is set.
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(v);
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public void setOnDeleteClickListener(onDeleteClickListener onItemChildClickListener) {
        this.onDeleteClickListener = onItemChildClickListener;
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }


    /**
     * Holds the two-cell thumbnail row. Each cell has an image, a caption, a video label, a type
     * icon, a play badge, a delete icon and a clickable container.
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
        private ImageView ivDeleteLeft;
        private ImageView ivDeleteRight;

        public ImageViewHolder(View itemView) {
            super(itemView);
            tvRight = itemView.findViewById(R.id.tvRight);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            tvVideoRight = itemView.findViewById(R.id.tvVideoRight);
            tvVideoLeft = itemView.findViewById(R.id.tvVideoLeft);
            ivRight = itemView.findViewById(R.id.ivRight);
            ivLeft = itemView.findViewById(R.id.ivLeft);
            ivIconRight = itemView.findViewById(R.id.ivIconRight);
            ivIconLeft = itemView.findViewById(R.id.ivIconLeft);
            ivPlayRight = itemView.findViewById(R.id.ivPlayRight);
            ivPlayLeft = itemView.findViewById(R.id.ivPlayLeft);
            rlRight = itemView.findViewById(R.id.rlRight);
            rlLeft = itemView.findViewById(R.id.rlLeft);
            ivDeleteLeft = itemView.findViewById(R.id.ivDeleteLeft);
            ivDeleteRight = itemView.findViewById(R.id.ivDeleteRight);
        }
    }

    /**
     * Holds a date header row, whose only view is the formatted date text.
     */
    public static class DateViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;

        public DateViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }

    /**
     * Holds the footer, whose text is toggled by the load-more flags.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {
        private TextView click_load_txt;

        public FooterHolder(View itemView) {
            super(itemView);
            click_load_txt = itemView.findViewById(R.id.click_load_txt);
        }
    }

    /**
     * Receives the row's bean list, the adapter position and the cell index, where 0 is left and 1
     * is right.
     */
    public interface onDeleteClickListener {
        void onDelete(List<ImgVideoBean> imgBean, int position, int chose);
    }
}

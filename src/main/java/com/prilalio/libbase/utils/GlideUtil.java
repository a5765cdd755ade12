/*
 * Wraps Glide image loading behind one lazily created shared instance, with a method for each
 * loading style: plain, GIF, thumbnail, original size, blurred, circle or square crop, placeholder
 * and error images, and options that bypass the cache. Each public method first asks contextIsDie
 * whether the ImageView's context is null or a finishing Activity, and returns silently if so.
 * Otherwise it starts a Glide request bound to that context and loads the result into the view.
 * The instance holds no state, so the methods can be called in any order.
 */
package com.prilalio.libbase.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.prilalio.libbase.R;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropSquareTransformation;

public class GlideUtil {

    //单例
    private static GlideUtil sInstance;

    private GlideUtil() {
    }

    /**
     * The first check runs without the lock so later calls skip synchronization; the recheck under
     * the class lock ensures that two threads racing on the first call create only one instance.
     */
    public static GlideUtil getInstance() {
        if (sInstance == null) {
            synchronized (GlideUtil.class) {
                if (sInstance == null) {
                    sInstance = new GlideUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 普通加载
     *
     * @param iv  ImageView
     * @param url 链接
     */
    public void showImageView(ImageView iv, String url) {
        if (contextIsDie(iv.getContext())) {
            return;
        }
        // asBitmap decodes a static bitmap, so an animated source shows a single frame here;
        // showImageViewWithGif is the animated path.
        Glide.with(iv.getContext())
                .asBitmap()
                .load(url)
                .into(iv);
    }

    /**
     * 加载本地图片（适用占位图片）
     *
     * @param iv         ImageView
     * @param resourceId 占位图
     */
    public void showImageView(ImageView iv, int resourceId) {
        if (contextIsDie(iv.getContext())) {
            return;
        }
        // The cross-fade animates the drawable in rather than swapping it abruptly; there is no
        // asBitmap here, so Glide chooses the drawable type.
        Glide.with(iv.getContext())
                .load(resourceId)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }

    /**
     * 加载本地图片（适用于加载SD卡文件（其实是文件路径））
     *
     * @param iv   ImageView
     * @param file 本地文件
     */
    public void showImageView(ImageView iv, File file) {
        if (contextIsDie(iv.getContext())) {
            return;
        }
        // Loads straight from the file with Glide's default caching and sizing.
        Glide.with(iv.getContext())
                .load(file)
                .into(iv);
    }

    /**
     * 加载Gif图片
     *
     * @param iv  ImageView
     * @param url 链接
     */
    public void showImageViewWithGif(ImageView iv, String url) {
        if (contextIsDie(iv.getContext())) {
            return;
        }
        // asGif decodes the result as an animated GIF drawable, so its frames play in the view.
        Glide.with(iv.getContext())
                .asGif()
                .load(url)
                .into(iv);
    }

    /**
     * 显示缩略图，网络差可以用到（0-1]
     *
     * @param iv  ImageView
     * @param url 链接
     */
    public void showImageViewWithThumbnail(ImageView iv, String url) {
        if (contextIsDie(iv.getContext())) {
            return;
        }
        // thumbnail(0.1f) first loads the same image at one tenth of its target size and shows it
        // until the full result arrives; for example, a 1000 px wide target briefly shows a 100 px
        // wide version.
        Glide.with(iv.getContext())
                .asBitmap()
                .load(url)
                .thumbnail(0.1f)
                .into(iv);
    }


    /**
     * 加载原始尺寸图片
     *
     * @param iv  ImageView
     * @param url 链接
     */
    public void showImageViewWithOriginalSize(ImageView iv, String url) {
        if (contextIsDie(iv.getContext())) {
            return;
        }
        // SIZE_ORIGINAL on both axes skips downsampling to the view's size, and
        // DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk.
        Glide.with(iv.getContext())
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(iv);
    }

    /**
     * 模糊图片
     *
     * @param iv  ImageView
     * @param url 链接
     */
    public void showImageViewBlur(ImageView iv, String url) {
        if (contextIsDie(iv.getContext())) {
            return;
        }
        // BlurTransformation receives 25 and 3 as its radius and sampling arguments. RESOURCE
        // caches only the transformed, blurred result on disk, so a later blur of the same URL can
        // skip decoding and blurring.
        Glide.with(iv.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new BlurTransformation(25, 3))
                .into(iv);
    }

    /**
     * 圆形裁剪
     *
     * @param iv  ImageView
     * @param url 链接
     */
    public void showImageViewCircle(ImageView iv, String url) {
        if (contextIsDie(iv.getContext())) {
            return;
        }
        // circleCrop cuts the image to a circle, and the disk cache stores the cropped result.
        Glide.with(iv.getContext())
                .load(url)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iv);
    }

    /**
     * 从中心裁减并显示 一个正方形瓦片
     *
     * @param iv  ImageView
     * @param url 链接
     */
    public void showImageViewSquare(ImageView iv, String url) {
        if (contextIsDie(iv.getContext())) {
            return;
        }
        // CropSquareTransformation takes a centered square crop, and the disk cache keeps that
        // cropped result.
        Glide.with(iv.getContext())
                .load(url)
                .transform(new CropSquareTransformation())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iv);
    }

    /**
     * 视频截图，默认图片占位图
     *
     * @param iv  ImageView
     * @param url 视频链接地址
     */
    public void showImageViewWithVideoPlaceholder(ImageView iv, String url) {
        if (contextIsDie(iv.getContext())) {
            return;
        }
        // The same drawable serves as the placeholder while loading and as the error image if the
        // load fails.
        Glide.with(iv.getContext())
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.ic_video_default)
                .error(R.drawable.ic_video_default)
                .into(iv);
    }

    /**
     * 视频截图，默认图片占位图
     *
     * @param iv  ImageView
     * @param url 视频链接地址
     */
    public void showImageViewWithVideoPlaceholderOther(ImageView iv, String url) {
        if (contextIsDie(iv.getContext())) {
            return;
        }
        // Builds the same request as showImageViewWithVideoPlaceholder(ImageView, String).
        Glide.with(iv.getContext())
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.ic_video_default)
                .error(R.drawable.ic_video_default)
                .into(iv);
    }

    /**
     * 本地视频截图，默认图片占位图
     *
     * @param iv  ImageView
     * @param uri 视频链接地址
     */
    public void showImageViewWithVideoPlaceholder(ImageView iv, Uri uri) {
        if (contextIsDie(iv.getContext())) {
            return;
        }
        // Same request as the String overload, but the model is a Uri, such as a content or file
        // Uri of a local video.
        Glide.with(iv.getContext())
                .asBitmap()
                .load(uri)
                .placeholder(R.drawable.ic_video_default)
                .error(R.drawable.ic_video_default)
                .into(iv);
    }

    /**
     * 仅禁用磁盘缓存
     *
     * @param iv  ImageView
     * @param url 链接
     */
    public void showImageViewNoDiskCache(ImageView iv, String url) {
        if (contextIsDie(iv.getContext())) {
            return;
        }
        // NONE neither writes to nor reads from the disk cache; the memory cache still applies.
        Glide.with(iv.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }

    /**
     * 仅禁用内存缓存
     *
     * @param iv  ImageView
     * @param url 链接
     */
    public void showImageViewNoMemoryCache(ImageView iv, String url) {
        if (contextIsDie(iv.getContext())) {
            return;
        }
        // skipMemoryCache(true) bypasses the in-memory cache, while disk caching keeps its default
        // behaviour.
        Glide.with(iv.getContext())
                .load(url)
                .skipMemoryCache(true)
                .into(iv);
    }

    /**
     * 磁盘和内存都禁用
     *
     * @param iv  ImageView
     * @param url 链接
     */
    public void showImageViewNoCache(ImageView iv, String url) {
        if (contextIsDie(iv.getContext())) {
            return;
        }
        // With both caches off, each call fetches and decodes the source again.
        Glide.with(iv.getContext())
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }

    /**
     * 加载图片，带占位图（占位、错误图片是同一张）
     *
     * @param iv               ImageView
     * @param url              链接
     * @param placeResourcesId 占位图
     */
    public void showImageViewWithPlaceholder(ImageView iv, String url, @DrawableRes int placeResourcesId) {
        if (contextIsDie(iv.getContext())) {
            return;
        }
        // asBitmap means an animated source shows a still frame; the one resource id serves as
        // both the placeholder and the error image.
        Glide.with(iv.getContext())
                .asBitmap()
                .load(url)
                .placeholder(placeResourcesId)
                .error(placeResourcesId)
                .into(iv);
    }

    /**
     * 加载图片，带错误图
     *
     * @param iv        ImageView
     * @param url       链接
     * @param errorImgs 错误图片
     */
    public void showImageViewWithError(ImageView iv, String url, int errorImgs) {
        if (contextIsDie(iv.getContext())) {
            return;
        }
        // Only an error image is set; there is no placeholder.
        Glide.with(iv.getContext())
                .asBitmap()
                .load(url)
                .error(errorImgs)
                .into(iv);
    }


    // 检查Context是否还存在
    private boolean contextIsDie(Context context) {
        // A null context counts as dead, so no request is started.
        if (context == null) {
            return true;
        }
        // 如果当前Context为FragmentActivity, 并且已经被finish，则返回true
        if (context instanceof FragmentActivity) {
            FragmentActivity fa = (FragmentActivity) context;
            if (fa.isFinishing()) {
                return true;
            }
        }
        // 如果当前Context为Activity, 并且已经被finish，则返回true
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            if (a.isFinishing()) {
                return true;
            }
        }
        // Application contexts and other non-Activity contexts always pass this check.
        return false;
    }


}

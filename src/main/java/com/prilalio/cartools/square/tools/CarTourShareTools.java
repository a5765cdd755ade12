/*
 * Shares a car tour item to a target chosen by shareWay. The public share downloads the item's ad
 * image with Glide and shows a loading indicator on the calling CarTourBrowserActivity. It then
 * passes the bitmap, or null when loading fails, to the private share. That method falls back to
 * the logo drawable, scales the image and calls the matching ShareUtils method. The QQ and Qzone
 * paths first write the image to a temporary JPEG file because those calls take a file path.
 */
package com.prilalio.cartools.square.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prilalio.cartools.R;
import com.prilalio.cartools.square.CarTourBrowserActivity;
import com.prilalio.cartools.util.FileUtils;
import com.prilalio.cartools.util.ImageUtils;
import com.prilalio.cartools.util.ShareUtils;
import com.prilalio.libnet.model.CarTourInfoBean;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class CarTourShareTools {

    /**
     * Holds the bitmap last delivered by Glide; it is set in onResourceReady and cleared in
     * onLoadCleared.
     */
    private static Bitmap mBitmap;

    /**
     * 分享功能
     */
    private static void share(Activity mContext, CarTourInfoBean.CarTourInfo cartoursingle, int shareWay, Bitmap bitmap, int mShareType) {
        //如果分享图片为空，则使用logo为默认图片
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_logo_forshare);
        }

        String adurl = cartoursingle.getAdurl();

        //分享前 图片进行缩放
        Bitmap bmp = ImageUtils.scaleCenterBitmap(bitmap, 120);

        // shareWay selects the call: 1 shareUrlToWeiXin, 2 shareUrlToQQ, 3 shareUrlToQzone, 4
        // shareUrlToWeiBo; any other value shares nothing. Each call gets the scaled bitmap, not
        // the downloaded original.
        switch (shareWay) {

            case 1: //微信
                ShareUtils.getInstance().shareUrlToWeiXin(adurl, cartoursingle.getTitle(), cartoursingle.getDesc(), bmp, mShareType);
                break;
            case 2: //QQ分享本地需要用到本地文件，然后在下载完成弹出分享框
                // If writing the file fails, the exception is printed and this share is skipped;
                // case 3 behaves the same way.
                try {
                    String pathcj = saveBitmapToFile(mContext.getApplicationContext(), bmp);
                    ShareUtils.getInstance().shareUrlToQQ(mContext, cartoursingle.getTitle(), cartoursingle.getDesc(), adurl, pathcj);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 3:

                try {
                    String pathcj = saveBitmapToFile(mContext, bmp);

                    ShareUtils.getInstance().shareUrlToQzone(mContext, cartoursingle.getTitle(), cartoursingle.getDesc(), adurl, pathcj);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 4:

                ShareUtils.getInstance().shareUrlToWeiBo(mContext, cartoursingle.getTitle(), cartoursingle.getDesc(), bmp, adurl);
                break;
        }
    }


    /**
     * 保存图片到本地磁盘
     */
    private static String saveBitmapToFile(Context mContext, Bitmap bmp) throws IOException {

        // The temp file name is the current time in milliseconds plus .jpg. Any existing file with
        // that name is deleted before the image is written at quality 100.
        String path = FileUtils.getTempFilePath(mContext, System.currentTimeMillis() + ".jpg");
        File file = new File(path);

        if (file.exists()) {

            file.delete();
        }
        ImageUtils.saveImageToSD(mContext.getApplicationContext(), path, bmp, 100);
        return path;
    }


    public static void share(CarTourInfoBean.CarTourInfo cartoursingle, final Activity mContext, final int shareWay, final int mShareType) {
        //下载图片进行分享
        final WeakReference weakReference = new WeakReference(mContext);
        // Returns without sharing if the activity is gone or finishing, so no loading indicator or
        // share is started on a closing screen.
        Activity activity = (Activity) weakReference.get();
        if (activity == null) {//如果被回收或者销毁不分享
            return;
        }
        if (activity.isFinishing()) {//如果即将销毁不分享
            return;
        }


        //分享前下载图片
        Glide.with((Activity) weakReference.get()).asBitmap().load(cartoursingle.getAdimage()).into(
                new CustomTarget<Bitmap>() {
                    // Every callback casts the activity to CarTourBrowserActivity, so share must
                    // be called from that activity.
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        ((CarTourBrowserActivity) activity).showLoading(mContext.getResources().getString(R.string.progress_loading));

                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ((CarTourBrowserActivity) activity).hideLoading();
                        mBitmap = resource;

                        share(activity, cartoursingle, shareWay, mBitmap, mShareType);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ((CarTourBrowserActivity) activity).hideLoading();
                        // A failed download still shares, with a null bitmap that the private
                        // share replaces with the logo drawable.
                        share(activity, cartoursingle, shareWay, null, mShareType);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        mBitmap = null;
                    }
                });
    }
}

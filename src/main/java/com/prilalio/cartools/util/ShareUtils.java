/*
 * Builds share requests for WeChat (through CartoolsApplication.getWXAPI()), QQ and QZone (through
 * the Tencent instance) and Weibo (through getWeiboShareAPI()) from URLs, text and bitmaps, and
 * hands each request to that SDK. Callers use one lazily created instance. The QQ and QZone paths
 * share the mutable field mBaseUiListener: each call replaces it with a fresh listener that holds
 * the image path. The host activity must forward its onActivityResult here so Tencent can deliver
 * the result to that listener, which deletes the file at that path, clears the field and posts a
 * MessageEvent on EventBus. WeChat and Weibo calls only send; nothing in this class receives their
 * results.
 */
package com.prilalio.cartools.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.wbapi.WBShareActivity;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ShareUtils {

    /**
     * Posted with the key "event_message_share_event" when a QQ or QZone share completes.
     */
    public static final int SHARE_SUCCESS = 0;
    /**
     * Posted for both onError and onCancel, so a subscriber cannot tell a failure from a cancel.
     */
    public static final int SHARE_FAILED_OR_CANCEL = 1;
    /**
     * Edge length in pixels of the square thumbnail that shareImagToWeiXin builds.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ShareUtils mInstance;
    /**
     * Listener for the latest QQ or QZone share, or null when none is pending. A second share
     * started before the first returns replaces it, so only the newest listener can receive a
     * result.
     */
    private BaseUiListener mBaseUiListener;

    private ShareUtils() {
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static ShareUtils getInstance() {
        if (mInstance == null) {
            synchronized (ShareUtils.class) {
                if (mInstance == null) {
                    mInstance = new ShareUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 分享网址到微信
     *
     * @param websiteUrl  网址
     * @param title       标题
     * @param description 描述
     * @param scene       分享场景
     */
    public void shareUrlToWeiXin(String websiteUrl, String title, String description, int scene) {
        // Passes a null bitmap, so the overload falls back to the app's share logo as the
        // thumbnail.
        shareUrlToWeiXin(websiteUrl, title, description, null, scene);
    }
    /**
     * 分享网址到微信
     *
     * @param bitmap      缩略图
     * @param websiteUrl  网址
     * @param title       标题
     * @param description 描述
     * @param scene       分享场景
     */
    public void shareUrlToWeiXin(String websiteUrl, String title, String description,Bitmap bitmap, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = websiteUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        // With no bitmap supplied, ic_logo_forshare is decoded from the application's resources.
        if (bitmap==null){
            bitmap = BitmapFactory.decodeResource(CartoolsApplication.getAppContext().getResources(), R.drawable.ic_logo_forshare);
        }
        msg.thumbData = ImageUtils.bmpToByteArray(bitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction ids are "webpage" plus the current millis, for example "webpage123" when the
        // clock reads 123.
        req.transaction =  buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;

        CartoolsApplication.getWXAPI().sendReq(req);
    }


    private String buildTransaction(final String type) {
        // A null type gives the bare millis. Two requests of the same type made in the same
        // millisecond get the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享图片到微信
     *
     * @param bitmap 要分享的图片
     * @param scene  分享类型
     */
    public void shareImagToWeiXin(Bitmap bitmap, int scene) {

        //初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject(bitmap);

        //用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        // The image object carries the full bitmap; thumbData below carries only a reduced copy.
        msg.mediaObject = imgObj;

        //设置缩略图
        int min = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getHeight() : bitmap.getWidth();
        // min is the shorter side, for example 600 for an 800x600 bitmap, and is passed to
        // ImageUtils.scaleCenterBitmap to build the intermediate bitmap.
        Bitmap miniBitmap = ImageUtils.scaleCenterBitmap(bitmap, min);
        // Reassigns the local variable only; imgObj still holds the caller's original bitmap.
        bitmap = Bitmap.createScaledBitmap(miniBitmap, THUMB_SIZE, THUMB_SIZE, true);
        // The intermediate bitmap is recycled only after the scaled copy has been made from it.
        miniBitmap.recycle();
        msg.thumbData = ImageUtils.bmpToByteArray(bitmap, true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;

        //调用api接口发送数据到微信
        CartoolsApplication.getWXAPI().sendReq(req);
    }


    /**
     * QQ分享图文
     *
     * @param activity  上下文
     * @param targetUrl 跳转分享URL
     * @param title     标题
     * @param summary   描述
     * @param imageUrl  图片路径
     */
    public void shareUrlToQQ(Activity activity, String title, String summary, String targetUrl, final String imageUrl) {
        // Builds the image-and-text bundle for shareToQQ. The path given in imageUrl is also
        // handed to the listener below.
        Bundle bundle = new Bundle();
        //分享类型：图文
        bundle.putInt("req_type", 1);
        //分享的标题
        bundle.putString("title", title);
        //分享的消息摘要，超过40个字截断
        summary = TextUtils.isEmpty(summary) ? "" : ((summary.length() > 40) ? summary.substring(0, 40) : summary);
        // Caps the summary at 40 characters, so a 55-character summary keeps its first 40. A null
        // or empty summary becomes "".
        bundle.putString("summary", summary);
        //这条分享消息被好友点击后的跳转URL。
        bundle.putString("targetUrl", targetUrl);
        // The listener deletes imageUrl once the share finishes, but only if the string names an
        // existing local file. A remote URL fails File.exists, so nothing is removed.
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("appName", CartoolsApplication.getAppContext().getResources().getString(R.string.app_name));

        // Replaces any listener still waiting from an earlier QQ share.
        mBaseUiListener = new BaseUiListener();
        mBaseUiListener.setImageurl(imageUrl);

        Tencent mTencent = CartoolsApplication.getTencent();
        // The result returns through onActivityResult, which the host activity must forward to
        // this instance.
        mTencent.shareToQQ(activity, bundle, mBaseUiListener);
    }

    /**
     * QQ分享图片
     *
     * @param activity 上下文
     * @param imageUrl 图片url
     */
    public void shareImageToQQ(Activity activity, String imageUrl) {
        Bundle bundle = new Bundle();
        // Same image-only bundle as shareImageToQZone, except that shareImageToQZone also sets
        // cflag.
        bundle.putString("imageLocalUrl", imageUrl);
        bundle.putString("appName", CartoolsApplication.getAppContext().getResources().getString(R.string.app_name));
        bundle.putInt("req_type", 5);

        // Gives the listener the path so it can remove the local image file after the result.
        mBaseUiListener = new BaseUiListener();
        mBaseUiListener.setImageurl(imageUrl);

        Tencent mTencent = CartoolsApplication.getTencent();
        mTencent.shareToQQ(activity, bundle, mBaseUiListener);
    }


    /**
     * QQ分享图片至QQ空间
     *
     * @param activity 上下文
     * @param imageUrl 图片url
     */
    public void shareImageToQZone(Activity activity, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("imageLocalUrl", imageUrl);
        bundle.putString("appName", CartoolsApplication.getAppContext().getResources().getString(R.string.app_name));
        bundle.putInt("req_type", 5);
        //分享时自动打开QQ空间
        bundle.putInt("cflag", 1);


        // The listener is set up exactly as in the other QQ paths, and its result comes back
        // through onActivityResult.
        mBaseUiListener = new BaseUiListener();
        mBaseUiListener.setImageurl(imageUrl);

        Tencent mTencent = CartoolsApplication.getTencent();
        mTencent.shareToQQ(activity, bundle, mBaseUiListener);
    }


    /**
     * QQ空间分享
     *
     * @param activity  上下文
     * @param targetUrl 跳转分享URL
     * @param title     标题
     * @param summary   描述
     * @param imageUrl  图片路径
     */
    public void shareUrlToQzone(Activity activity, String title, String summary, String targetUrl, final String imageUrl) {
        // Unlike shareUrlToQQ, this trims the title as well and sends the image as a list.
        Bundle bundle = new Bundle();
        //分享类型：图文
        bundle.putInt("req_type", 1);
        //分享的标题，超过30个字截断
        title = TextUtils.isEmpty(title) ? "" : ((title.length() > 30) ? title.substring(0, 30) : title);
        bundle.putString("title", title);
        //分享的消息摘要，超过40个字截断
        summary = TextUtils.isEmpty(summary) ? "" : ((summary.length() > 40) ? summary.substring(0, 40) : summary);
        bundle.putString("summary", summary);
        //这条分享消息被好友点击后的跳转URL。
        bundle.putString("targetUrl", targetUrl);
        //分享的图片, 以ArrayList<String>的类型传入
        ArrayList<String> imageUrls = new ArrayList<>();
        // Holds exactly one entry, the single imageUrl argument.
        imageUrls.add(imageUrl);

        mBaseUiListener = new BaseUiListener();
        mBaseUiListener.setImageurl(imageUrl);

        bundle.putStringArrayList("imageUrl", imageUrls);
        Tencent mTencent = CartoolsApplication.getTencent();
        // Uses shareToQzone rather than shareToQQ. The same listener and forwarding path handle
        // the result.
        mTencent.shareToQzone(activity, bundle, mBaseUiListener);
    }

    /**
     * Call this from the host activity's onActivityResult. It does nothing when no QQ share is
     * pending, including after the listener has already cleared itself.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mBaseUiListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
        }
    }

    /**
     * 分享视频到新浪微博
     *
     * @param title    标题
     * @param des      描述
     * @param image    缩略图
     * @param url      视频播放链接
     * @param dataUrl  视频链接
     * @param duration 视频播放时长
     */
    public void shareVideoToWeiBo(Activity activity, String title, String des, Bitmap image, String url, String dataUrl, int duration) {

        // Only mediaObject is set, so the Weibo message carries no separate text object.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.mediaObject = getVideoObj(title, des, image, url, dataUrl, duration);

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // Weibo transaction ids are the bare millis, with no type prefix as in buildTransaction.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        CartoolsApplication.getWeiboShareAPI().sendRequest(activity, request);

    }

    /**
     * 打开WBShareActivity分享网址到新浪微博
     *
     * @param title 标题
     * @param des   描述
     * @param image 缩略图
     * @param url   网址
     */
    public void startShareUrlToWeiboActivity(Activity activity, String title, String des, Bitmap image, String url) {
        // Leaves the Weibo send to WBShareActivity and passes the share data as extras: type 1,
        // title, des, image as a Parcelable bitmap, and url.
        Intent intent = new Intent(activity, WBShareActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("title", title);
        intent.putExtra("des", des);
        intent.putExtra("image", image);
        intent.putExtra("url", url);

        activity.startActivity(intent);
    }

    /**
     * 分享网址到新浪微博图文
     *
     * @param title 标题
     * @param des   描述
     * @param image 缩略图
     * @param url   网址
     */
    public void shareUrlToWeiBo(Activity activity, String title, String des, Bitmap image, String url) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        // The title is used twice: as the text body here and as the webpage title inside
        // getWebpageObj.
        weiboMessage.textObject = getTextObj(title);
        weiboMessage.mediaObject = getWebpageObj(title, des, image, url);

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());//用当前时间标识该次请求
        request.multiMessage = weiboMessage;
        CartoolsApplication.getWeiboShareAPI().sendRequest(activity, request);
    }


    /**
     * 转发图片到新浪微博
     *
     * @param bitmap 要分享的图片
     */
    public void shareImageToWeiBo(Activity activity, Bitmap bitmap) {

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // An image-only message; the bitmap is wrapped by getImageObj.
        weiboMessage.mediaObject = getImageObj(bitmap);
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        CartoolsApplication.getWeiboShareAPI().sendRequest(activity, request);
    }


    /**
     * 创建视频消息
     */
    private VideoObject getVideoObj(String title, String des, Bitmap image, String url, String dataUrl, int duration) {
        //创建一个VideoObject对象
        VideoObject videoObject = new VideoObject();
        //用Utility生成一个唯一的标识
        videoObject.identify = Utility.generateGUID();
        //填写标题
        videoObject.title = title;
        //填写描述
        videoObject.description = des;
        //设置缩略图
        videoObject.setThumbImage(image);
        //设置视频播放地址
        videoObject.actionUrl = url;
        //填写视频链接
        videoObject.dataUrl = dataUrl;
        //填写视频流链接
        videoObject.dataHdUrl = dataUrl;
        //设置播放时间
        videoObject.duration = duration;
        //设置默认填写的文本
        videoObject.defaultText = des;
        // The same dataUrl fills both dataUrl and dataHdUrl, and des also serves as defaultText.
        return videoObject;
    }

    /**
     * 创建网址消息
     */
    private WebpageObject getWebpageObj(String title, String des, Bitmap image, String url) {
        //创建一个Webpage对象
        WebpageObject webObject = new WebpageObject();
        //用Utility生成一个唯一的标识
        webObject.identify = Utility.generateGUID();
        //Title
        webObject.title = title;
        //description
        webObject.description = des;
        // Sets the caller's bitmap as the webpage thumbnail; no fallback image is supplied when it
        // is null.
        webObject.setThumbImage(image);
        //网址
        webObject.actionUrl = url;
        //默认填写的文本
        webObject.defaultText = des;
        // As in the video object, des serves as both description and defaultText.
        return webObject;
    }

    /**
     * 创建图片消息
     */
    private ImageObject getImageObj(Bitmap bitmap) {

        ImageObject imageObject = new ImageObject();

        // The bitmap goes in as given; it is neither scaled nor copied here.
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * 创建文本消息
     */
    private TextObject getTextObj(String title) {
        //创建一个TextObject对象
        TextObject textObject = new TextObject();
        // Weibo's text body is just the title passed in.
        textObject.text = title;
        return textObject;
    }


    /**
     * A non-static inner class, so its callbacks can clear the outer mBaseUiListener field.
     */
    private class BaseUiListener implements IUiListener {

        /**
         * Path of the image to delete after the share, set right after construction by each QQ
         * method.
         */
        private String imageurl;

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        @Override
        public void onComplete(Object response) {
            // All three callbacks run the same steps: delete the image, clear the field, post the
            // outcome.
            deleteTempImage();
            // After this, onActivityResult skips Tencent until the next QQ share sets a new
            // listener.
            mBaseUiListener = null;
            EventBus.getDefault().post(new MessageEvent("event_message_share_event", SHARE_SUCCESS));
        }

        private void deleteTempImage() {
            // Skips a null or empty path. The return value of delete is ignored, so a failed
            // deletion leaves the file in place silently.
            if (!TextUtils.isEmpty(imageurl)) {
                File file = new File(imageurl);
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        @Override
        public void onError(UiError e) {
            deleteTempImage();
            mBaseUiListener = null;
            // Errors report SHARE_FAILED_OR_CANCEL, the same code that onCancel uses.
            EventBus.getDefault().post(new MessageEvent("event_message_share_event", SHARE_FAILED_OR_CANCEL));
        }

        @Override
        public void onCancel() {
            deleteTempImage();
            mBaseUiListener = null;
            // A cancel also deletes the temporary image, just as success and error do.
            EventBus.getDefault().post(new MessageEvent("event_message_share_event", SHARE_FAILED_OR_CANCEL));
        }
    }
}

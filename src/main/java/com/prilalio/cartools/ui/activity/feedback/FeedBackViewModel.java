/*
 * Builds a feedback request from the app details, the logged-in user if there is one, the
 * description and the picked images, then hands it to DataRepository and returns the repository's
 * observable.
 */
package com.prilalio.cartools.ui.activity.feedback;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.net.bean.ReqFeeback;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.util.ImageUtils;
import com.prilalio.libbase.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FeedBackViewModel extends ViewModel {


    /**
     * All request building runs synchronously in this call before the observable is returned. That
     * includes loading each image through ImageUtils with 720 and 1280 as arguments and converting
     * it to a string.
     */
    public Observable<BaseResponse> feeback(String appName, String appVersion, String boundId, String content, List<String> imgFiles) {
        ReqFeeback reqFeeback = new ReqFeeback();
        reqFeeback.setAppkey("YOUR_FEEDBACK_APP_KEY");
        // Without a logged-in user, the user name and user id are left unset.
        if (GlobalUserInfo.getUserInfo() != null) {
            reqFeeback.setUsername(GlobalUserInfo.getUserInfo().getUsername());
            reqFeeback.setUserid(GlobalUserInfo.getUserInfo().getUserid());
        }
        ReqFeeback.AppBean appBean = new ReqFeeback.AppBean();
        reqFeeback.setApp(appBean);
        appBean.setName(appName);
        appBean.setVersion(appVersion);
        appBean.setBoundid(boundId);
        appBean.setPlatform("Android");

        ReqFeeback.FeedbackBean feedbackBean = new ReqFeeback.FeedbackBean();
        reqFeeback.setFeedback(feedbackBean);
        feedbackBean.setContent(content);


        List<ReqFeeback.FeedbackBean.ImagesBean> imagesBeans = new ArrayList<>();
        feedbackBean.setImages(imagesBeans);
        // Empty strings are the grid's placeholder tiles and are skipped, so the images list may
        // be empty but is never null.
        for (String imageFile : imgFiles) {
            if (TextUtils.isEmpty(imageFile)) {
                continue;
            }
            ReqFeeback.FeedbackBean.ImagesBean imagesBean = new ReqFeeback.FeedbackBean.ImagesBean();
            imagesBean.setImg(ImageUtils.convertIconToString(ImageUtils.getBitmap(imageFile, 720, 1280)));
            imagesBeans.add(imagesBean);
        }


        return DataRepository.getInstance()
                .feeback(reqFeeback);
    }


}

/*
 * Builds the share request for a video from the current user and the given video info. It sends
 * the request through NetManager and maps the outcome onto a ShareVideoListener.
 */
package com.prilalio.cartools.square.model;

import android.text.TextUtils;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;
import com.prilalio.libnet.model.ShareVideoInfo;

import java.util.HashMap;

public class ShareVideoModelImpl implements ShareVideoModel {
    @Override
    public void shareVideo(ShareVideoInfo videoInfo, final ShareVideoListener finalListener) {
        //组装数据
        HashMap<String, Object> map = new HashMap<>(6);
        // User id and alias come from GlobalUserInfo, so a user info object must be present before
        // sharing.
        map.put("userid", GlobalUserInfo.getUserInfo().getUserid());
        map.put("username", GlobalUserInfo.getUserInfo().getAliasname());
        map.put("vediourl", videoInfo.getVideourl());
        map.put("thumurl", videoInfo.getThumurl());
        // A null or empty description is sent as an empty string, so the description key is
        // present in every request.
        if (!TextUtils.isEmpty(videoInfo.getVideodesc())) {
            map.put("vediodesc", videoInfo.getVideodesc());
        } else {
            map.put("vediodesc", "");
        }
        NetManager.getInstance().getCarSqureShare(map)
                .compose(RxUtils.<BaseResponse<String>>rxScheduler())
                .subscribe(new HttpObserver<BaseResponse<String>>() {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // Any delivered response counts as success; the body is not inspected
                        // here.
                        finalListener.onReqSuccess();
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        finalListener.onReqFailed(errorMsg);
                    }
                });

    }
}

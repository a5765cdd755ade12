package com.prilalio.cartools.util;

import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;

import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

/**
 * 登录工具
 */
public class LoginUtils {

    /**
     * 重新登录: logs the current user out (the push alias and tags on the phone and the push
     * registration at the server too), so the next screen that checks the login state asks the
     * user to log in again.
     */
    public static void reLogin() {
        UserInfo userInfo = GlobalUserInfo.getUserInfo();
        if (userInfo != null) {
            NetManager.getInstance().unRegisterJpush(Constant.getJpushAlias(), userInfo.getUserid())
                    .compose(RxUtils.<BaseResponse>rxScheduler())
                    .subscribe(new HttpObserver<BaseResponse>() {
                        @Override
                        public void onNext(BaseResponse response) {
                            LogUtil.d("极光推送注销服务器成功");
                        }

                        @Override
                        protected void onErrorMsg(int errorCode, String errorMsg) {
                            LogUtil.d("极光推送注销服务器失败:" + errorMsg);
                        }
                    });
        }
        JPushInterface.setAliasAndTags(CartoolsApplication.getAppContext(), "", new HashSet<>(), null);
        GlobalUserInfo.clear();
    }
}

package com.prilalio.cartools;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.j256.ormlite.dao.Dao;
import com.prilalio.cartools.database.dao.UserInfoDao;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.activity.LoginActivity;
import com.prilalio.cartools.util.Constant;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前登录用户。A user is logged in while MMKV "peference_current_user_uid" names a user whose
 * UserInfo row is in the database; login (LoginViewModel / LoginPresenterImpl) writes both and
 * then calls getUserinfo(true), logout clears the uid.
 */
public class GlobalUserInfo {

    public static final String PREFERENCE_CURRENT_USER_UID = "peference_current_user_uid";

    private static UserInfo sUserInfo;

    /**
     * 当前用户, null when nobody is logged in. Loaded from the database once and then cached.
     */
    public static synchronized UserInfo getUserInfo() {
        if (sUserInfo == null) {
            sUserInfo = loadUserInfo();
        }
        return sUserInfo;
    }

    /**
     * Reloads the current user from the database when reload is true (after the row was written).
     */
    public static synchronized UserInfo getUserinfo(boolean reload) {
        if (reload || sUserInfo == null) {
            sUserInfo = loadUserInfo();
        }
        return sUserInfo;
    }

    /**
     * 更新用户信息: fetches userInfo's profile from the server, fills userInfo with it and stores it
     * in its database row; listener (may be null) gets every callback.
     */
    public static void getUserInfo(final UserInfo userInfo, BaseListener listener) {
        if (userInfo == null) {
            return;
        }
        ApiClient.getUserInfo(userInfo.getUserid(), new UserinfoGetListener(userInfo, listener) {
            @Override
            public void onResponse(JSONObject response) {
                super.onResponse(response);
                if (response.optInt("error", -1) == 0 && userInfo.getId() != null) {
                    Dao<UserInfo, Integer> dao = UserInfoDao.getInstance().getDao();
                    try {
                        if (dao != null) {
                            dao.update(userInfo);
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private static UserInfo loadUserInfo() {
        int uid = SPUtils.getInt(PREFERENCE_CURRENT_USER_UID, -1);
        if (uid == -1) {
            return null;
        }
        Dao<UserInfo, Integer> dao = UserInfoDao.getInstance().getDao();
        if (dao == null) {
            return null;
        }
        try {
            List<UserInfo> users = dao.queryBuilder().where().eq("userid", uid).query();
            if (users != null && users.size() > 0) {
                // The newest row wins if an older one was left behind.
                return users.get(users.size() - 1);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean islogin() {
        return getUserInfo() != null;
    }

    /**
     * Like islogin(), but opens the login screen when nobody is logged in.
     */
    public static boolean islogin(Context context) {
        if (islogin()) {
            return true;
        }
        if (context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return false;
    }

    /**
     * Whether a device (the current vehicle) is bound.
     */
    public static boolean isBindDevice() {
        return DataRepository.getInstance().getCurrentVehicle() != null;
    }

    public static boolean isLoginAndBindDevice() {
        return islogin() && isBindDevice();
    }

    /**
     * Registers the current user's push alias and tag with the server.
     */
    public static void registerJpush() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return;
        }
        NetManager.getInstance()
                .registerJpushToService(userInfo.getUsername(), userInfo.getUserid(), Constant.getJpushAlias(),
                        Constant.getJpushTag(CartoolsApplication.getAppContext()), userInfo.getLoginpassword())
                .compose(RxUtils.<String>handlerNetWorkResult())
                .compose(RxUtils.<String>rxScheduler())
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        LogUtil.d("极光推送注册服务器成功");
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        LogUtil.d("极光推送注册服务器失败:" + errorMsg);
                    }
                });
    }

    /**
     * 退出登录: forgets the current user.
     */
    public static synchronized void clear() {
        sUserInfo = null;
        SPUtils.putInt(PREFERENCE_CURRENT_USER_UID, -1);
    }

    /**
     * Fills the given UserInfo from the reply of ApiClient.getUserInfo and hands every callback on
     * to the delegate.
     */
    public static class UserinfoGetListener extends BaseListener {
        private final UserInfo mUserInfo;
        private final BaseListener mDelegate;

        public UserinfoGetListener(UserInfo userInfo, BaseListener delegate) {
            mUserInfo = userInfo;
            mDelegate = delegate;
        }

        @Override
        public void onNoNetWork() {
            if (mDelegate != null) mDelegate.onNoNetWork();
        }

        @Override
        public void onReqStart() {
            if (mDelegate != null) mDelegate.onReqStart();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (mDelegate != null) mDelegate.onErrorResponse(error);
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getInt("error") == 0 && mUserInfo != null) {
                    // Every field is read before any setter runs, so a missing key leaves the
                    // user unchanged.
                    JSONObject result = response.getJSONObject("result");
                    String aliasname = result.getString("name");
                    String avatar = result.getString("avatar");
                    int sex = result.getInt("sex");
                    int fansCount = result.getInt("fansCount");
                    int focusCount = result.getInt("focusCount");
                    int squreCount = result.getInt("squreCount");
                    String intro = result.getString("introduction");
                    String city = result.getString("city");

                    mUserInfo.setSqureCount(squreCount);
                    mUserInfo.setFansCount(fansCount);
                    mUserInfo.setFocusCount(focusCount);
                    mUserInfo.setIntroduction(intro);
                    mUserInfo.setAliasname(aliasname);
                    mUserInfo.setAvatar(avatar);
                    mUserInfo.setSex(sex);
                    mUserInfo.setCity(city);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mDelegate != null) mDelegate.onResponse(response);
        }
    }
}

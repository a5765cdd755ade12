/*
 * Logs a user in by mobile and password or by WeChat union id, then fetches the profile and stores
 * it locally before telling the view. Each login callback creates a fresh UserInfo, getUserInfo
 * copies the login fields and requests the profile, and the profile callback starts a background
 * task that writes the record to preferences and the database. The view hears success only after
 * that save, and each failing step reports the same retry message. Release cancels the save task
 * and clears the view.
 */
package com.prilalio.cartools.account.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.j256.ormlite.dao.Dao;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.account.view.LoginView;
import com.prilalio.cartools.database.dao.UserInfoDao;
import com.prilalio.cartools.util.CryptoUtils;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;
import com.prilalio.libnet.model.LoginBean;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.List;

/**
 * 登录
 */
public class LoginPresenterImpl implements LoginPresenter {
    private LoginView              mLoginView;
    /**
     * Shared across the chained callbacks: created by a login response, filled by getUserInfo and
     * the profile reply, then handed to the save task.
     */
    private UserInfo               mUserinfo;
    /**
     * Kept only so that release can cancel a pending save.
     */
    private AsyncTask<UserInfo, Void, Boolean> mUserInfoTask;

    public LoginPresenterImpl(LoginView loginView) {
        mLoginView = loginView;
    }

    @Override
    public void login(final Context context, final String mobile, final String password, final String userName, final String image) {
        // The password login sends the MD5 of the password, the mobile and type 0.
        // handlerNetWorkResult turns the reply into the LoginBean that onNext receives.
        NetManager.getInstance()
                  .login("", CryptoUtils.MD5Encode(password), mobile, "", image, 0)
                  .compose(RxUtils.handlerNetWorkResult())
                  .compose(RxUtils.rxScheduler())
                  .subscribe(new HttpObserver<LoginBean>() {

                      @Override
                      public void onNext(LoginBean loginBean) {
                          // The chain stops here if release has already cleared the view.
                          if (mLoginView != null) {
                              mUserinfo = new UserInfo();
                              mUserinfo.setLoginPassword(password);
                              mUserinfo.setLogintype(0);
                              getUserInfo(loginBean);
                          }
                      }

                      @Override
                      protected void onErrorMsg(int errorCode, String errorMsg) {
                          if (mLoginView != null) {
                              mLoginView.onLoginFailed("请求失败，请重试！");
                          }
                      }
                  });
    }

    /**
     * Requires mUserinfo to have been created by a login callback. It copies id, name, code and
     * union id from the login reply, then requests the profile using the user id converted to a
     * string.
     */
    private void getUserInfo(LoginBean loginBean) {
        mUserinfo.setUserid(loginBean.getUserid());
        mUserinfo.setUsername(loginBean.getUsername());
        mUserinfo.setUserCode(loginBean.getUserCode());
        mUserinfo.setUnionid(loginBean.getUnionid());
        NetManager.getInstance()
                  .getUserInfoData(loginBean.getUserid() + "")
                  .compose(RxUtils.<UserInfo>handlerNetWorkResult())
                  .compose(RxUtils.<UserInfo>rxScheduler())
                  .subscribe(new HttpObserver<UserInfo>() {
                      @Override
                      public void onNext(UserInfo userInfo) {
                          // Profile fields are merged into the object built from the login reply,
                          // and the profile's name becomes the alias.
                          mUserinfo.setSqureCount(userInfo.getSqureCount());
                          mUserinfo.setFansCount(userInfo.getFansCount());
                          mUserinfo.setFocusCount(userInfo.getFocusCount());

                          mUserinfo.setIntroduction(userInfo.getIntroduction());
                          mUserinfo.setAliasname(userInfo.getName());
                          mUserinfo.setAvatar(userInfo.getAvatar());
                          mUserinfo.setSex(userInfo.getSex());
                          mUserinfo.setCity(userInfo.getCity());

                          // The save runs off the main thread. The task holds the presenter weakly
                          // and reads the view only when it finishes.
                          mUserInfoTask = new UpdateUserInfoTask(LoginPresenterImpl.this).execute(mUserinfo);
                      }

                      @Override
                      protected void onErrorMsg(int errorCode, String errorMsg) {
                          if (mLoginView != null) {
                              mLoginView.onLoginFailed("请求失败，请重试！");
                          }
                      }
                  });
    }

    @Override
    public void weixinLogin(final Context context, final String fromUnionid, final String userName, final String image) {
        // The WeChat login sends the user name, an empty password, the union id in the slot the
        // password login uses for the mobile, and type 2.
        NetManager.getInstance()
                  .login(userName, "", fromUnionid, "", image, 2)
                  .compose(RxUtils.<LoginBean>handlerNetWorkResult())
                  .compose(RxUtils.<LoginBean>rxScheduler())
                  .subscribe(new HttpObserver<LoginBean>() {
                      @Override
                      public void onNext(LoginBean loginBean) {
                          if (mLoginView != null) {
                              mUserinfo = new UserInfo();
                              // WeChat logins have no password, so the stored record gets an empty
                              // one.
                              mUserinfo.setLoginPassword("");
                              mUserinfo.setLogintype(0);
                              getUserInfo(loginBean);
                          }
                      }

                      @Override
                      protected void onErrorMsg(int errorCode, String errorMsg) {
                          if (mLoginView != null) {
                              mLoginView.onLoginFailed("请求失败，请重试！");
                          }
                      }
                  });
    }

    @Override
    public void release() {
        // Cancelling a running save means AsyncTask skips onPostExecute. Clearing the view also
        // silences network callbacks still in flight.
        if (mUserInfoTask != null && !mUserInfoTask.isCancelled()) {
            mUserInfoTask.cancel(true);
        }
        mLoginView = null;
    }

    /**
     * Static and holding only a weak reference, so a running save does not keep the presenter or
     * its view alive.
     */
    private static class UpdateUserInfoTask extends AsyncTask<UserInfo, Void, Boolean> {
        private WeakReference<LoginPresenterImpl> mReference;

        public UpdateUserInfoTask(LoginPresenterImpl presenterImpl) {
            mReference = new WeakReference<>(presenterImpl);
        }

        @Override
        protected Boolean doInBackground(UserInfo... params) {
            // With no argument the task returns false, which onPostExecute reports as a failure.
            if (params == null || params.length <= 0) {
                return false;
            }
            boolean updateOK = true;
            UserInfo userInfo = params[0];
            Dao<UserInfo, Integer> userInfoDao = UserInfoDao.getInstance().getDao();
            try {
                // The current uid is written to preferences before the database work, so it stays
                // set even if the database steps then throw.
                SPUtils.putInt("peference_current_user_uid", userInfo.getUserid());

                //清空本地之前的
                List<UserInfo> userInfoList = userInfoDao.queryBuilder().where().eq("userid", userInfo.getUserid()).query();
                if (userInfoList != null && userInfoList.size() > 0) {

                    // Existing rows for this userid are removed, so the new record replaces them
                    // instead of sitting beside them.
                    userInfoDao.delete(userInfoList);
                }

                //创建当前用户信息
                userInfoDao.createIfNotExists(userInfo);

                GlobalUserInfo.getUserinfo(true);

                updateOK = true;
            } catch (SQLException e) {
                // Only SQLException is caught, and it becomes a false result and a failure
                // message.
                updateOK = false;
                e.printStackTrace();
            }
            return updateOK;
        }

        @Override
        protected void onPostExecute(Boolean updateOK) {
            // Nothing is shown if the presenter has been collected or its view released.
            LoginPresenterImpl presenterImpl = mReference.get();
            if (presenterImpl != null && presenterImpl.mLoginView != null) {

                if (updateOK) {
                    presenterImpl.mLoginView.onLoginSuccess();
                } else {
                    presenterImpl.mLoginView.onLoginFailed("请求失败，请重试！");
                }
            }
        }
    }
}

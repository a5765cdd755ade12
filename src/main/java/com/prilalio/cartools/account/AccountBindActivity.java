/*
 * Lets the logged-in user bind or unbind a Weixin account, or open the phone-number change screen.
 * Binding calls sendAuth, waits for a WeixinMessageEvent on EventBus, passes its message to
 * WeixinAuthUtils, and then asks AccountBindPresenter to bind the returned unionid; unbinding goes
 * straight to the presenter. After either server success, MyAsyncTask writes the new unionid, or
 * an empty one, through UserInfoDao, then updates GlobalUserInfo and the button label. The unionid
 * held in GlobalUserInfo decides which action the button takes, and the loading dialog stays open
 * until the task or a failure callback hides it.
 */
package com.prilalio.cartools.account;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.R;
import com.prilalio.cartools.account.presenter.AccountBindPresenter;
import com.prilalio.cartools.account.presenter.AccountBindPresenterImpl;
import com.prilalio.cartools.account.view.AccountBindView;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.common.eventmessage.WeixinMessageEvent;
import com.prilalio.cartools.database.dao.UserInfoDao;
import com.prilalio.cartools.util.WeixinAuthUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.utils.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccountBindActivity extends BaseActivity {

    @BindView(R.id.btn_change_phone_num)
    Button mBtnChangePhoneNum;
    @BindView(R.id.btn_bind_weixin)
    Button mBtnBindWeiXin;

    private AccountBindPresenter mAccountBindPresenter;
    private String mUserName = "";
    private String mAvatar = "";
    /**
     * Set by the auth listener and read later by MyAsyncTask, which writes it to the database and
     * to GlobalUserInfo after the server bind succeeds.
     */
    private String mUnionid;
    private SendAuth.Req req;
    /**
     * Kept so onDestroy can cancel a pending database update; each bind or unbind success replaces
     * the previous reference.
     */
    private AsyncTask<Void, Void, Boolean> mBindTask;
    private AsyncTask<Void, Void, Boolean> mUnBindTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accountbind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The label follows the unionid in GlobalUserInfo: null or empty means not bound, so the
        // button offers binding; any other value makes it offer unbinding.
        setWeiXinBindStatus();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBtnBindWeiXin.setOnClickListener(this);
        mBtnChangePhoneNum.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; onEvent only receives the auth result
        // while the activity is registered.
        EventBus.getDefault().register(this);
        initActionbar(R.string.account_bind, true);
        initPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides on every resume any loading dialog still shown, such as the one sendAuth opens
        // before its request completes.
        hideLoading();
    }

    private void initPresenter() {
        mAccountBindPresenter = new AccountBindPresenterImpl(accountBindView);
    }

    private final AccountBindView accountBindView = new AccountBindView() {

        @Override
        public void onBindSuccess() {
            // The server bind succeeded, but GlobalUserInfo and the local database change only
            // when MyAsyncTask finishes, and the loading dialog stays up until then.
            mBindTask = new MyAsyncTask(AccountBindActivity.this, true).execute();
        }

        @Override
        public void onUnBindSuccess() {
            // Follows the same path as binding, except that the task stores an empty unionid.
            mUnBindTask = new MyAsyncTask(AccountBindActivity.this, false).execute();

        }

        @Override
        public void onBindFailed(String error) {
            hideLoading();
            ToastUtils.show(error);
        }

        @Override
        public void onPhoneUnRegister() {
            hideLoading();
        }
    };

    private void sendAuth() {
        // 发送请求
        req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login_state";
        // The result of this request is handled in onEvent, which reacts to a WeixinMessageEvent.
        CartoolsApplication.getWXAPI().sendReq(req);
        showLoading("请求中...");
    }

    private void setWeiXinBindStatus() {
        if (TextUtils.isEmpty(GlobalUserInfo.getUserInfo().getUnionid())) {
            mBtnBindWeiXin.setText(R.string.bind);
        } else {
            mBtnBindWeiXin.setText(R.string.unbind_weixin);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_change_phone_num:
                startActivity(new Intent(mContext, ModifyMobileFirstActivity.class));
                break;
            case R.id.btn_bind_weixin:
                // Uses the same emptiness test as setWeiXinBindStatus: with no unionid,
                // authorization starts; otherwise the server unbind runs with the current username
                // and unionid.
                if (TextUtils.isEmpty(GlobalUserInfo.getUserInfo().getUnionid())) {
                    sendAuth();
                } else {
                    showLoading(R.string.reqing);
                    mAccountBindPresenter.unBind(GlobalUserInfo.getUserInfo().getUsername(), GlobalUserInfo.getUserInfo().getUnionid());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // A cancelled AsyncTask skips onPostExecute. The checks inside MyAsyncTask cover a task
        // that is still running while the activity finishes.
        cancelAsyncTask(mBindTask);
        cancelAsyncTask(mUnBindTask);
        mAccountBindPresenter.release();
        super.onDestroy();
    }

    private void cancelAsyncTask(AsyncTask asyncTask) {
        if (asyncTask != null && !asyncTask.isCancelled()) {
            asyncTask.cancel(true);
        }
    }

    /**
     * 绑定/解绑微信更新数据库
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * True stores mUnionid and false stores an empty string; the flag also chooses which
         * success or failure toast appears.
         */
        private boolean isBind;

        /**
         * The reference is weak so that a running task does not keep a destroyed activity in
         * memory.
         */
        private WeakReference<AccountBindActivity> mReference;

        public MyAsyncTask(AccountBindActivity activity, boolean isBind) {
            mReference = new WeakReference<>(activity);
            this.isBind = isBind;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            AccountBindActivity activity = mReference.get();
            // If the activity is gone or finishing, the update is skipped and false is returned;
            // onPostExecute repeats the same check, so it then shows nothing.
            if (activity != null && !activity.isFinishing()) {
                long result = 0;
                if (isBind) {
                    result = UserInfoDao.getInstance().updateUnionid(activity.mUnionid);
                } else {
                    result = UserInfoDao.getInstance().updateUnionid("");
                }
                // A positive return from updateUnionid counts as success; 0, which is also the
                // starting value, or a negative value counts as failure.
                return result > 0;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            AccountBindActivity activity = mReference.get();
            if (activity != null && !activity.isFinishing()) {
                if (aBoolean) {
                    if (isBind) {
                        // The in-memory user changes only after the database write succeeds, so
                        // both hold the same unionid before the label is refreshed.
                        GlobalUserInfo.getUserInfo().setUnionid(activity.mUnionid);
                        ToastUtils.show(R.string.bind_weixin_success);
                    } else {
                        GlobalUserInfo.getUserInfo().setUnionid("");
                        ToastUtils.show(R.string.unbind_weixin_success);
                    }
                    activity.hideLoading();
                    activity.setWeiXinBindStatus();
                } else {
                    // On failure, GlobalUserInfo and the button label stay unchanged; only a toast
                    // is shown and the loading dialog closes.
                    if (isBind) {
                        ToastUtils.show(R.string.bind_weixin_failed);
                    } else {
                        ToastUtils.show(R.string.unbind_weixin_failed);
                    }
                    activity.hideLoading();
                }
            }
        }
    }

    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent instanceof WeixinMessageEvent) {
            WeixinMessageEvent event = (WeixinMessageEvent) messageEvent;
            // Error code 0 passes the event message to getAccessToken, whose listener continues
            // the flow; -2 and every other code only close the loading dialog.
            if (event.getErrCode() == 0) {
                //发送成功
                WeixinAuthUtils.getAccessToken(event.message, weixinAuthListener);
            } else if (event.getErrCode() == -2) {
                //取消发送
                hideLoading();
            } else {
                //发送失败
                hideLoading();
            }
        }
    }

    private WeixinAuthUtils.WeixinAuthListener weixinAuthListener = new WeixinAuthUtils.WeixinAuthListener() {
        @Override
        public void onNoNetWork() {
            hideLoading();
            ToastUtils.show(getResources().getString(R.string.no_network));
        }

        @Override
        public void onResponse(String nickname, String unionid, int sex, String headimgurl) {
            // Stores the profile, then starts the server bind for the logged-in username, with an
            // empty string where BindQuickActivity passes a verify code.
            mUnionid = unionid;
            mUserName = nickname;
            mAvatar = headimgurl;
            mAccountBindPresenter.bind(GlobalUserInfo.getUserInfo().getUsername(), mUnionid, "");

        }

        @Override
        public void onReqStart() {

        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideLoading();
            ToastUtils.show(getResources().getString(R.string.req_error));
        }
    };
}

/*
 * Shows a user's profile page: a collapsing header with name, avatar, signature, sex icon and
 * follow and fan counts, above a tabbed pager of feed, photo and video fragments. The intent extra
 * "type" picks the mode. 0 shows the logged-in user from GlobalUserInfo; 1 shows another user,
 * fetched by userid, and adds a follow button. onCreate binds the views, starts the toolbar
 * refresh spinner and then builds the pager, in that order. The spinner runs while
 * ivRefreshProgress is selected and stops in refreshComplete; follow state lives in isFocus, which
 * checkIsFocus sets and addFoucus flips after each successful toggle.
 */
package com.prilalio.cartools.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.MGBaseLibrary.BaseTextView;
import com.prilalio.cartools.R;
import com.prilalio.cartools.interf.RefreshComplete;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.personpage.PhotoVideoFragment;
import com.prilalio.cartools.ui.fragment.DynamicFragment;
import com.prilalio.cartools.ui.widget.CircleImageView;
import com.prilalio.cartools.ui.widget.MaterialProgressDrawable;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态
 */
public class DynamicActivity extends AppCompatActivity implements View.OnClickListener, RefreshComplete {
    /**
     * Drives the 0-to-1 reveal of the refresh arrow; it is played at start, in refreshStart and in
     * refreshComplete.
     */
    private ValueAnimator valueAnimator;
    private ImageView ivRefreshProgress;
    /**
     * Spinner drawable painted into ivRefreshProgress; initView creates it, so initRefreshProgress
     * must run after initView.
     */
    private MaterialProgressDrawable mProgress;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private Toolbar toolbar;
    private CircleImageView mIvAvatar;
    private ImageView iv;
    private TextView mTvUsernameTemp, mTvAttentionTemp, mTvFansTemp;
    private BaseTextView mTvSignature;
    private ImageView mIvSex;
    private TextView mTvAttention;
    private TextView mTvFans;
    private TabLayout mTabLayout;
    private ViewPager mViewpager;
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Page mode from the intent: 0 is the logged-in user's own page, 1 is another user's page
     * identified by userid.
     */
    private int type = 0;
    private Activity mContext;
    /**
     * For type 0 this is the GlobalUserInfo object itself; for type 1 it is a fresh object that
     * UserinfoGetListener fills.
     */
    private UserInfo userInfo;
    private View mView;
    private TextView tvAddFoucus;
    /**
     * Whether the logged-in user follows userid; it drives the follow button text and which toggle
     * code addFoucus sends.
     */
    private boolean isFocus = false;
    /**
     * Id of the profile owner; it stays 0 when the intent carries no extras.
     */
    private int userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the status bar shows dark icons over the light header.
        setDarkStatusIcon(true);
        // Without extras, type stays 0 and userid stays 0, so the own page is shown.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type");
            userid = getIntent().getExtras().getInt("userid");
        }

        if (type == 0) {
            userInfo = GlobalUserInfo.getUserInfo();
            setContentView(R.layout.activity_dynamic);
        } else if (type == 1) {//查看非本人主页
            setContentView(R.layout.activity_other_dynamic);
            // A zero userid cannot be loaded, so the page closes after the toast, and return skips
            // all view setup.
            if (userid == 0) {
                showToast("主页访问异常");
                finish();
                return;
            }
            // Empty holder, so the profile reply has an object to write into.
            userInfo = new UserInfo();
            ApiClient.getUserInfo(userid, new UserinfoGetListener());
        }

        // Order matters: initView creates mProgress and binds the views that initRefreshProgress,
        // setListener and dobusiness touch.
        mContext = this;
        initView();
        initRefreshProgress();
        setListener();
        dobusiness();

    }

    /**
     * Repaints the header from userInfo on every resume, for type 0 only, so changes made
     * elsewhere to the shared GlobalUserInfo object appear on return; type 1 headers are painted
     * by UserinfoGetListener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (type == 0) {
            if (GlobalUserInfo.islogin()) {
                collapsingToolbarLayout.setTitle(userInfo.getAliasname());
                mTvUsernameTemp.setText(userInfo.getAliasname());
                GlideUtil.getInstance().showImageView(mIvAvatar, userInfo.getAvatar());
                mTvSignature.setText("签名:" + userInfo.getIntroduction());
                mTvAttention.setText(String.valueOf(userInfo.getFocusCount()));
                mTvFans.setText(String.valueOf(userInfo.getFansCount()));
                // An empty introduction shows the placeholder in place of the "签名:" line.
                if (BaseTextUtils.isNull(userInfo.getIntroduction())) {
                    mTvSignature.setText("尚未添加签名");
                } else {
                    mTvSignature.setText("签名:" + userInfo.getIntroduction());
                }

                // Sex 0 gets the female icon; any other value gets the male icon.
                if (userInfo.getSex() == 0) {
                    mIvSex.setImageResource(R.drawable.cc_female_icon);
                } else {
                    mIvSex.setImageResource(R.drawable.cc_male_icon);
                }
            } else {
                // Logged out: the title and name show the login label and the avatar falls back to
                // the default picture.
                collapsingToolbarLayout.setTitle(mContext.getResources().getString(R.string.login));
                mTvUsernameTemp.setText(mContext.getResources().getString(R.string.login));
                GlideUtil.getInstance().showImageView(mIvAvatar, R.drawable.ic_person_header_defalut);
            }
        }
    }



    /**
     * Builds the arrow animation and starts the spinner at once, marking the button selected as a
     * refresh in progress; dobusiness stops it again immediately when nobody is logged in.
     */
    private void initRefreshProgress() {
        valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.setDuration(600);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Worked example: at value 0.5 the arrow is rotated 0.25, the arc spans 0 to 0.4,
                // the arrow is half size and alpha is (int) 127.5 = 127.
                float value = (Float) animation.getAnimatedValue();
                mProgress.setProgressRotation(0.5f * value);
                mProgress.setStartEndTrim(0, 0.8f * value);
                mProgress.setArrowScale(value);
                mProgress.setAlpha((int) (value * 255));

            }
        });
        valueAnimator.start();
        mProgress.start();
        // Selected means busy: onClick ignores the button while it is selected, and
        // refreshComplete clears the state.
        ivRefreshProgress.setSelected(true);
    }

    /**
     * Header taps open the account and follow screens only on the own page; in type 1 they do
     * nothing.
     */
    private void setListener() {
        if (type == 0) {
            mIvAvatar.setOnClickListener(this);
            mTvSignature.setOnClickListener(this);
            mTvUsernameTemp.setOnClickListener(this);
            mTvAttention.setOnClickListener(this);
            mTvAttentionTemp.setOnClickListener(this);
            mTvFans.setOnClickListener(this);
            mTvFansTemp.setOnClickListener(this);
        }
    }

    /**
     * Builds the pager only for a logged-in user; otherwise it shows the login placeholder and
     * ends the spinner.
     */
    private void dobusiness() {
        if (GlobalUserInfo.islogin()) {
            myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
            mViewpager.setAdapter(myFragmentAdapter);
            // There are at most three pages, so a limit of 3 keeps every page's fragment alive
            // while swiping.
            mViewpager.setOffscreenPageLimit(3);//预加载界面数
            mTabLayout.setupWithViewPager(mViewpager);
        } else {
            collapsingToolbarLayout.setTitle(mContext.getResources().getString(R.string.login));
            mTvUsernameTemp.setText(mContext.getResources().getString(R.string.login));
            GlideUtil.getInstance().showImageView(mIvAvatar, R.drawable.ic_person_header_defalut);
            // Stops the spinner that initRefreshProgress started, since no page fragment exists to
            // report a finished load.
            refreshComplete(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar navigation arrow arrives as android.R.id.home.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds the header, pager and refresh views, and sets up the spinner drawable and the count
     * font; when someone is logged in it also handles the self-page redirect and the follow
     * button.
     */
    private void initView() {
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.arrow_black_left_small);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.BLACK);
        collapsingToolbarLayout.setExpandedTitleColor(Color.BLACK);

        mIvAvatar = (CircleImageView) findViewById(R.id.ivAvatar);
        iv = (ImageView) findViewById(R.id.iv);
        mTvUsernameTemp = (TextView) findViewById(R.id.tvUsernameTemp);
        mIvSex = (ImageView) findViewById(R.id.ivSex);
        mTvSignature = (BaseTextView) findViewById(R.id.tvSignature);

        mTvAttention = (TextView) findViewById(R.id.tvAttention);
        mTvAttentionTemp = (TextView) findViewById(R.id.tvAttentionTemp);
        mTvFans = (TextView) findViewById(R.id.tvFans);
        mTvFansTemp = (TextView) findViewById(R.id.tvFansTemp);

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);


        ivRefreshProgress = (ImageView) findViewById(R.id.ivRefreshProgress);
        ivRefreshProgress.setOnClickListener(this);
        // The drawable is bound to ivRefreshProgress and drawn as its image, with white strokes on
        // a black background.
        mProgress = new MaterialProgressDrawable(this, ivRefreshProgress);
        mProgress.setBackgroundColor(Color.BLACK);
        mProgress.setColorSchemeColors(Color.WHITE);
        mProgress.updateSizes(1);
        ivRefreshProgress.setImageDrawable(mProgress);

        // Loaded from assets on each creation; only the two count views use this font.
        Typeface typeface4 = Typeface.createFromAsset(getAssets(), "impact.ttf");
        mTvAttention.setTypeface(typeface4);
        mTvFans.setTypeface(typeface4);

        if (GlobalUserInfo.islogin()) {
            // Opening one's own id as another user's page restarts this activity with no extras,
            // that is in type 0. finish() only schedules the close, so the lines below still run.
            if (userid == (GlobalUserInfo.getUserInfo().getUserid())) {
                startActivity(new Intent(this, DynamicActivity.class));
                finish();
            }
            // The follow button and its status check exist only on another user's page while
            // someone is logged in; the tab strip is hidden because that mode has a single tab.
            if (type == 1) {
                tvAddFoucus = (TextView) findViewById(R.id.tvAddFocus);
                tvAddFoucus.setOnClickListener(this);
                tvAddFoucus.setVisibility(View.VISIBLE);

                mTabLayout.setVisibility(View.GONE);
                checkIsFocus();
            }
        }
    }


    /**
     * 6.0以上修改状态栏为亮色的
     */
    public void setDarkStatusIcon(boolean bDark) {
        // Below Android 6.0 this does nothing. true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark
        // icons; false clears only that bit and keeps the other visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  // android6.0以后可以对状态栏文字颜色和图标进行修改
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (bDark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAvatar:
            case R.id.tvSignature:
            case R.id.tvUsernameTemp:
                startActivity(new Intent(this, AccountActivity.class));
                break;
            // Fans and follows both open FocusActivity: the extra type 1 selects the fans list,
            // while the follow list is opened with no extra.
            case R.id.tvFans://粉丝
            case R.id.tvFansTemp:
                Intent intent_fans = new Intent(mContext, FocusActivity.class);
                intent_fans.putExtra("type", 1);//粉丝
                startActivity(intent_fans);
                break;
            case R.id.tvAttention:
            case R.id.tvAttentionTemp:
                startActivity(new Intent(mContext, FocusActivity.class));
                break;

            case R.id.ivRefreshProgress:
                // The tap is ignored unless there is a current vehicle and a built adapter, and
                // the adapter exists only when someone is logged in.
                if (DataRepository.getInstance().getCurrentVehicle() == null || myFragmentAdapter == null) return;
                // A tap while the button is selected is ignored, so only one refresh runs at a
                // time.
                if (!v.isSelected()) {
                    mProgress.start();
                    // Marks the button busy, then tells the visible page fragment to reload. Every
                    // page fragment must implement SwipeRefreshLayout.OnRefreshListener, or the
                    // cast throws ClassCastException.
                    v.setSelected(!v.isSelected());
                    ((SwipeRefreshLayout.OnRefreshListener) myFragmentAdapter.fragmentList.get(mViewpager.getCurrentItem())).onRefresh();
                    // Reloads the profile of the shown user (userid in type 1, the own id
                    // otherwise); on success onResume() redraws the header, which only has an
                    // effect in type 0.
                    ApiClient.getUserInfo(type == 1 ? userid : this.userInfo.getUserid(), new GlobalUserInfo.UserinfoGetListener(userInfo, new BaseListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // A non-zero error means the server refused; its reason text is
                                // toasted and the header is left as it is.
                                int error = response.getInt("error");
                                String reason = response.getString("reason");
                                if (error != 0) {
                                    showToast(reason);
                                    return;
                                }
                                onResume();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }

                        @Override
                        public void onNoNetWork() {

                        }

                        @Override
                        public void onReqStart() {

                        }
                    }));

                }
                break;
            // isFocus true sends 2 to unfollow, false sends 1 to follow.
            case R.id.tvAddFocus:
                addFoucus(isFocus ? 2 : 1);
                break;
        }
    }

    /**
     * Appending "" turns any object into text, and null becomes "null".
     */
    private void showToast(Object object) {
        ToastUtils.show(object + "");
    }


    /**
     * Handles the profile reply for type 1: it parses the result into userInfo and paints the
     * header. Unlike onResume, it does not check type.
     */
    private class UserinfoGetListener extends BaseListener {
        @Override
        public void onNoNetWork() {
            showToast("暂无网络");
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            showToast("请求失败");
        }

        @Override
        public void onResponse(JSONObject response) {
            // Skips replies when mContext has not been set.
            if (mContext == null)
                return;
            try {
                int error = response.getInt("error");
                String reason = response.getString("reason");

                if (error != 0) {
                    showToast(reason);
                    return;
                }

                // All fields are read before any setter runs, so a missing key throws
                // JSONException and leaves userInfo untouched.
                JSONObject result = response.getJSONObject("result");
                String aliasname = result.getString("name");
                String avatar = result.getString("avatar");
                int sex = result.getInt("sex");
                int fansCount = result.getInt("fansCount");
                int focusCount = result.getInt("focusCount");
                int squreCount = result.getInt("squreCount");
                String intro = result.getString("introduction");
                String city = result.getString("city");

                userInfo.setSqureCount(squreCount);
                userInfo.setFansCount(fansCount);
                userInfo.setFocusCount(focusCount);
                userInfo.setIntroduction(intro);
                userInfo.setAliasname(aliasname);
                userInfo.setAvatar(avatar);
                userInfo.setSex(sex);
                userInfo.setCity(city);
                // The header is filled only when someone is logged in; otherwise the login
                // placeholder is shown even though the data was fetched.
                if (GlobalUserInfo.islogin() && mContext != null) {
                    collapsingToolbarLayout.setTitle(userInfo.getAliasname());
                    mTvUsernameTemp.setText(userInfo.getAliasname());
                    GlideUtil.getInstance().showImageView(mIvAvatar, userInfo.getAvatar());
                    mTvSignature.setText("签名:" + userInfo.getIntroduction());
                    mTvAttention.setText(String.valueOf(userInfo.getFocusCount()));
                    mTvFans.setText(String.valueOf(userInfo.getFansCount()));
                    if (BaseTextUtils.isNull(userInfo.getIntroduction())) {
                        mTvSignature.setText("尚未添加签名");
                    } else {
                        mTvSignature.setText("签名:" + userInfo.getIntroduction());
                    }

                    if (userInfo.getSex() == 0) {
                        mIvSex.setImageResource(R.drawable.cc_female_icon);
                    } else {
                        mIvSex.setImageResource(R.drawable.cc_male_icon);
                    }
                } else {
                    collapsingToolbarLayout.setTitle(mContext.getResources().getString(R.string.login));
                    mTvUsernameTemp.setText(mContext.getResources().getString(R.string.login));
                    GlideUtil.getInstance().showImageView(mIvAvatar, R.drawable.ic_person_header_defalut);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReqStart() {
        }
    }

    /**
     * The page list is built once in the constructor from type: three pages for type 0, and one
     * feed page for userid in type 1. fragmentList is public so onClick can reach the shown
     * fragment, and titleList runs parallel to it, index for index.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragmentList = new ArrayList<>();
        private List<String> titleList;

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
            if (type == 0) {
                titleList = Arrays.asList("动态", "图片", "视频");
                fragmentList.add(DynamicFragment.getInstance(0, 4, false));
                // PhotoVideoFragment 0 and 1 back the 图片 and 视频 tabs, matching titleList order.
                fragmentList.add(PhotoVideoFragment.newInstance(0));
                fragmentList.add(PhotoVideoFragment.newInstance(1));
            } else if (type == 1) {//动态
                titleList = Arrays.asList("动态");
                fragmentList.add(DynamicFragment.getInstance(0, 4, false, userid));
            }

        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance, so each position always maps to the same fragment
            // object.
            return fragmentList.get(position);
        }

        public List<String> getTitleList() {
            return titleList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titleList, which must stay as long as fragmentList.
            return titleList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Stops the spin, shows the arrow again and replays the fade-in; clearing the selected state
     * lets the refresh button work again.
     */
    @Override
    public void refreshComplete(String errorMsg) {
        mProgress.stop();
        mProgress.showArrow(true);
        valueAnimator.start();
        ivRefreshProgress.setSelected(false);
    }

    /**
     * Puts the button into the busy state (animation, spinner, selected), the same as the end of
     * initRefreshProgress.
     */
    public void refreshStart() {
        valueAnimator.start();
        mProgress.start();
        ivRefreshProgress.setSelected(true);
    }

    /**
     * Asks whether the logged-in user follows userid. It needs a logged-in user and a bound
     * tvAddFoucus, and initView ensures both before calling it.
     */
    private void checkIsFocus() {
        ApiClient.checkIsFocus(GlobalUserInfo.getUserInfo().getUserid(), userid, new BaseListener() {
            @Override
            public void onNoNetWork() {
                ToastUtils.show("网络异常");
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.show("应用异常");
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    int error = response.getInt("error");
                    String reason = response.getString("reason");
                    if (error != 0) {
                        showToast(reason);
                        return;
                    }
                    // true means the user is already followed, so the button offers 取消关注; false
                    // makes it offer + 关注.
                    boolean aBoolean = response.getBoolean("result");
                    isFocus = aBoolean;
                    if (isFocus) {//已关注
                        tvAddFoucus.setText("取消关注");
                    } else {
                        tvAddFoucus.setText("+ 关注");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures show the same toast as request errors.
                    onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }

            @Override
            public void onReqStart() {
            }
        });
    }

    /**
     * Sends the follow toggle for userid; isFocus and the label change only after the server
     * answers with error 0. Worked case: with isFocus false it sends 1, and on success the label
     * becomes 取消关注, the global follow count rises by one and isFocus becomes true.
     */
    private void addFoucus(int cancelORaddFocusType) {
        ApiClient.ToggleFocus(GlobalUserInfo.getUserInfo().getUserid(), userid, 1, cancelORaddFocusType, new BaseListener() {
            @Override
            public void onNoNetWork() {
                showToast("网络异常");
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("应用异常");
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    int error = response.getInt("error");
                    String reason = response.getString("reason");
                    if (error != 0) {
                        showToast(reason);
                        return;
                    }
                    if (!isFocus) {//未关注
                        tvAddFoucus.setText("取消关注");
                        showToast("关注成功");
                        // Only the shared logged-in user's follow count changes here; this page's
                        // header is not redrawn.
                        GlobalUserInfo.getUserInfo().setFocusCount(GlobalUserInfo.getUserInfo().getFocusCount() + 1);
                    } else {
                        tvAddFoucus.setText("+ 关注");
                        showToast("取消关注成功");
                        GlobalUserInfo.getUserInfo().setFocusCount(GlobalUserInfo.getUserInfo().getFocusCount() - 1);
                    }
                    //取反
                    isFocus = isFocus ? false : true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }

            @Override
            public void onReqStart() {
            }
        });
    }


}

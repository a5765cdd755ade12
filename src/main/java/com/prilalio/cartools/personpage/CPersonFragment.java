/*
 * Builds the "me" tab from one view binding, a PersonViewModel and a single RecyclerView grid that
 * mixes shortcut icons and full-width function rows through PersonAdapter. initView must run
 * before initListener, because the observers registered there use the view model created in
 * initView. Header and message-icon updates arrive through LiveData observers, while onResume and
 * pull-to-refresh trigger the view-model requests. Every tap on a grid item ends in open(key),
 * which maps the item's string key to an activity and applies the binding and login checks before
 * starting it.
 */
package com.prilalio.cartools.personpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.R;
import com.prilalio.cartools.account.AccountBindActivity;
import com.prilalio.cartools.databinding.FragmentCpersonBinding;
import com.prilalio.cartools.databinding.ItemFunctionBinding;
import com.prilalio.cartools.databinding.MineIconLayoutBinding;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.personpage.bean.FunctionBean;
import com.prilalio.cartools.personpage.viewmodel.PersonViewModel;
import com.prilalio.cartools.ui.activity.AboutActivity;
import com.prilalio.cartools.ui.activity.AccountActivity;
import com.prilalio.cartools.ui.activity.AlbumActivity;
import com.prilalio.cartools.ui.activity.DriveScoreActivity;
import com.prilalio.cartools.ui.activity.DynamicActivity;
import com.prilalio.cartools.ui.activity.FunctionIntroduceActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.activity.MyApplyHistroyActivity;
import com.prilalio.cartools.ui.activity.MyCarActivity;
import com.prilalio.cartools.ui.activity.MyDynamicActivity;
import com.prilalio.cartools.ui.activity.SettingActivity;
import com.prilalio.cartools.ui.activity.VideoCollectionActivity;
import com.prilalio.cartools.ui.activity.feedback.FeedBackActivity;
import com.prilalio.cartools.ui.device.activity.BindDeviceGuideActivity;
import com.prilalio.cartools.ui.messagebox.activity.MessageManagerActivity;
import com.prilalio.cartools.ui.messagebox.activity.NotificationSettingActivity;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.UnreadBean;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libbase.utils.GlideUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * "我的"页：头部显示当前用户（头像、昵称，点击进入个人信息），右上角消息（有未读时显示红点）和设置；
 * 下面一排常用入口（我的车辆、驾驶评分、应用相册、我的收藏）和一列功能入口（含当前车辆的抓拍文件），各自打开对应页面。
 * 需要登录的入口在未登录时转到登录页。下拉刷新重新获取个人信息和未读消息。
 */
public class CPersonFragment extends BaseFragment {

    /**
     * Grid width in spans. Each shortcut takes one span, so the four shortcuts fill exactly one
     * row, and each function row takes all four.
     */
    private static final int SPAN_COUNT = 4;

    /**
     * Keys link each list entry to its page in open(). Only their uniqueness matters: two equal
     * values would be a duplicate case label, which is a compile error in open()'s switch.
     */
    private static final String KEY_MY_CAR = "my_car";
    private static final String KEY_DRIVE_SCORE = "drive_score";
    private static final String KEY_ALBUM = "album";
    private static final String KEY_COLLECTION = "collection";
    private static final String KEY_HOMEPAGE = "homepage";
    private static final String KEY_DYNAMIC = "dynamic";
    private static final String KEY_CAPTURED = "captured";
    private static final String KEY_BIND_DEVICE = "bind_device";
    private static final String KEY_APPLY_HISTORY = "apply_history";
    private static final String KEY_ACCOUNT_BIND = "account_bind";
    private static final String KEY_NOTIFICATION = "notification";
    private static final String KEY_FUNCTION = "function";
    private static final String KEY_FEEDBACK = "feedback";
    private static final String KEY_ABOUT = "about";

    /**
     * 常用入口：名称、图标、打开的页面
     */
    private static final List<MineIcon> MINE_ICONS = Arrays.asList(
            new MineIcon("我的车辆", R.drawable.qiche, KEY_MY_CAR),
            new MineIcon("驾驶评分", R.drawable.ic_trip_report, KEY_DRIVE_SCORE),
            new MineIcon("应用相册", R.drawable.mine_icon_image, KEY_ALBUM),
            new MineIcon("我的收藏", R.drawable.mine_icon_video, KEY_COLLECTION));

    /**
     * 功能入口：fName 是显示的名称，fValue 是打开的页面
     */
    private static final List<FunctionBean> FUNCTIONS = Arrays.asList(
            new FunctionBean("我的主页", KEY_HOMEPAGE),
            new FunctionBean("我的动态", KEY_DYNAMIC),
            new FunctionBean("抓拍文件", KEY_CAPTURED),
            new FunctionBean("添加设备", KEY_BIND_DEVICE),
            new FunctionBean("我的绑定申请", KEY_APPLY_HISTORY),
            new FunctionBean("账号绑定", KEY_ACCOUNT_BIND),
            new FunctionBean("消息设置", KEY_NOTIFICATION),
            new FunctionBean("功能介绍", KEY_FUNCTION),
            new FunctionBean("意见反馈", KEY_FEEDBACK),
            new FunctionBean("关于", KEY_ABOUT));

    /**
     * Non-null only between getBindingView and unBinder. showUser, showUnread and getMessageCount
     * can run after the view is gone, so they check it first.
     */
    private FragmentCpersonBinding mBinding;
    /**
     * Scoped to this fragment by ViewModelProvider(this), so it is shared by the observers and the
     * request calls.
     */
    private PersonViewModel mViewModel;

    @Override
    protected View getBindingView(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        mBinding = FragmentCpersonBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void unBinder() {
        // Drops the binding with the view so the destroyed view hierarchy is not kept alive.
        mBinding = null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must exist before initListener runs, which observes its LiveData.
        mViewModel = new ViewModelProvider(this).get(PersonViewModel.class);

        // The fragment itself is the click listener; onClick tells the four header views apart by
        // identity.
        mBinding.ivCpersonAvatar.setOnClickListener(this);
        mBinding.tvCpersonUserName.setOnClickListener(this);
        mBinding.ivCpersonMessage.setOnClickListener(this);
        mBinding.ivCpersonSetting.setOnClickListener(this);

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), SPAN_COUNT);
        // Worked numbers: positions 0 to 3 are the four shortcuts and get span 1 each, one full
        // row. Positions 4 to 13 are the ten functions and get span 4 each, one row apiece.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 常用入口一格一个，功能入口占满一行
                return position < MINE_ICONS.size() ? 1 : SPAN_COUNT;
            }
        });
        mBinding.recyclerView.setLayoutManager(layoutManager);
        // Created once with a fixed item list; nothing in this class changes the items afterwards.
        mBinding.recyclerView.setAdapter(new PersonAdapter());

        // Pull-to-refresh ends in refresh(), whose requests answer through the observers below.
        mBinding.swipeRefresh.setOnRefreshListener(this::refresh);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // getViewLifecycleOwner stops delivery once the view is destroyed. Both this observer and
        // the error observer stop the spinner, so a refresh ends whether the user-info request
        // succeeds or fails.
        mViewModel.getUserInfoLiveData.observe(getViewLifecycleOwner(), userInfo -> {
            mBinding.swipeRefresh.setRefreshing(false);
            showUser(userInfo);
        });
        mViewModel.getUnreadListLiveData.observe(getViewLifecycleOwner(), this::showUnread);
        mViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), e -> {
            mBinding.swipeRefresh.setRefreshing(false);
            // Only an unread-list error with this code is treated as "no unread messages". Every
            // other error, including a failed user-info refresh, shows its message as a toast.
            if (e.getType() == PersonViewModel.TYPE_GET_UNREAD_LIST && e.getErrorCode() == 1) {
                showUnread(null); // 查无数据：没有未读消息
                return;
            }
            toast(e.getErrorMsg());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 登录状态可能在别的页面变了，每次回来按当前用户重画头部并刷新未读消息
        showUser(GlobalUserInfo.getUserInfo());
        // Also clears the badge when the user has logged out meanwhile, because getMessageCount
        // handles that case itself.
        getMessageCount();
    }

    private void refresh() {
        // Logged out means there is nothing to fetch, so the spinner stops at once and the header
        // shows the login prompt. Otherwise the spinner keeps running until a user-info result or
        // an error arrives.
        UserInfo userInfo = GlobalUserInfo.getUserInfo();
        if (userInfo == null) {
            mBinding.swipeRefresh.setRefreshing(false);
            showUser(null);
            return;
        }
        mViewModel.getUserInfo(userInfo.getUserid());
        getMessageCount();
    }

    /**
     * 刷新未读消息（收到推送时由主页调用）
     */
    public void getMessageCount() {
        // This method is public and called from outside, so it can arrive before initView or after
        // the view is destroyed; it quietly does nothing then.
        if (mViewModel == null || mBinding == null) {
            return;
        }
        UserInfo userInfo = GlobalUserInfo.getUserInfo();
        if (userInfo == null) {
            // Logged out clears the message badge without a request.
            showUnread(null);
            return;
        }
        mViewModel.getUnreadList(userInfo.getUserid());
    }

    private void showUser(UserInfo userInfo) {
        if (mBinding == null) {
            return;
        }
        if (userInfo == null) {
            mBinding.tvCpersonUserName.setText(R.string.login);
            mBinding.ivCpersonAvatar.setImageResource(R.drawable.ic_person_header_defalut);
            return;
        }
        // Prefers the alias name; a null or empty alias falls back to the username.
        String name = userInfo.getAliasname();
        if (name == null || name.isEmpty()) {
            name = userInfo.getUsername();
        }
        mBinding.tvCpersonUserName.setText(name);
        // Any failure to load the avatar shows the same default image used for the logged-out
        // state.
        GlideUtil.getInstance().showImageViewWithError(mBinding.ivCpersonAvatar, userInfo.getAvatar(), R.drawable.ic_person_header_defalut);
    }

    private void showUnread(List<UnreadBean> unreadBeans) {
        if (mBinding == null) {
            return;
        }
        // Sums unread counts across all beans; for example, counts 2 and 3 give 5. Only whether
        // the total is above 0 affects the display, and null or an empty list counts as 0.
        int unread = 0;
        if (unreadBeans != null) {
            for (UnreadBean bean : unreadBeans) {
                unread += bean.getUnread();
            }
        }
        mBinding.ivCpersonMessage.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                unread > 0 ? R.drawable.wodexiaoxidingzhihong : R.drawable.wodexiaoxidingzhi));
        // Only when hosted by MainActivity3 is the bottom-bar dot updated as well; under any other
        // host, only this icon changes.
        if (getActivity() instanceof MainActivity3) {
            ((MainActivity3) getActivity()).setMessageRedDotVisibility(unread > 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Avatar and name share one target. Settings opens without a login check, while the other
        // two header actions require GlobalUserInfo.islogin to return true.
        if (v == mBinding.ivCpersonAvatar || v == mBinding.tvCpersonUserName) {
            if (GlobalUserInfo.islogin(mContext)) {
                startActivity(new Intent(mContext, AccountActivity.class));
            }
        } else if (v == mBinding.ivCpersonMessage) {
            if (GlobalUserInfo.islogin(mContext)) {
                startActivity(new Intent(mContext, MessageManagerActivity.class));
            }
        } else if (v == mBinding.ivCpersonSetting) {
            startActivity(new Intent(mContext, SettingActivity.class));
        }
    }

    /**
     * 打开入口对应的页面；需要登录的入口未登录时转到登录页
     */
    private void open(String key) {
        // The compiler requires target to be set on every path that reaches startActivity; each
        // case either sets it or returns.
        Class<?> target;
        // Defaults to requiring login; only the function-introduction, feedback and about entries
        // clear it.
        boolean needLogin = true;
        // Created before the switch so the captured-files case can add extras; its class is set
        // just before starting.
        Intent intent = new Intent();
        switch (key) {
            case KEY_MY_CAR:
                target = MyCarActivity.class;
                break;
            case KEY_DRIVE_SCORE:
                target = DriveScoreActivity.class;
                break;
            case KEY_ALBUM:
                target = AlbumActivity.class;
                break;
            case KEY_COLLECTION:
                target = VideoCollectionActivity.class;
                break;
            case KEY_HOMEPAGE:
                // 不带 type/userid 时是本人主页
                target = DynamicActivity.class;
                break;
            case KEY_DYNAMIC:
                target = MyDynamicActivity.class;
                break;
            case KEY_CAPTURED:
                // 当前车辆的抓拍文件，没有车辆时不打开
                if (!GlobalUserInfo.isBindDevice()) {
                    return;
                }
                target = AlbumActivity.class;
                // Opens the same AlbumActivity as the album shortcut; only these extras
                // distinguish the captured-files view from it.
                intent.putExtra(AlbumActivity.KEY_TYPE, 1);
                intent.putExtra(AlbumActivity.KEY_VEHICLE, DataRepository.getInstance().getCurrentVehicle());
                break;
            case KEY_BIND_DEVICE:
                target = BindDeviceGuideActivity.class;
                break;
            case KEY_APPLY_HISTORY:
                target = MyApplyHistroyActivity.class;
                break;
            case KEY_ACCOUNT_BIND:
                target = AccountBindActivity.class;
                break;
            case KEY_NOTIFICATION:
                target = NotificationSettingActivity.class;
                break;
            case KEY_FUNCTION:
                target = FunctionIntroduceActivity.class;
                needLogin = false;
                break;
            case KEY_FEEDBACK:
                target = FeedBackActivity.class;
                needLogin = false;
                break;
            case KEY_ABOUT:
                target = AboutActivity.class;
                needLogin = false;
                break;
            default:
                // An unknown key opens nothing.
                return;
        }
        if (needLogin && !GlobalUserInfo.islogin(mContext)) {
            return;
        }
        // setClass returns the same intent, so any extras added in the switch are kept.
        startActivity(intent.setClass(mContext, target));
    }

    /**
     * Immutable description of one shortcut: label, drawable resource and the key passed to
     * open().
     */
    private static class MineIcon {
        final String name;
        @DrawableRes
        final int icon;
        final String key;

        MineIcon(String name, @DrawableRes int icon, String key) {
            this.name = name;
            this.icon = icon;
            this.key = key;
        }
    }

    /**
     * 前几项是常用入口（mine_icon_layout），其后是功能入口（item_function）
     */
    private class PersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_ICON = 0;
        private static final int TYPE_FUNCTION = 1;

        /**
         * Shortcuts first, then functions. getSpanSize counts positions below MINE_ICONS.size() as
         * shortcuts, while getItemViewType checks the item's class, and the two agree only because
         * the list keeps this order.
         */
        private final List<Object> mItems = new ArrayList<>();

        PersonAdapter() {
            mItems.addAll(MINE_ICONS);
            mItems.addAll(FUNCTIONS);
        }

        @Override
        public int getItemViewType(int position) {
            // The item's class decides the view type, and onBindViewHolder relies on this when it
            // casts the item.
            return mItems.get(position) instanceof MineIcon ? TYPE_ICON : TYPE_FUNCTION;
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_ICON) {
                return new IconHolder(MineIconLayoutBinding.inflate(inflater, parent, false));
            }
            return new FunctionHolder(ItemFunctionBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object item = mItems.get(position);
            // The holder type created for TYPE_ICON is IconHolder, so the cast to MineIcon matches
            // the item at this position.
            if (holder instanceof IconHolder) {
                final MineIcon icon = (MineIcon) item;
                MineIconLayoutBinding binding = ((IconHolder) holder).binding;
                binding.ivMine.setImageResource(icon.icon);
                binding.tvMine.setText(icon.name);
                // The listener is set on every bind, replacing the one left on a recycled view, so
                // a click always opens the current item's key.
                binding.getRoot().setOnClickListener(v -> open(icon.key));
            } else {
                final FunctionBean function = (FunctionBean) item;
                ItemFunctionBinding binding = ((FunctionHolder) holder).binding;
                binding.tvFName.setText(function.getFName());
                // 最后一项下面不画分隔线
                binding.viewLine.setVisibility(position == mItems.size() - 1 ? View.GONE : View.VISIBLE);
                binding.getRoot().setOnClickListener(v -> open(function.getFValue()));
            }
        }
    }

    /**
     * Keeps the inflated binding so onBindViewHolder can reach the icon and label views without
     * looking them up.
     */
    private static class IconHolder extends RecyclerView.ViewHolder {
        final MineIconLayoutBinding binding;

        IconHolder(MineIconLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Keeps the inflated binding so onBindViewHolder can reach the name and divider views.
     */
    private static class FunctionHolder extends RecyclerView.ViewHolder {
        final ItemFunctionBinding binding;

        FunctionHolder(ItemFunctionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

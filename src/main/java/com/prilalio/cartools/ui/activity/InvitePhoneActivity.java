/*
 * Builds a list of mobile numbers, typed into rows or picked from ContractActivity, checks them
 * with RegexUtils.isMobileExact, and sends them through ApiClient.SendInvite for the current
 * vehicle, showing a dialog on success. initView creates the adapter with a single type 1 entry,
 * and initListener wires the invite button and the row clicks: the contact icon opens the picker
 * and any other child click deletes the row. Picked numbers come back in onActivityResult and are
 * inserted before the last entry, which viewClick treats apart from the numbers it sends. A global
 * layout listener pads the content view by the keyboard's height and scrolls to the last row.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.RegexUtils;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.MGBaseLibrary.CommonDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.activity.contract.ContractActivity;
import com.prilalio.cartools.ui.adapter.MultipleItemPhoneList;
import com.prilalio.cartools.ui.adapter.PhoneListAdapter;
import com.prilalio.cartools.util.RecycleViewDivider;
import com.prilalio.cartools.util.SoftInputUtils;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:手机号邀请
 */
public class InvitePhoneActivity extends BaseTitleBarActivity {

    private RecyclerView rvPhoneList;
    /**
     * Holds the rows; viewClick and onActivityResult read its data list, and the entries before
     * the last one are the numbers that get sent when there is more than one.
     */
    private PhoneListAdapter adapter;
    /**
     * Created once in initView and used only to call newInstance for the success dialog in
     * sendInvite.
     */
    private CommonDialogFragment mCommonDialogFragment;

    @Override
    public void barLeftClick(View view) {
    }

    @Override
    public void barRightClick(View view) {
    }

    @Override
    protected void initData() {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_invite_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initKeyboardListener();//键盘弹出时调整布局，避免盖住内容
        mCommonDialogFragment = new CommonDialogFragment();
        initTitleBar("手机号邀请");
        rvPhoneList = findViewById(R.id.rvPhoneList);
        rvPhoneList.setLayoutManager(new LinearLayoutManager(this));
        rvPhoneList.addItemDecoration(new RecycleViewDivider(mContext, 0, R.drawable.recycler_view_divider));
        // The list starts with one entry of type 1 and empty content; contact picks are inserted
        // before the last entry, so this row stays at the end unless it is deleted.
        List<MultipleItemPhoneList> list = new ArrayList<>();
        list.add(new MultipleItemPhoneList(1, ""));
        adapter = new PhoneListAdapter(list);
        adapter.bindToRecyclerView(rvPhoneList);
        /**
         * 对 rv 列表设置点击触摸事件，点击列表其他位置隐藏软键盘
         */
        rvPhoneList.setOnTouchListener((v, event) -> {
            SoftInputUtils.hideSoftInput(InvitePhoneActivity.this);
            // Returning false leaves the event unconsumed, so the list still scrolls and its rows
            // still receive the touch after the keyboard is hidden.
            return false;
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.cvInvite).setOnClickListener(this);

        adapter.setOnItemChildClickListener((ba, view, position) -> {

            // Any child click other than the contact icon is treated as delete and removes the row
            // at that position from the adapter's data.
            if (view.getId() == R.id.ivPhoneList) {
                //联系人
                openPhoneBook();
            } else {
                //删除
                adapter.remove(position);
            }
        });
    }

    private void openPhoneBook() {
        //读取电话簿
        checkPermissions("无法获取联系人", "请打开读写联系人权限", "android.permission.READ_CONTACTS", "android.permission.WRITE_EXTERNAL_STORAGE")
                .as(RxUtils.bindLifecycle(InvitePhoneActivity.this))
                .subscribe(aBoolean -> startActivityForResult(ContractActivity.class, null, 1), Throwable::printStackTrace);

    }

    @Override
    public void viewClick(View V) {
        SoftInputUtils.hideSoftInput(InvitePhoneActivity.this);
        switch (V.getId()) {
            case R.id.cvInvite:
                long[] mobilelist;
                // With a single entry, that entry's own content must be an exact mobile number or
                // nothing is sent; a one-element array is built from it.
                if (adapter.getData().size() == 1) {
                    mobilelist = new long[1];
                    //尚未添加任何手机号码
                    String phone = adapter.getData().get(0).getContent();
                    if (RegexUtils.isMobileExact(phone)) {
                        mobilelist[0] = Long.parseLong(phone);
                    } else {
                        toast("尚未添加任何手机号码");
                        return;
                    }
                } else {
                    // With more entries, the last row is checked through its EditText view rather
                    // than its data: non-empty text shorter than 11 characters stops the send,
                    // while empty text or a null view lets it continue.
                    AppCompatEditText appCompatEditText = (AppCompatEditText) adapter.getViewByPosition(adapter.getData().size() - 1, R.id.etPhone);
                    if (appCompatEditText != null) {
                        String appCompatEditTextStr = appCompatEditText.getText().toString().trim();
                        if (!TextUtils.isEmpty(appCompatEditTextStr)) {
                            //当最后一个手机号框有内容时要提示输入完整后再发送
                            if (appCompatEditTextStr.length() < 11) {
                                toast("请输入正确的手机号码");
                                return;
                            }
                        }
                    }
                    // The last entry is left out of the array; e.g. three entries give a
                    // two-element array filled from indices 0 and 1, and the first entry that
                    // fails the regex stops the whole send.
                    mobilelist = new long[adapter.getData().size() - 1];
                    for (int i = 0; i < adapter.getData().size() - 1; i++) {

                        String phone = adapter.getData().get(i).getContent();
                        if (RegexUtils.isMobileExact(phone)) {
                            mobilelist[i] = Long.parseLong(phone);
                        } else {
                            toast("请输入正确的手机号码");
                            return;
                        }
                    }
                }
                sendInvite(mobilelist);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Null data means no extras came back, so nothing can be read.
        if (null == data) {
            return;
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {

            //电话簿
            String phone = data.getStringExtra("phone");
            boolean isTrue = false;
            // The picked number is compared with every entry, the last row's content included, so
            // a repeat gets a toast instead of a new row.
            for (MultipleItemPhoneList phoneList : adapter.getData()) {
                //判断这个电话是否已经有了
                if (phoneList.getContent().equals(phone)) {
                    isTrue = true;
                }
            }
            if (!isTrue) {
                // Inserting at size - 1 keeps the current last entry at the end; e.g. with [input]
                // the pick goes to index 0, giving [pick, input]. The new entry has type 0.
                adapter.addData(adapter.getData().size() - 1, new MultipleItemPhoneList(0, data.getStringExtra("phone")));
                rvPhoneList.scrollToPosition(adapter.getData().size() - 1);
            } else {
                toast("该手机号已添加");
            }
        }
    }

    private void sendInvite(long[] mobilelist) {

        // Sends the array for the current vehicle's object ID with 0 as the third argument; the QR
        // screen calls the same API with an empty array and 1.
        ApiClient.SendInvite(DataRepository.getInstance().getCurrentVehicle().getObjectID(), mobilelist, 0, new BaseListener() {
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
                    // An error of 0 means success, and any other value shows reason. A missing
                    // field throws JSONException, which is routed to onErrorResponse and shows its
                    // generic toast.
                    final int error = response.getInt("error");
                    final String reason = response.getString("reason");
                    if (error == 0) {
                        // newInstance is called on the stored instance to build a dialog from
                        // dialog_imei_tip for each success; its button only dismisses it.
                        CommonDialogFragment fragment = mCommonDialogFragment.newInstance(mContext, true, R.layout.dialog_imei_tip);
                        fragment.setText(R.id.tvContent, "已短信发送邀请通知，被邀请者用该手机号注册并登录【"+getResources().getString(R.string.app_name)+"】APP,接受邀请后即可查看你的设备。");
                        fragment.setText(R.id.tvCancel, "我知道了");
                        ((TextView) fragment.getView(R.id.tvCancel)).setTextColor(0xFF62CFEA);
                        fragment.addItemClickListener(R.id.tvCancel, view -> fragment.dismiss());
                        fragment.show(getSupportFragmentManager(), "1");

                    } else {
                        toast(reason);
                    }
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

    /**
     * 软键盘弹出与收起的监听
     */
    private void initKeyboardListener() {
        View decorView = getWindow().getDecorView();
        final View rootView = findViewById(android.R.id.content);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, rootView));
    }

    //屏幕状态监听
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View rootView) {
        // Runs on every global layout pass of the decor view, including the passes caused by its
        // own setPadding calls.
        return () -> {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r); //r存储了窗口可见区域的尺寸

            Context ctx = decorView.getContext();
            DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
            int heightInPx = metrics.heightPixels; //获取屏幕高度
            // Any gap between the visible frame's bottom edge and the full screen height counts
            // as keyboard, e.g. 2340 - 1500 = 840 px of padding.
            int keyboard_height_int = heightInPx - r.bottom;  //键盘高度

            if (keyboard_height_int > 0) { //显示虚拟键盘
                // Comparing with the current padding makes later passes at the same keyboard
                // height do nothing, so the scroll and padding change happen once per height
                // change and the layout does not keep re-triggering itself.
                if (rootView.getPaddingBottom() != keyboard_height_int) { //获取底部的paddingbottom,和键盘的高度比较

                    // Scrolling to the last item before padding keeps the final row, where numbers
                    // are typed, above the keyboard.
                    rvPhoneList.scrollToPosition(adapter.getItemCount() - 1);

                    rootView.setPadding(0, 0, 0, keyboard_height_int); //设置键盘高度
                }
            } else {
                // Padding is reset only when some is still set, which again avoids a needless
                // layout pass.
                if (rootView.getPaddingBottom() != 0) {
                    rootView.setPadding(0, 0, 0, 0); //输入法隐藏时，设置paddingbottom为0
                }
            }
        };
    }

}

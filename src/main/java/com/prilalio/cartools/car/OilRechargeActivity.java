/*
 * Screen for topping up a fuel card: it loads recharge packages through the presenter into a
 * selectable grid, shows the list, saved and payable price of the selected package, validates the
 * typed or scanned card number, and submits an order whose returned payment fields are handed to
 * the WeChat SDK as a PayReq. mReqType guards the list request so the initial load and
 * pull-to-refresh never overlap, and the presenter's list callbacks only act while one of those
 * requests is pending. Card numbers used are kept in shared preferences as a newest-first history
 * of up to ten entries and offered as autocomplete suggestions.
 */
package com.prilalio.cartools.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.car.adapter.OilRechargeAdapter;
import com.prilalio.cartools.car.bean.OilRechargeInfo;
import com.prilalio.cartools.car.presenter.OilRechargePersenter;
import com.prilalio.cartools.car.presenter.OilRechargePersenterImpl;
import com.prilalio.cartools.car.view.OilRechargeView;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.ui.widget.MGGridViewForScrollView;
import com.prilalio.cartools.ui.widget.PrilaLioSwipeRefreshLayout;
import com.prilalio.cartools.ui.widget.MyAutoCompleteTextView;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.zxing.activity.CaptureActivity;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OilRechargeActivity extends BaseActivity implements AdapterView.OnItemClickListener, OilRechargeView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Packages shown in the grid; the adapter holds this same list, so it is only cleared and
     * refilled in place, never replaced.
     */
    private List<OilRechargeInfo> mOilRechargeInfoLists;
    private OilRechargePersenter mOilRechargePersenter;

    private PrilaLioSwipeRefreshLayout mSwipeRefreshLayout;
    private MGGridViewForScrollView mGvRecharge;
    private OilRechargeAdapter mOilRechargeAdapter;

    private TextView mTvAttentionContent;

    /**
     * Card-number history in stored order, newest first; the dropdown adapter keeps its own copy,
     * which saveOilNum refills.
     */
    private List<String> mOilNumList;
    private MyAutoCompleteTextView mEtOilNum;
    private ArrayAdapter<String> mEtAdapter;

    private TextView mTvMarkMoney;
    private TextView mTvSavaMoney;

    private TextView mTvRealMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_recharge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initActionbar();
        initEtOil();
        findViewById(R.id.iv_scan).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        mTvMarkMoney = (TextView) findViewById(R.id.tv_mark_money);
        mTvSavaMoney = (TextView) findViewById(R.id.tv_save_money);
        mTvRealMoney = (TextView) findViewById(R.id.tv_real_money);

        findViewById(R.id.tv_oil_recharge_history).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Relies on the swipe layout and presenter created by initEtOil, so initEtOil must have
        // run first.
        firstRequest();
    }

    private void initEtOil() {
        mOilNumList = new ArrayList<>();

        //历史加油卡记录
        String oilNums = SPUtils.getString("peference_oil_num_list", "");
        LogUtil.d("oilnum","old:" + oilNums);
        // Entries are separated by semicolons and the stored value ends with one; empty pieces are
        // skipped below, so an empty preference gives an empty list.
        String numstrs[] = oilNums.split(";");

        mOilNumList.clear();
        for (int i = 0; i < numstrs.length; i++) {
            LogUtil.d("oilnum","numstrs["+i+"}:" + numstrs[i]);
            if (null != numstrs[i] && !TextUtils.isEmpty(numstrs[i])) {
                mOilNumList.add(numstrs[i]);
            }
        }

        mEtOilNum = (MyAutoCompleteTextView) findViewById(R.id.et_oil_num);
        // The adapter gets its own copy of the list, so later changes to mOilNumList reach the
        // dropdown only through saveOilNum's clear and addAll.
        mEtAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(mOilNumList));
        mEtOilNum.setAdapter(mEtAdapter);

        // Choosing a suggestion moves that number to the front of the saved history.
        mEtOilNum.setOnItemClickListener((parent, view, position, id) -> {
            String value = (String) parent.getItemAtPosition(position);
            saveOilNum(value);
        });

        mOilRechargeInfoLists = new ArrayList<>();
        mGvRecharge = (MGGridViewForScrollView) findViewById(R.id.gv_recharge);
        mOilRechargeAdapter = new OilRechargeAdapter(mOilRechargeInfoLists, mContext, mGvRecharge);
        mGvRecharge.setAdapter(mOilRechargeAdapter);
        mGvRecharge.setOnItemClickListener(this);

        mTvAttentionContent = (TextView) findViewById(R.id.tv_attention_content);
        mTvAttentionContent.setText(getClickableSpan());
        mTvAttentionContent.setMovementMethod(LinkMovementMethod.getInstance());

        mSwipeRefreshLayout = (PrilaLioSwipeRefreshLayout) findViewById(R.id.swiprefresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mOilRechargePersenter = new OilRechargePersenterImpl(this);
    }

    /**
     * Request state: -1 idle, 0 initial load from firstRequest, 1 pull-to-refresh; set back to -1
     * when either result arrives.
     */
    private int mReqType = -1;

    private void firstRequest() {
        if (GlobalUserInfo.isLoginAndBindDevice()) {
            // Swiping is allowed only for a logged-in user with a bound device; otherwise the list
            // is not requested here at all.
            mSwipeRefreshLayout.forbiddenSlide(false);
            // Starts the load only when no request is pending, marking it as the initial one.
            if (mReqType == -1) {
                mSwipeRefreshLayout.autoRefresh();
                mReqType = 0;
                mOilRechargePersenter.loadRechargeList();
            }
        } else {
            mSwipeRefreshLayout.forbiddenSlide(true);
        }
    }


    private SpannableString getClickableSpan() {
        String txt2 = getResources().getString(R.string.attention_content2);
        SpannableString spanableInfo2 = new SpannableString(txt2);
        // The clickable, colored part runs from the first 《 to the end of the text; without that
        // character the text stays plain.
        int start2 = txt2.indexOf("《");
        int end2 = spanableInfo2.length();

        if (start2 != -1) {
            spanableInfo2.setSpan(new Clickable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spanableInfo2;
    }

    /**
     * Span that forwards clicks to the given listener and draws its text in the link color with no
     * underline.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(mContext, R.color.fragmentcar_oil_link_color));
            ds.setUnderlineText(false);    //去掉下划线
        }
    }

    @Override
    public void onReqFailed(String errMsg) {
        ToastUtils.show(errMsg);
        // Only a pending list request is closed out here; the toast is shown in any case.
        if (mReqType == 0 || mReqType == 1) {
            mSwipeRefreshLayout.refreshClose();
            mReqType = -1;
        }
    }

    @Override
    public void onReqSuccess(List<OilRechargeInfo> datas) {
        // Results arriving while no list request is pending are dropped.
        if (mReqType == 0 || mReqType == 1) {
            mSwipeRefreshLayout.refreshClose();
            mReqType = -1;


            mOilRechargeInfoLists.clear();
            mOilRechargeInfoLists.addAll(datas);
            if (datas.size() > 0) {
                // The first package becomes the default selection; it is the same object just
                // added to mOilRechargeInfoLists, so the grid sees it.
                datas.get(0).setIsSelected(true);
            }
            mOilRechargeAdapter.notifyDataSetChanged();

            countPrice();
        }

    }

    /**
     * Fills the three price views from the first selected package, or with 0 when none is
     * selected. The saving is total price minus current price, e.g. 100 and 98.5 give 1.5.
     */
    private void countPrice() {
        OilRechargeInfo oilRechargeInfo = null;
        for (int i = 0; i < mOilRechargeInfoLists.size(); i++) {
            if (mOilRechargeInfoLists.get(i).isSelected()) {
                oilRechargeInfo = mOilRechargeInfoLists.get(i);
                break;
            }
        }

        if (null != oilRechargeInfo) {
            mTvMarkMoney.setText(String.format(getResources().getString(R.string.price), oilRechargeInfo.getTotalprice() + ""));

            double savePrice = oilRechargeInfo.getTotalprice() - oilRechargeInfo.getNowprice();
            mTvSavaMoney.setText(String.format(getResources().getString(R.string.price), savePrice + ""));

            String priceStr = String.format(getResources().getString(R.string.price), oilRechargeInfo.getNowprice() + "");
            SpannableString s = new SpannableString(priceStr);
            // The color span covers all but the last character of the formatted price text.
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.fragmentcar_oil_link_color)), 0, priceStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRealMoney.setText(s);
        } else {
            mTvMarkMoney.setText(String.format(getResources().getString(R.string.price), "0"));

            mTvSavaMoney.setText(String.format(getResources().getString(R.string.price), "0"));

            String priceStr = String.format(getResources().getString(R.string.price), "0");
            SpannableString s = new SpannableString(priceStr);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.fragmentcar_oil_link_color)), 0, priceStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRealMoney.setText(s);
        }
    }

    @Override
    public void onSubmitOrderFailed(String errMsg) {
        ToastUtils.show(errMsg);
        hideLoading();
    }

    @Override
    public void onSubmitOrderSuccess(OilRechargeInfo.WeiXinPayInfo data) {
        // Closes the loading dialog opened by the submit click.
        hideLoading();
        ToastUtils.show(getResources().getString(R.string.fragmentcar_oil_submit_order_success));
        //拉起微信支付
        PayReq wxpParams = new PayReq();
        wxpParams.appId = data.appid;
        wxpParams.partnerId = data.partnerid;
        wxpParams.prepayId = data.prepayid;
        wxpParams.packageValue = data.wxpackage;
        wxpParams.nonceStr = data.noncestr;
        wxpParams.timeStamp = data.timestamp;
        wxpParams.sign = data.sign;
        CartoolsApplication.getWXAPI().sendReq(wxpParams);
    }

    @Override
    public void onRefresh() {
        // Ignored while another list request is pending; otherwise marked as a refresh.
        if (mReqType == -1) {
            mSwipeRefreshLayout.autoRefresh();
            mReqType = 1;
            mOilRechargePersenter.loadRechargeList();
        }
    }

    @Override
    protected void initActionbar() {
        super.initActionbar();
        mCustomActionBar.setTitle(getResources().getString(R.string.oil_recharge));
        mCustomActionBar.setHomeButtonEnabled(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:   //提交订单
                String oilNum = mEtOilNum.getText().toString().trim();
                if (TextUtils.isEmpty(oilNum)) {
                    ToastUtils.show(getResources().getString(R.string.oil_num_is_empty));
                    return;
                }

                // Spaces are removed before the length and prefix check, e.g. "1000 1234 5678 9012
                // 345" becomes 19 digits starting with 1 and passes.
                String oilNum2 = oilNum.replace(" ","");

                // Accepted cards are 19 digits starting with "1" or 16 digits starting with "9",
                // counted without the spaces between digit groups.
                if (!((oilNum2.length() == 19 && oilNum2.startsWith("1")) || (oilNum2.length() == 16 && oilNum2.startsWith("9")))) {
                    ToastUtils.show(getResources().getString(R.string.oil_num_is_not_full));
                    return;
                }

                // The number is stored in history as soon as it passes validation, even if a later
                // step stops the order.
                saveOilNum(oilNum2);

                double money = 0;
                // The first selected package's current price goes into the order multiplied by
                // 100, e.g. 98.5 becomes 9850.0.
                for (int i = 0; i < mOilRechargeInfoLists.size(); i++) {
                    if (mOilRechargeInfoLists.get(i).isSelected()) {
                        money = mOilRechargeInfoLists.get(i).getNowprice() * 100;
                        break;
                    }
                }

                // Zero means no package is selected or the selected one has a current price of 0.
                if (money == 0) {
                    ToastUtils.show(getResources().getString(R.string.money_is_empty));
                    return;
                }

                // 提交订单
                showLoading(getResources().getString(R.string.reqing));

                JSONArray commodity = new JSONArray();


                // One commodity entry describes the recharge; a JSONException here is only
                // printed, and the entry is still added and sent.
                JSONObject commodityItem = new JSONObject();
                try {
                    commodityItem.put("id", 0);
                    commodityItem.put("type", 2);
                    commodityItem.put("name", "油卡充值");
                    commodityItem.put("price", money);
                    commodityItem.put("remark", "油卡充值");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                commodity.put(commodityItem);

                // The loading dialog shown above is closed by onSubmitOrderSuccess or
                // onSubmitOrderFailed.
                mOilRechargePersenter.submitOrder(oilNum2, commodity, 2);

                break;
            case R.id.iv_scan:  //扫码
                // Request code 200 is matched in onActivityResult to take the scanned number.
                startActivityForResult(new Intent(mContext, CaptureActivity.class), 200);
                break;
            case R.id.tv_oil_recharge_history:
                BrowserActivity.start(mContext, ApiClient.getOilRechargeHistoryUrl());
                break;
        }
    }

    /**
     * Puts oilNum at the front of the stored history, removes its earlier entry and keeps at most
     * 10. Example: stored "A;B;C;" and oilNum B give "A;C;", then "B;A;C;", which is saved and
     * shown in the dropdown.
     */
    private void saveOilNum(String oilNum) {
        //保存
        String cacheOilNum = SPUtils.getString("peference_oil_num_list", "");
        String cacheOilNum2 = "";
        // An existing entry is removed by its text plus the trailing semicolon before the number
        // is prepended.
        if (cacheOilNum.contains(oilNum)) {
            cacheOilNum2 = cacheOilNum.replace(oilNum + ";", "");
        } else {
            cacheOilNum2 = cacheOilNum;
        }

        String uploadOilNum = oilNum + ";" + cacheOilNum2;

        // split drops trailing empty pieces, so the final semicolon adds no empty entry.
        String splitOilNum[] = uploadOilNum.split(";");

        mOilNumList.clear();

        //只保存10条
        String saveString = "";
        for (int i = 0; i < (splitOilNum.length < 10 ? splitOilNum.length : 10); i++) {
            mOilNumList.add(splitOilNum[i]);
            saveString += splitOilNum[i] + ";";
        }

        mEtAdapter.clear();
        mEtAdapter.addAll(mOilNumList);

        SPUtils.putString("peference_oil_num_list", saveString);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a scan result with the scanner's success code is used; the number is put in the
        // field with the cursor at its end and is checked only on submit.
        if (requestCode == 200 && resultCode == CaptureActivity.RESULT_CODE_QR_SCAN) {
            String oilNum = data.getExtras().getString("result");
            if (!TextUtils.isEmpty(oilNum)) {
                mEtOilNum.setText(oilNum);
                mEtOilNum.setSelection(oilNum.length());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears the first selected package and redraws just that cell, then selects and redraws
        // the clicked one, so only two cells refresh before prices are recomputed.
        for (int i = 0; i < mOilRechargeInfoLists.size(); i++) {
            OilRechargeInfo oilRechargeInfo = mOilRechargeInfoLists.get(i);
            if (oilRechargeInfo.isSelected()) {
                oilRechargeInfo.setIsSelected(false);
                mOilRechargeAdapter.updateView(i);
                break;
            }
        }

        mOilRechargeInfoLists.get(position).setIsSelected(true);
        mOilRechargeAdapter.updateView(position);

        countPrice();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base class tears down the activity.
        mOilRechargePersenter.release();
        super.onDestroy();
    }
}

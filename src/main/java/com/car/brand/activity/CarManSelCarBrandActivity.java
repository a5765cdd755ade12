/*
 * Shows the car brand list and, on a tap, stores the chosen brand's name and code through SPUtils
 * and opens the series screen, passing on the brand and the isFromUpdate flag. Loading runs on a
 * LoadCarBrandTask thread that fetches the list through ObjectList and reports to mHandler with
 * message 0 (show the progress dialog), 200 (the list is in mCarBrandList, so the adapter is set)
 * or 404 (mErrMsg holds the reason, shown as a toast). The worker thread writes mCarBrandList or
 * mErrMsg before sending the message, and the main thread reads them when it arrives.
 */
package com.car.brand.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.car.brand.R;
import com.car.brand.bean.CarBrand;
import com.car.brand.netWork.ObjectList;
import com.prilalio.libbase.utils.SPUtils;

import java.util.ArrayList;

/**
 * 汽车品牌选择：选中的品牌存入 SPUtils（BrandName、BrandNameCode），再进入车系选择。
 */
public class CarManSelCarBrandActivity extends BaseLibraryActivity implements View.OnClickListener {
    private ListView lv_list;
    private String mErrMsg;
    private Context mContext;
    private ArrayList<CarBrand> mCarBrandList;
    private boolean isFromUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_man_sel_car_seriers);
        mContext = this;
        // Defaults to false when the caller passed no flag; this screen only forwards it to the
        // series screen.
        isFromUpdate = getIntent().getBooleanExtra("isFromUpdate", false);
        // 打开文件缓存
        new ObjectList(this);
        initViews();
        // Started after initViews, so lv_list is set before message 200 reaches the handler.
        new LoadCarBrandTask().start();
    }

    private void initViews() {
        TextView tv_title = findViewById(R.id.ab_title);
        tv_title.setText("选择品牌");
        findViewById(R.id.tv_from).setVisibility(View.GONE);
        findViewById(R.id.tvRightFinish).setVisibility(View.GONE);
        findViewById(R.id.menu_btn_left_btn).setOnClickListener(this);
        lv_list = findViewById(R.id.lv_list);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mCarBrandList directly, which works because the adapter shows
                // that same list in order.
                CarBrand brand = mCarBrandList.get(position);
                SPUtils.putString("BrandName", brand.NameCN);
                SPUtils.putString("BrandNameCode", brand.Code);
                Intent i = new Intent(mContext, CarManSelCarSeriersActivity.class);
                i.putExtra("mSelectedCarBrand", brand);
                i.putExtra("isFromUpdate", isFromUpdate);
                startActivity(i);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu_btn_left_btn) {
            finish();
        }
    }

    private class MyAdapter extends BaseAdapter {
        private final ArrayList<CarBrand> carBrandList;

        MyAdapter(ArrayList<CarBrand> carBrandList) {
            this.carBrandList = carBrandList;
        }

        @Override
        public int getCount() {
            return carBrandList.size();
        }

        @Override
        public Object getItem(int index) {
            return carBrandList.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView offers one and inflates list_item_textview
            // only for new rows.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_item_textview, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_text)).setText(carBrandList.get(position).NameCN);
            return convertView;
        }
    }

    /**
     * 子线程取品牌列表，结果经 mHandler 回到主线程：0 显示加载框，200 成功，404 失败。
     */
    private class LoadCarBrandTask extends Thread {
        @Override
        public void run() {
            // Posted first, so the progress dialog is created on the main thread before either
            // result message is handled.
            mHandler.sendEmptyMessage(0);
            Bundle bundle = ObjectList.getCarBrandList();
            // Result 1 means success; any other value takes the failure path with the bundle's
            // Reason string.
            if (bundle.getInt("Result") == 1) {
                mCarBrandList = (ArrayList<CarBrand>) bundle.getSerializable("List");
                mHandler.sendEmptyMessage(200);
            } else {
                mErrMsg = bundle.getString("Reason");
                mHandler.sendEmptyMessage(404);
            }
        }
    }

    private final Handler mHandler = new Handler(new Handler.Callback() {
        // Held in the callback so that messages 200 and 404 can close the dialog opened by message
        // 0.
        private ProgressDialog progressDialog;

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setMessage("加载中");
                    // The user can close it by back or an outside touch; dismiss checks isShowing,
                    // so a dialog that is already closed is left alone.
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(true);
                    progressDialog.show();
                    break;
                case 200:
                    dismiss();
                    lv_list.setAdapter(new MyAdapter(mCarBrandList));
                    break;
                case 404:
                    dismiss();
                    Toast.makeText(mContext, mErrMsg, Toast.LENGTH_SHORT).show();
                    break;
            }
            // Returns true for every code, unknown ones included, so the Handler's own
            // handleMessage is never reached.
            return true;
        }

        private void dismiss() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    });
}

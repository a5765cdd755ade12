/*
 * Lists the car series of one brand so the user can pick one, as a step in a brand, series and
 * type selection flow. The brand arrives as a serialized extra or from saved state, and its Code
 * drives a worker thread that fetches the series list. A main-thread Handler receives numeric
 * messages from that thread: it shows a progress dialog, then either binds the fetched list to the
 * ListView or just closes the dialog on failure. Tapping a series stores its name, trimmed code
 * and ID through SPUtils, then opens CarManSelCarTypeActivity with both the series and the brand;
 * the Done button sets a flag and closes the activities tracked by AppManagerLibrary.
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

import com.car.brand.R;
import com.car.brand.bean.CarBrand;
import com.car.brand.bean.CarSeriers;
import com.car.brand.netWork.ObjectList;
import com.prilalio.libbase.utils.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 汽车车系选择
 *
 */
public class CarManSelCarSeriersActivity extends BaseLibraryActivity implements View.OnClickListener {
    private ListView lv_list;
    private String mErrMsg;
    private Context mContext;
    /**
     * Written by the loader thread before it sends message 200, and read by the adapter and the
     * item-click listener; it stays null until a load succeeds, so before then the list has no
     * adapter and no rows to click.
     */
    private ArrayList<CarSeriers> mCarSeriersList;
    /**
     * Read from the intent or saved state and saved again, but no branch in this class depends on
     * it.
     */
    private boolean isFromUpdate;
    private MyAdapter mAdapter;
    private CarBrand mSelectedCarBrand;
    private TextView tv_from;
    private String mBrandCode;
    /**
     * Started once per onCreate, including after recreation, so a restored activity fetches the
     * list again rather than restoring it.
     */
    private LoadCarSeriersTask loadCarSeriersTask;

    private TextView tvRightFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_man_sel_car_seriers);
        // initData must run first: initViews reads mSelectedCarBrand.NameCN and the loader needs
        // mBrandCode, so a missing brand extra fails here with a NullPointerException.
        initData(savedInstanceState);
        initViews();
        loadCarSeriersTask = new LoadCarSeriersTask(mBrandCode);
        loadCarSeriersTask.start();
    }

    private void initViews() {
        TextView tv_title = findViewById(R.id.ab_title);
        tv_title.setText("选择车系");

        tv_from = findViewById(R.id.tv_from);
        lv_list = findViewById(R.id.lv_list);

        // 完成
        tvRightFinish = findViewById(R.id.tvRightFinish);
        tvRightFinish.setVisibility(View.VISIBLE);
        tvRightFinish.setOnClickListener(this);

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择的车系
                SPUtils.putString("SeriesName", mCarSeriersList.get(position).Name);
                try {
                    // Drops the first three characters of the series code, e.g. "ABC123" becomes
                    // "123"; a null or shorter code throws, the exception is swallowed, and the
                    // code and ID keys are left unchanged for this tap.
                    SPUtils.putString("SeriesNameCode", mCarSeriersList.get(position).Code.substring(3));
                    SPUtils.putInt("SeriesNameID", mCarSeriersList.get(position).ID);
                } catch (Exception e) {
                }
                Intent i = new Intent(mContext,
                        CarManSelCarTypeActivity.class);
                // The cast makes putExtra serialize the CarSeriers object; the type screen reads
                // it back under the same key.
                i.putExtra("mSelectedCarSeriers", (Serializable) mCarSeriersList.get(position));
                i.putExtra("mSelectedCarBrand", mSelectedCarBrand);
                startActivity(i);
            }
        });

        tv_from.setText("品牌: " + mSelectedCarBrand.NameCN);
    }

    private void initData(Bundle savedInstanceState) {
        mContext = this;
        // Saved state wins over the intent, so a recreated activity keeps the brand chosen
        // originally, using the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            mSelectedCarBrand = (CarBrand) savedInstanceState.getSerializable("mSelectedCarBrand");
            isFromUpdate = savedInstanceState.getBoolean("isFromUpdate", false);
        } else {
            mSelectedCarBrand = (CarBrand) getIntent().getSerializableExtra("mSelectedCarBrand");
            isFromUpdate = getIntent().getBooleanExtra("isFromUpdate", false);
        }
        mBrandCode = mSelectedCarBrand.Code;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("mSelectedCarBrand", mSelectedCarBrand);
        outState.putSerializable("isFromUpdate", isFromUpdate);
        outState.putString("mBrandId", mBrandCode);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu_btn_left_btn) {
            finish();
        } else if (v.getId() == R.id.tvRightFinish) {
            //点击完成
            SPUtils.putBoolean("getCarLibraryTypeName", true);
            // Closes the activities held by AppManagerLibrary, and finish() is then also called on
            // this one directly.
            AppManagerLibrary.getAppManager().finishAllActivity();
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class MyAdapter extends BaseAdapter {
        private ArrayList<CarSeriers> carSeriersList;

        public MyAdapter(ArrayList<CarSeriers> carSeriersList) {
            this.carSeriersList = carSeriersList;
        }

        @Override
        public int getCount() {
            return carSeriersList.size();
        }

        @Override
        public Object getItem(int index) {
            return carSeriersList.get(index);
        }

        @Override
        public long getItemId(int index) {
            // Row IDs are just positions, so they carry no identity from the data.
            return index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HolderView holderView;
            // Reuses a recycled row and its cached TextView when the ListView supplies one,
            // inflating only for new rows.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_item_textview, null);
                holderView = new HolderView();
                holderView.itemTextView = convertView.findViewById(R.id.tv_text);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }

            holderView.itemTextView.setText(carSeriersList.get(position).Name);
            return convertView;
        }

        private class HolderView {
            TextView itemTextView;
        }
    }


    private class LoadCarSeriersTask extends Thread {
        private String brandCode;

        public LoadCarSeriersTask(String brandId) {
            this.brandCode = brandId;
        }

        @Override
        public void run() {
            // Posts message 0 first so the progress dialog is shown on the main thread before the
            // network call blocks this thread.
            mHandler.sendEmptyMessage(0);
            // Runs the request on this worker thread; a null result is treated as a network
            // failure.
            Bundle bundle = ObjectList.getCarSeriersList(brandCode);
            if (null == bundle) {
                mErrMsg = "网络不给力啊!";
                mHandler.sendEmptyMessage(404);
                return;
            }

            // Only a Result of 1 counts as success; any other value, including a missing key read
            // as 0, takes the failure branch with the server's Reason.
            boolean isSuccess = bundle.getInt("Result") == 1;
            if (isSuccess) {
                mCarSeriersList = (ArrayList<CarSeriers>) bundle.getSerializable("List");
                mHandler.sendEmptyMessage(200);
            } else {
                mErrMsg = bundle.getString("Reason");
                mHandler.sendEmptyMessage(404);
            }
        }
    }

    /**
     * Built during field initialization on the main thread, where the activity is constructed, so
     * handleMessage runs on the main Looper, where views may be touched.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        // Kept in the callback so the later 200 or 404 message can dismiss the dialog opened by
        // message 0.
        private ProgressDialog progressDialog;

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setMessage("加载中");
                    // The user can cancel the dialog with back or a touch outside; the load still
                    // runs and its result is still applied.
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(true);
                    progressDialog.show();
                    break;
                }
                case 200: {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A new adapter wraps the list reference, so the rows reflect whatever
                    // mCarSeriersList held when this message arrived.
                    mAdapter = new MyAdapter(mCarSeriersList);
                    lv_list.setAdapter(mAdapter);
                    break;
                }
                // Failure only closes the dialog and leaves the list without an adapter.
                case 404: {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
                }
            }
            return true;
        }
    });

}

/*
 * Lists the car types of one chosen series and ends the brand, series and type selection when one
 * is picked. It receives the series and brand as serialized extras or from saved state, and
 * fetches the type list for the series Code on a worker thread. A main-thread Handler turns
 * numeric messages from that thread into showing a progress dialog, binding the list, or closing
 * the dialog on failure. Picking a type stores its name, trimmed code and ID through SPUtils, sets
 * the completion flag, and closes all activities held by AppManagerLibrary; the Done button sets
 * the flag and closes them without storing a type.
 */
package com.car.brand.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.car.brand.bean.CarType;
import com.car.brand.netWork.ObjectList;
import com.prilalio.libbase.utils.SPUtils;

import java.util.ArrayList;

/**
 * 汽车车型选择
 */
public class CarManSelCarTypeActivity extends BaseLibraryActivity implements View.OnClickListener  {
    private ListView lv_list;
    private String mErrMsg;
    private Context mContext;
    /**
     * Filled by the loader thread before message 200 and null until then, so the list shows no
     * rows.
     */
    private ArrayList<CarType> mCarTypeList;
    private CarSeriers mSelectedCarSeriers;
    private TextView tv_from;
    /**
     * Taken from the selected series and passed to the loader; it is not saved itself but
     * recomputed from the restored series.
     */
    private String mSeriersCode;
    private boolean isFromUpdate;
    private CarBrand mSelectedCarBrand;
    private MyAdapter mAdapter;
    private LoadCarSeriersTask loadCarSeriersTask;
    private TextView tvRightFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the series screen's layout, so both screens share the same title, origin label,
        // list and Done views.
        setContentView(R.layout.activity_car_man_sel_car_seriers);
        initData(savedInstanceState);
        initViews();
        // The thread fetches car types for mSeriersCode; a fresh fetch starts on every onCreate,
        // including after recreation.
        loadCarSeriersTask = new LoadCarSeriersTask(mSeriersCode);
        loadCarSeriersTask.start();
    }

    private void initData(Bundle savedInstanceState) {
        mContext = this;
        if (savedInstanceState!=null) {
            mSelectedCarSeriers = (CarSeriers) savedInstanceState.getSerializable("mSelectedCarSeriers");
            mSelectedCarBrand = (CarBrand) savedInstanceState.getSerializable("mSelectedCarBrand");
            isFromUpdate = savedInstanceState.getBoolean("isFromUpdate", false);
        } else {
            mSelectedCarSeriers = (CarSeriers) getIntent().getSerializableExtra("mSelectedCarSeriers");
            mSelectedCarBrand = (CarBrand) getIntent().getSerializableExtra("mSelectedCarBrand");
            isFromUpdate = getIntent().getBooleanExtra("isFromUpdate", false);
        }
        // A missing series extra fails here, before any view is set up, since both initViews and
        // the loader need it.
        mSeriersCode = mSelectedCarSeriers.Code;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("mSelectedCarSeriers", mSelectedCarSeriers);
        outState.putSerializable("mSelectedCarBrand", mSelectedCarBrand);
        // putBoolean matches the getBoolean read in initData; a missing key falls back to false.
        outState.putBoolean("isFromUpdate", isFromUpdate);
        super.onSaveInstanceState(outState);
    }

    private void initViews() {
        TextView tv_title = findViewById(R.id.ab_title);
        tv_title.setText("选择车型");

        // 完成
        tvRightFinish = findViewById(R.id.tvRightFinish);
        tvRightFinish.setVisibility(View.VISIBLE);
        tvRightFinish.setOnClickListener(this);

        tv_from = findViewById(R.id.tv_from);
        lv_list = findViewById(R.id.lv_list);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CarType carType = mCarTypeList.get(position);
                try {
                    // The flag is written first inside the try, so it is stored even when the code
                    // substring below throws.
                    SPUtils.putBoolean("getCarLibraryTypeName", true);
                    SPUtils.putString("TypeName", carType.Name);
                    // Keeps the type code from its seventh character on, e.g. "ABCDEF01" becomes
                    // "01"; a null or shorter code throws, the exception is swallowed, and
                    // TypeNameID is then not written.
                    SPUtils.putString("TypeNameCode", carType.Code.substring(6));
                    SPUtils.putInt("TypeNameID", carType.ID);
                }catch (Exception e){}
                // Ends the whole selection flow, then finishes this screen directly as well.
                AppManagerLibrary.getAppManager().finishAllActivity();
                finish();
            }
        });

        // Shows the series name as the origin line; the brand is carried only to be saved and
        // restored.
        tv_from.setText("车系: " + mSelectedCarSeriers.Name);
    }

    /**
     * Finishes the given activity; a null argument does nothing.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    private class MyAdapter extends BaseAdapter {
        private ArrayList<CarType> carTypeInfo;

        public MyAdapter(ArrayList<CarType> carTypeList) {
            this.carTypeInfo = carTypeList;
        }

        @Override
        public int getCount() {
            return carTypeInfo.size();
        }

        @Override
        public Object getItem(int index) {
            return carTypeInfo.get(index);
        }

        @Override
        public long getItemId(int index) {
            // Row IDs are positions, not type IDs.
            return index;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            HolderView holderView;
            // Inflates a row only when no recycled view is supplied, caching its TextView in the
            // tag for reuse.
            if (v == null) {
                v = getLayoutInflater().inflate(R.layout.list_item_textview,
                        null);
                holderView = new HolderView();
                holderView.itemTextView = v.findViewById(R.id.tv_text);
                v.setTag(holderView);
            } else {
                holderView = (HolderView) v.getTag();
            }
            holderView.itemTextView.setText(carTypeInfo.get(position).Name);
            return v;
        }

        private class HolderView {
            TextView itemTextView;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu_btn_left_btn){
            finish();
        }else if (v.getId() == R.id.tvRightFinish) {
            //点击完成
            SPUtils.putBoolean("getCarLibraryTypeName", true);
            AppManagerLibrary.getAppManager().finishAllActivity();
            finish();
        }
    }

    private class LoadCarSeriersTask extends Thread {
        private String seriersCode;

        public LoadCarSeriersTask(String seriersCode) {
            this.seriersCode = seriersCode;
        }

        @Override
        public void run() {
            // Message 0 is posted before the blocking call so the dialog appears first.
            mHandler.sendEmptyMessage(0);
            Bundle bundle = ObjectList.getCarTypeList(seriersCode);
            if (null == bundle) {
                mErrMsg = "网络不给力啊!";
                mHandler.sendEmptyMessage(404);
                return;
            }

            // Only Result 1 is success; other values, including a missing key read as 0, take the
            // Reason branch.
            boolean isSuccess = bundle.getInt("Result") == 1;
            if (isSuccess) {
                mCarTypeList = (ArrayList<CarType>) bundle.getSerializable("List");
                mHandler.sendEmptyMessage(200);
            } else {
                mErrMsg = bundle.getString("Reason");
                mHandler.sendEmptyMessage(404);
            }
        }
    }

    /**
     * Created on the main thread with the activity, so these cases run where views may be changed.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        // Held here so the 200 or 404 message can dismiss the dialog shown by message 0.
        private ProgressDialog progressDialog;

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setMessage("加载中");
                    // Cancelling the dialog does not stop the thread; its result is still applied
                    // when it arrives.
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(true);
                    progressDialog.show();
                    break;
                }
                case 200: {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Binds a fresh adapter to the list the thread stored.
                    mAdapter = new MyAdapter(mCarTypeList);
                    lv_list.setAdapter(mAdapter);
                    break;
                }
                // On failure only the dialog is closed, and the list keeps no adapter.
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

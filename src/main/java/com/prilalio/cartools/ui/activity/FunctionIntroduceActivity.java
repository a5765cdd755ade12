/*
 * Shows a static feature introduction page from activity_function_introduce under a custom action
 * bar titled with the feature_show string, whose back button closes the page.
 */
package com.prilalio.cartools.ui.activity;

import android.os.Bundle;

import com.prilalio.cartools.R;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.ui.widget.CustomActionBar;

public class FunctionIntroduceActivity extends BaseActivity implements CustomActionBar.OnMenuClickListener {
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCustomActionBar = (CustomActionBar) findViewById(R.id.customactionbar);
        mCustomActionBar.setOnMenuClickListener(this);
        mCustomActionBar.setTitle(getResources().getString(R.string.feature_show));
        mCustomActionBar.setHomeButtonEnabled(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_function_introduce;
    }

    @Override
    public void onMenuClick(int id) {
        // Only the action bar's back icon is handled; other menu ids are ignored.
        if (id==R.id.iv_customactionbar_back)  finish();
    }
}

/*
 * Shows a single DynamicFragment in the R.id.slContent container under a title bar. initView gets
 * the support fragment manager and opens one transaction, which it keeps in a field. initData
 * later adds the fragment to that stored transaction and commits it, so initView has to run before
 * initData.
 */
package com.prilalio.cartools.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.fragment.DynamicFragment;

public class MyDynamicActivity extends BaseTitleBarActivity {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    public void viewClick(View v) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar("动态");

        fragmentManager = getSupportFragmentManager();
        if(fragmentManager == null){
            return;
        }
         fragmentTransaction= fragmentManager.beginTransaction();
    }

    @Override
    protected void initData() {
        // If the container already holds a fragment, for example one the fragment manager restored
        // after the activity was recreated, the stored transaction is left unused so no second
        // copy is added.
        if (fragmentManager.findFragmentById(R.id.slContent) != null) {
            return;
        }
        // DynamicFragment.getInstance gets the arguments 0, 4 and false as they stand.
        fragmentTransaction.add(R.id.slContent, DynamicFragment.getInstance(0,4,false));
        fragmentTransaction.commit();
    }


    @Override
    public void barLeftClick(View v) {

    }

    @Override
    public void barRightClick(View v) {

    }


}

/*
 * Binds a MainContract.View at construction and creates a MainModel for it. getCarInfo returns at
 * once when no view is attached, which BasePresenter's isViewAttached reports.
 */
package com.prilalio.libbase.mvp.presenter;

import com.prilalio.libbase.mvp.base.BasePresenter;
import com.prilalio.libbase.mvp.contract.MainContract;
import com.prilalio.libbase.mvp.model.MainModel;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    private final MainContract.Model mModel;

    public MainPresenter(MainContract.View view) {
        // The view is attached before the model is created, so isViewAttached already reflects
        // this view when getCarInfo is first called.
        super.attachView(view);
        mModel = new MainModel();
    }

    @Override
    public void getCarInfo(int page, int size, int objectId) {
        if (!isViewAttached()) return;
    }
}

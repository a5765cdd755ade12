/*
 * Keeps one view reference for a presenter; callers should check isViewAttached before using
 * mView, and attachView(null) is the only shown way to clear it.
 */
package com.prilalio.libbase.mvp.base;

/**
 * Presenter 基类：持有 View，View 未接上时不回调。
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}

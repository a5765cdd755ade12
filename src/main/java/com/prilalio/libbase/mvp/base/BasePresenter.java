package com.prilalio.libbase.mvp.base;

/**
 * Presenter 基类：持有 View，View 解除后不再回调。
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}

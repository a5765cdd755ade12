/*
 * Supplies a car tour view with banners and destinations, either from a locally cached copy or
 * from the network. Each successful network load overwrites the cache under the key carTourInfo,
 * so loadCache shows the last successful response. The view reference is dropped in release;
 * network results that arrive later are cached but not shown.
 */
package com.prilalio.cartools.square.presenter;

import com.prilalio.cartools.square.view.CarTourListView;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;
import com.prilalio.libnet.model.CarTourInfoBean;

import java.util.ArrayList;

public class CarTourListPresenterImpl implements CarTourListPresenter {

    private CarTourListView mView;

    public CarTourListPresenterImpl(CarTourListView view) {
        mView = view;
    }

    @Override
    public void release() {
        mView = null;
    }

    @Override
    public void loadCache() {
        CarTourInfoBean carTourInfoBean = SPUtils.getJavaBean("carTourInfo", CarTourInfoBean.class);
        if (carTourInfoBean != null) {
            // mView is not null-checked here, so loadCache is only valid before release.
            mView.onLoadCache(
                    carTourInfoBean.getBanners(),
                    carTourInfoBean.getDestination());
        } else {
            // With nothing cached, the view still gets a call, with two empty lists.
            mView.onLoadCache(new ArrayList<>(), new ArrayList<>());
        }
    }

    @Override
    public void loadNews() {
        getNews();
    }

    private void getNews() {
        NetManager.getInstance().getCarTourInfo()
                .compose(RxUtils.<CarTourInfoBean>handlerNetWorkResult())
                .compose(RxUtils.<CarTourInfoBean>rxScheduler())
                .subscribe(new HttpObserver<CarTourInfoBean>() {

                    @Override
                    public void onNext(CarTourInfoBean data) {
                        // The cache is written before the view check, so a response that arrives
                        // after release still refreshes it.
                        SPUtils.putJavaBean("carTourInfo", data);
                        if (mView != null) {
                            mView.onReqSuccess(data.getBanners(), data.getDestination());
                        }
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        LogUtil.d(errorMsg);
                        // On failure the view is not notified; the message is only logged and
                        // shown as a toast.
                        ToastUtils.show(errorMsg);
                    }
                });
    }
}

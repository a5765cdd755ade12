/*
 * Fetches one page of captured event images for an object id by passing the page size and page
 * index to DataRepository.
 */
package com.prilalio.cartools.mvvm.viewmodel;

import androidx.lifecycle.ViewModel;

import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.personpage.bean.EventImageBean;
import com.prilalio.libbase.utils.RxUtils;

import io.reactivex.Observable;

/**
 * 选择抓拍照片
 */
public class SelectSnapshotImageViewModel extends ViewModel {
    /**
     * 照片
     */
    public Observable<EventImageBean> getEventImage(String obejctid, int pSize, int pIndex) {
        // The fourth argument is always an empty string.
        return DataRepository.getInstance()
                .getEventImageList(obejctid, pSize, pIndex, "")
                .compose(RxUtils.handlerNetWorkResult());
    }
}

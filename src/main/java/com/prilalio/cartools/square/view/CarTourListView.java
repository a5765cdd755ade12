/*
 * Callbacks a car-tour list screen implements to receive timeline and recommended lists, from a
 * request or from cache, or a failure message.
 */
package com.prilalio.cartools.square.view;

import com.prilalio.libnet.model.CarTourInfoBean;

import java.util.List;

public interface CarTourListView {

    void onReqSuccess(List<CarTourInfoBean.CarTourInfo> timeLineList, List<CarTourInfoBean.CarTourInfo> recommendList);

    void onReqFailed(String msg);

    void onLoadCache(List<CarTourInfoBean.CarTourInfo> timeLineList, List<CarTourInfoBean.CarTourInfo> recommendList);
}

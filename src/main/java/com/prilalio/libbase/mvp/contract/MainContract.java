/*
 * Groups the View, Presenter and Model interfaces of one MVP feature. Only Presenter declares a
 * method, getCarInfo, while View inherits BaseView's callbacks.
 */
package com.prilalio.libbase.mvp.contract;

import com.prilalio.libbase.mvp.base.BaseView;

public class MainContract {

    public interface View extends BaseView{

    }


    public interface Presenter{
        void getCarInfo(int page, int size, int objectId);
    }

    public interface Model{

    }
}

/*
 * Bundles three results into one object: a boolean flag read through isSwitchPhotoModeSuccess, the
 * command and status ListBean from AllCommandStatusBean, and the VideoBean entries from
 * AllVideoSizeBean. It has no Gson annotations and only stores what its setters receive.
 * getAllVideoSizeList returns a new empty list while none has been set.
 */
package com.prilalio.wifibean.lianyongWifiBean;

import java.util.ArrayList;
import java.util.List;

public class SettingZipBean {

    private boolean isSwitchPhotoModeSuccess;

    private AllCommandStatusBean.ListBean mCommandStatusFunctionBean;

    private List<AllVideoSizeBean.ListBean.VideoBean> allVideoSizeList;

    public boolean isSwitchPhotoModeSuccess() {
        return isSwitchPhotoModeSuccess;
    }

    public void setSwitchPhotoModeSuccess(boolean switchPhotoModeSuccess) {
        isSwitchPhotoModeSuccess = switchPhotoModeSuccess;
    }

    public AllCommandStatusBean.ListBean getCommandStatusFunctionBean() {
        return mCommandStatusFunctionBean;
    }

    public void setCommandStatusFunctionBean(AllCommandStatusBean.ListBean commandStatusFunctionBean) {
        mCommandStatusFunctionBean = commandStatusFunctionBean;
    }

    public List<AllVideoSizeBean.ListBean.VideoBean> getAllVideoSizeList() {
        return allVideoSizeList == null ? new ArrayList<>() : allVideoSizeList;
    }

    public void setAllVideoSizeList(List<AllVideoSizeBean.ListBean.VideoBean> allVideoSizeList) {
        this.allVideoSizeList = allVideoSizeList;
    }
}

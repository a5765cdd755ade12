/*
 * Backs the device settings screen: it loads a device's grouped settings, flattens them into
 * adapter items, and sends setting commands and status queries. Each call delegates to the
 * DataRepository singleton, and no state is kept between calls. Some streams unwrap the reply with
 * handlerNetWorkResult, while others hand the caller the raw BaseResponse.
 */
package com.prilalio.cartools.ui.device.viewmodel;

import androidx.lifecycle.ViewModel;

import com.prilalio.cartools.net.bean.DeviceControlvalueBean;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.bean.DeviceStatusBean;
import com.prilalio.libbase.bean.MultiSettingItem;
import com.prilalio.libbase.bean.SetGroupBean;
import com.prilalio.libbase.utils.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DeviceSettingViewModel extends ViewModel {

    /**
     * 获取设备二级 菜单
     */
    public Observable<List<MultiSettingItem>> getDeviceSettingList(String changeIMEI3) {
        // Flattens the groups into one list for a multi-type adapter. Like getDeviceStatus, the
        // response is passed through handlerNetWorkResult.
        return DataRepository.getInstance().getDeviceSettingList(changeIMEI3)
                .compose(RxUtils.handlerNetWorkResult()).map(result ->
                getConver2MenuItem(result));
    }


    public Observable<BaseResponse<List<DeviceControlvalueBean>>> getDeviceSettingListimei4(String changeIMEI4) {
        // Returns the raw response without unwrapping, so the caller must check its result itself.
        return DataRepository.getInstance().getDeviceSettingListimei4(changeIMEI4);
    }

    /**
     * 转换 二级菜单
     */
    public List<MultiSettingItem> getConver2MenuItem(List<SetGroupBean> result) {
        // Each group adds one header item followed by one item per setting, so a group with three
        // settings yields four items; an empty result gives an empty list.
        List<MultiSettingItem> list = new ArrayList<>();
        for (SetGroupBean classTypeBean : result) {
            list.add(new MultiSettingItem(classTypeBean.getTypeName()));
            for (SetGroupBean.SetListBean cmdBean : classTypeBean.getSetList()) {
                // uiType arrives as a string and becomes the item's view type; a non-numeric value
                // throws NumberFormatException and fails the mapping.
                list.add(new MultiSettingItem(Integer.valueOf(cmdBean.getUiType()), cmdBean));
            }
        }
        return list;
    }

    /**
     * 发送命令
     */
    public Observable<BaseResponse> setDeviceSettingCmd(int userID, String deviceID, String cmd, String param) {
        return DataRepository.getInstance().setDeviceSettingCmd(userID, deviceID, cmd, param);
    }


    /**
     * 获取预览图片地址
     */
    public Observable<BaseResponse> getDeviceAlbumPath(int loginInfo, String deviceID, String p2, String p3) {
        // Sends the two strings as a command and its parameter through setDeviceSettingCmd, the
        // same request the four-argument setDeviceSettingCmd makes.
        return DataRepository.getInstance().setDeviceSettingCmd(loginInfo, deviceID, p2, p3);
    }


    public Observable<BaseResponse> setDeviceSettingCmd(int userID, String deviceID, String cmd) {
        // Overload for commands that carry no parameter.
        return DataRepository.getInstance().setDeviceSettingCmd(userID, deviceID, cmd);
    }


    /**
     * 获取设备状态
     */
    public Observable<DeviceStatusBean> getDeviceStatus() {
        // Asks for status without passing a device id, whereas the playback view model passes its
        // objectID.
        return DataRepository.getInstance()
                .getDeviceStatus()
                .compose(RxUtils.handlerNetWorkResult());

    }
}

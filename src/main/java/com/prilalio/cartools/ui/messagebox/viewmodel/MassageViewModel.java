/*
 * Wraps DataRepository calls for the message screens; each method returns an Observable for the
 * caller to subscribe to. Most of them read the user ID from GlobalUserInfo on each call. The
 * first three pass their result through RxUtils.handlerNetWorkResult, while readMessage and
 * deleteMessage return the repository's BaseResponse as is.
 */
package com.prilalio.cartools.ui.messagebox.viewmodel;

import androidx.lifecycle.ViewModel;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.net.bean.SnapShotBean;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.bean.MessageBean;
import com.prilalio.libbase.bean.UnreadBean;
import com.prilalio.libbase.utils.RxUtils;

import io.reactivex.Observable;

import java.util.List;

public class MassageViewModel extends ViewModel {


    /**
     * 获取消息列表
     */
    public Observable<MessageBean> getMassageList(int messageType, String lableType, int pageIndex, int pageSize) {
        // Without user info the list is still requested, with user ID 0 in place of a real one.
        if (GlobalUserInfo.getUserInfo() == null)
            return DataRepository.getInstance().getMassageList(0, messageType, lableType, pageIndex, pageSize)
                    .compose(RxUtils.handlerNetWorkResult());
        return DataRepository.getInstance().getMassageList(GlobalUserInfo.getUserInfo().getUserid(), messageType, lableType, pageIndex, pageSize)
                .compose(RxUtils.handlerNetWorkResult());

    }
    /**
     * 获取设备事件
     */
    public Observable<SnapShotBean> getDeviceEvent(String id) {
        // The only method here that needs no user ID, just the given id.
        return DataRepository.getInstance().getDeviceEvent(id)
                .compose(RxUtils.handlerNetWorkResult());

    }

    /**
     * 获取未读消息列表
     *
     * @param messageType 消息类型
     */
    public Observable<List<UnreadBean>> getUnreadList(String messageType) {
        // Unlike getMassageList there is no null check, so GlobalUserInfo.getUserInfo() must be
        // non-null here, as in readMessage and deleteMessage.
        return DataRepository.getInstance().getUnreadList(GlobalUserInfo.getUserInfo().getUserid(), messageType)
                .compose(RxUtils.handlerNetWorkResult());

    }

    /**
     * 阅读消息
     *
     * @param messageType 消息类型
     * @param recID       记录标识
     */
    public Observable<BaseResponse> readMessage(int messageType, String recID) {
        // Not composed with handlerNetWorkResult, so the caller receives the whole BaseResponse.
        return DataRepository.getInstance().readMessage(GlobalUserInfo.getUserInfo().getUserid(), messageType, recID);

    }

    /**
     * 删除消息
     *
     * @param recID 记录标识
     */
    public Observable<BaseResponse> deleteMessage(String recID) {
        return DataRepository.getInstance().deleteMessage(GlobalUserInfo.getUserInfo().getUserid(), recID);
    }
}

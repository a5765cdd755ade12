/*
 * Loads person-page data (unread messages, user info and the member list) from NetManager and
 * publishes each result on its own LiveData. Every request runs the same RxJava chain: the network
 * result is unwrapped by RxUtils.handlerNetWorkResult, scheduled by RxUtils.rxScheduler and
 * delivered to an HttpObserver. Failures from all three requests go to the single error LiveData
 * from BaseViewModel. Each is tagged with a TYPE_ constant so that one observer can tell which
 * request failed.
 */
package com.prilalio.cartools.personpage.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.prilalio.cartools.mvvm.BaseViewModel;
import com.prilalio.libbase.base.MyException;
import com.prilalio.libbase.bean.MemberListBean;
import com.prilalio.libbase.bean.UnreadBean;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;

import java.util.List;

public class PersonViewModel extends BaseViewModel {
    /**
     * 获取的类型 个人信息
     */
    public static final int TYPE_GET_USER_INFO = 1;
    /**
     * 获取的类型 未读列表
     */
    public static final int TYPE_GET_UNREAD_LIST = 2;
    /**
     * 获取的类型 车友
     */
    public static final int TYPE_GET_MEMBER = 3;
    /**
     * 请求的类型 有效服务
     */
    public static final int TYPE_REQUEST_GET_VALID_SERVICE = 4;

    private MutableLiveData<List<UnreadBean>> _unreadListLiveData = new MutableLiveData<>();
    /**
     * The public field refers to the same MutableLiveData object as the private one, not a
     * read-only view, so observers can also set values through it.
     */
    public MutableLiveData<List<UnreadBean>> getUnreadListLiveData = _unreadListLiveData;
    private MutableLiveData<UserInfo> _userInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<UserInfo> getUserInfoLiveData = _userInfoLiveData;
    private MutableLiveData<MemberListBean> _memberListBeanLiveData = new MutableLiveData<>();
    public MutableLiveData<MemberListBean> getMemberListBeanLiveData = _memberListBeanLiveData;


    /**
     * 获取未阅读消息列表
     *
     * @param userId
     */
    public void getUnreadList(int userId) {
        // Each response replaces the whole list held by the LiveData rather than appending to it.
        NetManager.getInstance().getUnreadList("", userId)
                .compose(RxUtils.handlerNetWorkResult())
                .compose(RxUtils.rxScheduler())
                .subscribe(new HttpObserver<List<UnreadBean>>() {
                    @Override
                    public void onNext(List<UnreadBean> unreadBeans) {
                        // LiveData.setValue is only allowed on the main thread, so this relies on
                        // rxScheduler delivering onNext there.
                        _unreadListLiveData.setValue(unreadBeans);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        getErrorLiveData().setValue(new MyException(errorCode, errorMsg, TYPE_GET_UNREAD_LIST));
                    }
                });
    }

    /**
     * 获取个人信息
     *
     * @param uid
     */
    public void getUserInfo(int uid) {
        // The numeric uid is sent as its decimal string, so 42 becomes "42".
        NetManager.getInstance().getUserInfoData("" + uid)
                .compose(RxUtils.handlerNetWorkResult())
                .compose(RxUtils.rxScheduler())
                .subscribe(new HttpObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        _userInfoLiveData.setValue(userInfo);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        // Later failures overwrite the shared error LiveData, so an observer that
                        // is not active sees only the latest one.
                        getErrorLiveData().setValue(new MyException(errorCode, errorMsg, TYPE_GET_USER_INFO));
                    }
                });
    }

    /**
     * 获取车友列表
     *
     * @param userCode
     * @param imei
     */
    public void getMember(String userCode, String imei) {
        // userCode and imei are passed on as given, with no null or empty check here.
        NetManager.getInstance().getMember(userCode, imei)
                .compose(RxUtils.handlerNetWorkResult())
                .compose(RxUtils.rxScheduler())
                .subscribe(new HttpObserver<MemberListBean>() {
                    @Override
                    public void onNext(MemberListBean memberListBean) {
                        _memberListBeanLiveData.setValue(memberListBean);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        getErrorLiveData().setValue(new MyException(errorCode, errorMsg, TYPE_GET_MEMBER));
                    }
                });
    }
}

/*
 * Holds the app-wide network facade: one eagerly created instance that turns UI-level calls into
 * requests on the API objects from HttpMethods and returns their Observables without subscribing.
 * It also keeps the currently selected vehicle, cached in memory and mirrored as JSON in
 * preferences under "SP_CURRENT_VEHICLE". Many request methods take the object ID or IMEI from
 * that vehicle instead of a parameter, so a vehicle must be stored through setCurrentVehicleBean,
 * or already be in preferences, before they are called. The rest only reorder, default or wrap
 * their arguments before delegating.
 */
package com.prilalio.libnet;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.car.brand.bean.CarBrand;
import com.google.gson.Gson;
import com.prilalio.cartools.net.bean.VehicleBrand;
import com.prilalio.libbase.BaseApplication;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.bean.DeviceEventBean;
import com.prilalio.libbase.bean.DeviceStatusBean;
import com.prilalio.libbase.bean.FenceBean;
import com.prilalio.libbase.bean.HistoryTrackBean;
import com.prilalio.libbase.bean.MemberApplyListBean;
import com.prilalio.libbase.bean.MemberListBean;
import com.prilalio.libbase.bean.MessageBean;
import com.prilalio.libbase.bean.ObjectTracksBean;
import com.prilalio.libbase.bean.SetGroupBean;
import com.prilalio.libbase.bean.TrackTimeRangeBean;
import com.prilalio.libbase.bean.TravelDetailBean;
import com.prilalio.libbase.bean.UnreadBean;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.bean.VehicleInfoBean;
import com.prilalio.libbase.bean.VerifyImeiBean;
import com.prilalio.libbase.bean.WechatTokenBean;
import com.prilalio.libbase.bean.WechatUserInfo;
import com.prilalio.libbase.utils.CryptoUtils;
import com.prilalio.libbase.utils.DeviceUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libnet.model.AbnormalStorageBean;
import com.prilalio.libnet.model.CalendarBean;
import com.prilalio.libnet.model.CarTourInfoBean;
import com.prilalio.libnet.model.EventBean;
import com.prilalio.libnet.model.EventTracksBean;
import com.prilalio.libnet.model.ForgetPwdBean;
import com.prilalio.libnet.model.LoginBean;
import com.prilalio.libnet.model.ParkResponseBean;
import com.prilalio.libnet.model.SquareInfo;
import com.prilalio.libnet.model.TimeLineBean;
import com.prilalio.libnet.model.UserPackageBean;
import com.prilalio.libnet.model.VideoLable;
import com.prilalio.libnet.model.VideoListBean;
import com.prilalio.libnet.model.VideoPlaybackBean;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 网络数据管理类
 */
public class NetManager {

    /**
     * Built when the class is initialized, so the first getInstance call also runs the
     * constructor's preference reads.
     */
    private static final NetManager ourInstance = new NetManager();

    /**
     * Returns the same instance every time, so the cached vehicle is shared across all callers.
     */
    public static NetManager getInstance() {
        return ourInstance;
    }


    private UserInfo mUserInfo;

    /**
     * In-memory copy of the selected vehicle; setCurrentVehicleBean writes it and
     * "SP_CURRENT_VEHICLE" together so they stay in step.
     */
    private VehicleBean mCurrentVehicle;

    /**
     * Restores the cached user and vehicle from preferences; a missing or empty string leaves the
     * field null.
     */
    private NetManager() {

        //初始化用户数据
        if (mUserInfo == null) {
            String userInfo = SPUtils.getString("USER_INFO");
            if (!TextUtils.isEmpty(userInfo)) {
                // Parses the stored JSON back into a UserInfo with a fresh Gson instance.
                mUserInfo = new Gson().fromJson(userInfo, UserInfo.class);
            }
        }

        //初始化车辆数据
        if (mCurrentVehicle == null) {
            String vehicleStr = SPUtils.getString("SP_CURRENT_VEHICLE");
            if (!TextUtils.isEmpty(vehicleStr)) {
                mCurrentVehicle = new Gson().fromJson(vehicleStr, VehicleBean.class);
            }
        }
    }

    /**
     * 获取当前设备的车辆信息
     */
    public VehicleBean getCurrentVehicle() {

        // While the field is null, each call rereads the preference, so a vehicle written under
        // the key after construction is still found; if nothing is stored the method returns null.
        if (mCurrentVehicle == null) {
            String vehicleStr = SPUtils.getString("SP_CURRENT_VEHICLE");
            if (!TextUtils.isEmpty(vehicleStr)) {
                mCurrentVehicle = new Gson().fromJson(vehicleStr, VehicleBean.class);
            }
        }

        return mCurrentVehicle;
    }

    /**
     * 设置当前设备的车辆信息
     */
    public void setCurrentVehicleBean(VehicleBean bean) {

        // A null vehicle is stored as an empty string, which the constructor and getCurrentVehicle
        // both treat as no vehicle.
        if (bean == null) {
            SPUtils.putString("SP_CURRENT_VEHICLE", "");
        } else {
            SPUtils.putString("SP_CURRENT_VEHICLE", new Gson().toJson(bean));
        }

        // The field is set after the preference write, so the next getCurrentVehicle returns this
        // bean directly without reparsing.
        mCurrentVehicle = bean;
    }



    /**
     * Passes the three values straight through; the result is a WechatTokenBean, not wrapped in
     * BaseResponse.
     */
    public Observable<WechatTokenBean> getWeChatToken(String APPID, String secret, String code) {
        return HttpMethods.getInstance().getZNMLApi().getWechatToken(APPID, secret, code);
    }

    public Observable<BaseResponse> sendEmailVerify(String email) {
        return HttpMethods.getInstance().getZNMLApi().sendEmailVerify(email);
    }

    public Observable<BaseResponse> checkUserNameValid(String username) {
        return HttpMethods.getInstance().getZNMLApi().checkUserNameValid(username);
    }

    /**
     * Builds the form map so that only non-empty optional fields are sent. For example, with only
     * a phone number and new password given, the map holds just "password" and "mobile".
     */
    public Observable<BaseResponse> resetPassword(String emailVerify, String newPassword, String phoneNo, String userId, String oldPassWord) {

        HashMap<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(emailVerify)) {
            params.put("verifycode", emailVerify);//验证码
        }

        if (!TextUtils.isEmpty(userId)) {
            params.put("uid", userId);//用户id
        }

        if (!TextUtils.isEmpty(oldPassWord)) {
            params.put("oldpassword", oldPassWord);//旧密码
        }

        // These two keys are put every time, even when the arguments are null or empty.
        params.put("password", newPassword);//新密码
        params.put("mobile", phoneNo);//电话号码

        return HttpMethods.getInstance().getZNMLApi().resetPassword(params);
    }


    /**
     * 获取车辆列表
     */
    public Observable<BaseResponse<List<VehicleBean>>> getVehicleList(int page, int size, int uid) {
        // Pagination values and uid are forwarded in the same order.
        return HttpMethods.getInstance().getZNMLApi().getVehicleList(page, size, uid);
    }


    /**
     * 获取设备状态
     */
    public Observable<BaseResponse<DeviceStatusBean>> getDeviceStatus() {
        // Reads the object ID of the stored vehicle; with no current vehicle this dereference
        // throws before any request is built.
        String objectId = getCurrentVehicle().getObjectID();

        return HttpMethods.getInstance().getZNMLApi().getDeviceStatus(objectId);
    }


    /**
     * 拍照
     */
    public Observable<BaseResponse> imageCaptrue(String channelId, int uid) {

        String objectId = getCurrentVehicle().getObjectID();

        String deviceSIM = getCurrentVehicle().getDeviceSIM();

        // The three fixed numeric arguments and the channel are passed as they stand, with the
        // vehicle's object ID and SIM taken from the current vehicle.
        return HttpMethods.getInstance().getZNMLApi().imageCmd(objectId, uid, deviceSIM, 6, 1, 1, channelId);
    }

    /**
     * 视屏调取
     */
    public Observable<BaseResponse> videoCaptrue(String channelId, int uid) {

        String objectId = getCurrentVehicle().getObjectID();

        String deviceSIM = getCurrentVehicle().getDeviceSIM();

        // Same inputs as imageCaptrue but with a single fixed numeric argument sent to videoCmd.
        return HttpMethods.getInstance().getZNMLApi().videoCmd(objectId, uid, deviceSIM, 10, channelId);
    }

    /**
     * 获取车辆的位置信息
     */
    public Observable<BaseResponse<ObjectTracksBean>> getDeviceTracks() {

        String objectId = getCurrentVehicle().getObjectID();

        return HttpMethods.getInstance().getZNMLApi().getDeviceTracks(objectId);
    }


    /**
     * 消息数量
     */
    public Observable<BaseResponse<List<UnreadBean>>> getUnreadList(String label, int id) {
        // The API takes the id first and the label second, the reverse of this method's
        // parameters.
        return HttpMethods.getInstance().getZNMLApi().getUnreadList(id, label);
    }


    /**
     * 消息列表
     */
    public Observable<BaseResponse<MessageBean>> getMassageList(int state, String label, int page, int row, int id) {
        // Reorders the arguments so id comes first, then state, label, page and row.
        return HttpMethods.getInstance().getZNMLApi().getMassageList(id, state, label, page, row);
    }

    /**
     * 消息阅读操作
     */
    public Observable<BaseResponse> readMessage(int state, String recID, int id) {
        // Arguments are reordered to id, state, recID for the API call.
        return HttpMethods.getInstance().getZNMLApi().readMessage(id, state, recID);
    }

    /**
     * 消息删除操作
     */
    public Observable<BaseResponse> deleteMessage(String recID, int id) {
        return HttpMethods.getInstance().getZNMLApi().deleteMessage(id, recID);
    }

    /**
     * 获取车辆品牌接口
     */
    public Observable<List<CarBrand>> getBrandList(int language) {
        // The result is a plain list of CarBrand, not a BaseResponse.
        return HttpMethods.getInstance().getZNMLApi().getBrandList(language);
    }

    /**
     * 添加车辆
     */
    public Observable<BaseResponse> addVehicle(String imei, String plateNo, String vehicleBrand, String vehicleSeries, int userID, String verifyCode, String mobileNo) {
        // Moves userID to the front and verifyCode ahead of the plate and brand fields to match
        // the API signature.
        return HttpMethods.getInstance().getZNMLApi().addVehicle(userID, imei, verifyCode, plateNo, vehicleBrand, vehicleSeries, mobileNo);
    }

    /**
     * 删除车辆
     */
    public Observable<BaseResponse> deleteVehicle(String objectID, int userID, String mobileNo) {
        // userID goes first, then the object ID and mobile number.
        return HttpMethods.getInstance().getZNMLApi().deleteVehicle(userID, objectID, mobileNo);
    }

    /**
     * 获取报警列表
     */
    public Observable<BaseResponse<DeviceEventBean>> getDeviceEventList(int row, int page, int groupId, int userId) {

        // Alarm list is always for the current vehicle; callers cannot pass another object ID
        // here.
        String objectId = getCurrentVehicle().getObjectID();

        // Fixed comma-separated list of event type codes, sent as one string parameter.
        String type = "101,103,180,181,182,183";

        // Note the API order: object ID, user ID, then row before page, then the type list and
        // group.
        return HttpMethods.getInstance().getZNMLApi().getDeviceEventList(objectId, userId, row, page, type, groupId);
    }


    /**
     * 获取报警详情数据
     */
    public Observable<BaseResponse<DeviceEventBean>> getDeviceEvent(String eventId) {

        // Single event lookup by ID; unlike the list call it does not touch the current vehicle.
        return HttpMethods.getInstance().getZNMLApi().getDeviceEvent(eventId);
    }


    /**
     * 删除车辆报警数据
     */
    public Observable<BaseResponse> deleteDeviceEvent(List<Long> deleteEventId, int mobileNo) {

        // Overload that fills the object ID from the current vehicle and then calls the same API
        // as the three-argument version.
        String objectId = getCurrentVehicle().getObjectID();

        return HttpMethods.getInstance().getZNMLApi().deleteDeviceEvent(objectId, mobileNo, deleteEventId);
    }


    /**
     * 删除车辆报警数据
     */
    public Observable<BaseResponse> deleteDeviceEvent(String objectId, List<Long> deleteEventId, int mobileNo) {

        // Lets callers delete events for a vehicle other than the current one.
        return HttpMethods.getInstance().getZNMLApi().deleteDeviceEvent(objectId, mobileNo, deleteEventId);
    }


    /**
     * 下载文件
     */
    public Observable<ResponseBody> downloadFile(String url) {

        // Returns null instead of an Observable when the URL is null or empty, so callers must
        // check before subscribing.
        Observable<ResponseBody> observable = null;

        if (!TextUtils.isEmpty(url)) {
            // This overload goes through getOPENApi, while the file-saving overloads below use
            // getZNMLApi.
            observable = HttpMethods.getInstance().getOPENApi().downloadFile(url);
        }

        return observable;
    }


    /**
     * 下载文件
     */
    public Observable<File> downloadFile(String url, File saveFile) {

        // The body is written to disk inside map, so the copy runs on whichever scheduler delivers
        // the response and the stream emits saveFile once writing ends.
        return HttpMethods.getInstance().getZNMLApi().downloadFile(url)
                .map(responseBody -> {

                    InputStream is = null;
                    // The body is copied in 1024-byte chunks; for example, a 2500-byte body is
                    // written as 1024, 1024 and then 452 bytes.
                    byte[] buf = new byte[1024];
                    int len;
                    FileOutputStream fos = null;
                    try {
                        is = responseBody.byteStream();
                        //判断目录是否存在，不存在就创建
                        final File dir = saveFile.getParentFile();
                        // Missing parent folders are created before the output stream opens, since
                        // FileOutputStream fails on a path whose folder does not exist.
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // Opening the stream creates the file or truncates an existing one, so
                        // earlier contents are replaced.
                        fos = new FileOutputStream(saveFile);
                        // read returns -1 at end of stream, and only the len bytes actually read
                        // are written on each pass.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Rethrown so the IOException reaches the subscriber as onError instead of
                        // emitting a partly written file; RxJava's map function may throw checked
                        // exceptions.
                        throw e;
                    } finally {
                        // Errors while closing are only printed and do not fail the stream.
                        try {
                            if (is != null) is.close();
                            if (fos != null) fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Emits the same File object the caller passed in.
                    return saveFile;
                });
    }


    /**
     * 下载文件
     */
    public Observable<Float> downLoadFileProgree(String url, File file) {
        // Progress variant: RxUtils.downLoadTransFormer turns the response into Float values for
        // the given file.
        return HttpMethods.getInstance().getZNMLApi().downloadFile(url).compose(RxUtils.downLoadTransFormer(file));
    }


    /**
     * 获取车辆行程日历
     */
    public Observable<BaseResponse<TrackTimeRangeBean>> getTracksTimeRange(String dateTime) {

        // dateTime is passed as given; the object ID again comes from the current vehicle.
        String objectId = getCurrentVehicle().getObjectID();

        return HttpMethods.getInstance().getZNMLApi().getTimeRange(objectId, dateTime);
    }

    /**
     * 获取行程详情信息
     */
    public Observable<BaseResponse<HistoryTrackBean>> getTripEventDetailsInfo(String photoTime, String eventTime, int eventId) {

        String objectID = getCurrentVehicle().getObjectID();

        // Sends the current vehicle's object ID with the caller's times and event ID, plus a fixed
        // trailing 0.
        return HttpMethods.getInstance().getZNMLApi().getTripEventDetailsInfo(objectID, photoTime, eventTime, eventId, 0);
    }

    /**
     * 获取车辆信息
     */
    public Observable<BaseResponse<VehicleInfoBean>> getVehicleInfo(String imei, String objectID, int userId) {
        // userId is moved to the front of the API call.
        return HttpMethods.getInstance().getZNMLApi().getVehicleInfo(userId, imei, objectID);
    }

    /**
     * 获取当前设备的品牌和类型
     */
    public Observable<BaseResponse<VehicleBrand>> getVehicleBrand(String sim) {
        // Looks up brand data by SIM; no current-vehicle state is used.
        return HttpMethods.getInstance().getZNMLApi().getVehicleBrand(sim);
    }


    /**
     * 获取设备设置信息
     */
    public Observable<BaseResponse<List<SetGroupBean>>> getDeviceSettingList() {

        // Settings are keyed by the device IMEI rather than the object ID used by most other
        // calls.
        String imei = getCurrentVehicle().getDeviceIMEI();

        return HttpMethods.getInstance().getZNMLApi().getDeviceSettingList(imei);
    }

    /**
     * 发送车辆设置指令
     */
    public Observable<BaseResponse> setDeviceSettingCmd(String paramkey, String paramvalue, int userId) {

        String imei = getCurrentVehicle().getDeviceIMEI();

        // Sends one key and value pair for the current vehicle's IMEI.
        return HttpMethods.getInstance().getZNMLApi().setDeviceSettingCmd(userId, imei, paramkey, paramvalue);
    }

    /**
     * 发送车辆设置指令
     */
    public Observable<BaseResponse> setDeviceSettingCmd(String data, int userId) {

        // Map overload that sends a single data string; values are mixed, an int userID and two
        // strings.
        HashMap params = new HashMap<>();

        params.put("userID", userId);
        // IMEI is read when the map is built, so a vehicle switch after this call does not change
        // the request.
        params.put("imei", getCurrentVehicle().getDeviceIMEI());
        params.put("data", data);

        return HttpMethods.getInstance().getZNMLApi().setDeviceSettingCmd(params);
    }

    /**
     * 解除车辆绑定关系
     */
    public Observable<BaseResponse> unBindUser(String objectID, String code) {

        // Takes the IMEI from the current vehicle but the object ID from the caller, so both must
        // refer to the same vehicle.
        String imei = getCurrentVehicle().getDeviceIMEI();

        return HttpMethods.getInstance().getZNMLApi().unBindUser(imei, objectID, code);
    }

    /**
     * 邀请好友绑定车辆
     */
    public Observable<BaseResponse<String>> sendInvite(int souceType, long[] inviteCodeList, String userCode) {

        // Object-valued map because the entries are of different types.
        HashMap<String, Object> params = new HashMap<>();

        params.put("userCode", userCode);
        params.put("objectID", getCurrentVehicle().getObjectID());
        // Source type is sent as a string, while mobileList keeps the long array as it is.
        params.put("source", String.valueOf(souceType));

        params.put("mobileList", inviteCodeList);

        return HttpMethods.getInstance().getZNMLApi().sendInvite(params);
    }

    /**
     * 更新邀请时间
     */
    public Observable<BaseResponse> updateInviteTime(String code) {

        // Forwards the code unchanged.
        return HttpMethods.getInstance().getZNMLApi().updateInviteTime(code);
    }

    /**
     * 获取邀请或者申请绑定车辆列表
     */
    public Observable<BaseResponse<MemberApplyListBean>> getApplyOrInviteList(int type) {
        // type selects between the apply list and the invite list; the object ID is that of the
        // current vehicle.
        return HttpMethods.getInstance().getZNMLApi().getApplyOrInviteLsit(getCurrentVehicle().getObjectID(), type);
    }

    /**
     * 通过或者拒绝申请绑定车辆
     */
    public Observable<BaseResponse> auditApply(String status, String code, String userCode) {
        // Parameter order changes: userCode is passed before code.
        return HttpMethods.getInstance().getZNMLApi().auditApply(status, userCode, code);
    }

    /**
     * 删除邀请
     */
    public Observable<BaseResponse> deleteInvite(String inviteCode) {
        // Forwards only the invite code.
        return HttpMethods.getInstance().getZNMLApi().deleteInvite(inviteCode);
    }

    /**
     * 获取出行列表
     */
    public Observable<BaseResponse<TravelDetailBean>> getTravelDetail(int userId) {
        // Travel data is keyed by the current vehicle's IMEI plus the user ID.
        return HttpMethods.getInstance().getZNMLApi().getTravelDetail(getCurrentVehicle().getDeviceIMEI(), userId);
    }

    /**
     * 注销绑定Jpush服务器
     */
    public Observable<BaseResponse> unRegisterJpush(String alias, int uid) {
        // Sends the running app's package name and the fixed platform "android" along with alias
        // and uid.
        return HttpMethods.getInstance().getZNMLApi().unRegisterJpush(BaseApplication.getInstance().getPackageName(), "android", alias, uid);
    }

    /**
     * 登录APP
     */
    public Observable<BaseResponse<LoginBean>> login(String alisaName, String password, String mobile, String verifycode, String avatar, int logintype) {
        // Null mobile, alias, verify code and avatar become empty strings so every key is present;
        // password is put as given.
        HashMap<String, Object> params = new HashMap<>(8);
        params.put("mobile", mobile == null ? "" : mobile);
        params.put("pwd", password);
        // The device token field is filled from DeviceUtil.getIMEI for the application context.
        params.put("devicetoken", DeviceUtil.getIMEI(BaseApplication.getInstance()));
        params.put("packname", AppUtils.getAppPackageName());
        params.put("version", AppUtils.getAppVersionName());
        params.put("platform", "android");
        // logintype stays an int in the map.
        params.put("logintype", logintype);
        params.put("aliasname", alisaName == null ? "" : alisaName);
        params.put("verifycode", verifycode == null ? "" : verifycode);
        params.put("avatar", avatar == null ? "" : avatar);
        return HttpMethods.getInstance().getZNMLApi().login(params);
    }

    /**
     * 获取短信验证码
     */
    public Observable<BaseResponse<String>> getSmsVerifyCode(String phoneNum, int model) {
        // Form map for the SMS request; model is sent as a string.
        HashMap params = new HashMap<>(8);
        params.put("sim", phoneNum);
        params.put("model", model + "");
        // The signature is the MD5 of the phone number followed by a fixed suffix, computed on the
        // client for each request.
        params.put("sign", CryptoUtils.MD5Encode(phoneNum + "YOUR_SMS_SIGN_KEY"));
        return HttpMethods.getInstance().getZNMLApi().getSmsVerifyCode(params);
    }

    /**
     * 获取用户信息
     */
    public Observable<BaseResponse<UserInfo>> getUserInfoData(String code) {
        // Fetches the user by code; the result is not stored in this class.
        return HttpMethods.getInstance().getZNMLApi().getUserInfo(code);
    }

    /**
     * 响应邀请
     */
    public Observable<BaseResponse<String>> confirmInvite(int type, String userCode, String inviteCode) {
        // Forwards type, user code and invite code in the same order.
        return HttpMethods.getInstance().getZNMLApi().confirmInvite(type, userCode, inviteCode);
    }

    /**
     * 验证设备是否合法设备
     */
    public Observable<BaseResponse<VerifyImeiBean>> verifyImei(int userCode, String imei) {
        // A fixed 0 is appended as the third API argument.
        return HttpMethods.getInstance().getZNMLApi().verifyImei(userCode, imei,0);
    }

    /**
     * 获取微信用户信息
     */
    public Observable<WechatUserInfo> getWechatUserInfo(String access_token, String openid) {
        // Returns WechatUserInfo directly, not wrapped in BaseResponse.
        return HttpMethods.getInstance().getZNMLApi().getWechatUserInfo(access_token, openid);
    }


    /**
     * 判断微信是否已经绑定用户
     */
    public Observable<BaseResponse<String>> getWechatBindStatus(String unionId) {

        // Checks binding by union ID only.
        return HttpMethods.getInstance().getZNMLApi().getWechatBindStatus(unionId);
    }

    /**
     * 申请绑定设备
     */
    public Observable<BaseResponse<String>> applyBindDevice(int userCode, String imei, String code) {
        // Arguments pass through in the same order.
        return HttpMethods.getInstance().getZNMLApi().applyBindDevice(userCode, imei, code);
    }

    /**
     * 获取共享成员列表
     */
    public Observable<BaseResponse<MemberListBean>> getMember(String objectId, String verifyCode) {
        // The object ID is supplied by the caller here, not taken from the current vehicle.
        return HttpMethods.getInstance().getZNMLApi().getMember(objectId, verifyCode);
    }

    /**
     * 申请更新个人信息
     */
    public Observable<BaseResponse<UserInfo>> getUpdateUserInfo(String code) {
        // Forwards the code unchanged.
        return HttpMethods.getInstance().getZNMLApi().getUpdateUserInfo(code);
    }

    /**
     * 更新用户信息
     */
    public Observable<BaseResponse<String>> updateUserInfo(HashMap<String, Object> context) {
        // The caller's map is sent as the request fields without changes.
        return HttpMethods.getInstance().getZNMLApi().updateUserInfo(context);
    }

    /**
     * 删除行程事件、异常事件、安全事件
     */
    public Observable<BaseResponse<String>> deleteObjectEvent(String eventIDList) {
        // Event IDs travel as one string, so the caller formats the list.
        return HttpMethods.getInstance().getZNMLApi().deleteObjectEvent(eventIDList);
    }

    /**
     * 获取事件日历列表
     */
    public Observable<BaseResponse<List<CalendarBean>>> getObjectEventCalendar(int userID, String objectID, String month) {
        // The object ID is supplied by the caller, so this works for vehicles other than the
        // current one.
        return HttpMethods.getInstance().getZNMLApi().getObjectEventCalendar(userID, objectID, month);
    }

    /**
     * 获取事件异常
     */
    public Observable<BaseResponse<List<AbnormalStorageBean>>> getObjectEventList(int userID, String objectID, String month, int page, int pagesize) {
        // The caller supplies object ID, month and paging directly.
        return HttpMethods.getInstance().getZNMLApi().getObjectEventList(userID, objectID, month, page, pagesize);
    }

    /**
     * 获取云存储车辆视频信息
     */
    public Observable<BaseResponse<VideoListBean>> getCloudFileList(Map<String, ?> params) {
        // Copies the wildcard-typed map into a new HashMap of Object values to match the API
        // parameter type; the caller's map is not modified.
        return HttpMethods.getInstance().getZNMLApi().getCloudFileList(new HashMap<String, Object>(params));
    }

    /**
     * 获取出行历史时间轴
     */
    public Observable<BaseResponse<TimeLineBean>> getTimeLineList(HashMap<String, Object> params) {
        // Sent as given; the caller builds the map.
        return HttpMethods.getInstance().getZNMLApi().getTimeLineList(params);
    }
    /**
     * 获取用户云套餐套餐信息
     */
    public Observable<BaseResponse<List<UserPackageBean>>> getUserPackageInfo(int userid, String objectid) {
        // Takes user and object IDs from the caller.
        return HttpMethods.getInstance().getZNMLApi().getUserPackageInfo(userid, objectid);
    }
    public Observable<BaseResponse<List<CalendarBean>>> getCloudCalendar(Map<String, ?> params){
        // Same copy into a HashMap of Object values as getCloudFileList.
        return HttpMethods.getInstance().getZNMLApi().getCloudCalendar(new HashMap<String, Object>(params));
    }
    public Observable<BaseResponse<List<EventTracksBean>>> getHistoryTracks(HashMap<String, String> params){
        // The caller's string map is sent unchanged.
        return HttpMethods.getInstance().getZNMLApi().getHistoryTracks(params);
    }

    /**
     * 获取视频标签
     */
    public Observable<BaseResponse<List<VideoLable>>> getVideoLabel(String objectID, int sourceType, String starttime, String endtime) {
        // Times are strings and are forwarded without parsing.
        return HttpMethods.getInstance().getZNMLApi().getVideoLabel(objectID, sourceType, starttime, endtime);
    }

    /**
     * 微信绑定
     */
    public Observable<BaseResponse<String>> bindWechat(String name, String unionId, String pwd, int userId) {
        // Maps to the API's accountBind, with the parameter order kept.
        return HttpMethods.getInstance().getZNMLApi().accountBind(name, unionId, pwd, userId);
    }

    /**
     * 注册用户名绑定Jpush服务器
     */
    public Observable<BaseResponse<String>> registerJpushToService(String username, int uid, String alisa, String tag, String tpmsSim){
        // Hashes tpmsSim with MD5 before sending and adds a fixed 1, the platform "android" and
        // the app's package name.
        return HttpMethods.getInstance().getZNMLApi().registerJpushToService(username,CryptoUtils.MD5Encode(tpmsSim),1,"android",alisa,tag,uid, BaseApplication.getInstance().getPackageName());
    }

    /**
     * 添加围栏
     */
    public Observable<BaseResponse<Integer>> addFence(HashMap<String, Object> params){
        // The response wraps an Integer, unlike the other fence calls that return a String.
        return HttpMethods.getInstance().getZNMLApi().addFence(params);
    }

    /**
     * 获取围栏信息
     */
    public Observable<BaseResponse<List<FenceBean>>> getFence(int userId, int beforeTime, int fid){
        // Query by user, time value and fence ID, passed in order.
        return HttpMethods.getInstance().getZNMLApi().getFence(userId, beforeTime, fid);
    }

    /**
     * 绑定围栏
     */
    public Observable<BaseResponse<String>> bindFence(HashMap<String, Object> params){
        // Sends the caller-built map unchanged.
        return HttpMethods.getInstance().getZNMLApi().bindFence(params);
    }

    public Observable<BaseResponse<String>> delFence(HashMap<String, Object> params){
        // The delete, update and remove fence calls all forward a caller-built map unchanged.
        return HttpMethods.getInstance().getZNMLApi().delFence(params);
    }

    public Observable<BaseResponse<String>> updateFence(HashMap<String, Object> params){
        return HttpMethods.getInstance().getZNMLApi().updateFence(params);
    }

    public Observable<BaseResponse<String>> removeObjectFence(HashMap<String, Object> params){
        return HttpMethods.getInstance().getZNMLApi().removeObjectFence(params);
    }



//==========================================服务器分割线=====================================

    /**
     * 获取停车详情
     */
    public Observable<BaseResponse<List<ParkResponseBean>>> getParkStopDetail(HashMap<String, String> params){
        // String map sent as given to the park detail endpoint.
        return HttpMethods.getInstance().getZNMLApi().getParkStopDetail(params);
    }

    /**
     * 获取旅游活动信息
     */
    public Observable<BaseResponse<CarTourInfoBean>> getCarTourInfo(){
        // Takes no parameters.
        return HttpMethods.getInstance().getZNMLApi().getCarTourInfo();
    }

    /**
     * 获取车辆分享
     */
    public Observable<BaseResponse<String>> getCarSqureShare(HashMap<String, Object> params){
        // Caller-built map forwarded unchanged.
        return HttpMethods.getInstance().getZNMLApi().getCarSqureShare(params);
    }

    /**
     * 获取车辆删除事件
     */
    public Observable<BaseResponse<String>> getCarDelEvent(int eventId){
        // Sends a single event ID.
        return HttpMethods.getInstance().getZNMLApi().getCarDelEvent(eventId);
    }

    /**
     * 注册
     */
    public Observable<BaseResponse<String>> userRegister(Map<String, ?> params){
        // Copies the wildcard map into a HashMap of Object values before sending, the same pattern
        // as getCloudFileList.
        return HttpMethods.getInstance().getZNMLApi().userRegister(new HashMap<String, Object>(params));
    }

    /**
     * 获取设备本地录像信息
     */
    public Observable<BaseResponse<VideoPlaybackBean>> getDeviceLocalDir(String url) {
        // The url argument is forwarded to the API unchanged.
        return HttpMethods.getInstance().getZNMLApi().getDeviceLocalDir(url);
    }

    /**
     * 查询车辆今日行程事件
     */
    public Observable<BaseResponse<EventBean>> getObjectTravelToday(String objectID) {
        // Today's travel events for the given object ID, not the current vehicle.
        return HttpMethods.getInstance().getZNMLApi().getObjectTravelToday(objectID);
    }

    /**
     * 查询车辆今日安全事件
     */
    public Observable<BaseResponse<EventBean>> getObjectEventToday(String objectID) {
        // Counterpart of getObjectTravelToday for safety events.
        return HttpMethods.getInstance().getZNMLApi().getObjectEventToday(objectID);
    }

    /**
     * 获取广场视频举报
     */
    public Observable<BaseResponse<String>> getSquareVideoReport(String userID, int videoID, int flag) {
        // userID is a String here while videoID and flag are ints.
        return HttpMethods.getInstance().getZNMLApi().getSquareVideoReport(userID, videoID, flag);
    }

    // 通过手机号查询是否已注册
    public Observable<BaseResponse<ForgetPwdBean>> queryMobileIsRegister(String phoneNo) {
        // Lookup by phone number only.
        return HttpMethods.getInstance().getZNMLApi().queryMobileIsRegister(phoneNo);
    }

    /**
     * 获取广场评论列表
     */
    public Observable<BaseResponse<SquareInfo>> getSquareCommentList(int uid, int offset, int limit, int type) {
        // offset and limit are passed as the caller gives them.
        return HttpMethods.getInstance().getZNMLApi().getSquareCommentList(uid, offset, limit, type);
    }

    /**
     * 广场评论提交接口
     */
    public Observable<BaseResponse<Integer>> postSquareComment(HashMap<String, Object> params) {
        // Returns an Integer result wrapped in BaseResponse.
        return HttpMethods.getInstance().getZNMLApi().postSquareComment(params);
    }

    /**
     * 广场点赞相关接口
     */
    public Observable<BaseResponse<String>> getSquareLoved(int uid, int vedioid, int sign) {
        // sign is forwarded as an int.
        return HttpMethods.getInstance().getZNMLApi().getSquareLoved(uid, vedioid, sign);
    }

    /**
     * 广场单个视频查看
     */
    public Observable<BaseResponse<String>> getSquareVideoView(int uid,int vedioid){
        // Forwards uid and video ID.
        return HttpMethods.getInstance().getZNMLApi().getSquareVideoView(uid,vedioid);
    }

    /**
     * 删除广场分享视频
     */
    public Observable<BaseResponse<String>> deleteSquareInfo(int videoId){
        // Deletes by video ID only.
        return HttpMethods.getInstance().getZNMLApi().deleteSquareInfo(videoId);
    }

    // 录音笔版本号
    public Observable<ResponseBody> getVersion(String timesTamp, String action, String sign) {
        // Uses getRecorderApi and returns the raw ResponseBody, so the caller parses it.
        return HttpMethods.getInstance().getRecorderApi().getVersion(timesTamp, action, sign);
    }


    /**
     * 读取指令
     */
    public Observable<ResponseBody> executeCommand(int commandType){
        // Goes through getLianYongApi and returns the raw body for the caller to read.
        return HttpMethods.getInstance().getLianYongApi().executeCommand(commandType);
    }

    /**
     * 按参数读取指令
     */
    public Observable<ResponseBody> executeCommandByPar(int commandType, int parType){
        // Same API object as executeCommand, with an extra parameter type.
        return HttpMethods.getInstance().getLianYongApi().executeCommandByPar(commandType,parType);
    }

    /**
     * 开关wifi
     */
    public Observable<ResponseBody> executeCommandForWifi(int command, String ssid){
        // Routed to executeCommandByStr, passing the SSID string with the command number.
        return HttpMethods.getInstance().getLianYongApi().executeCommandByStr(command,ssid);
    }
}

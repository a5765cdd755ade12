/*
 * Singleton that every screen calls to build backend requests and to read or change the current
 * vehicle. Each public method only builds and returns an RxJava Observable from one of three
 * sources: NetManager, libnet's ZNMLApi obtained from HttpMethods, or the local Retrofit interface
 * Api. Nothing is subscribed here, so the network call happens when the caller subscribes. The
 * user id, user code and current vehicle id that many methods add are read when the method is
 * called, not when the Observable is subscribed. A vehicle switched in between is therefore not
 * picked up by an Observable already built.
 */
package com.prilalio.cartools.net.model;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.net.api.NetworkUrls;
import com.prilalio.cartools.net.bean.AppFunState;
import com.prilalio.cartools.net.bean.DeviceAppInfoBean;
import com.prilalio.cartools.net.bean.DeviceCardTypeBean;
import com.prilalio.cartools.net.bean.DeviceControlvalueBean;
import com.prilalio.cartools.net.bean.RemotePlayBean;
import com.prilalio.cartools.net.bean.ReqFeeback;
import com.prilalio.cartools.net.bean.SnapShotBean;
import com.prilalio.cartools.net.bean.SnapShotListBean;
import com.prilalio.cartools.net.bean.SsvidInfoBean;
import com.prilalio.cartools.net.bean.UploadPeccancyBean;
import com.prilalio.cartools.net.bean.UploadTaskBean;
import com.prilalio.cartools.net.bean.UploadTokenBean;
import com.prilalio.cartools.net.bean.VideoCmdBean;
import com.prilalio.cartools.net.bean.VideoPlayback;
import com.prilalio.cartools.personpage.bean.EventImageBean;
import com.prilalio.cartools.servicepage.bean.CardInfoBean;
import com.prilalio.cartools.servicepage.bean.CardTypeBean;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.bean.DeviceStatusBean;
import com.prilalio.libbase.bean.MemberApplyListBean;
import com.prilalio.libbase.bean.MemberListBean;
import com.prilalio.libbase.bean.MessageBean;
import com.prilalio.libbase.bean.ObjectTracksBean;
import com.prilalio.libbase.bean.SetGroupBean;
import com.prilalio.libbase.bean.UnreadBean;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpMethods;
import com.prilalio.libnet.NetManager;
import com.prilalio.libnet.api.ZNMLApi;
import com.prilalio.libnet.model.TimeLineBean;
import com.prilalio.libnet.model.VideoLable;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 全局数据中心: the current vehicle and the app's backend requests. Requests that libnet already
 * has go through NetManager / ZNMLApi; the others use {@link Api} on the same backend
 * (NetworkUrls.HOST).
 */
public class DataRepository {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final DataRepository ourInstance = new DataRepository();

    public static DataRepository getInstance() {
        return ourInstance;
    }

    /**
     * Built on first use and then reused; it is read and written only inside the synchronized
     * api().
     */
    private Api mApi;

    private DataRepository() {
    }

    /**
     * Synchronized so that two threads arriving together cannot both see null and each build a
     * separate Retrofit instance and Api proxy.
     */
    private synchronized Api api() {
        if (mApi == null) {
            mApi = HttpMethods.getInstance().createRetrofit(NetworkUrls.HOST, 0).create(Api.class);
        }
        return mApi;
    }

    /**
     * Not cached here; each call asks HttpMethods again and uses whatever instance it currently
     * holds.
     */
    private ZNMLApi znml() {
        return HttpMethods.getInstance().getZNMLApi();
    }

    /**
     * Falls back to 0 when no user is logged in, so requests still go out with user id 0 instead
     * of failing here.
     */
    private int userId() {
        UserInfo userInfo = GlobalUserInfo.getUserInfo();
        return userInfo == null ? 0 : userInfo.getUserid();
    }

    /**
     * Empty string when logged out, the same fallback approach as userId().
     */
    private String userCode() {
        UserInfo userInfo = GlobalUserInfo.getUserInfo();
        return userInfo == null ? "" : userInfo.getUserCode();
    }

    /**
     * Object id of the selected vehicle, or an empty string when none is selected. It scopes
     * deviceDetailInfo, getDeviceTask, getSnapShotList and getBindUserList to the current vehicle.
     */
    private String objectId() {
        VehicleBean vehicle = getCurrentVehicle();
        return vehicle == null ? "" : vehicle.getObjectID();
    }

    /**
     * Unchecked cast through the raw type that widens Observable<? extends BaseResponse> to the
     * Observable<BaseResponse> the public signatures promise. Only the static type changes; the
     * same stream and emitted objects are returned.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Observable<BaseResponse> raw(Observable<? extends BaseResponse> observable) {
        return (Observable<BaseResponse>) (Observable) observable;
    }

    // ======================= 当前车辆 =======================

    /**
     * 当前车辆, null when none is selected. Kept (in MMKV "SP_CURRENT_VEHICLE") by NetManager, whose
     * requests read the same vehicle.
     */
    public VehicleBean getCurrentVehicle() {
        return NetManager.getInstance().getCurrentVehicle();
    }

    /**
     * 设置当前车辆, null clears it.
     */
    public void setCurrentVehicle(VehicleBean vehicleBean) {
        NetManager.getInstance().setCurrentVehicleBean(vehicleBean);
    }

    // ======================= 车辆 / 设备 =======================

    public Observable<BaseResponse<List<VehicleBean>>> getVehicleList(int page, int size) {
        // Pages through the logged-in user's vehicles; with nobody logged in, the request is sent
        // for user id 0.
        return NetManager.getInstance().getVehicleList(page, size, userId());
    }

    public Observable<BaseResponse> deleteVehicle(String objectid) {
        // Adds both the logged-in user's id and code to the object id being deleted.
        return NetManager.getInstance().deleteVehicle(objectid, userId(), userCode());
    }

    public Observable<BaseResponse<DeviceStatusBean>> getDeviceStatus() {
        // Delegates to NetManager, which works from the vehicle it holds as current.
        return NetManager.getInstance().getDeviceStatus();
    }

    public Observable<BaseResponse<DeviceStatusBean>> getDeviceStatus(String objectID) {
        // Overload that takes an explicit objectID and goes straight to ZNMLApi, so it can query a
        // vehicle other than the current one.
        return znml().getDeviceStatus(objectID);
    }

    public Observable<BaseResponse<ObjectTracksBean>> getDeviceTracks() {
        return NetManager.getInstance().getDeviceTracks();
    }

    public Observable<BaseResponse> imageCaptrue(String channel) {
        // Only the channel comes from the caller; the user id is added from the logged-in user.
        return NetManager.getInstance().imageCaptrue(channel, userId());
    }

    public Observable<BaseResponse> videoCaptrue(String channel) {
        return NetManager.getInstance().videoCaptrue(channel, userId());
    }

    public Observable<BaseResponse<VideoCmdBean>> getLiveStreamInfo(String imei, int channel) {
        return api().getLiveStreamInfo(imei, channel);
    }

    public Observable<BaseResponse<SsvidInfoBean>> getSSVIDInfo(String imei, int ssvid, int channel, int preChannel, int times) {
        return api().getSSVIDInfo(imei, ssvid, channel, preChannel, times);
    }

    public Observable<BaseResponse<DeviceAppInfoBean>> getDeviceAppInfo(String imei, String objectID) {
        return api().getDeviceAppInfo(imei, objectID);
    }

    public Observable<BaseResponse<AppFunState>> appFunState(int mdtTypeID, String appVersion) {
        return api().appFunState(mdtTypeID, appVersion);
    }

    /**
     * 修改当前设备名称
     */
    public Observable<BaseResponse> deviceDetailInfo(String objectname) {
        // Targets whichever vehicle is selected when this is called. With none selected, objectID
        // goes out as an empty string.
        return api().deviceDetailInfo(objectId(), objectname, userId());
    }

    public Observable<BaseResponse> registerDevice(String imei, String deviceType, String iccid, String apkVersion,
                                                   String hotpotName, String hotpotPassword, String hotpotIp, int port) {
        // Body keys are snake_case (device_type, apk_version, hotpot_*), unlike the camelCase
        // query names used elsewhere, and they are sent exactly as written here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("imei", imei);
        params.put("device_type", deviceType);
        params.put("iccid", iccid);
        params.put("apk_version", apkVersion);
        params.put("hotpot_name", hotpotName);
        params.put("hotpot_password", hotpotPassword);
        params.put("hotpot_ip", hotpotIp);
        // The port is sent as text, so a port of 8080 goes out as "8080" rather than a number.
        params.put("hotpot_port", String.valueOf(port));
        return api().registerDevice(params);
    }

    /**
     * 设备本地录像 (手机连接设备热点后直接请求设备)
     */
    public Observable<BaseResponse<VideoPlayback>> getDevicesLocalVideo(String ip, int httpPort, String imei, int channel,
                                                                       int pageNum, int pageSize) {
        // Sent as query parameters through @QueryMap, which writes each value with its string
        // form; for example, pageNum 2 becomes pageNum=2.
        HashMap<String, Object> params = new HashMap<>();
        params.put("imei", imei);
        params.put("channel", channel);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return api().getDevicesLocalVideo("http://" + ip + ":" + httpPort + NetworkUrls.DEVICE_LOCAL_DIR, params);
    }

    // ======================= 设备设置 =======================

    public Observable<BaseResponse<List<SetGroupBean>>> getDeviceSettingList(String imei) {
        // Grouped settings via ZNMLApi; compare getDeviceSettingListimei4, which returns a flat
        // list of control values from a different endpoint.
        return znml().getDeviceSettingList(imei);
    }

    public Observable<BaseResponse<List<DeviceControlvalueBean>>> getDeviceSettingListimei4(String imei) {
        // Sends the imei under the query name imei4 to ParamCmd.
        return api().getDeviceSettingListimei4(imei);
    }

    public Observable<BaseResponse> setDeviceSettingCmd(int userID, String imei, String paramType, String paramValue) {
        // Sends one parameter type and value pair as separate arguments; the overload below sends
        // a whole command string instead.
        return znml().setDeviceSettingCmd(userID, imei, paramType, paramValue);
    }

    public Observable<BaseResponse> setDeviceSettingCmd(int userID, String imei, String cmd) {
        // Packs the user id, imei and command string into a map under the keys userID, imei and
        // data, which ZNMLApi's map overload sends.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userID", userID);
        params.put("imei", imei);
        params.put("data", cmd);
        return znml().setDeviceSettingCmd(params);
    }

    // ======================= 流量卡 =======================

    public Observable<BaseResponse<DeviceCardTypeBean>> deviceCardQuery(String iccid) {
        return api().deviceCardQuery(iccid);
    }

    public Observable<BaseResponse<CardTypeBean>> checkTerminal(Map<String, Object> params) {
        return api().checkTerminal(params);
    }

    public Observable<BaseResponse<CardInfoBean>> getTerminalDetail(Map<String, Object> params, int cardType) {
        // The argument order is swapped on the way to Api: cardType becomes a query parameter and
        // the map becomes the request body.
        return api().getTerminalDetail(cardType, params);
    }

    // ======================= 远程回放 =======================

    public Observable<BaseResponse<TimeLineBean>> getTimeLineList(String objectID, int channel, int sourceType, String begin, String end) {
        // Unlike getVideoLable, this adds the logged-in user's id under userid and uses the keys
        // begin_time and end_time, where getVideoLable sends beginTime and endTime.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userid", userId());
        params.put("objectId", objectID);
        params.put("channel", channel);
        params.put("sourceType", sourceType);
        params.put("begin_time", begin);
        params.put("end_time", end);
        return NetManager.getInstance().getTimeLineList(params);
    }

    public Observable<BaseResponse<List<VideoLable>>> getVideoLable(String objectID, int channel, int sourceType, String start, String end) {
        return api().getVideoLable(objectID, channel, sourceType, start, end);
    }

    public Observable<BaseResponse<RemotePlayBean>> getRemotePlay(String objectID, int channel, int sourceType, int cloudType, String date) {
        // Asks the backend for a play session; stopRemotePlay and remotePlayHeartBeat then need
        // the playId of that session.
        return api().getRemotePlay(objectID, channel, sourceType, cloudType, date);
    }

    public Observable<BaseResponse> stopRemotePlay(String objectID, int channel, int sourceType, int cloudType, String playId) {
        // Same vehicle, channel, sourceType and cloudType as getRemotePlay, with playId last;
        // remotePlayHeartBeat puts playId first, so check the order when passing arguments.
        return api().stopRemotePlay(objectID, channel, sourceType, cloudType, playId);
    }

    public Observable<BaseResponse> remotePlayHeartBeat(String playId, String objectID, int channel, int sourceType, int cloudType) {
        return api().remotePlayHeartBeat(playId, objectID, channel, sourceType, cloudType);
    }

    public Observable<BaseResponse<List<UploadTaskBean>>> getDeviceTask(int channel, int type, int taskStatus) {
        // Tasks of the current vehicle; with none selected, objectID is empty.
        return api().getDeviceTask(objectId(), channel, type, taskStatus);
    }

    // ======================= 事件 / 抓拍 =======================

    public Observable<BaseResponse<EventImageBean>> getEventImageList(String objectId, int pSize, int pIndex, String eventTypes) {
        // Takes the vehicle id from the caller, whereas getSnapShotList always uses the current
        // vehicle.
        return api().getEventImageList(objectId, pSize, pIndex, eventTypes);
    }

    public Observable<BaseResponse<SnapShotBean>> getDeviceEvent(String eventId) {
        // Although the name is for a single event, this posts the form field eventID to
        // GetDeviceEventList.
        return api().getDeviceEvent(eventId);
    }

    public Observable<BaseResponse> deleteDeviceEvent(List<Integer> eventIDList) {
        // Widens each Integer id to the Long that NetManager takes. A null list sends an empty
        // list, while a null element inside the list throws NullPointerException at longValue().
        List<Long> ids = new ArrayList<>();
        if (eventIDList != null) {
            for (Integer id : eventIDList) {
                ids.add(id.longValue());
            }
        }
        return NetManager.getInstance().deleteDeviceEvent(ids, userId());
    }

    public Observable<BaseResponse<SnapShotListBean>> getSnapShotList(int pageNum, int pageSize, int channel) {
        // Snapshots of the current vehicle for the logged-in user, one page at a time.
        return api().getSnapShotList(objectId(), userId(), pageNum, pageSize, channel);
    }

    // ======================= 共享成员 =======================

    public Observable<BaseResponse> confirmInvite(int state, String userCode, String inviteCode) {
        // NetManager's narrower response type is rewrapped by raw() into the plain
        // Observable<BaseResponse> this method declares.
        return raw(NetManager.getInstance().confirmInvite(state, userCode, inviteCode));
    }

    public Observable<BaseResponse<MemberApplyListBean>> getApplyOrInviteLsit() {
        return NetManager.getInstance().getApplyOrInviteList(userId());
    }

    public Observable<BaseResponse<List<MemberListBean>>> getBindUserList() {
        // Members bound to the current vehicle, as seen by the logged-in user.
        return znml().getBindUserList(objectId(), userId());
    }

    /**
     * 解除某个成员的绑定: bindUser 为被解绑成员的编号, userCode 为当前用户
     */
    public Observable<BaseResponse> unBindUser(String imei, String userCode, String bindUser) {
        // userCode goes out under the query name loginUserCode, and bindUser under its own name.
        return api().unBindUser(imei, userCode, bindUser);
    }

    // ======================= 消息 =======================

    public Observable<BaseResponse<MessageBean>> getMassageList(int userId, int messageType, String lableType, int pageIndex, int pageSize) {
        // The message methods take userId from the caller rather than from GlobalUserInfo, so a
        // caller passing a stale id queries that user.
        return znml().getMassageList(userId, messageType, lableType, pageIndex, pageSize);
    }

    public Observable<BaseResponse<List<UnreadBean>>> getUnreadList(int userId, String messageType) {
        return znml().getUnreadList(userId, messageType);
    }

    public Observable<BaseResponse> readMessage(int userId, int messageType, String recID) {
        return znml().readMessage(userId, messageType, recID);
    }

    public Observable<BaseResponse> deleteMessage(int userId, String recID) {
        return znml().deleteMessage(userId, recID);
    }

    // ======================= 其他 =======================

    /**
     * 七牛上传凭证 (已解包)
     */
    public Observable<UploadTokenBean> getUploadToken() {
        // The other methods hand back the whole BaseResponse; here compose applies RxUtils'
        // handling to this stream only, so subscribers receive the UploadTokenBean itself.
        return api().getUploadToken(userId()).compose(RxUtils.<UploadTokenBean>handlerNetWorkResult());
    }

    public Observable<BaseResponse> uploadPeccancy(UploadPeccancyBean bean) {
        return api().uploadPeccancy(bean);
    }

    public Observable<BaseResponse> feeback(ReqFeeback reqFeeback) {
        return api().feeback(reqFeeback);
    }

    /**
     * 逆地理编码, the reply body is the address text
     */
    public Observable<ResponseBody> geocoderV3(double lng, double lat, String coordType, String key) {
        // Goes through the backend's GeocoderV3 path. lng comes before lat, and the reply is a raw
        // ResponseBody that the caller must read and close itself.
        return api().geocoderV3(lng, lat, coordType, key);
    }

    public Observable<ResponseBody> downloadFile(String url) {
        // Takes a full url and delegates to NetManager; the response body is not read here.
        return NetManager.getInstance().downloadFile(url);
    }

    /**
     * The backend requests that libnet's ZNMLApi does not declare.
     */
    interface Api {
        /**
         * Prefix of every path below, resolved against NetworkUrls.HOST from api(). The one method
         * without a path, getDevicesLocalVideo, takes a full URL instead.
         */
        String COMMON = "/znml/api";

        @GET(COMMON + "/GetUploadToken")
        Observable<BaseResponse<UploadTokenBean>> getUploadToken(@Query("userid") int userId);

        @POST(COMMON + "/UploadPeccancy")
        Observable<BaseResponse> uploadPeccancy(@Body UploadPeccancyBean bean);

        @GET(COMMON + "/GetEventImageList")
        Observable<BaseResponse<EventImageBean>> getEventImageList(@Query("objectID") String objectId,
                                                                   @Query("pSize") int pSize,
                                                                   @Query("pIndex") int pIndex,
                                                                   @Query("eventTypes") String eventTypes);

        @GET(COMMON + "/GetLiveStreamInfo")
        Observable<BaseResponse<VideoCmdBean>> getLiveStreamInfo(@Query("imei") String imei, @Query("channel") int channel);

        @GET(COMMON + "/GetSSVIDInfo")
        Observable<BaseResponse<SsvidInfoBean>> getSSVIDInfo(@Query("imei") String imei,
                                                           @Query("ssvid") int ssvid,
                                                           @Query("channel") int channel,
                                                           @Query("preChannel") int preChannel,
                                                           @Query("times") int times);

        @POST(COMMON + "/CheckTerminal")
        Observable<BaseResponse<CardTypeBean>> checkTerminal(@Body Map<String, Object> params);

        /**
         * cardType is sent in the query string while params form the request body.
         */
        @POST(COMMON + "/GetTerminalDetail")
        Observable<BaseResponse<CardInfoBean>> getTerminalDetail(@Query("cardType") int cardType, @Body Map<String, Object> params);

        @GET
        Observable<BaseResponse<VideoPlayback>> getDevicesLocalVideo(@Url String url, @QueryMap Map<String, Object> params);

        @POST(COMMON + "/RegisterDevice")
        Observable<BaseResponse> registerDevice(@Body HashMap<String, Object> params);

        @GET(COMMON + "/DeviceCardQuery")
        Observable<BaseResponse<DeviceCardTypeBean>> deviceCardQuery(@Query("iccid") String iccid);

        @GET(COMMON + "/GeocoderV3")
        Observable<ResponseBody> geocoderV3(@Query("lng") double lng, @Query("lat") double lat,
                                            @Query("coordtype") String coordType, @Query("key") String key);

        @GET(COMMON + "/GetDeviceAppInfo")
        Observable<BaseResponse<DeviceAppInfoBean>> getDeviceAppInfo(@Query("imei") String imei, @Query("objectID") String objectID);

        @GET(COMMON + "/AppFunState")
        Observable<BaseResponse<AppFunState>> appFunState(@Query("mdtTypeID") int mdtTypeID, @Query("appVersion") String appVersion);

        @FormUrlEncoded
        @POST(COMMON + "/GetDeviceEventList")
        Observable<BaseResponse<SnapShotBean>> getDeviceEvent(@Field("eventID") String eventId);

        @GET(COMMON + "/DeviceDetailInfo")
        Observable<BaseResponse> deviceDetailInfo(@Query("objectID") String objectID, @Query("objectName") String objectName,
                                                  @Query("userID") int userID);

        @POST(COMMON + "/Feedback")
        Observable<BaseResponse> feeback(@Body ReqFeeback reqFeeback);

        @GET(COMMON + "/GetSnapShotList")
        Observable<BaseResponse<SnapShotListBean>> getSnapShotList(@Query("objectID") String objectID,
                                                                 @Query("userID") int userID,
                                                                 @Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("channel") int channel);

        /**
         * The imei is passed under the query name imei4.
         */
        @GET(COMMON + "/ParamCmd")
        Observable<BaseResponse<List<DeviceControlvalueBean>>> getDeviceSettingListimei4(@Query("imei4") String imei4);

        @GET(COMMON + "/cloudstorage/getvideolable")
        Observable<BaseResponse<List<VideoLable>>> getVideoLable(@Query("objectID") String objectID,
                                                                 @Query("channel") int channel,
                                                                 @Query("sourceType") int sourceType,
                                                                 @Query("beginTime") String beginTime,
                                                                 @Query("endTime") String endTime);

        @GET(COMMON + "/remotePlay/getPlayUrl")
        Observable<BaseResponse<RemotePlayBean>> getRemotePlay(@Query("objectID") String objectID,
                                                              @Query("channel") int channel,
                                                              @Query("sourceType") int sourceType,
                                                              @Query("cloudType") int cloudType,
                                                              @Query("date") String date);

        @GET(COMMON + "/remotePlay/stop")
        Observable<BaseResponse> stopRemotePlay(@Query("objectID") String objectID,
                                                @Query("channel") int channel,
                                                @Query("sourceType") int sourceType,
                                                @Query("cloudType") int cloudType,
                                                @Query("playId") String playId);

        @GET(COMMON + "/remotePlay/heartBeat")
        Observable<BaseResponse> remotePlayHeartBeat(@Query("playId") String playId,
                                                     @Query("objectID") String objectID,
                                                     @Query("channel") int channel,
                                                     @Query("sourceType") int sourceType,
                                                     @Query("cloudType") int cloudType);

        @GET(COMMON + "/GetDeviceTask")
        Observable<BaseResponse<List<UploadTaskBean>>> getDeviceTask(@Query("objectID") String objectID,
                                                                    @Query("channel") int channel,
                                                                    @Query("type") int type,
                                                                    @Query("taskStatus") int taskStatus);

        /**
         * Parameters are query values on a GET; loginUserCode carries the current user and
         * bindUser the member being removed.
         */
        @GET(COMMON + "/BindObject/UnBindUser")
        Observable<BaseResponse> unBindUser(@Query("imei") String imei,
                                            @Query("loginUserCode") String userCode,
                                            @Query("bindUser") String bindUser);
    }
}

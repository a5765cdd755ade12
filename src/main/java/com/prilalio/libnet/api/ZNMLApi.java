/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, and each method returns an
 * RxJava 2 Observable. The Retrofit instance that implements this interface must have an RxJava 2
 * call adapter registered. With that adapter, a request goes out only when the Observable is
 * subscribed, and each new subscription sends it again. Most paths are the COMMON prefix plus a
 * resource name, resolved against the Retrofit base URL. A few calls name an absolute URL in the
 * annotation, and a few take the whole URL at call time through @Url. Parameters travel as query
 * strings, as form fields (when @FormUrlEncoded is present) or as a @Body map that the registered
 * converter serializes. Most results are wrapped in BaseResponse, but the token, user-profile,
 * brand-list and download calls use their own types or the raw ResponseBody.
 */
package com.prilalio.libnet.api;

import com.prilalio.cartools.net.bean.VehicleBrand;
import com.prilalio.libbase.bean.BaseResponse;
import com.car.brand.bean.CarBrand;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ZNMLApi {

    /**
     * Interface fields are implicitly public static final. GET_INVITE_QR further down writes out
     * this same host and the COMMON path as one literal instead of concatenating the two
     * constants. A change to HOST or COMMON therefore does not reach that invite-QR address.
     */
    String HOST = "http://api.fleetcloud.example";

    String COMMON = "/znml/api";

    /**
     * 判断手机号是否被注册
     */
    @GET(COMMON + "/userinfo")
    Observable<BaseResponse> checkUserNameValid(@Query("mobile") String userName);

    /**
     * 获取短信验证码
     */
    @GET(COMMON + "/smsverify")
    Observable<BaseResponse<String>> getSmsVerifyCode(@QueryMap Map<String, Object> userName);

    /**
     * 发送邮箱验证码
     */
    @GET(COMMON + "/emailverify")
    Observable<BaseResponse> sendEmailVerify(@Query("email") String userName);

    /**
     * 注册页面
     */
    @POST(COMMON + "/userregister")
    Observable<BaseResponse<String>> userRegister(@Body HashMap<String, Object> map);

    /**
     * 登录
     */
    @POST(COMMON + "/userlogin")
    Observable<BaseResponse<LoginBean>> login(@Body HashMap<String, Object> map);

    /**
     * 登录后注册极光推送
     */
    @FormUrlEncoded
    @POST(COMMON + "/submsg")
    Observable<BaseResponse<String>> registerJpushToService(@Field("username") String userName,
                                                            @Field("pwd") String pwd,
                                                            @Field("logintype") int logintype,
                                                            @Field("mp") String mobilePhone,
                                                            @Field("alias") String alias,
                                                            @Field("tag") String myTag,
                                                            @Field("userid") int uid,
                                                            @Field("channel") String channel);

    /**
     * 注销极光推送
     */
    @GET(COMMON + "/unsubmsg")
    Observable<BaseResponse> unRegisterJpush(@Query("channel") String channel,
                                             @Query("mp") String mobilePhone,
                                             @Query("alias") String alias,
                                             @Query("userid") int uid);


    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST(COMMON + "/UserSetPassword")
    Observable<BaseResponse> resetPassword(@FieldMap HashMap<String, String> map);

    /**
     * 查询手机号是否已注册
     */
    @GET(COMMON + "/userinfo")
    Observable<BaseResponse<ForgetPwdBean>> queryMobileIsRegister(@Query("mobile") String mobile);

    /**
     * 校验设备IMEI
     */
    @GET(COMMON + "/device")
    Observable<BaseResponse<VerifyImeiBean>> verifyImei(@Query("uid") int uid, @Query("imei") String imei, @Query("model") int model);

    /**
     * 添加车辆
     */
    @FormUrlEncoded
    @POST(COMMON + "/AddVehicle")
    Observable<BaseResponse> addVehicle(@Field("uid") int userId, @Field("imei") String imei,
                                        @Field("token") String apptoken, @Field("vehcode") String plateNum,
                                        @Field("vehname") String plateName, @Field("objectid") String plateId, @Field("userCode") String phoneNum);

    /**
     * 删除用户车辆
     */
    @FormUrlEncoded
    @POST(COMMON + "/DelVehicle")
    Observable<BaseResponse> deleteVehicle(@Field("userId") int userId, @Field("objectId") String objectId, @Field("loginUserCode") String loginUserCode);

    /**
     * 获取MessageList(推送消息查询)
     */
    @GET(COMMON + "/MessageList")
    Observable<BaseResponse<MessageBean>> getMassageList(@Query("userID") int userID,
                                                         @Query("messageType") int messageType,
                                                         @Query("lableType") String lableType,
                                                         @Query("pageNum") int pageNum,
                                                         @Query("pageSize") int pageSize);

    /**
     * 删除消息
     */
    @FormUrlEncoded
    @POST(COMMON + "/DeleteMessage")
    Observable<BaseResponse> deleteMessage(@Field("userID") int userID, @Field("recID") String recID);

    /**
     * 删除设备事件
     */
    @FormUrlEncoded
    @POST(COMMON + "/DeviceEvent")
    Observable<BaseResponse> deleteDeviceEvent(@Field("objectID") String objectID, @Field("userID") int userID, @Field("eventIDList") List<Long> eventIDList);

    /**
     * 标记消息已读
     */
    @FormUrlEncoded
    @POST(COMMON + "/ReadMessage")
    Observable<BaseResponse> readMessage(@Field("userID") int userID, @Field("messageType") int messageType, @Field("recID") String recID);

    /**
     * 获取未读提示列表
     */
    @GET(COMMON + "/Unread")
    Observable<BaseResponse<List<UnreadBean>>> getUnreadList(@Query("userID") int userID, @Query("messageType") String messageType);

    /**
     * 获取当天事件
     */
    @GET(COMMON + "/GetObjectEventToday")
    Observable<BaseResponse<EventBean>> getObjectEventToday(@Query("objectid") String objectid);

    /**
     * 获取用户套餐信息
     */
    @GET(COMMON + "/userPackageInfo")
    Observable<BaseResponse<List<UserPackageBean>>> getUserPackageInfo(@Query("userid") int userid, @Query("objectid") String objectid);

    /**
     * 获取驾驶行程数据
     */
    @GET(COMMON + "/TravelList/TravelListGetTravelDetail")
    Observable<BaseResponse<TravelDetailBean>> getTravelDetail(@Query("imei") String objectId, @Query("queryType") int queryType);

    /**
     * 获取当天行程
     */
    @GET(COMMON + "/GetObjectTravelToday")
    Observable<BaseResponse<EventBean>> getObjectTravelToday(@Query("objectid") String objectid);

    /**
     * 获取事件日历
     */
    @GET(COMMON + "/GetObjectEventCalendar")
    Observable<BaseResponse<List<CalendarBean>>> getObjectEventCalendar(@Query("userid") int userid, @Query("objectid") String objectid, @Query("month") String month);

    /**
     * 获取指定日期的事件列表
     */
    @GET(COMMON + "/GetObjectEventList")
    Observable<BaseResponse<List<AbnormalStorageBean>>> getObjectEventList(@Query("typeid") int typeid, @Query("objectid") String objectid, @Query("querydate") String querydate, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 停车统计列表
     */
    @GET(COMMON + "/objectstopdetail")
    Observable<BaseResponse<List<ParkResponseBean>>> getParkStopDetail(@QueryMap HashMap<String, String> params);

    /**
     * 我的车辆
     */
    @GET(COMMON + "/Vehicle")
    Observable<BaseResponse<List<VehicleBean>>> getVehicleList(@Query("p") int p, @Query("psize") int psize, @Query("userId") int userId);

    /**
     * 通过车辆id或者车辆的imei号获取车辆信息
     */
    @GET(COMMON + "/vehicleinfo")
    Observable<BaseResponse<VehicleInfoBean>> getVehicleInfo(@Query("uid") int uid, @Query("imei") String vid, @Query("objectid") String objectid);

    /**
     * 查询绑定用户
     */
    @GET(COMMON + "/member")
    Observable<BaseResponse<MemberListBean>> getMember(@Query("userCode") String userCode, @Query("imei") String imei);

    /**
     * 删除事件
     */
    @GET(COMMON + "/DeleteObjectEvent")
    Observable<BaseResponse<String>> deleteObjectEvent(@Query("eventid") String eventId);

    /**
     * 获取自定义设置列表
     */
    @GET(COMMON + "/ParamCmd")
    Observable<BaseResponse<List<SetGroupBean>>> getDeviceSettingList(@Query("imei3") String imei3);

    /**
     * 设备参数设置指令(paramType + paramValue)
     */
    @GET(COMMON + "/ParamCmd")
    Observable<BaseResponse> setDeviceSettingCmd(@Query("userID") int userID,
                                                 @Query("imei") String objId,
                                                 @Query("paramType") String paramType,
                                                 @Query("paramValue") String paramValue);

    @POST(COMMON + "/ParamCmd")
    Observable<BaseResponse> setDeviceSettingCmd(@Body Map map);

    /**
     * 查询设备定位的时间范围
     */
    @GET(COMMON + "/GetTimeRange")
    Observable<BaseResponse<TrackTimeRangeBean>> getTimeRange(@Query("objectId") String objectId, @Query("timerange") String timerange);

    /**
     * 获取历史定位信息
     */
    @GET(COMMON + "/HistoryTracks")
    Observable<BaseResponse<List<EventTracksBean>>> getHistoryTracks(@QueryMap HashMap<String, String> map);

    /**
     * 实时获取最新定位
     */
    @GET(COMMON + "/GetObjectTracks")
    Observable<BaseResponse<ObjectTracksBean>> getDeviceTracks(@Query("objectid") String objectId);

    /**
     * 获取设备event详情
     */
    @FormUrlEncoded
    @POST(COMMON + "/GetDeviceEventList")
    Observable<BaseResponse<DeviceEventBean>> getDeviceEvent(@Field("eventID") String eventId);

    /**
     * 获取设备event
     */
    @FormUrlEncoded
    @POST(COMMON + "/GetDeviceEventList")
    Observable<BaseResponse<DeviceEventBean>> getDeviceEventList(@Field("objectID") String objectID,
                                                                 @Field("userID") int userID,
                                                                 @Field("pageSize") int pageSize,
                                                                 @Field("pageNum") int pageNum,
                                                                 @Field("eventType") String eventType,
                                                                 @Field("channel") int channel);

    /**
     * 查询行程事件详情
     */
    @GET(COMMON + "/TripEventDetailsInfo?carno=")
    Observable<BaseResponse<HistoryTrackBean>> getTripEventDetailsInfo(@Query("objectId") String objectId,
                                                                      @Query("stime") String stime,
                                                                       @Query("etime") String etime,
                                                                       @Query("Exact") int exact,
                                                                       @Query("speed_limit") int speedlimit);

    /**
     * 获取电子围栏列表
     */
    @GET(COMMON + "/Fence")
    Observable<BaseResponse<List<FenceBean>>> getFence(@Query("userId") int userId, @Query("objectId") int objectId, @Query("holdId") int holdId);

    /**
     * 添加电子围栏
     */
    @POST(COMMON + "/AddFence")
    Observable<BaseResponse<Integer>> addFence(@Body HashMap<String, Object> map);

    /**
     * 修改电子围栏
     */
    @POST(COMMON + "/UpdateFence")
    Observable<BaseResponse<String>> updateFence(@Body HashMap<String, Object> map);

    /**
     * 删除电子围栏
     */
    @POST(COMMON + "/DelFence")
    Observable<BaseResponse<String>> delFence(@Body HashMap<String, Object> map);

    /**
     * 微信分享结果统计
     */
    @POST(COMMON + "/Car_SqureShare")
    Observable<BaseResponse<String>> getCarSqureShare(@Body HashMap<String, Object> map);

    /**
     * 广场点赞
     */
    @GET(COMMON + "/Car_LovedSqure")
    Observable<BaseResponse<String>> getSquareLoved(@Query("userid") int userid, @Query("vedioid") int vedioid, @Query("isloved") int isloved);

    /**
     * 广场举报
     */
    @GET(COMMON + "/Car_SqureVedioReport")
    Observable<BaseResponse<String>> getSquareVideoReport(@Query("userid") String userid, @Query("vedioid") int vedioid, @Query("isReport") int isReport);

    /**
     * 广场观看浏览量
     */
    @GET(COMMON + "/Car_SqureVedioView")
    Observable<BaseResponse<String>> getSquareVideoView(@Query("userid") int userid, @Query("vedioid") int vedioid);

    /**
     * 微信解绑车辆
     */
    @GET(COMMON + "/Car_CancelBind")
    Observable<BaseResponse> unBindUser(@Query("imei") String EquipmentImei, @Query("wxChatID") String unionid, @Query("loginUserCode") String phoneCode);

    /**
     * 微信绑定用户账号
     */
    @GET(COMMON + "/Car_AccountBind")
    Observable<BaseResponse<String>> accountBind(@Query("username") String username, @Query("unionid") String unionid, @Query("verifycode") String verifycode, @Query("bindtype") int bindtype);

    /**
     * 查询微信的绑定状态
     */
    @GET(COMMON + "/Car_GetWXBindStatus")
    Observable<BaseResponse<String>> getWechatBindStatus(@Query("unionid") String unionid);

    /**
     * 微信获取用户token
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token?grant_type=authorization_code")
    Observable<WechatTokenBean> getWechatToken(@Query("appid") String appId, @Query("secret") String secret, @Query("code") String code);

    /**
     * 删除事件
     */
    @GET(COMMON + "/Car_DelEvent")
    Observable<BaseResponse<String>> getCarDelEvent(@Query("eventid") int eventid);

    /**
     * 根据userid获取用户信息
     */
    @GET(COMMON + "/Car_UserInfo")
    Observable<BaseResponse<UserInfo>> getUserInfo(@Query("uid") String userid);

    /**
     * 获取用户信息
     */
    @GET("/app/api/UpdateUserInfo")
    Observable<BaseResponse<UserInfo>> getUpdateUserInfo(@Query("uid") String uid);

    /**
     * 修改用户信息
     */
    @POST("/app/api/UpdateUserInfo")
    Observable<BaseResponse<String>> updateUserInfo(@Body HashMap<String, Object> map);

    /**
     * 获取微信个人信息
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WechatUserInfo> getWechatUserInfo(@Query("access_token") String token, @Query("openid") String openid);

    /**
     * 汽车大赛说明页面
     */
    @GET(COMMON + "/Car_tourInfo")
    Observable<BaseResponse<CarTourInfoBean>> getCarTourInfo();

    /**
     * 汽车大赛广场评论
     */
    @GET(COMMON + "/Car_getSqureVedioCommentList")
    Observable<BaseResponse<SquareInfo>> getSquareCommentList(@Query("userid") int userId, @Query("offset") int offset, @Query("limit") int limit, @Query("vedioid") int vedioID);

    /**
     * 发送评论
     */
    @POST(COMMON + "/Car_SqureComment")
    Observable<BaseResponse<Integer>> postSquareComment(@Body HashMap<String, Object> object);

    /**
     * 车辆品牌列表
     */
    @GET(COMMON + "/vehiclebrand")
    Observable<BaseResponse<VehicleBrand>> getVehicleBrand(@Query("typecode") String typecode);

    /**
     * 拍照指令
     */
    @FormUrlEncoded
    @POST(COMMON + "/ImageCmd")
    Observable<BaseResponse> imageCmd(@Field("objectID") String objectID,
                                      @Field("userID") int userID,
                                      @Field("SIM") String SIM,
                                      @Field("imgMax") int imgMax,
                                      @Field("imgCount") int imgCount,
                                      @Field("photoInterval") int photoInterval,
                                      @Field("channel") String channel);

    /**
     * 录像指令
     */
    @FormUrlEncoded
    @POST(COMMON + "/VideoCmd")
    Observable<BaseResponse> videoCmd(@Field("objectID") String objectID,
                                      @Field("userID") int userID,
                                      @Field("SIM") String SIM,
                                      @Field("videoMax") int videoMax,
                                      @Field("channel") String channel);

    /**
     * 获取云存储日历
     */
    @POST(COMMON + "/cloudRecorder/getCalendar")
    Observable<BaseResponse<List<CalendarBean>>> getCloudCalendar(@Body HashMap<String, Object> object);

    /**
     * 获取云存储文件列表
     */
    @POST(COMMON + "/cloudRecorder/getIndex")
    Observable<BaseResponse<VideoListBean>> getCloudFileList(@Body HashMap<String, Object> object);

    /**
     * 获取时间轴
     */
    @POST(COMMON + "/cloudRecorder/getTimeLine")
    Observable<BaseResponse<TimeLineBean>> getTimeLineList(@Body HashMap<String, Object> object);

    /**
     * 获取设备存储列表
     */
    @GET
    Observable<BaseResponse<VideoPlaybackBean>> getDeviceLocalDir(@Url String url);

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * 获取标签
     */
    @GET(COMMON + "/cloudstorage/getvideolable")
    Observable<BaseResponse<List<VideoLable>>> getVideoLabel(@Query("objectID") String objectID,
                                                             @Query("sourceType") int sourceType,
                                                             @Query("beginTime") String beginTime,
                                                             @Query("endTime") String endTime);

    /**
     * 删除广场列表中的视频
     */
    @GET(COMMON + "/Car_DeleteSqureInfo")
    Observable<BaseResponse<String>> deleteSquareInfo(@Query("videoID") int videoId);

    /**
     * 获取绑定列表的用户
     */
    @GET(COMMON + "/BindObject/GetBindUserList")
    Observable<BaseResponse<List<MemberListBean>>> getBindUserList(@Query("objectID") String objectID,
                                                                   @Query("userID") int userID);

    /**
     * 获取绑定申请和邀请列表
     */
    @GET(COMMON + "/BindObject/GetApplyOrInviteLsit")
    Observable<BaseResponse<MemberApplyListBean>> getApplyOrInviteLsit(@Query("objectID") String objectID,
                                                                       @Query("userID") int userID);

    /**
     * 发送绑定邀请
     */
    @POST(COMMON + "/BindObject/SendInvite")
    Observable<BaseResponse<String>> sendInvite(@Body Map<String, Object> map);

    /**
     * 申请绑定设备
     */
    @FormUrlEncoded
    @POST(COMMON + "/BindObject/SendApply")
    Observable<BaseResponse<String>> applyBindDevice(@Field("source") int source,
                                                     @Field("objectID") String objectID,
                                                     @Field("userCode") String userCode);

    /**
     * 审核绑定设备
     */
    @GET(COMMON + "/BindObject/AuditApply")
    Observable<BaseResponse> auditApply(@Query("state") String state,
                                        @Query("userCode") String userCode,
                                        @Query("applyCode") String applyCode);

    /**
     * 获取邀请二维码的地址
     */
    String GET_INVITE_QR = "http://api.fleetcloud.example/znml/api/BindObject/GetInviteQr";

    /**
     * 确认邀请
     */
    @GET(COMMON + "/BindObject/ConfirmInvite")
    Observable<BaseResponse<String>> confirmInvite(@Query("state") int state,
                                                   @Query("userCode") String userCode,
                                                   @Query("inviteCode") String inviteCode);

    /**
     * 更新邀请时间
     */
    @GET(COMMON + "/BindObject/UpdateInviteTime")
    Observable<BaseResponse> updateInviteTime(@Query("code") String code);

    /**
     * 删除邀请
     */
    @GET(COMMON + "/BindObject/DeleteInvite")
    Observable<BaseResponse> deleteInvite(@Query("inviteCode") String userCode);

    /**
     * 获取车辆品牌列表
     */
    @GET("http://open.brandservice.example/api/v1/Vehicle/Brand")
    Observable<List<CarBrand>> getBrandList(@Query("language") int language);

    /**
     * 获取设备在线状态
     */
    @GET(COMMON + "/GetDeviceStatus")
    Observable<BaseResponse<DeviceStatusBean>> getDeviceStatus(@Query("objectID") String objectID);

    /**
     * 车辆绑定电子围栏（开启）
     */
    @POST(COMMON + "/BindFence")
    Observable<BaseResponse<String>> bindFence(@Body HashMap<String, Object> map);

    /**
     * 车辆解除电子围栏（关闭）
     */
    @POST(COMMON + "/RemoveObjectFence")
    Observable<BaseResponse<String>> removeObjectFence(@Body HashMap<String, Object> map);

    /**
     * 添加设备上传任务（时间格式 yyyy-MM-dd HH:mm:ss）
     */
    @FormUrlEncoded
    @POST(COMMON + "/AddDeviceTask")
    Observable<BaseResponse> addDeviceTask(@Field("type") int type,
                                           @Field("objectID") String objectID,
                                           @Field("channel") int channel,
                                           @Field("beginTime") String beginTime,
                                           @Field("endTime") String endTime);
}

/*
 * Builds the app's Volley requests and queues them on one shared queue. Each public method fills a
 * parameter map and hands it to a private GET or POST helper. That helper checks the network,
 * calls onReqStart, builds the request through RequestUtils and tags it with DEFAULT_TAG. GET
 * calls pass their map as request parameters, while POST calls send a JSON body; form-style posts
 * copy their string map into that body, so every value there travels as a JSON string. The
 * logged-in user from GlobalUserInfo supplies the user id or code for most calls, falling back to
 * 0 or an empty string, and two methods only build page addresses and send nothing.
 */
package com.prilalio.cartools.net.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.util.CryptoUtils;
import com.prilalio.cartools.util.NetworkUtil;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.bean.UserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers that build Volley requests through RequestUtils and queue them. Each public
 * method sends its parameters to one endpoint of NetworkUrls, and the reply
 * ({"error":int,"reason":String,"result":...}) comes back through the listener passed in.
 */
public class ApiClient {

    /**
     * Tag of every request; canceRequests("VolleyPatterns") cancels all pending requests.
     */
    private static final String DEFAULT_TAG = "VolleyPatterns";

    /**
     * Created on first use by getRequestQueue and then reused; canceRequests reads it directly and
     * does nothing while it is still null.
     */
    private static RequestQueue sRequestQueue;

    /**
     * Synchronized so that two threads asking at the same time cannot each build a queue; the
     * application context is used so the queue holds no reference to an activity.
     */
    private static synchronized RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(CartoolsApplication.getAppContext());
        }
        return sRequestQueue;
    }

    // ======================= 账号 =======================

    /**
     * 获取短信验证码, type: 1 找回密码, 3 绑定/修改手机号
     */
    public static void reqVerifyCode(String mobile, int type, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        // This endpoint takes the mobile number under "sim" and the type under "model". The sign
        // below is an MD5 of the mobile number followed by a fixed suffix, so it differs for every
        // number.
        params.put("sim", mobile);
        params.put("model", String.valueOf(type));
        // Same sign as NetManager.getSmsVerifyCode, since it is the same endpoint.
        params.put("sign", CryptoUtils.MD5Encode(mobile + "YOUR_SMS_SIGN_KEY"));
        _GET_WITH_LISTENERS(NetworkUrls.SMS_VERIFY, null, params, listener);
    }

    /**
     * 通过验证码设置新密码
     */
    public static void setPassword(String mobile, String pwdMd5, String verifyCode, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // No user id is sent here, only the mobile number, the password exactly as passed in
        // (nothing is hashed in this class) and the SMS code.
        params.put("password", pwdMd5);
        params.put("verifycode", verifyCode);
        // Posts to the same endpoint as reSetPassword; this call carries verifycode, while
        // reSetPassword carries uid and oldpassword instead.
        _POST_FORM_WITH_LISTENERS(NetworkUrls.USER_SET_PASSWORD, null, params, listener);
    }

    /**
     * 通过旧密码修改密码
     */
    public static void reSetPassword(int userid, String username, String oldPwdMd5, String newPwdMd5, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(userid));
        // The username argument travels under the "mobile" key, and both passwords are sent as
        // passed with no hashing here.
        params.put("mobile", username);
        params.put("oldpassword", oldPwdMd5);
        params.put("password", newPwdMd5);
        _POST_FORM_WITH_LISTENERS(NetworkUrls.USER_SET_PASSWORD, null, params, listener);
    }

    /**
     * 修改手机号
     */
    public static void modifyMobile(int userId, String mobile, String verifyCode, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        // userId comes from the caller here rather than from the logged-in user, as in most other
        // calls.
        params.put("uid", String.valueOf(userId));
        params.put("mobile", mobile);
        params.put("verifycode", verifyCode);
        _POST_FORM_WITH_LISTENERS(NetworkUrls.MODIFY_MOBILE, null, params, listener);
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(int userid, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(userid));
        _GET_WITH_LISTENERS(NetworkUrls.USER_INFO, null, params, listener);
    }

    // ======================= 车辆 / 设备 =======================

    /**
     * 添加车辆
     */
    public static void AddVehicle(int objectid, String imei, String vehcode, String carNum, String vehShell,
                                  String vehEngine, String vehText, String vehSim, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        // uid is taken from the logged-in user (0 if none), not from a parameter, and carNum is
        // sent under the key "vehname".
        params.put("uid", String.valueOf(currentUserId()));
        params.put("objectid", String.valueOf(objectid));
        params.put("imei", imei);
        params.put("vehcode", vehcode);
        params.put("vehname", carNum);
        params.put("vehshell", vehShell);
        params.put("vehengine", vehEngine);
        params.put("vehtext", vehText);
        params.put("vehsim", vehSim);
        _POST_FORM_WITH_LISTENERS(NetworkUrls.ADD_VEHICLE, null, params, listener);
    }

    /**
     * 删除车辆
     */
    public static void DeleteVehicle(int objectid, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        // This endpoint's keys are camel-cased userId and objectId, unlike the uid and objectid
        // that AddVehicle sends.
        params.put("userId", String.valueOf(currentUserId()));
        params.put("objectId", String.valueOf(objectid));
        UserInfo userInfo = GlobalUserInfo.getUserInfo();
        // loginUserCode is left out entirely, rather than sent empty, when no user is logged in or
        // the user has no code.
        if (userInfo != null && userInfo.getUserCode() != null) {
            params.put("loginUserCode", userInfo.getUserCode());
        }
        _POST_FORM_WITH_LISTENERS(NetworkUrls.DEL_VEHICLE, null, params, listener);
    }

    /**
     * 车辆列表
     */
    public static void getCarList(int page, int size, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        // page and size go out unchanged as p and psize, so whether pages count from 0 or 1 is set
        // by the caller.
        params.put("p", String.valueOf(page));
        params.put("psize", String.valueOf(size));
        params.put("userId", String.valueOf(currentUserId()));
        _GET_WITH_LISTENERS(NetworkUrls.VEHICLE_LIST, null, params, listener);
    }

    /**
     * 通过车辆id或imei获取车辆信息
     */
    public static void getVehicleInfo(int objectid, String imei, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        // Both imei and objectid are always sent, even when the caller only knows one of them; an
        // unset objectid goes out as "0".
        params.put("uid", String.valueOf(currentUserId()));
        params.put("imei", imei);
        params.put("objectid", String.valueOf(objectid));
        _GET_WITH_LISTENERS(NetworkUrls.VEHICLE_INFO, null, params, listener);
    }

    /**
     * 获取车型品牌
     */
    public static void getVehiclebrand(String vehCode, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("typecode", vehCode);
        _GET_WITH_LISTENERS(NetworkUrls.VEHICLE_BRAND, null, params, listener);
    }

    /**
     * 设备自注册 (设备热点信息)
     */
    public static void getRegisterDevice(String uuid, String deviceType, String iccid, String version, String hotpotName,
                                         String hotpotPassword, String hotpotIp, String hotpotPort, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        // The uuid argument is sent under the key "imei".
        params.put("imei", uuid);
        params.put("device_type", deviceType);
        params.put("iccid", iccid);
        params.put("apk_version", version);
        params.put("hotpot_name", hotpotName);
        params.put("hotpot_password", hotpotPassword);
        params.put("hotpot_ip", hotpotIp);
        params.put("hotpot_port", hotpotPort);
        _POST_FORM_WITH_LISTENERS(NetworkUrls.REGISTER_DEVICE, null, params, listener);
    }

    /**
     * 设备固件升级检查
     */
    public static void getCheckDevicesUpdate(String imei, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("imei", imei);
        _GET_WITH_LISTENERS(NetworkUrls.CHECK_DEVICE_UPDATE, null, params, listener);
    }

    /**
     * 删除设备事件
     */
    public static void GetCar_DeviceEventDel(String eventid, String deviceid, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("eventid", eventid);
        params.put("deviceid", deviceid);
        _GET_WITH_LISTENERS(NetworkUrls.DEVICE_EVENT_DEL, null, params, listener);
    }

    /**
     * 事件图片
     */
    public static void getEventImg(String objectid, int pSize, int pIndex, String channel, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("objectid", objectid);
        params.put("pSize", String.valueOf(pSize));
        params.put("pIndex", String.valueOf(pIndex));
        params.put("channel", channel);
        _GET_WITH_LISTENERS(NetworkUrls.EVENT_IMG, null, params, listener);
    }

    /**
     * 事件视频
     */
    public static void getEventVideo(String userid, String objectid, int pSize, int pIndex, int type, String channel,
                                     BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("objectid", objectid);
        params.put("pSize", String.valueOf(pSize));
        params.put("pIndex", String.valueOf(pIndex));
        params.put("type", String.valueOf(type));
        params.put("channel", channel);
        _GET_WITH_LISTENERS(NetworkUrls.EVENT_VIDEO, null, params, listener);
    }

    /**
     * 驾驶评分
     */
    public static void getDrivinganalysis(BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        // The only parameter is the logged-in user's id, so with no user the request asks for user
        // 0.
        params.put("userid", String.valueOf(currentUserId()));
        _GET_WITH_LISTENERS(NetworkUrls.DRIVING_ANALYSIS, null, params, listener);
    }

    // ======================= 设备本地 (手机连接设备热点) =======================

    /**
     * 设备本地录像目录
     */
    public static void getDeviceLocalDir(String ip, int httpPort, String imei, int channel, int pageNum, int pageSize,
                                         int lockType, BaseListener listener) {
        // Unlike the server calls, these requests go to the device itself over its hotspot.
        Map<String, String> params = new HashMap<>();
        params.put("imei", imei);
        params.put("channel", String.valueOf(channel));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("lockType", String.valueOf(lockType));
        _GET_WITH_LISTENERS("http://" + ip + ":" + httpPort + NetworkUrls.DEVICE_LOCAL_DIR, null, params, listener);
    }

    /**
     * 设备本地文件加锁/解锁/删除
     */
    public static void localFileModify(String ip, String port, String imei, String fileName, String filePath, int optFlag,
                                       int eventType, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("imei", imei);
        params.put("fileName", fileName);
        params.put("filePath", filePath);
        params.put("optFlag", String.valueOf(optFlag));
        params.put("eventType", String.valueOf(eventType));
        // port is a String here but an int in getDeviceLocalDir; both are joined into the address
        // the same way.
        _GET_WITH_LISTENERS("http://" + ip + ":" + port + NetworkUrls.DEVICE_LOCAL_FILE_MODIFY, null, params, listener);
    }

    /**
     * 设备本地文件开始(optFlag 1)/停止(optFlag 0)播放; localUrl 为 http://ip:port
     */
    public static void deviceAlbumPath(String localUrl, String optFlag, String type, String localFilePath, String lockType,
                                       BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("optFlag", optFlag);
        params.put("type", type);
        params.put("filePath", localFilePath);
        params.put("lockType", lockType);
        _GET_WITH_LISTENERS(localUrl + NetworkUrls.DEVICE_LOCAL_FILE_PLAY, null, params, listener);
    }

    // ======================= 共享成员 =======================

    /**
     * 审核绑定申请
     */
    public static void Auditapply(String state, String userCode, String applyCode, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        // state is passed through as a string, while ConfirmInvite converts its int state.
        params.put("state", state);
        params.put("userCode", userCode);
        params.put("applyCode", applyCode);
        _GET_WITH_LISTENERS(NetworkUrls.AUDIT_APPLY, null, params, listener);
    }

    /**
     * 确认邀请
     */
    public static void ConfirmInvite(int state, String userCode, String inviteCode, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("state", String.valueOf(state));
        params.put("userCode", userCode);
        params.put("inviteCode", inviteCode);
        _GET_WITH_LISTENERS(NetworkUrls.CONFIRM_INVITE, null, params, listener);
    }

    /**
     * 删除邀请
     */
    public static void DeleteInvite(String recordCode, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        // The recordCode argument is sent under the key "inviteCode".
        params.put("inviteCode", recordCode);
        _GET_WITH_LISTENERS(NetworkUrls.DELETE_INVITE, null, params, listener);
    }

    /**
     * 发送绑定邀请, type 0 手机号, 1 二维码
     */
    public static void SendInvite(String objectId, long[] mobiles, int type, BaseListener listener) {
        // An Object map is used so the posted JSON can carry mobileList as a real array; source
        // carries type as a string, so type 1 goes out as "1".
        Map<String, Object> body = new HashMap<>();
        UserInfo userInfo = GlobalUserInfo.getUserInfo();
        body.put("userCode", userInfo == null ? "" : userInfo.getUserCode());
        body.put("objectID", objectId);
        body.put("source", String.valueOf(type));
        JSONArray mobileList = new JSONArray();
        // A null mobiles array still posts an empty mobileList rather than leaving the key out.
        if (mobiles != null) {
            for (long mobile : mobiles) {
                // Each number goes into the array as a JSON number, not a string.
                mobileList.put(mobile);
            }
        }
        body.put("mobileList", mobileList);
        _POST_WITH_LISTENERS(NetworkUrls.SEND_INVITE, null, null, body, listener);
    }

    /**
     * 更新邀请时间
     */
    public static void UpdateInviteTime(String inviteCode, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        // The invite code is sent under the key "code".
        params.put("code", inviteCode);
        _GET_WITH_LISTENERS(NetworkUrls.UPDATE_INVITE_TIME, null, params, listener);
    }

    /**
     * 收到的邀请列表
     */
    public static void GetInviteList(int pageIndex, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        UserInfo userInfo = GlobalUserInfo.getUserInfo();
        // With no logged-in user the list is requested for an empty user code.
        params.put("userCode", userInfo == null ? "" : userInfo.getUserCode());
        params.put("pageIndex", String.valueOf(pageIndex));
        _GET_WITH_LISTENERS(NetworkUrls.INVITE_LIST, null, params, listener);
    }

    // ======================= 广场 =======================

    /**
     * 广场列表
     */
    public static void getSquareList(int offset, int limit, int orderType, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(currentUserId()));
        // offset and limit are sent unchanged, so paging here counts items, not pages.
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("orderType", String.valueOf(orderType));
        _GET_WITH_LISTENERS(NetworkUrls.SQUARE_LIST, null, params, listener);
    }

    /**
     * 某个用户发布的广场列表
     */
    public static void getOtherSquareList(int userid, int offset, int limit, int orderType, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        // userid is the viewer, taken from the logged-in user, and otheruserid is the user whose
        // posts are listed.
        params.put("userid", String.valueOf(currentUserId()));
        params.put("otheruserid", String.valueOf(userid));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("orderType", String.valueOf(orderType));
        _GET_WITH_LISTENERS(NetworkUrls.OTHER_SQUARE_LIST, null, params, listener);
    }

    /**
     * 点赞 / 取消点赞: isLoved 为当前状态, 已赞则取消
     */
    public static void zanSquare(int vedioid, boolean isLoved, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(currentUserId()));
        params.put("vedioid", String.valueOf(vedioid));
        // The value sent is the state wanted after the tap: isLoved true sends "0" to remove the
        // like, and isLoved false sends "1" to add one.
        params.put("isloved", isLoved ? "0" : "1");
        _GET_WITH_LISTENERS(NetworkUrls.SQUARE_LOVED, null, params, listener);
    }

    /**
     * 播放数+1
     */
    public static void addPlayNumSquare(int vedioId, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(currentUserId()));
        // Sent on each call, so every call counts one more play for that video.
        params.put("vedioid", String.valueOf(vedioId));
        _GET_WITH_LISTENERS(NetworkUrls.SQUARE_VIEW, null, params, listener);
    }

    /**
     * 评论 / 回复评论
     */
    public static void commentSquare(int vedioid, int replyCommentId, String content, BaseListener listener) {
        Map<String, Object> body = new HashMap<>();
        // These ints stay JSON numbers in the body, whereas the form-style posts would send uid 7
        // as the string "7".
        body.put("userid", currentUserId());
        body.put("vedioid", vedioid);
        body.put("replycommentid", replyCommentId);
        body.put("comment", content);
        _POST_WITH_LISTENERS(NetworkUrls.SQUARE_COMMENT, null, null, body, listener);
    }

    /**
     * 发布视频到广场
     */
    public static void publishVideoToSquare(ImgVideoBean bean, String content, BaseListener listener) {
        Map<String, Object> body = new HashMap<>();
        // bean must not be null, since its fields are read below without a check.
        UserInfo userInfo = GlobalUserInfo.getUserInfo();
        body.put("userid", currentUserId());
        // The alias name is posted as username, or an empty string with no logged-in user.
        body.put("username", userInfo == null ? "" : userInfo.getAliasname());
        // a video saved to the app album keeps its server addresses in the old* fields
        body.put("vediourl", TextUtils.isEmpty(bean.getOldVideourl()) ? bean.getVideourl() : bean.getOldVideourl());
        // The same choice as the video address: an empty or null old image address falls back to
        // getImgurl().
        body.put("thumurl", TextUtils.isEmpty(bean.getOldImgurl()) ? bean.getImgurl() : bean.getOldImgurl());
        // A null description is posted as an empty string.
        body.put("vediodesc", content == null ? "" : content);
        _POST_WITH_LISTENERS(NetworkUrls.SQUARE_SHARE, null, null, body, listener);
    }

    /**
     * 分享话题
     */
    public static void getShareVideoTopics(BaseListener listener) {
        // A null parameter map means the request carries no parameters.
        _GET_WITH_LISTENERS(NetworkUrls.SQUARE_TOPICS, null, null, listener);
    }

    /**
     * 关注 / 收藏切换: kind 1 用户, 2 视频; type 1 添加, 2 取消
     */
    public static void ToggleFocus(int myUserId, int targetId, int kind, int type, BaseListener listener) {
        // Unlike most calls, the acting user id comes from the caller rather than from
        // GlobalUserInfo.
        Map<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(myUserId));
        params.put("targetid", String.valueOf(targetId));
        params.put("kind", String.valueOf(kind));
        params.put("type", String.valueOf(type));
        _GET_WITH_LISTENERS(NetworkUrls.TOGGLE_FOCUS, null, params, listener);
    }

    /**
     * 是否已关注
     */
    public static void checkIsFocus(int myUserId, int userid, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(myUserId));
        params.put("targetid", String.valueOf(userid));
        _GET_WITH_LISTENERS(NetworkUrls.CHECK_IS_FOCUS, null, params, listener);
    }

    /**
     * 关注 / 粉丝列表
     */
    public static void getFocusList(int type, int pageSize, int pageNum, String keyword, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(currentUserId()));
        params.put("type", String.valueOf(type));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(pageNum));
        // A null keyword is sent as an empty string.
        params.put("keyword", keyword == null ? "" : keyword);
        _GET_WITH_LISTENERS(NetworkUrls.FOCUS_LIST, null, params, listener);
    }

    /**
     * 分享事件视频的页面地址
     */
    public static String getShareEventVideoUrl(String keyVideoUrl) {
        // A null video address becomes an empty string, so the returned address ends with the bare
        // share prefix.
        String video = keyVideoUrl == null ? "" : keyVideoUrl;
        try {
            // Form-encodes the address so it can sit inside another URL; for example "a b/c"
            // becomes "a+b%2Fc".
            video = URLEncoder.encode(video, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch would only leave
            // the value unencoded.
            e.printStackTrace();
        }
        return NetworkUrls.SHARE_EVENT_VIDEO + video;
    }

    // ======================= 油卡 =======================

    /**
     * 油卡充值套餐
     */
    public static void getOilRechargeList(BaseListener listener) {
        // Sends no parameters; the package list does not depend on the user.
        _GET_WITH_LISTENERS(NetworkUrls.OIL_PRICE_LIST, null, null, listener);
    }

    /**
     * 提交油卡充值订单, paytype 2 微信
     */
    public static void submitOrder(String objectid, JSONArray goods, int paytype, BaseListener listener) {
        Map<String, Object> body = new HashMap<>();
        // userid and paytype go out as JSON numbers, and the goods array is embedded in the body
        // as given.
        body.put("userid", currentUserId());
        body.put("objectid", objectid);
        body.put("goods", goods);
        body.put("paytype", paytype);
        _POST_WITH_LISTENERS(NetworkUrls.SUBMIT_ORDER, null, null, body, listener);
    }

    /**
     * 油卡充值记录页面地址
     */
    public static String getOilRechargeHistoryUrl() {
        // For user 42 this returns the history address followed by "?userid=42&fromapp=h5"; with
        // no user it uses userid=0.
        return NetworkUrls.OIL_RECHARGE_HISTORY + "?userid=" + currentUserId() + "&fromapp=h5";
    }

    // ======================= 请求 =======================

    private static int currentUserId() {
        // Returns 0 when nobody is logged in, and that 0 is then sent to the server.
        UserInfo userInfo = GlobalUserInfo.getUserInfo();
        return userInfo == null ? 0 : userInfo.getUserid();
    }

    private static boolean isOffline() {
        // The application context is used, so the check works without an activity.
        Context context = CartoolsApplication.getAppContext();
        return !NetworkUtil.isNetworkConnected(context);
    }

    // get
    private static Request<JSONObject> _GET_WITH_LISTENERS(String url, Map<String, String> headerParams,
                                                           Map<String, String> reqParams, BaseListener listener) {
        // The offline check runs before any request is built, so onNoNetWork is then the only
        // callback.
        if (listener != null && isOffline()) {
            // Returns null and queues nothing; onReqStart is not called in this case.
            listener.onNoNetWork();
            return null;
        }
        // With a null listener no request is sent at all, and the offline check above is skipped
        // as well.
        if (listener == null) {
            return null;
        }
        // onReqStart fires on the calling thread before queueing, so it always runs before the
        // response or error callback.
        listener.onReqStart();
        // The listener is passed twice, once as the response listener and once as the error
        // listener.
        Request<JSONObject> request = RequestUtils.getJsonObjectRequest(Request.Method.GET, url, headerParams, reqParams,
                null, listener, listener);
        // The shared tag lets canceRequests(DEFAULT_TAG) drop this request along with every other
        // one.
        request.setTag(DEFAULT_TAG);
        // Volley's add returns the same request it was given, so callers get the queued request or
        // null when nothing was sent.
        return getRequestQueue().add(request);
    }

    // post, the parameters as a JSON body (a JsonObjectRequest sends no form parameters)
    private static void _POST_FORM_WITH_LISTENERS(String url, Map<String, String> headerParams,
                                                  Map<String, String> reqParams, BaseListener listener) {
        Map<String, Object> body = null;
        // A null map gives a null body, which is then posted as no JSON body at all.
        if (reqParams != null) {
            // Copies the string map into an Object map because the POST helper takes Object
            // values; the values stay strings.
            body = new HashMap<String, Object>(reqParams);
        }
        // null is passed as request parameters, so all form values travel only in the JSON body.
        _POST_WITH_LISTENERS(url, headerParams, null, body, listener);
    }

    // post json obj
    private static void _POST_WITH_LISTENERS(String url, Map<String, String> headerParams,
                                             Map<String, String> reqParams,
                                             Map<String, Object> reqBodyParams, BaseListener listener) {
        // Same order as the GET helper: offline check, then null listener, then onReqStart before
        // queueing.
        if (listener != null && isOffline()) {
            listener.onNoNetWork();
            return;
        }
        if (listener == null) {
            return;
        }
        listener.onReqStart();
        JSONObject bodyJsonObject = null;
        if (reqBodyParams != null) {
            // org.json copies the map entries into the object, keeping nested JSONArray values
            // such as goods or mobileList as arrays.
            bodyJsonObject = new JSONObject(reqBodyParams);
        }
        Request<JSONObject> request = RequestUtils.getJsonObjectRequest(Request.Method.POST, url, headerParams, reqParams,
                bodyJsonObject, listener, listener);
        request.setTag(DEFAULT_TAG);
        // Unlike the GET helper, the queued request is not returned.
        getRequestQueue().add(request);
    }

    /**
     * Cancels the pending requests queued under tag.
     */
    public static void canceRequests(String tag) {
        // A null or empty tag cancels nothing, and no queue is created just to cancel.
        if (sRequestQueue != null && !TextUtils.isEmpty(tag)) {
            sRequestQueue.cancelAll(tag);
        }
    }

    /**
     * Called just before a request is queued.
     */
    public interface onReqStartListener {
        void onReqStart();
    }
}

/*
 * Builds every server address the app uses as string constants, fixed once when the class is
 * loaded. Three hosts come from Java system properties and fall back to built-in defaults.
 * Everything else is derived from them: API endpoints hang off COMMON, H5 pages off the private H5
 * prefix, and the driving report off its own host. The device hotspot paths carry no host at all.
 * Changing one of the three properties therefore moves every address derived from it, but only if
 * the property is set before this class first loads.
 */
package com.prilalio.cartools.net.api;

/**
 * 网络地址。Hosts are read once from Java system properties whose defaults are the addresses the
 * app names, so a run can point them at another server:
 * <ul>
 * <li>{@code cartools.server}: the app's backend (API requests and the file host),</li>
 * <li>{@code cartools.h5}: the backend's H5 pages,</li>
 * <li>{@code cartools.h5.report}: the driving report H5 host.</li>
 * </ul>
 */
public class NetworkUrls {

    /**
     * 服务器地址
     */
    public static final String HOST = System.getProperty("cartools.server", "http://api.znml.example");

    /**
     * H5 页面地址
     */
    public static final String H5_HOST = System.getProperty("cartools.h5", "http://api.vendor.example");

    /**
     * 行车报告 H5 地址
     */
    public static final String H5_REPORT_HOST = System.getProperty("cartools.h5.report", "https://h5.carservice.example");

    public static final String COMMON = HOST + "/znml/api";

    /**
     * Private prefix for the H5 pages, so the page constants below read only their own path.
     * UBIFOUR uses H5_REPORT_HOST directly and gets no "/znml/H5" segment.
     */
    private static final String H5 = H5_HOST + "/znml/H5";

    /**
     * 文件服务器地址, the stored paths (orgpath/srcPath) are appended to it
     */
    public static final String CAR_HTTP_HOST_FILE = HOST;

    // ======================= H5 =======================

    /**
     * 开通服务: userCode, iccid, imei, serviceID, appType
     */
    public static final String OPENSERVICE = H5 + "/wxpage/service/openService.html?userCode=%s&iccid=%s&imei=%s&serviceID=%s&appType=%s&fromapp=h5";
    /**
     * 续费
     */
    public static final String APPRENEWALS = H5 + "/wxpage/service/appRenewals.html";
    /**
     * 设备型号的产品介绍，后接型号id
     */
    public static final String MODELPRODUCT = H5 + "/wxpage/product/modelProduct.html?mdtTypeId=";
    /**
     * 行车月报
     */
    public static final String UBIFOUR = H5_REPORT_HOST + "/report/ubi_four_month.html";
    /**
     * 电子保卡详情，后接参数
     */
    public static final String WARRANTYCARDETAIL = H5 + "/wxpage/service/warrantyCarDetail.html?";
    /**
     * 我的车辆信息
     */
    public static final String MYCARINFO = H5 + "/wxpage/service/myCarInfo.html";
    /**
     * 油卡充值记录
     */
    public static final String OIL_RECHARGE_HISTORY = H5 + "/wxpage/oil/rechargeHistory.html";
    /**
     * 事件视频分享页面，后接视频地址
     */
    public static final String SHARE_EVENT_VIDEO = H5 + "/squreList/eventVideoShare.html?videourl=";

    // ======================= 账号 =======================

    public static final String SMS_VERIFY = COMMON + "/smsverify";
    /**
     * Account endpoints are COMMON plus one path segment; the segment's letter case is kept
     * exactly as written here.
     */
    public static final String USER_SET_PASSWORD = COMMON + "/UserSetPassword";
    public static final String MODIFY_MOBILE = COMMON + "/ModifyMobile";
    public static final String USER_INFO = COMMON + "/Car_UserInfo";

    // ======================= 车辆 / 设备 =======================

    public static final String ADD_VEHICLE = COMMON + "/AddVehicle";
    /**
     * Vehicle and device endpoints share the same COMMON root as the account ones.
     */
    public static final String DEL_VEHICLE = COMMON + "/DelVehicle";
    public static final String VEHICLE_LIST = COMMON + "/Vehicle";
    public static final String VEHICLE_INFO = COMMON + "/vehicleinfo";
    public static final String VEHICLE_BRAND = COMMON + "/vehiclebrand";
    public static final String REGISTER_DEVICE = COMMON + "/RegisterDevice";
    public static final String CHECK_DEVICE_UPDATE = COMMON + "/CheckDeviceUpdate";
    public static final String DEVICE_EVENT_DEL = COMMON + "/Car_DeviceEventDel";
    public static final String EVENT_IMG = COMMON + "/GetEventImg";
    public static final String EVENT_VIDEO = COMMON + "/GetEventVideo";
    public static final String DRIVING_ANALYSIS = COMMON + "/DrivingAnalysis";

    // ======================= 共享成员 =======================

    public static final String AUDIT_APPLY = COMMON + "/BindObject/AuditApply";
    /**
     * Like AUDIT_APPLY, the shared-member endpoints sit one level deeper, under COMMON +
     * "/BindObject".
     */
    public static final String CONFIRM_INVITE = COMMON + "/BindObject/ConfirmInvite";
    public static final String DELETE_INVITE = COMMON + "/BindObject/DeleteInvite";
    public static final String SEND_INVITE = COMMON + "/BindObject/SendInvite";
    public static final String UPDATE_INVITE_TIME = COMMON + "/BindObject/UpdateInviteTime";
    public static final String INVITE_LIST = COMMON + "/BindObject/GetInviteList";

    // ======================= 广场 =======================

    public static final String SQUARE_LIST = COMMON + "/Car_SqureList";
    /**
     * The square endpoints keep the "Squre" spelling of their paths; renaming a path would point
     * the request at a different server route.
     */
    public static final String OTHER_SQUARE_LIST = COMMON + "/Car_OtherSqureList";
    public static final String SQUARE_LOVED = COMMON + "/Car_LovedSqure";
    public static final String SQUARE_VIEW = COMMON + "/Car_SqureVedioView";
    public static final String SQUARE_COMMENT = COMMON + "/Car_SqureComment";
    public static final String SQUARE_SHARE = COMMON + "/Car_SqureShare";
    public static final String SQUARE_TOPICS = COMMON + "/Car_SqureTopics";
    public static final String TOGGLE_FOCUS = COMMON + "/Car_ToggleFocus";
    public static final String CHECK_IS_FOCUS = COMMON + "/Car_CheckIsFocus";
    public static final String FOCUS_LIST = COMMON + "/Car_FocusList";

    // ======================= 油卡 =======================

    public static final String OIL_PRICE_LIST = COMMON + "/OilPriceList";
    /**
     * The order endpoint sits directly under COMMON, next to the oil price list.
     */
    public static final String SUBMIT_ORDER = COMMON + "/SubmitOrder";

    // ======================= 设备本地 (热点) =======================

    /**
     * 设备本地文件目录: http://ip:port + this
     */
    public static final String DEVICE_LOCAL_DIR = "/localfile/getindex";
    /**
     * 设备本地文件加锁/解锁/删除
     */
    public static final String DEVICE_LOCAL_FILE_MODIFY = "/localfile/modify";
    /**
     * 设备本地文件开始/停止推流播放
     */
    public static final String DEVICE_LOCAL_FILE_PLAY = "/localfile/play";
}

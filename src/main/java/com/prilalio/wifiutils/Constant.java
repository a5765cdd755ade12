/*
 * Holds app-wide constants: event message and statistic identifiers, preference key strings,
 * request codes, type tags, notification numbers, relative cache paths, display messages and a few
 * configuration values. All members are static final except two String fields, which any class can
 * reassign and so act as shared mutable state. Final strings and numbers set from literals are
 * compile-time constants, copied into the classes that use them. Several numbers repeat across
 * groups, as noted where they are declared.
 */
package com.prilalio.wifiutils;

/**
 * 一些常量
 */
public class Constant {
	public static final String WIFI_SSID = "PrilalioCarDV";
	public static final String WIFI_SHAREDKEY = "12345678";
	/**
	 * Not final: it starts empty, any class may reassign it, and every reader sees the latest
	 * value rather than an inlined copy.
	 */
	public static String wiFiLiveOrDevicesXiangce = "";

	/**
	 * Also shared mutable state; its unset value is the empty string, not null.
	 */
	public static String systemMessageObjectId = "";
	/**
	 * Event message identifiers are plain strings, so two messages are the same whenever their
	 * values are equal; the value, not the constant name, is what must match.
	 */
	public final static String EVENT_MESSAGE_WEIXIN_PAY_SUCCESS = "event_message_weixin_pay_success";
	public final static String EVENT_MESSAGE_CLOUD_FIRST = "event_message_cloud_first";
	//事件统计
	public static final String EVENT_STATISTIC_FIND_CAR = "find_car"; //寻车
	/**
	 * The statistic names here and in the second group further down are all distinct lower-case
	 * strings.
	 */
	public static final String EVENT_STATISTIC_DRIVING_SHARE = "driving_share"; //行车分享
	public static final String EVENT_STATISTIC_LOCATION_SEND = "location_send"; //位置分享
	public static final String EVENT_STATISTIC_LOCATION_MONITOR = "location_monitor"; //位置监控
	public static final String EVENT_STATISTIC_EVENT_DETAIL_LOOK = "event_detail_look"; //精彩事件-查看详情
	public static final String EVENT_STATISTIC_EVENT_VIDEO_PLAY = "event_video_play"; //精彩事件-查看播放
	public static final String EVENT_STATISTIC_EVENT_SHARE = "event_share"; //精彩事件-事件分享
	public static final String EVENT_STATISTIC_EVENT_UNCOLLECTION = "event_uncollection"; //精彩事件-取消收藏
	public static final String EVENT_STATISTIC_EVENT_COLLECTION = "event_collection"; //精彩事件-事件收藏（收藏数）
	/**
	 * 主动推送指令
	 */
	public final static String PROTROL_CONTROL = "protrol_control";
	/**
	 * 1003 is also the value of STARTACTIVITY_REQUESTCODE_FRAGMENTFILEDOWNLOAD2_TO_BATCH, so code
	 * comparing only the number cannot tell the two apart.
	 */
	public final static int INTENT_START_RESTART_MAINPAGER = 1003;
	/**
	 * These batch codes are declared in the order 1001, 1003, 1002. Each number also belongs to
	 * another constant here: INTENT_START_ACTIVITY_DEVICEBINDACTIVITY,
	 * INTENT_START_RESTART_MAINPAGER and INTENT_START_ACTIVITY_LOGIN.
	 */
	public final static int STARTACTIVITY_REQUESTCODE_FRAGMENTCLOUDFILEPAGER2_TO_BATCH = 1001;
	public final static int STARTACTIVITY_REQUESTCODE_FRAGMENTFILEDOWNLOAD2_TO_BATCH = 1003;
	public final static int STARTACTIVITY_REQUESTCODE_FRAGMENTFILELOCAL2_TO_BATCH = 1002;

	/**
	 * 偏好设置相关
	 */
	public final static String PREFERENCE_FIRST_USE_APP = "peference_first_use_app";
	/**
	 * The key text is the value, not the name. Most values begin with 'peference_', so a search
	 * for the name's spelling will not find them.
	 */
	public final static String PREFERENCE_SOFTINPUT_HEIGHT = "peference_softinput_height";
	public final static String PREFERENCE_CAR_TOUR_CACHE = "peference_car_tour_cache";
	public final static String PREFERENCE_CURRENT_USER_UID = "peference_current_user_uid";
	public final static String PREFERENCE_MAINACTIVITY_ISCURRENT = "peference_mainactivity_iscurrent";
	//	用于记录当前绑定的设备：从主界面进入设备绑定界面判断当前绑定的什么设备
	public final static String PREFERENCE_DEVICE_ICON = "peference_device_icon";
	public final static String PREFERENCE_DEVICE_NAME = "peference_device_name";
	//GPS定位实现信息的传递
	public final static String PREFERENCE_LOCATION_HOME = "peference_location_home"; //gps尚未返回回家一键导航点位
	/**
	 * Unlike its neighbours, this value ends in upper-case COMPANY, and string equality is
	 * case-sensitive, so the case must be kept.
	 */
	public final static String PREFERENCE_LOCATION_COMPANY = "peference_location_COMPANY"; //gps尚未返回回公司一键导航点位
	public final static String PREFERENCE_LOCATION_SIM = "peference_location_sim"; //gps尚未获取sim卡
	public final static String PREFERENCE_LOCATION_IMEI = "peference_location_imei"; //gps尚未获取imei
	public final static String PREFERENCE_LOCATION_CITY = "peference_location_city";
	public final static String PREFERENCE_SPALSH_AD_INFO = "peference_splash_ad_info";
	public final static String PREFERENCE_OIL_NUM_LIST = "peference_oil_num_list";
	public final static String PREFERENCE_CARSERVICEINFO = "peference_carserviceinfo";
	public static final String PREFERENCE_LAST_CLEAR_VIDEO_CUT_THUMBNAIL_FILE = "peference_last_clear_video_cut_thumbnail_file";
	public final static String PREFERENCE_WIFI_CONNECT_TEST = "peference_wifi_connect_test";
	public final static String PREFERENCE_CAR_WIFI_ADDRESS = "peference_car_wifi_address";
	/**
	 * The one preference value spelled 'preference_' rather than 'peference_'.
	 */
	public final static String PREFERENCE_SNAPSHOT_TIME = "preference_snapshot_time";
	/*标签类型*/
	public final static int LABLE_TYPE_INVITE_BIND = 610;
	/**
	 * Bind-related tags run from 610 to 613, then 615 for the notify tag and 617 further down; 614
	 * and 616 are not assigned in this class.
	 */
	public final static int LABLE_TYPE_APPLY_BIND = 611;
	public final static int LABLE_TYPE_BIND_SUCCEED = 612;
	public final static int LABLE_TYPE_BIND_FAILED = 613;
	public final static int LABLE_TYPE_BIND_NOTIFY = 615; //绑定相关通知
	/**
	 * 违章推送
	 */
	public final static int LABLE_TYPE_PECCANCY_RESULT = 617;
	/**
	 * 精彩事件相关类型
	 */
	public static final int LABLE_TYPE_IMG = 4;
	/**
	 * Event type tags run from 4 to 9. LABLE_TYPE_IMG shares 4 with MSG_TYPE_VEHICLE, so a bare
	 * number does not show which group it comes from.
	 */
	public static final int LABLE_TYPE_VIDEO = 5;
	public static final int LABLE_TYPE_SHAKE_IMG = 6;
	public static final int LABLE_TYPE_JOURNEY_REPORT = 7;
	public static final int LABLE_TYPE_SHAKE_VIDEO = 8;
	public static final int LABLE_TYPE_JOURNEY_FENCE = 9;

	public static final int INTENT_START_ACTIVITY_DEVICEBINDACTIVITY = 1001;
	public static final int INTENT_START_ACTIVITY_LOGIN = 1002;
	/**
	 * 网络错误
	 */
	public final static String REQ_NO_NETWORK = "当前网络不可用，请检查您的网络设置！";
	/**
	 * 网络访问错误
	 */
	public final static String REQ_ERROR = "请求失败，请重试！";
	/**
	 * Cache locations are relative paths, each starting with a slash and a shared first segment,
	 * split between a cartools subtree and a jlz subtree.
	 */
	public final static String FILE_VIDEO_THUMB_NAIL_CACH = "/prilalio/cartools/video/image";
	public static final String FILE_TEMP_VIDEO_CACH = "/prilalio/jlz/tempvideo";
	public static final String FILE_PHOTO_CACH = "/prilalio/cartools/image";
	public static final String FILE_TEMP_IMAGE_CACH = "/prilalio/jlz/tempimage";
	public static final String FILE_VIDEO_CACH = "/prilalio/cartools/video";
	/**
	 * This path lies under FILE_VIDEO_THUMB_NAIL_CACH, which lies under FILE_VIDEO_CACH, so
	 * removing the video directory tree also removes both thumbnail directories.
	 */
	public static final String FILE_VIDEO_THUMB_NAIL_CACH_FOR_CUT = "/prilalio/cartools/video/imagecut";
	//以下为PUSH消息标记
	public static final int MSG_TYPE_ACTIVITY = 1;
	/**
	 * Push message tags run from 1 to 4 in declaration order.
	 */
	public static final int MSG_TYPE_SERVICE = 2;
	public static final int MSG_TYPE_SYSTEM = 3;
	public static final int MSG_TYPE_VEHICLE = 4;
	public final static String REFRESH_LOCATION = "refresh_location";
	/**
	 * Each of these two key values equals its constant name, whereas KEY_OBJECT_ID and
	 * KEY_EVENT_ID drop the KEY_ prefix in their values.
	 */
	public static final String KEY_SELECTED_VEHICLE_OBJECT_ID = "KEY_SELECTED_VEHICLE_OBJECT_ID";
	public static final String KEY_SELECTED_VEHICLE_GENG_XIN = "KEY_SELECTED_VEHICLE_GENG_XIN";
	public static final String KEY_OBJECT_ID = "OBJECT_ID";
	public final static String EVENT_MESSAGE_REFRESH_PERSON_PAGES = "event_message_refresh_person_pages";
	public final static String EVENT_MESSAGE_REFRESH_SQUARES = "event_message_refresh_squares";
	public final static String EVENT_MESSAGE_REFRESH_VEHICLE = "event_message_refresh_vehicle";
	public final static String EVENT_MESSAGE_REFRESH_MAINPAGE_LOCATION = "event_message_refresh_mainpage_location";
	/**
	 * The value reads 'userinfo' though the name reads UERINFO.
	 */
	public final static String EVENT_MESSAGE_REFRESH_UERINFO = "event_message_refresh_userinfo";
	public final static String EVENT_MESSAGE_REFRESH_EVENTLIST = "event_message_refresh_eventlist";
	/**
	 * The value spells 'video' where the name spells VIEDO.
	 */
	public final static String EVENT_MESSAGE_LOCAL_VIEDO_THUMBPIC_CUT_FINISH = "event_message_local_video_thumbpic_cut_finish";
	public final static String EVENT_MESSAGE_NEW_DOWNLOAD_FILE = "event_message_new_download_file";
	public final static String EVENT_MESSAGE_DELETE_DOWNLOAD_FILE = "event_message_delete_download_file";
	public final static String EVENT_MESSAGE_DOWNLOAD_FILE_SUCCESS = "event_message_download_file_success";
	public final static String EVENT_MESSAGE_MODIFY_MOBILE_SUCCESS = "event_message_modify_mobile_success";
	public final static String EVENT_MESSAGE_LOGINSUCCESS = "event_message_loginsuccess";

	public final static String EVENT_MESSAGE_CUT_VIDEO_SUCCESS = "event_message_cut_video_success";
	public final static String EVENT_MESSAGE_CUT_VIDEO_PHOTO_SUCCESS = "event_message_cut_video_photo_success";
	public final static String EVENT_MESSAGE_JPUSH_IMAGE_EVENT = "event_message_jpush_image_event";
	public final static String EVENT_MESSAGE_JPUSH_video_EVENT = "event_message_jpush_video_event";
	public final static String EVENT_MESSAGE_SELECT_LOCAL_PHOTO = "event_message_select_local_photo";
	public final static String EVENT_MESSAGE_SHARE_EVENT = "event_message_share_event";
	public final static String EVENT_MESSAGE_UNCOLLECTION_EVENT = "event_message_uncollection_event";
	/**
	 * The value ends in 'main_pagers', not 'main_pages'.
	 */
	public final static String EVENT_MESSAGE_REFRESH_MAIN_PAGES = "event_message_refresh_main_pagers";
	public final static String EVENT_MESSAGE_SQUARE_DETAIL_COMMENT_SUCCESS = "event_message_square_detail_comment_success";
	/**
	 * The value spells 'play' where the name spells PALY.
	 */
	public final static String EVENT_MESSAGE_SQUARE_DETAIL_PALY = "event_message_square_detail_play";
	public final static String EVENT_MESSAGE_SQUARE_DETAIL_ZAN_SUCCESS = "event_message_square_detail_zan_success";
	/**
	 * The value is all lower case, 'taocan', though the name mixes case.
	 */
	public final static String EVENT_MESSAGE_TaoCan_Live = "event_message_taocan_live";
	public final static String DELETE_SQUARE_SUCCESS = "delete_square_success";

	/**
	 * The second group of statistic names; none of its values repeats one from the first group.
	 */
	public static final String EVENT_STATISTIC_BOOK_NAVIGATION_SEARCH = "book_navigation_search";
	public static final String EVENT_STATISTIC_BOOK_NAVIGATION_GOHOME = "book_navigation_gohome";
	public static final String EVENT_STATISTIC_BOOK_NAVIGATION_GOCOMPANY = "book_navigation_gocompany";
	public static final String EVENT_STATISTIC_PICK_UP = "pick_up";
	/**
	 * The value spells 'traffic' though the name has TRAFFICE.
	 */
	public static final String EVENT_STATISTIC_DATA_TRAFFICE_QUERY = "data_traffic_query";//流量查询
	public static final String EVENT_STATISTIC_BOOK_NAVIGATION_VOICE_SEARCH = "book_navigation_voice_search";
	public static final String EVENT_STATISTIC_BOOK_NAVIGATION_SEND = "book_navigation_send";

	/**
	 * Three distinct notification numbers, 100 to 102. A fourth must differ from all three to be
	 * told apart by number.
	 */
	public final static int NOTIFICATION_ID_FOR_FINAD_CAR_PICTURE = 100;
	public final static int NOTIFICATION_ID_FOR_RECORD_VIDEO = 101;
	public final static int NOTIFICATION_ID_FOR_OIL_RECHARGE_SUCCESS = 102;
	public static final String EVENT_MESSAGE_DELETE_SERVICE_FILE = "event_message_delete_service_file";
	public static final String EVENT_MESSAGE_DELETE_LOCAL_FILE = "event_message_delete_local_file";
	public static final String EVENT_MESSAGE_DELETE_EVENT_SUCCESS = "event_message_delete_event_success";
	/**
	 * The value drops the KEY_ prefix, as KEY_OBJECT_ID's does.
	 */
	public static final String KEY_EVENT_ID = "EVENT_ID";
	public static final String EVENT_MESSAGE_CONNECT_WIFI_SUCCESS = "event_message_connect_wifi_success";
	public final static String KEY_SHOW_LIVE_STREAM_INFO = "KEY_SHOW_LIVE_STREAM_INFO";
	public static final int APP_TYPE = 105;
	public static final String MG_APP_KEY_FOR_PAY = "YOUR_PAY_APP_KEY";
	public static final String JPUSH_APPKEY = "YOUR_JPUSH_APPKEY"; //极光推送 appkey
	public static final String KEY_VERSION_CODE = "VERSION_CODE";
	/**
	 * The value keeps the name's lower-case 'disk' exactly.
	 */
	public static final String KEY_SELECTED_VEHICLE_CLOUD_disk = "KEY_SELECTED_VEHICLE_CLOUD_disk";
	public static final String KEY_SELECTED_VEHICLE_CLOUD_STORAGE = "KEY_SELECTED_VEHICLE_CLOUD_STORAGE";
	public static final String KEY_SELECTED_VEHICLE_CLOUD_FIRST = "KEY_SELECTED_VEHICLE_CLOUD_FIRST";
	public final static String PLATFORM = "android";
	public static final int SQUARE_COMMENT_WORD_NUMBER_LIMIT = 140;//发表评论时要限制的字数
	/**
	 * Like most event message values, this one is the constant name in lower case.
	 */
	public final static String EVENT_MESSAGE_RECEIVED_ZHUAPAI_VIDEO_PUSH = "event_message_received_zhuapai_video_push";
}

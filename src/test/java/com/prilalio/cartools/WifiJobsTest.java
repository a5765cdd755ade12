package com.prilalio.cartools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.ui.activity.DeviceWIFIConnectActivity;
import com.prilalio.cartools.personpage.VideoShowNoMapActivity;
import com.prilalio.cartools.personpage.VideoShowNoMapRtspActivity;
import com.prilalio.cartools.ui.activity.CarInfoActivity;
import com.prilalio.cartools.ui.activity.ConnectDeviceWifiActivity;
import com.prilalio.cartools.ui.activity.VideoPlayBackActivity;
import com.prilalio.cartools.ui.activity.VideoPlayWithTimeBarActivity;
import com.prilalio.cartools.ui.activity.WiFiLiveActivity;
import com.prilalio.cartools.ui.activity.WiFiSettingGuideActivity;
import com.prilalio.cartools.ui.activity.LoginActivity;
import com.prilalio.cartools.ui.activity.LoginTypeChooseActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.activity.RecorderTypeActivity;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.wifirecorder.PhotoAlbumActivity;
import com.prilalio.wifirecorder.PhotoAlbumVideoActivity;
import com.prilalio.wifirecorder.SettingActivity;
import com.prilalio.wifirecorder.PhotoPreviewActivity;
import com.prilalio.wifirecorder.timebar.DateItem;
import com.prilalio.wifiwigets.IjkVideoViewOldFullScreens;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import stubs.backend.Backend;
import stubs.backend.Seed;
import stubs.device.Dashcam;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/** The Wi-Fi recorder jobs, from the app's own screens against the camera and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class WifiJobsTest {

    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "secret1";
    /** The recorder's network as wifiutils Constant.WIFI_SSID names it. */
    private static final String RECORDER_SSID = "PrilalioCarDV";
    /** The JVM's own zone, which a test that moves the phone to another zone gives back. */
    private static final TimeZone ZONE = TimeZone.getDefault();

    private Backend backend;
    private Dashcam cam;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.fresh(Seed.empty());
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(ZONE);
    }

    @Before
    public void setUp() throws Exception {
        backend = StandIns.fresh(Seed.empty().user(PHONE, PASSWORD, "Driver"));
        cam = StandIns.dashcam();
        SPUtils.clear(); // a fresh phone: no current vehicle of an earlier test
        Steps.resetApp();
        DataRepository.getInstance().setCurrentVehicle(null);
        SPUtils.putBoolean("peference_first_use_app", false);
    }

    // ======================= helpers =======================

    /** Idles the main looper until the condition holds (replies come on other threads), up to 10 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the screen's clock runs on too
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        Steps.idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits for the given activity to start the expected one, and returns its intent. */
    private static Intent waitForStart(Activity activity, Class<?> expected) throws InterruptedException {
        return waitForStart(activity, expected.getName());
    }

    private static Intent waitForStart(Activity activity, String expected) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
                String name = i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
                if (expected.equals(name)) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Steps.idle();
    }

    /** The first TextView under root whose text contains text, or null. */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The phone joins the Wi-Fi network ssid (null: Wi-Fi off, no network), as a user does in the system settings. */
    private static void joinWifi(String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        if (ssid != null) {
            shadowOf(info).setSSID(ssid);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        } else {
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = ssid == null ? 0 : 0x0100007f; // 127.0.0.1: the network's router
        shadowOf(wifi).setDhcpInfo(dhcp);
        // the recorder answers at the gateway only on its own network; elsewhere the router is the network's own
        if (RECORDER_SSID.equals(ssid)) {
            System.setProperty(Dashcam.PROP_GATEWAY, StandIns.dashcam().gatewayHost());
        } else {
            System.clearProperty(Dashcam.PROP_GATEWAY);
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Signs in on the app's login screen with phone and password. */
    private static void signIn() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_qiehuandenglu); // password login
        click(login, R.id.iv_tupian); // agree to the policy
        ((EditText) login.findViewById(R.id.et_login_phone_num)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(PASSWORD);
        click(login, R.id.btn_login_login);
        waitFor(GlobalUserInfo::islogin);
    }

    /** The backend's record of the device with this IMEI, or null. */
    private JsonObject device(String imei) {
        for (JsonElement d : backend.state().getAsJsonArray("devices")) {
            if (imei.equals(d.getAsJsonObject().get("imei").getAsString())) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    /** Taps the shown word of a guide's page at its place and lets the pager settle on the page it leads to. */
    private static void tapGuide(Activity guide, String word) throws InterruptedException {
        Steps.tap(Steps.containing(guide.getWindow().getDecorView(), word));
        ViewPager pager = guide.findViewById(R.id.viewpager);
        waitFor(() -> {
            pager.computeScroll(); // a frame of its slide, as a drawn screen takes one
            return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
        });
    }

    // ======================= Adding a Wi-Fi recorder =======================

    /** Home tab "add" → Wi-Fi recorder → connect guide → join its Wi-Fi → the recorder shows, and is registered once online. */
    @Test
    public void addWifiRecorder() throws Exception {
        joinWifi("HomeNet");
        signIn();
        ActivityController<MainActivity3> home = Robolectric.buildActivity(MainActivity3.class).setup();
        MainActivity3 main = home.get();
        waitFor(() -> main.findViewById(R.id.btn_add_device).isShown());

        click(main, R.id.btn_add_device);
        RecorderTypeActivity type = Robolectric.buildActivity(RecorderTypeActivity.class,
                waitForStart(main, RecorderTypeActivity.class)).setup().get();
        click(type, R.id.ll_recordertype_wifi);
        DeviceWIFIConnectActivity guide = Robolectric.buildActivity(DeviceWIFIConnectActivity.class,
                waitForStart(type, DeviceWIFIConnectActivity.class)).setup().get();
        assertTrue(Steps.shows(guide, "记录仪默认初始密码：12345678"));
        tapGuide(guide, "下一步");
        tapGuide(guide, "去连接");
        waitForStart(guide, "android.net.wifi.PICK_WIFI_NETWORK");
        assertTrue(guide.isFinishing());

        // in the system picker the user joins the recorder's network and comes back to the home tab
        home.pause().stop();
        joinWifi(RECORDER_SSID);
        home.restart().start().resume();
        waitFor(() -> Steps.shows(main, "设备名_41D05B"));

        // back on a network with internet, the recorder registers itself and is bound to the account
        joinWifi("HomeNet");
        waitFor(() -> Steps.shows(main, "设备名 41D05B"));
        JsonObject device = device("7C2A9E41D05B");
        assertNotNull("registered", device);
        assertEquals(PHONE, device.get("admin").getAsString());

        // the user leaves the app and comes back: the home screen reads the new recorder's camera
        home.pause().stop();
        home.restart().start().resume();
        waitFor(() -> Steps.shows(main, "设备名 41D05B"));
        Steps.tap(main.findViewById(R.id.iv_recorderwifi_gengduo)); // 更多, then its 车辆信息 where it shows
        Steps.tap(Steps.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "车辆信息"));
        waitForStart(main, CarInfoActivity.class);
    }

    // ======================= Trying the recorder without an account =======================

    /** The try entry of the sign-in choice: "立即体验" and the dialog's button; returns what the screen starts next. */
    private static LoginTypeChooseActivity tryWithoutAccount() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LoginTypeChooseActivity choose = Robolectric.buildActivity(LoginTypeChooseActivity.class).setup().get();
        click(choose, R.id.tv_login_qian_lijitiyan);
        ShadowDialog.getLatestDialog().findViewById(R.id.b_tiyan).performClick();
        Steps.idle();
        return choose;
    }

    /** Without an account, on the recorder's Wi-Fi, "立即体验" opens the recorder screen. */
    @Test
    public void tryRecorderWithoutAccount() throws Exception {
        joinWifi(RECORDER_SSID);
        LoginTypeChooseActivity choose = tryWithoutAccount();
        assertNotNull(waitForStart(choose, com.prilalio.wifirecorder.MainActivity.class));
        assertTrue(cam.recorder().requests().contains("/cgi-bin/Config.cgi?action=get&property=Camera.menu.UUID"));
        assertEquals(RECORDER_SSID, SPUtils.getString("deviceWifiSSID"));
    }

    /** Error path: the recorder does not answer (phone not on its Wi-Fi) → the connect guide. */
    @Test
    public void tryWithoutRecorderOpensTheConnectGuide() throws Exception {
        joinWifi("HomeNet");
        cam.recorder().setReachable(false);
        LoginTypeChooseActivity choose = tryWithoutAccount();
        DeviceWIFIConnectActivity guide = Robolectric.buildActivity(DeviceWIFIConnectActivity.class,
                waitForStart(choose, DeviceWIFIConnectActivity.class)).setup().get();
        tapGuide(guide, "下一步");
        tapGuide(guide, "去连接");
        waitForStart(guide, "android.net.wifi.PICK_WIFI_NETWORK");
    }

    /** Error path: the phone's location service is off → the app asks to turn it on. */
    @Test
    public void tryWithLocationOffAsksForIt() throws Exception {
        joinWifi(RECORDER_SSID);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        tryWithoutAccount();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请打开手机位置信息服务"));
    }

    // ======================= Live view and recordings =======================

    /** The recorder screen as the try path opens it, on the recorder's Wi-Fi. */
    private static com.prilalio.wifirecorder.MainActivity openRecorder() throws InterruptedException {
        joinWifi(RECORDER_SSID);
        Intent intent = waitForStart(tryWithoutAccount(), com.prilalio.wifirecorder.MainActivity.class);
        return Robolectric.buildActivity(com.prilalio.wifirecorder.MainActivity.class, intent).setup().get();
    }

    private static IMediaPlayer player(Activity a) {
        View v = a.findViewById(R.id.video_view);
        return v instanceof IjkVideoViewOldFullScreens ? ((IjkVideoViewOldFullScreens) v).mMediaPlayer
                : ((com.prilalio.cartools.media.widget.media.IjkVideoViewOld) v).mMediaPlayer;
    }

    /** The recorder screen plays the live stream and shows the card's recordings on the time bar; a picked day plays its recording. */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // the function bar stands under the video and the time bar
    public void liveViewAndRecordings() throws Exception {
        // The phone's day began after UTC's, as UTC+8's does before 08:00: a recording made now is dated 今天.
        TimeZone.setDefault(TimeZone.getTimeZone(LocalTime.now(ZoneOffset.UTC).getHour() < 12 ? "GMT-12:00" : "GMT+12:00"));
        cam.recorder().addFile("Normal", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()), 60);
        com.prilalio.wifirecorder.MainActivity rec = openRecorder();
        String live = "rtsp://" + cam.gatewayHost() + "/liveRTSP/av1";
        waitFor(() -> player(rec) != null && live.equals(player(rec).getDataSource()) && player(rec).isPlaying());
        assertTrue("录制 in its control, 取消 only while recording", Steps.withText(rec.findViewById(R.id.ll_main_download), "录制") != null
                && !rec.findViewById(R.id.iv_main_xiazaiquxiao).isShown());
        recordAndCancel(rec);

        RecyclerView dates = rec.findViewById(R.id.dateBarRcView);
        waitFor(() -> dates.getAdapter() != null && dates.getAdapter().getItemCount() > 1);
        assertNotNull(((RecyclerView) rec.findViewById(R.id.timeBarRcView)).getAdapter());
        View day = null;
        boolean today = false;
        for (int i = 0; i < dates.getChildCount(); i++) {
            Object tag = dates.getChildAt(i).getTag();
            if (tag instanceof DateItem && !"实时".equals(((DateItem) tag).getDate()) && !((DateItem) tag).getDate().isEmpty()) {
                day = dates.getChildAt(i);
                today |= "今天".equals(((DateItem) tag).getDate());
            }
        }
        assertTrue("the recording made now is dated 今天", today);
        assertNotNull("a day with recordings on the date bar", day);
        day.performClick();
        String prefix = "http://" + cam.gatewayHost() + "/SD/Normal/";
        waitFor(() -> player(rec) != null && player(rec).getDataSource() != null
                && player(rec).getDataSource().startsWith(prefix) && player(rec).isPlaying());
    }

    // ======================= Recorder album =======================

    /** The list of the album tab at index tab, once it has rows. */
    private static RecyclerView albumList(PhotoAlbumActivity album, int tab) throws InterruptedException {
        ((ViewPager) album.findViewById(R.id.viewPager)).setCurrentItem(tab);
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            Fragment f = album.getSupportFragmentManager().getFragments().get(tab);
            list[0] = f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    /** The album lists the recorder's photos and event videos; a photo is viewed, saved to the phone and deleted from the recorder; a clip is saved to the phone. */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // the function bar stands under the video and the time bar
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words as high as on a phone: 相册 fits on the screen
    public void recorderAlbum() throws Exception {
        com.prilalio.wifirecorder.MainActivity rec = openRecorder();
        Steps.tap(rec.findViewById(R.id.ll_main_xiangce));
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class,
                waitForStart(rec, PhotoAlbumActivity.class)).setup().get();
        RecyclerView photos = albumList(album, 0);
        assertEquals(2 + 3, photos.getAdapter().getItemCount()); // two days, three photos
        RecyclerView videos = albumList(album, 1);
        assertEquals(2 + 2, videos.getAdapter().getItemCount()); // two days, two event clips

        photos = albumList(album, 0);
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent view = waitForStart(album, PhotoPreviewActivity.class);
        String name = view.getStringExtra("imageName");
        assertEquals(cam.recorder().filePaths("Photo").get(0), name);
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, view).setup().get();
        Steps.grantStorage();
        click(preview, R.id.ll_photo_xiazai);
        waitFor(() -> "图片保存成功，可在手机相册中查看".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[image/jpeg]", Steps.gallery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).toString());

        Steps.tap(preview.findViewById(R.id.ll_photo_schu));
        waitFor(preview::isFinishing);
        assertTrue(!cam.recorder().hasFile(name));
        shadowOf(album).receiveResult(view, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        Steps.idle();
        assertEquals(2 + 2, photos.getAdapter().getItemCount());

        videos = albumList(album, 1);
        videos.findViewHolderForAdapterPosition(1).itemView.performClick();
        PhotoAlbumVideoActivity clip = Robolectric.buildActivity(PhotoAlbumVideoActivity.class,
                waitForStart(album, PhotoAlbumVideoActivity.class)).setup().get();
        Steps.tap(clip.findViewById(R.id.control_start)); // a finger on 播放 where it shows plays the clip
        waitFor(() -> player(clip) != null && player(clip).isPlaying());
        com.prilalio.wifiwigets.IjkVideoViewOldFullScreens video = clip.findViewById(R.id.video_view);
        Steps.tap(video); // its controls
        Steps.tap(video.findViewById(R.id.control_fullscreen));
        assertTrue(video.isFullScreen());
        Steps.tap(clip.findViewById(R.id.iv_video_back)); // back in portrait, the player's button reads 全屏 again
        assertTrue(!video.isFullScreen());
        Steps.tap(clip.findViewById(R.id.ll_video_xiazai));
        Steps.waitForToast("保存成功，可在手机相册中查看");
        assertEquals("[video/mp4]", Steps.gallery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).toString());
    }

    // ======================= Recorder settings =======================

    private static SettingActivity openSettings() throws InterruptedException {
        com.prilalio.wifirecorder.MainActivity rec = openRecorder();
        click(rec, R.id.iv_setting);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                waitForStart(rec, SettingActivity.class)).setup().get();
        waitFor(() -> "1080P30".equals(((TextView) settings.findViewById(R.id.tv_setting_fenbianlv)).getText().toString()));
        return settings;
    }

    /** The Wi-Fi password dialog of the settings: types the new password twice and confirms. */
    private static void changeWifiPassword(SettingActivity settings, String pwd, String again) {
        click(settings, R.id.ll_setting_wifi_mi_ma_xiu_gai);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_wifidialog_mima)).setText(pwd);
        ((EditText) dialog.findViewById(R.id.et_wifidialog_zaicimima)).setText(again);
        dialog.findViewById(R.id.tv_wifidialog_queding).performClick();
        Steps.idle();
    }

    /** The settings show the recorder's values; a new resolution and a new Wi-Fi password are held by the recorder. */
    @Test
    public void recorderSettings() throws Exception {
        SettingActivity settings = openSettings();
        assertTrue(((Switch) settings.findViewById(R.id.switch_setting_luxiangshiluyin)).isChecked());

        assertNotNull("the resolution in its row", Steps.withText(settings.findViewById(R.id.ll_setting_fenbianlv), "1080P30"));
        Steps.tap(settings.findViewById(R.id.ll_setting_fenbianlv));
        DialogFragment list = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("2");
        RecyclerView rows = list.getDialog().findViewById(R.id.rvDialog);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick(); // 720P 30
        waitFor(() -> "720P30".equals(((TextView) settings.findViewById(R.id.tv_setting_fenbianlv)).getText().toString()));
        assertEquals("720P30", cam.recorder().setting("Camera.Menu.VideoRes"));

        changeWifiPassword(settings, "87654321", "87654321");
        waitFor(() -> "87654321".equals(cam.recorder().setting("Net.WIFI_AP.CryptoKey")));
    }

    /** Rules of the password dialog: the old password, a short one and a mismatch are refused. */
    @Test
    public void wifiPasswordRules() throws Exception {
        SettingActivity settings = openSettings();
        changeWifiPassword(settings, "12345678", "12345678");
        assertEquals("修改的密码不能与原密码一样", ShadowToast.getTextOfLatestToast());
        changeWifiPassword(settings, "1234567", "1234567");
        assertEquals("密码最少要有8位", ShadowToast.getTextOfLatestToast());
        changeWifiPassword(settings, "87654321", "87654320");
        assertEquals("您2次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("12345678", cam.recorder().setting("Net.WIFI_AP.CryptoKey"));
    }

    // ======================= 4G device: album, live view and router page over Wi-Fi =======================

    private static final String IMEI_4G = "864000000000017";
    private static final String HOTSPOT = "DVR-4G-0017";

    /** A signed-in user whose 4G device (model with these functions) is on its own hotspot; returns the home screen. */
    private MainActivity3 homeWith4gDevice(String functions) throws Exception {
        Seed seed = Seed.empty().user(PHONE, PASSWORD, "Driver");
        seed.device(IMEI_4G).model(7, "D4G", "4G_DVR", functions).form(1).status(1)
                .camera(0, 0, "车前").hotspot(HOTSPOT, "12345678", Dashcam.HOST, cam.hotspotHttpPort(), 8086)
                .ownedBy(PHONE, "粤B12345", "");
        backend = StandIns.fresh(seed);
        cam = StandIns.dashcam();
        cam.hotspot().setImei(IMEI_4G);
        joinWifi("HomeNet");
        signIn();
        MainActivity3 main = Robolectric.buildActivity(MainActivity3.class).setup().get();
        waitFor(() -> menuItem(main, "WiFi") != null || menuItem(main, "设备相册") != null);
        return main;
    }

    /** The item of the device menu on the home tab whose text starts with text, or null. */
    private static View menuItem(Activity main, String text) {
        RecyclerView menu = main.findViewById(R.id.rv_device_menu);
        if (menu == null || menu.getAdapter() == null || menu.getAdapter().getItemCount() == 0) {
            return null;
        }
        for (int i = 0; i < menu.getChildCount(); i++) { // the row, which takes the click
            if (find(menu.getChildAt(i), text) != null) {
                return menu.getChildAt(i);
            }
        }
        return null;
    }

    /** The device's "WiFi设置" opens the Wi-Fi guide off Wi-Fi, and the router page on the device's network. */
    @Test
    public void routerPage() throws Exception {
        MainActivity3 main = homeWith4gDevice("wifi_set");
        joinWifi(null);
        menuItem(main, "WiFi设置").performClick();
        WiFiSettingGuideActivity guide = Robolectric.buildActivity(WiFiSettingGuideActivity.class,
                waitForStart(main, WiFiSettingGuideActivity.class)).setup().get();
        tapGuide(guide, "下一步");
        tapGuide(guide, "知道了");
        assertTrue(guide.isFinishing());

        joinWifi(HOTSPOT);
        Steps.idle();
        menuItem(main, "WiFi设置").performClick();
        Intent browser = waitForStart(main, BrowserActivity.class);
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, browser).setup().get();
        waitFor(() -> cam.routerUrl().equals(shadowOf(Steps.webView(page.getWindow().getDecorView())).getLastLoadedUrl()));
    }


    /** On the device's hotspot, "WiFi直播" speaks the device's TCP protocol and plays its stream. */
    @Test
    public void wifiLiveOf4gDevice() throws Exception {
        MainActivity3 main = homeWith4gDevice("wifi_live");
        joinWifi(HOTSPOT);
        Steps.idle();
        menuItem(main, "WiFi直播").performClick();
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land"); // toWifiLive turns the phone and fills the screen with the picture
        WiFiLiveActivity live = Robolectric.buildActivity(WiFiLiveActivity.class,
                waitForStart(main, WiFiLiveActivity.class)).setup().get();
        waitFor(() -> cam.hotspot().isStreaming());
        String stream = "rtsp://" + Dashcam.HOST + ":8086";
        assertTrue("the ring only after 播放", !live.findViewById(R.id.ll_quanquan).isShown());
        Steps.tap(live.findViewById(R.id.iv_play_pause)); // the live view's play button, over the picture
        waitFor(() -> player(live) != null && stream.equals(player(live).getDataSource()) && player(live).isPlaying());
    }

    /** On the device's hotspot, "设备相册" lists the device's recordings; one plays, one is deleted from the device. */
    @Test
    public void albumOf4gDeviceOverWifi() throws Exception {
        VideoPlayBackActivity album = deviceAlbum("device_album", VideoPlayBackActivity.class);
        RecyclerView list = album.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getItemCount() && row < 0; i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && h.itemView.findViewById(R.id.cv_item) != null) {
                row = i;
            }
        }
        assertTrue("a recording row", row >= 0);
        assertTrue("no lock folder: 加锁文件 and 普通文件 are away", !album.findViewById(R.id.tv_video_playback_lock).isShown()
                && !album.findViewById(R.id.tv_video_playback_ordinary).isShown());
        int recordings = cam.hotspot().recordingPaths(-1).size();
        int shown = list.getAdapter().getItemCount();
        album.onRefresh(); // pulled down: the first page again, in place of what showed
        Steps.settle(3000);
        assertEquals(shown, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cv_item).performClick();
        Intent play = waitForAny(album, VideoShowNoMapActivity.class, VideoShowNoMapRtspActivity.class);
        VideoShowNoMapActivity player = Robolectric.buildActivity(VideoShowNoMapActivity.class, play).setup().get();
        Steps.grantStorage();
        Steps.tap(player.findViewById(R.id.fl_download)); // 下载 where it shows
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开始保存视频"));

        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.fl_delete).performClick();
        Steps.idle();
        DialogFragment confirm = (DialogFragment) album.getSupportFragmentManager().findFragmentByTag("1");
        confirm.getDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        waitFor(() -> cam.hotspot().recordingPaths(-1).size() == recordings - 1);

        Steps.tap(album.findViewById(R.id.ll_video_playback_chenei)); // 车内 where it shows: its underline marks it
        assertTrue(album.findViewById(R.id.tv_video_playback_chenei_xian).isShown() && !album.findViewById(R.id.tv_video_playback_cheqian_xian).isShown());
    }

    /** The device album on a time bar: the camera and file-type switches are tapped where they show; 录制 swaps the function bar for the recording bar and 取消 swaps it back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // the function bar stands under the video and the time bar
    public void albumOf4gDeviceOnTimeBar() throws Exception {
        VideoPlayWithTimeBarActivity bar = deviceAlbum("wifi_review", VideoPlayWithTimeBarActivity.class);
        assertTrue("the recording bar only while recording", !bar.findViewById(R.id.iv_main_xiazaiquxiao).isShown()
                && !bar.findViewById(R.id.iv_main_xiazaiwancheng).isShown());
        assertEquals("车前摄像头 普通文件", Steps.text(bar, R.id.tv_cameraId) + " " + Steps.text(bar, R.id.tv_videoType)); // what it opens on
        Steps.tap(bar.findViewById(R.id.ll_switchCamera));
        Steps.tap(Steps.withText(((DialogFragment) bar.getSupportFragmentManager().findFragmentByTag("camera")).getDialog().getWindow().getDecorView(), "车内/车后摄像头"));
        assertEquals("车内/车后摄像头", Steps.text(bar, R.id.tv_cameraId));
        Steps.tap(bar.findViewById(R.id.ll_switchVideoType));
        Steps.tap(Steps.withText(((DialogFragment) bar.getSupportFragmentManager().findFragmentByTag("videoType")).getDialog().getWindow().getDecorView(), "加锁文件"));
        assertEquals("加锁文件", Steps.text(bar, R.id.tv_videoType));

        com.prilalio.cartools.ui.widget.MyIjkVideoView video = bar.findViewById(R.id.video_view);
        waitFor(() -> video.mMediaPlayer != null && video.mMediaPlayer.isPlaying());
        recordAndCancel(bar);
    }

    /** "设备相册" of a 4G device with the given functions, on its hotspot, through the connect screen when it shows: the screen it opens. */
    private <T extends Activity> T deviceAlbum(String functions, Class<T> screen) throws Exception {
        MainActivity3 main = homeWith4gDevice(functions);
        joinWifi(HOTSPOT);
        Steps.idle();
        menuItem(main, "设备相册").performClick();
        Intent next = waitForAny(main, ConnectDeviceWifiActivity.class, screen);
        if (ConnectDeviceWifiActivity.class.getName().equals(next.getComponent().getClassName())) {
            ConnectDeviceWifiActivity connect = Robolectric.buildActivity(ConnectDeviceWifiActivity.class, next).setup().get();
            next = waitForStart(connect, screen);
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** 录制 tapped where it shows: the recording bar takes the function bar's place; 取消 brings the function bar back. */
    private static void recordAndCancel(Activity screen) {
        Steps.grantStorage();
        Steps.tap(screen.findViewById(R.id.ll_main_download));
        assertTrue("recording: 取消 shows, 截图, 录制 and 相册 do not", screen.findViewById(R.id.iv_main_xiazaiquxiao).isShown()
                && !screen.findViewById(R.id.ll_main_jietu).isShown() && !screen.findViewById(R.id.ll_main_download).isShown()
                && !screen.findViewById(R.id.ll_main_xiangce).isShown());
        Steps.tap(screen.findViewById(R.id.iv_main_xiazaiquxiao));
        assertTrue(screen.findViewById(R.id.ll_main_download).isShown() && !screen.findViewById(R.id.iv_main_xiazaiquxiao).isShown());
    }

    /** Waits for the activity to start one of the given screens; returns its intent. */
    private static Intent waitForAny(Activity activity, Class<?> a, Class<?> b) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
                String name = i.getComponent() == null ? "" : i.getComponent().getClassName();
                if (a.getName().equals(name) || b.getName().equals(name)) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }
}

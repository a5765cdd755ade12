/*
 * Robolectric tests for the home tab's device menu, run against a fresh backend seeded with one
 * signed-in user who owns one online 4G device. Each test first reports positions or events on the
 * backend, then signs in through menu(), follows the activity that the menu row starts, and checks
 * what that screen shows. The screens checked are the alert list and map, the car's marker and
 * navigation choices, and the address each H5 page loads. setUp reseeds the backend and phone
 * before every test, and tearDown closes every screen, so no state carries from one test to the
 * next.
 */
package com.prilalio.cartools;

import static com.prilalio.cartools.Steps.clickRow;
import static com.prilalio.cartools.Steps.follow;
import static com.prilalio.cartools.Steps.signIn;
import static com.prilalio.cartools.Steps.waitFor;
import static com.prilalio.cartools.Steps.waitForText;
import static com.prilalio.cartools.Steps.waitForToast;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreen;
import com.prilalio.cartools.ui.activity.ForCarPositioningActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.device.activity.ParkingMonitorActivity;
import com.prilalio.cartools.ui.device.activity.PhotoPreviewHaveMapActivity;
import com.prilalio.cartools.ui.widget.ShareDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;
import stubs.backend.Seed;

/** The home tab's device menu: parking alerts, find my car, the device's H5 pages. */
@RunWith(RobolectricTestRunner.class)
public class DeviceMapJobsTest {

    static final String PHONE = "13800000003";
    static final String PASSWORD = "secret3";
    static final String IMEI = "860000000000003";
    /**
     * The alert row's text and the navigation title both include this plate, because the device is
     * owned under it in setUp.
     */
    static final String PLATE = "粤B12345";

    /**
     * Replaced in setUp for every test; tests report positions and events on it before signing in,
     * so the first load already sees them.
     */
    private Backend backend;

    @BeforeClass
    public static void standIns() throws Exception {
        // Starts the backend once with an empty seed; the return value is dropped here because
        // setUp reseeds it and keeps its own reference.
        StandIns.fresh(Seed.empty());
    }

    @Before
    public void setUp() throws Exception {
        // Model id 7 reappears as mdtTypeId=7 in the product page, and the first sim value
        // 14400000003 reappears as the iccid parameter of the warranty page. The function list is
        // what the tapped menu rows rely on.
        backend = StandIns.fresh(Seed.empty().user(PHONE, PASSWORD, "Driver")
                .device(IMEI).name("My car").sim("14400000003", "8986000000000000003")
                .model(7, "D4G", "4G", "parking_monitor,onekey_find,month_driving_report,introduce,QA_crad")
                .status(1).ownedBy(PHONE, PLATE, "").seed());
        Steps.freshPhone();
    }

    @After
    public void tearDown() {
        Steps.closeAll();
    }

    /** Signs in and taps the home tab's device menu item. */
    private MainActivity3 menu(String item) throws Exception {
        // Signs in with the seeded credentials, then taps the row by its label; the caller follows
        // whichever activity the row starts.
        MainActivity3 main = signIn(PHONE, PASSWORD).get();
        clickRow(main, item);
        return main;
    }

    // ======================= Parking alerts =======================

    @Test
    public void parkingAlertsListedAndShownOnTheMap() throws Exception {
        long now = System.currentTimeMillis();
        // The position comes two minutes before the alert, at the same point; the alert itself
        // carries a null address, yet the preview expects this position's address.
        backend.reportPosition(IMEI, now - 120000, 22.540, 114.060, 0, 0, true, "深南大道88号");
        backend.reportEvent(IMEI, 105, 0, now - 60000, 22.540, 114.060, 1, false, null);
        MainActivity3 main = menu("停车监控");
        ParkingMonitorActivity list = follow(main, ParkingMonitorActivity.class);
        Date at = new Date(now - 60000);
        // The list groups alerts by day, so the event's own date must appear as a header and its
        // HH:mm:ss as the row time.
        waitForText(list, new SimpleDateFormat("yyyy年MM月dd日").format(at)); // the day's header
        waitForText(list, new SimpleDateFormat("HH:mm:ss").format(at));
        clickRow(list, PLATE + "主人，您的爱车现在有异常情况，赶紧点我查看");
        PhotoPreviewHaveMapActivity alert = follow(list, PhotoPreviewHaveMapActivity.class);
        TextView address = alert.findViewById(R.id.tv_address);
        waitFor(() -> "报警位置：深南大道88号".equals(address.getText().toString()));
        AMap map = ((MapView) alert.findViewById(R.id.bmapView)).getMap();
        Marker where = map.getMarkers().get(0);
        // A tolerance of 0.01 degrees allows for rounding in the stored coordinates.
        assertEquals(22.540, where.getPosition().latitude, 0.01);
        assertEquals(114.060, where.getPosition().longitude, 0.01);
    }

    /** A deleted alert is gone from the list and the backend; offline, the delete says so and keeps it. */
    @Test
    public void deletedAlertIsGone() throws Exception {
        long now = System.currentTimeMillis();
        // Two alerts on the same day make three rows: one header and two alerts.
        backend.reportEvent(IMEI, 102, 0, now - 120000, 22.540, 114.060, 1, false, null);
        backend.reportEvent(IMEI, 105, 0, now - 60000, 22.550, 114.070, 1, false, null);
        MainActivity3 main = menu("停车监控");
        ParkingMonitorActivity list = follow(main, ParkingMonitorActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The later alert's time string identifies its row, and its absence after deletion proves
        // that row was the one removed.
        String time = new SimpleDateFormat("HH:mm:ss").format(new Date(now - 60000));
        View row = Steps.row(waitForText(list, time));
        int shown = Steps.rows(rows); // the day's header and two alerts

        ConnectivityManager cm = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored; setting it to null makes the delete
        // fail with 网络异常 and leaves the row count unchanged.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        row.findViewById(R.id.item).performLongClick();
        Steps.click(Steps.withText(list, "删除"));
        waitForToast("网络异常!");
        assertEquals(shown, Steps.rows(rows));

        shadowOf(cm).setActiveNetworkInfo(online);
        row.findViewById(R.id.item).performLongClick();
        Steps.click(Steps.withText(list, "删除"));
        waitFor(() -> Steps.rows(rows) == shown - 1);
        assertNull(Steps.withText(list, time));
        // A newly opened list reloads from the backend, so the count of shown - 1 proves the
        // delete reached the backend and not just the adapter.
        ParkingMonitorActivity again = Steps.open(ParkingMonitorActivity.class, null); // and from the backend
        RecyclerView left = again.findViewById(R.id.recyclerView);
        waitFor(() -> Steps.rows(left) == shown - 1);
        assertNull(Steps.withText(again, time));
    }

    // ======================= Find my car =======================

    @Test
    public void findMyCarShowsItAndNavigatesThere() throws Exception {
        long now = System.currentTimeMillis();
        // No event is reported, so the page has only this fix to place the car by.
        backend.reportPosition(IMEI, now - 60000, 22.540, 114.060, 0, 0, true, "深南大道88号"); // a GPS fix only
        findCarPermitted();
        // Only AMap is installed, which is why 高德地图 is offered below and 百度地图 is not.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app(ForCarPositioningActivity.PN_GAODE_MAP));
        MainActivity3 main = menu("寻车");
        ForCarPositioningActivity car = follow(main, ForCarPositioningActivity.class);
        AMap map = ((MapView) car.findViewById(R.id.mv_positioning)).getMap();
        // The last marker is taken as the car's; earlier markers are not checked.
        Marker at = map.getMarkers().get(map.getMarkers().size() - 1);
        assertEquals("深南大道88号", at.getSnippet());
        assertEquals(22.540, at.getPosition().latitude, 0.01);
        assertEquals(114.060, at.getPosition().longitude, 0.01);

        navigation(car);
        assertNotNull(Steps.withText(car, "导航到 " + PLATE));
        assertNull(Steps.withText(car, "百度地图")); // offered only when installed
        clickRow(car, "快速导航"); // AMap's navigation page, to the car
        // The navigation page records its last launch parameters, and the end point must match the
        // car marker to within 1e-6 degrees.
        Poi end = AmapNaviPage.getInstance().getLastParams().getEnd();
        assertEquals(at.getPosition().latitude, end.getCoordinate().latitude, 1e-6);
        assertEquals(at.getPosition().longitude, end.getCoordinate().longitude, 1e-6);

        navigation(car);
        clickRow(car, "高德地图"); // the AMap app's route planning
        // The AMap choice starts an intent aimed at the AMap package. Its route URI leaves the
        // start empty and uses the same end coordinates as the navigation page plus the car's
        // address.
        Intent amap = shadowOf(car).getNextStartedActivity();
        assertEquals(ForCarPositioningActivity.PN_GAODE_MAP, amap.getPackage());
        assertTrue(amap.getDataString(), amap.getDataString().startsWith("amapuri://route/plan/?sid=&slat=&slon=&sname=&did=&dlat="
                + end.getCoordinate().latitude + "&dlon=" + end.getCoordinate().longitude + "&dname=深南大道88号"));
    }

    /** The car's last event holds a photo and a clip: the photo, the map and the clip's 播放 all on a phone's screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo decoded at its own size
    public void lastEventsPhotoAndClipShowWithTheMap() throws Exception {
        long now = System.currentTimeMillis();
        backend.reportPosition(IMEI, now - 60000, 22.540, 114.060, 0, 0, true, "深南大道88号");
        // Event type 1 with the true flag and 急刹车 is the car's last event; the test expects both a
        // photo and a playable clip from it.
        backend.reportEvent(IMEI, 1, 0, now - 30000, 22.540, 114.060, 1, true, "急刹车");
        findCarPermitted();
        ForCarPositioningActivity car = follow(menu("寻车"), ForCarPositioningActivity.class);
        ImageView photo = car.findViewById(R.id.iv_positioning);
        // The placeholder is kept by reference, so a changed drawable means the downloaded photo
        // has been set.
        Drawable placeholder = photo.getDrawable();
        waitFor(() -> photo.getDrawable() != placeholder); // the photo has come in
        // Lets layout settle after the photo's real size is applied, before the map's position is
        // measured.
        Steps.idle();
        View map = car.findViewById(R.id.mv_positioning);
        int[] at = new int[2];
        map.getLocationInWindow(at);
        // On a 360x640dp screen, the map's bottom edge must not fall below the window's bottom.
        assertTrue(at[1] + map.getHeight() <= map.getRootView().getHeight());
        IjkVideoViewOldFullScreen video = car.findViewById(R.id.video_view);
        Steps.tap(video.findViewById(R.id.control_start));
        waitFor(video::isPlaying);
    }

    private static void findCarPermitted() {
        // Location, storage and phone-state permissions are granted ahead of time, so the find-car
        // page does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Taps "导航" until the choice of navigations shows (the installed maps are looked up off the main thread). */
    private static void navigation(ForCarPositioningActivity car) throws InterruptedException {
        // The click is repeated on every poll because the tap only shows the choice once the
        // installed maps have been found; idle runs the posted result before the label is checked.
        waitFor(() -> {
            car.findViewById(R.id.btn_navigation).performClick();
            Steps.idle();
            return Steps.withText(car, "快速导航") != null;
        });
    }

    @Test
    public void carWithoutPositionSaysSo() throws Exception {
        // With no position reported, the menu tap only toasts, and no new screen is started.
        findCarPermitted();
        MainActivity3 main = menu("寻车");
        waitForToast("获取车辆位置失败暂无定位数据");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static PackageInfo app(String packageName) {
        // The package name is set on both the package info and its application info before the
        // package is installed on the shadow package manager.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        return info;
    }

    // ======================= The device's H5 pages =======================

    /** The page the BrowserActivity started from main loads. */
    private static String page(MainActivity3 main) throws Exception {
        // Follows the next BrowserActivity started from main; each call consumes one started
        // activity, so the menu rows below can be tapped and checked one after another.
        return page(follow(main, BrowserActivity.class));
    }

    private static String page(BrowserActivity browser) throws Exception {
        WebView web = Steps.webView(browser.getWindow().getDecorView());
        // Waits until the web view has loaded some address, then returns the last one it loaded.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }


    @Test
    public void reportIntroAndWarrantyPagesOpenWithTheDevice() throws Exception {
        MainActivity3 main = menu("行车月报");
        BrowserActivity report = follow(main, BrowserActivity.class);
        String url = page(report);
        // The report address is built from the backend's object id for the IMEI and the user's id
        // prefixed with U.
        assertEquals(backend.baseUrl() + "/report/ubi_four_month.html?objectid=" + backend.objectId(IMEI)
                + "&fromapp=h5&userCode=U" + backend.userId(PHONE), url);
        // the page starts (as the web engine tells); the title bar's right button then shares the report
        WebView web = Steps.webView(report.getWindow().getDecorView());
        // The page-start callback is called directly on the web view's client, so the title bar's
        // share button is tapped only after the page counts as started.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        Steps.click(report, R.id.tv_title_bar_right);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        // The report screen stays open, and the next rows are still tapped on main; each
        // page(main) follows the next browser started from it.
        clickRow(main, "产品介绍");
        assertEquals(backend.baseUrl() + "/znml/H5/wxpage/product/modelProduct.html?mdtTypeId=7", page(main));
        clickRow(main, "质保卡");
        assertEquals(backend.baseUrl() + "/znml/H5/wxpage/service/warrantyCarDetail.html?imei=" + IMEI
                + "&iccid=14400000003", page(main));
    }
}

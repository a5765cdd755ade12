/*
 * Robolectric tests of the cloud video screens: the cloud disk tab with its calendar, player and
 * map, the event cloud storage tab, abnormal reminders, and service packages. Each test seeds its
 * own backend through seed(cloudDisk). A cloud recorder with front and rear cameras serves the
 * disk tests, and a one-camera device with event cloud storage serves the storage tests. The test
 * then adds a paid package of a kind and day count and reports recordings, positions or events for
 * the device. It signs in, opens the matching main-screen tab, and follows the Intents the tab
 * starts into activities it builds with Robolectric. All times come from the current clock through
 * at() or recordingDay(), so the data always lands in the month or day the screens show first.
 */
package com.prilalio.cartools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilalio.libnet.model.AbnormalStorageBean;
import com.amap.api.maps.TextureMapView;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.net.bean.IntentBrowseBean;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreens;
import com.prilalio.cartools.ui.activity.AbnormalRemindActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.activity.TaoCanActivity;
import com.prilalio.cartools.ui.device.activity.SnapshotListActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;
import stubs.backend.Seed;

/** Cloud video: the cloud disk, the event cloud storage, abnormal reminders and the service packages. */
@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest {

    /**
     * One account and one device are shared by every test; each test seeds them again.
     */
    static final String PHONE = "13800000001";
    static final String PASSWORD = "secret1";
    static final String IMEI = "860000000000001";

    @BeforeClass
    public static void standIns() throws Exception {
        // The class starts from an empty backend; each test replaces it with its own seed.
        StandIns.fresh(Seed.empty());
    }

    /** A new app run, on a phone on a mobile network. */
    @Before
    public void setUp() {
        Steps.resetApp();
        // Runs after resetApp so the network setting applies to the fresh app run.
        Steps.phoneOffWifi();
    }

    /**
     * With cloudDisk true the device gets a cloud recorder, a second camera on channel 1 and no
     * event cloud storage; with false it gets event cloud storage and only the front camera.
     */
    private static Seed seed(boolean cloudDisk) {
        Seed.Device device = Seed.empty().user(PHONE, PASSWORD)
                .device(IMEI).name("My car").sim("1440000000001", "89860000000000000001")
                .model(1, "C1", "4G", "photo_shot,video_shot,shot_list")
                .camera(0, 0, "front").cloudRecorder(cloudDisk).eventCloudStorage(!cloudDisk).status(1);
        if (cloudDisk) device.camera(1, 1, "rear"); // the cloud recorder films both ways
        return device.ownedBy(PHONE, "A12345", "").seed();
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given type, the root itself
     * included, or null if none matches.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static MainActivity3 cloudDiskTab(Backend backend) throws InterruptedException {
        MainActivity3 main = Steps.signInToMain(PHONE, PASSWORD);
        // The service tab shows only once the device has loaded, so the tap waits for it to become
        // visible.
        Steps.waitFor(() -> main.findViewById(R.id.rl_main3_tab_service).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.rl_main3_tab_service).performClick();
        // The tab's data is loaded after the click, and the fixed settle gives it time.
        Steps.settle(5000); // lets the tab load what it shows
        return main;
    }

    /** The day the recordings are on: the first of this month's 5th calendar row, or the day before the month's last if that is sooner. */
    private static Calendar recordingDay() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Cell 28 is column 0 of row 5 (index 4) whatever weekday the month starts on: starting on
        // a Wednesday (DAY_OF_WEEK 4), 29 - 3 gives the 26th, and 3 + 26 - 1 = 28. The cap at the
        // month's length minus one keeps the following day, used as "shown", inside the same
        // month; for a 28-day month starting on Sunday, 29 is capped to 27.
        c.set(Calendar.DAY_OF_MONTH, Math.min(29 - (c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY), c.getActualMaximum(Calendar.DAY_OF_MONTH) - 1));
        return c;
    }

    private static long at(Calendar day, int hour, int minute) {
        // Works on a clone so the caller's day is not moved, and zeroes seconds and milliseconds
        // so recordings start on exact times such as 10:00:00.
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Taps a day of the shown month in the calendar, where it shows on the calendar's window. */
    private static void tapDay(View calendar, Calendar day) throws InterruptedException {
        ViewPager pager = (ViewPager) find(calendar, com.prilalio.cartools.ui.widget.cloud.MonthViewPager.class);
        View month = null;
        // The pager keeps neighbouring months as children; the one shown is the child whose left
        // edge equals the pager's scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) month = pager.getChildAt(i);
        }
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cells count from the Sunday column of the first row: the first's weekday offset plus the
        // day's index, so a month starting on Wednesday puts the 26th at 3 + 25 = 28.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        // The month page is divided into 7 columns and 6 rows of equal size.
        float w = month.getWidth() / 7f;
        float h = month.getHeight() / 6f;
        int[] at = new int[2];
        month.getLocationInWindow(at);
        // Taps the cell's centre in window coordinates, sent through the root view so the touch
        // goes wherever the cell shows.
        Steps.tap(month.getRootView(), at[0] + (cell % 7) * w + w / 2, at[1] + (cell / 7) * h + h / 2);
        Steps.idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone held upright, then turned for full screen
    public void cloudDiskMarksDaysAndPlays() throws Exception {
        Steps.grantStorage(); // for 截图
        // A paid cloud package valid for 30 more days.
        Backend backend = StandIns.fresh(seed(true).paidPackage(IMEI, "cloud", 30));
        Calendar day = recordingDay();
        // Two back-to-back 5-minute recordings on each channel, so the picked day's span reads
        // 10:00:00-10:10:00.
        for (int channel = 0; channel < 2; channel++) { // front and rear
            backend.reportCloudRecording(IMEI, channel, at(day, 10, 0), at(day, 10, 5));
            backend.reportCloudRecording(IMEI, channel, at(day, 10, 5), at(day, 10, 10));
        }
        // Both fixes fall inside the recordings, which gives the map a track for the day.
        backend.reportPosition(IMEI, at(day, 10, 1), 22.54, 114.05, 40, 90);
        backend.reportPosition(IMEI, at(day, 10, 6), 22.55, 114.06, 40, 90);
        Calendar shown = (Calendar) day.clone();
        shown.add(Calendar.DAY_OF_MONTH, 1);
        backend.reportCloudRecording(IMEI, 0, at(shown, 9, 0), at(shown, 9, 5)); // shown first: the pick must replace it
        MainActivity3 main = cloudDiskTab(backend);
        View guide = main.findViewById(R.id.iv_yindao);
        // Taps away up to three guide overlays, stopping as soon as none is shown.
        for (int i = 0; i < 3 && guide.isShown(); i++) guide.performClick();

        main.findViewById(R.id.iv_calendar).performClick();
        // The calendar dialog counts as ready only once its month pager exists.
        Steps.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), com.prilalio.cartools.ui.widget.cloud.MonthViewPager.class) != null);
        Dialog calendar = ShadowDialog.getLatestDialog();
        Calendar other = (Calendar) day.clone();
        // recordingDay is never before the 23rd, so this always moves a week back, staying in the
        // same month and on a day without recordings.
        other.add(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) > 15 ? -7 : 7);
        tapDay(calendar.getWindow().getDecorView(), other); // a day without recordings is refused
        assertEquals("您选的该天没有视频，请重新选择", ShadowToast.getTextOfLatestToast());
        // After a refused day the dialog stays open for another pick.
        assertTrue(calendar.isShowing());

        tapDay(calendar.getWindow().getDecorView(), day); // in the 5th row
        TextView hms = main.findViewById(R.id.tv_cloud_hms);
        // Picking the day closes the dialog and shows that day's recording span.
        Steps.waitFor(() -> !calendar.isShowing() && "10:00:00-10:10:00".equals(hms.getText().toString()));
        // replaceAll("-0", "-") drops leading zeros, so a shown "-03-07" compares equal to the
        // built "-3-7".
        assertEquals(day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH),
                ((TextView) main.findViewById(R.id.tv_cloud_ymd)).getText().toString().replaceAll("-0", "-"));
        AMap map = ((TextureMapView) main.findViewById(R.id.mapview)).getMap();
        Steps.waitFor(() -> !map.getPolylines().isEmpty()); // the day's track

        IjkVideoViewOldFullScreens video = main.findViewById(R.id.cloud_video_view);
        Steps.tap(video.findViewById(R.id.control_start)); // not under the rear camera's small window
        Steps.waitFor(video::isPlaying);

        // Index 1 of mFragments is taken as the cloud disk tab's fragment, whose own views hold
        // the full-screen controls.
        View disk = main.mFragments.get(1).requireView();
        assertFalse(disk.findViewById(R.id.tv_cloud_bangdinghoushiyong).isShown()); // the 绑定后使用 prompt went with its part
        Steps.tap(disk.findViewById(R.id.iv_fullscreen)); // 全屏: the phone turned, the video over the screen
        Steps.turn(main, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, "w640dp-h360dp-land");
        Steps.tap(disk.findViewById(R.id.iv_screen_shots)); // 截图 on the video
        Steps.waitForToast("截屏成功，可在手机相册中查看");
        Steps.tap(disk.findViewById(R.id.ivExitfullscreen)); // 退出全屏, where it shows
        Steps.turn(main, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, "w360dp-h640dp-port");
        // After leaving full screen the left-hand full-screen panel is gone.
        assertEquals(View.GONE, disk.findViewById(R.id.llFullLeft).getVisibility());
    }

    @Test
    public void cloudDiskWithoutPaidPackageShowsThePackagePrompt() throws Exception {
        // A package that ended 10 days ago.
        Backend backend = StandIns.fresh(seed(true).paidPackage(IMEI, "cloud", -10)); // expired
        MainActivity3 main = cloudDiskTab(backend);
        View guide = main.findViewById(R.id.iv_yindao);
        for (int i = 0; i < 3 && guide.isShown(); i++) guide.performClick();
        // Waits for the dialog that carries the package notice text.
        Steps.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_cloud_daoji) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("您的云盘套餐已失效\n将无法继续存储行车的重要视频",
                ((TextView) prompt.findViewById(R.id.tv_cloud_daoji)).getText().toString());
        // The prompt's package button opens a browser page.
        prompt.findViewById(R.id.btn_cloud_taocan).performClick();
        Intent browser = Steps.next(main);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
    }

    private static MainActivity3 storageTab() throws InterruptedException {
        MainActivity3 main = Steps.signInToMain(PHONE, PASSWORD);
        // Like cloudDiskTab, but for the storage tab, which shows only once the device has loaded.
        Steps.waitFor(() -> main.findViewById(R.id.rl_main3_tab_storage).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.rl_main3_tab_storage).performClick();
        Steps.settle(5000);
        return main;
    }

    @Test
    public void cloudStorageShowsTodayAndOpensItsLists() throws Exception {
        Backend backend = StandIns.fresh(seed(false).paidPackage(IMEI, "event", 30));
        long now = System.currentTimeMillis();
        // Starts an hour ago but never before 00:01 today, so every fix and event falls on today.
        long start = Math.max(now - 3600000L, at(Calendar.getInstance(), 0, 1));
        backend.reportPosition(IMEI, start, 22.54, 114.05, 30, 90);
        backend.reportPosition(IMEI, start + 1800000, 22.55, 114.05, 0, 90); // a 30-minute drive
        backend.reportPosition(IMEI, start + 3000000, 22.55, 114.05, 0, 90); // parked for 20 minutes
        backend.reportPosition(IMEI, start + 3060000, 22.55, 114.05, 60, 90);
        backend.reportPosition(IMEI, start + 3420000, 22.56, 114.05, 0, 90); // a 6-minute drive
        // The three events split into the 2 and 1 counts asserted below.
        backend.reportEvent(IMEI, 102, 0, start + 1000, 22.54, 114.05, 1, true, "停车震动");
        backend.reportEvent(IMEI, 1, 0, start + 2000, 22.54, 114.05, 1, true, "急刹车");
        backend.reportEvent(IMEI, 2, 0, start + 3000, 22.54, 114.05, 1, true, "急加速");
        MainActivity3 main = storageTab();
        // Waits on one count, since the tab fills in after loading.
        Steps.waitFor(() -> "2".equals(Steps.text(main, R.id.tv_cloud_storage_xingcheyujing)));
        assertEquals("1", Steps.text(main, R.id.tv_cloud_storage_tingchezhendong));
        // Two steps of 0.01° latitude are about 1.1 km each, giving 2.2km.
        assertEquals("2.2km", Steps.text(main, R.id.tv_cloud_storage_zonglicheng));
        assertEquals("60km/h", Steps.text(main, R.id.tv_cloud_storage_zuigaosudu));
        // The two drives, 30 and 6 minutes, add up to 36 minutes, shown as 0.6h.
        assertEquals("0.6h", Steps.text(main, R.id.tv_cloud_storage_zongshichang));
        assertEquals("45km/h", Steps.text(main, R.id.tv_cloud_storage_pingjunsudu)); // the moving fixes only
        assertEquals(View.GONE, main.findViewById(R.id.rl_cloud_storage_shengji).getVisibility()); // paid: no upgrade banner

        Steps.tap(main.findViewById(R.id.iv_cloud_storage_2)); // a preview in the 云相册 row
        assertEquals(SnapshotListActivity.class.getName(), Steps.next(main).getComponent().getClassName());
        main.findViewById(R.id.ll_cloud_storage_yichangtixing).performClick();
        assertEquals(AbnormalRemindActivity.class.getName(), Steps.next(main).getComponent().getClassName());
        main.findViewById(R.id.ll_cloud_storage_xingcheng).performClick();
        Intent trip = Steps.next(main);
        assertEquals(BrowserActivity.class.getName(), trip.getComponent().getClassName());
        String url = ((IntentBrowseBean) trip.getParcelableExtra(BrowserActivity.KEY_SETTING)).getUrl();
        // The trip page's URL names the device by the backend's object id.
        assertEquals(backend.baseUrl() + "/znml/H5/wxpage/obd/tripReport.html?objectId=" + backend.objectId(IMEI), url);
    }

    @Test
    public void servicePackagesListedAndBuyOpensThePayPage() throws Exception {
        Backend backend = StandIns.fresh(seed(true).paidPackage(IMEI, "cloud", 30));
        MainActivity3 main = cloudDiskTab(backend);
        main.findViewById(R.id.iv_taocan).performClick();
        Intent intent = Steps.next(main);
        assertEquals(TaoCanActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<TaoCanActivity> controller = Robolectric.buildActivity(TaoCanActivity.class, intent).setup();
        TaoCanActivity packages = controller.get();
        RecyclerView list = packages.findViewById(R.id.rv_taocan_taocan);
        // Only the one seeded package is listed.
        Steps.waitFor(() -> list.getChildCount() == 1);
        assertEquals("云录像", ((TextView) list.getChildAt(0).findViewById(R.id.tv_taocan_title)).getText().toString());
        // The expiry date is worked out here as now plus 30 days, formatted the way the row shows
        // it.
        String expires = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * 86400000L));
        assertEquals("到期日期：" + expires, ((TextView) list.getChildAt(0).findViewById(R.id.tv_taocan_daoqi)).getText().toString());

        packages.findViewById(R.id.btn_taocan).performClick();
        Intent pay = Steps.next(packages);
        assertEquals(BrowserActivity.class.getName(), pay.getComponent().getClassName());
        String url = ((IntentBrowseBean) pay.getParcelableExtra(BrowserActivity.KEY_SETTING)).getUrl();
        // The URL is passed as the assertion message, so a failure shows it.
        assertTrue(url, url.startsWith(backend.baseUrl() + "/znml/H5/wxpage/service/openService.html?"));
        assertTrue(url, url.contains("imei=" + IMEI));
        // Pausing and stopping the package screen before the browser opens, then restarting and
        // resuming it, plays the trip to the pay page and back.
        controller.pause().stop();
        Robolectric.buildActivity(BrowserActivity.class, pay).setup();
        Steps.settle(5000);
        controller.restart().resume(); // back from the pay page, which answers unpaid: still the one package
        Steps.settle(5000);
        // Returning from the unpaid pay page does not add or remove packages.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void servicePackageWithoutMileageListed() throws Exception {
        Backend backend = StandIns.fresh(seed(true).paidPackage(IMEI, "live", 30)); // a live package: no mileage allowance
        MainActivity3 main = cloudDiskTab(backend);
        main.findViewById(R.id.iv_taocan).performClick();
        TaoCanActivity packages = Robolectric.buildActivity(TaoCanActivity.class, Steps.next(main)).setup().get();
        RecyclerView list = packages.findViewById(R.id.rv_taocan_taocan);
        Steps.waitFor(() -> list.getChildCount() == 1);
        assertEquals("远程直播", ((TextView) list.getChildAt(0).findViewById(R.id.tv_taocan_title)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static List<AbnormalStorageBean> events(RecyclerView list) {
        // The adapter is cast to BaseQuickAdapter to read its data list directly, independent of
        // which rows are laid out.
        return ((BaseQuickAdapter<AbnormalStorageBean, ?>) list.getAdapter()).getData();
    }

    private static List<String> addresses(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (AbnormalStorageBean e : events(list)) out.add(e.getAddress());
        return out;
    }

    /**
     * Reads only rows currently attached to the RecyclerView, in screen order; children without
     * the id, such as the footer, are skipped.
     */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) out.add(text.getText().toString()); // rows, not the load-more footer
        }
        return out;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // the list takes what the screen leaves
    public void abnormalRemindersListTodaysEventsPlayAndFilter() throws Exception {
        Backend backend = StandIns.fresh(seed(false).paidPackage(IMEI, "event", 30));
        long start = Math.max(System.currentTimeMillis() - 3600000L, at(Calendar.getInstance(), 0, 1));
        // This position call carries an address, which the events near it show.
        backend.reportPosition(IMEI, start, 22.54, 114.05, 30, 90, true, "深南大道1号");
        backend.reportEvent(IMEI, 102, 0, start + 1000, 22.54, 114.05, 0, true, "停车震动");
        backend.reportEvent(IMEI, 1, 0, start + 2000, 22.54, 114.05, 0, true, "急刹车");
        MainActivity3 main = storageTab();
        main.findViewById(R.id.ll_cloud_storage_yichangtixing).performClick();
        Intent intent = Steps.next(main);
        AbnormalRemindActivity remind = Robolectric.buildActivity(AbnormalRemindActivity.class, intent).setup().get();
        RecyclerView list = remind.findViewById(R.id.rv_cloud_storage_shijian);
        // Waits on the adapter's data, not on the rows drawn.
        Steps.waitFor(() -> events(list).size() == 2);
        Steps.idle();
        remind.onWindowFocusChanged(true); // as a phone gives it: the map takes its height from the screen's
        // Both events take the address reported with the position.
        assertEquals(Arrays.asList("深南大道1号", "深南大道1号"), addresses(list));
        assertEquals("深南大道1号", rows(list, R.id.tv_abnormal_remind_address).get(0)); // the first row on screen
        AMap map = ((TextureMapView) remind.findViewById(R.id.tmv_abnormalremind_mapview)).getMap();
        Steps.waitFor(() -> !map.getMarkers().isEmpty()); // the event's position

        assertNull(Steps.withText(remind.getWindow().getDecorView(), "播放")); // 播放 stands once: its picture, in its row
        Steps.tap(remind.findViewById(R.id.iv_abnormalremind_bofang));
        IjkVideoViewOldFullScreens video = remind.findViewById(R.id.cloud_video_view);
        Steps.waitFor(video::isPlaying);
        assertFalse(remind.findViewById(R.id.iv_abnormairemind_tupian_xiazai).isShown()); // a video: no picture, no picture's 下载
        // Scrolling by one row's height puts the second row where the list's own tap lands.
        list.scrollBy(0, list.getChildAt(0).getHeight()); // up to the second row, tapped where it shows
        Steps.tap(list);
        // The player must switch to the second event's video URL.
        Steps.waitFor(() -> video.isPlaying() && events(list).get(1).getVediourl().equals(video.mMediaPlayer.getDataSource()));
        Steps.tap(remind.findViewById(R.id.iv_fullscreen)); // 全屏: the phone turned, the video over the screen
        Steps.turn(remind, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, "w640dp-h360dp-land");
        // In full screen the video fills the whole window's height.
        assertEquals(video.getRootView().getHeight(), video.getHeight());
        Steps.tap(remind.findViewById(R.id.ivExitfullscreen)); // 退出全屏, where it shows
        Steps.turn(remind, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, "w360dp-h640dp-port");

        Steps.tap(remind.findViewById(R.id.ll_abnormalremind_rili)); // 日期: the days with events
        // The 日期 tap opens a popup window holding a calendar.
        View days = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View eventType = remind.findViewById(R.id.ll_abnormalremind_shijian);
        int[] at = new int[2];
        eventType.getLocationOnScreen(at);
        // The popup's window is placed no higher than the bottom of the event-type bar.
        assertTrue(((WindowManager.LayoutParams) days.getRootView().getLayoutParams()).y >= at[1] + eventType.getHeight()); // under 日期 and 事件类型
        Steps.settle(2000);
        // tapDay works on this popup as on the cloud disk dialog: today is tapped in the shown
        // month.
        tapDay(days, Calendar.getInstance());
        Calendar today = Calendar.getInstance();
        // The chosen day is shown without leading zeros, built here the same way.
        assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH),
                ((TextView) remind.findViewById(R.id.tv_abnormalremind_time)).getText().toString());

        Steps.tap(eventType);
        // The 停车 option of the event-type popup filters the list.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popupwindow_shijian_tingche).performClick();
        Steps.waitFor(() -> events(list).size() == 1);
        // After filtering only one event remains, classified as 震动报警, and the bar shows the same
        // label.
        assertEquals("震动报警", events(list).get(0).getEventclassify());
        assertEquals("震动报警", ((TextView) remind.findViewById(R.id.tv_abnormalremind_shijian)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture decoded at its own size
    public void abnormalReminderPictureSavedToThePhone() throws Exception {
        Backend backend = StandIns.fresh(seed(false).paidPackage(IMEI, "event", 30));
        long start = Math.max(System.currentTimeMillis() - 3600000L, at(Calendar.getInstance(), 0, 1));
        backend.reportPosition(IMEI, start, 22.54, 114.05, 30, 90, true, "深南大道1号");
        backend.reportEvent(IMEI, 102, 0, start + 1000, 22.54, 114.05, 1, false, "停车震动");
        Steps.grantStorage();
        MainActivity3 main = storageTab();
        main.findViewById(R.id.ll_cloud_storage_yichangtixing).performClick();
        AbnormalRemindActivity remind = Robolectric.buildActivity(AbnormalRemindActivity.class, Steps.next(main)).setup().get();
        ImageView picture = remind.findViewById(R.id.iv_abnormairemind_tupian);
        // The view's first drawable is the placeholder; a different one means the picture has
        // loaded.
        Drawable placeholder = picture.getDrawable();
        Steps.waitFor(() -> picture.getDrawable() != placeholder); // the newest event's picture has come in
        Drawable first = picture.getDrawable();
        // Tapping the list loads the tapped event's picture again, giving a new drawable.
        Steps.tap(remind.findViewById(R.id.rv_cloud_storage_shijian)); // the event tapped: its picture loaded again
        Steps.waitFor(() -> picture.getDrawable() != first);
        // Lets the load finish before 下载 saves it.
        Steps.idle();
        Steps.tap(remind.findViewById(R.id.iv_abnormairemind_tupian_xiazai)); // 下载, on the picture
        Steps.waitForToast("图片已成功保存到手机相册");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // the list takes what the screen leaves
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // labels as high as on a phone: the row's delete icon shows in the list
    public void abnormalReminderDeletedInEditMode() throws Exception {
        Backend backend = StandIns.fresh(seed(false).paidPackage(IMEI, "event", 30));
        long start = Math.max(System.currentTimeMillis() - 3600000L, at(Calendar.getInstance(), 0, 1));
        backend.reportPosition(IMEI, start, 22.54, 114.05, 30, 90, true, "深南大道1号");
        // reportEvent returns the event's id, which the list's getVedioid values are compared
        // with.
        int kept = backend.reportEvent(IMEI, 1, 0, start + 2000, 22.54, 114.05, 0, true, "急刹车");
        int deleted = backend.reportEvent(IMEI, 102, 0, start + 1000, 22.54, 114.05, 0, true, "停车震动"); // the older: the last row
        Steps.grantStorage();
        MainActivity3 main = storageTab();
        main.findViewById(R.id.ll_cloud_storage_yichangtixing).performClick();
        Intent intent = Steps.next(main);
        AbnormalRemindActivity remind = Robolectric.buildActivity(AbnormalRemindActivity.class, intent).setup().get();
        RecyclerView list = remind.findViewById(R.id.rv_cloud_storage_shijian);
        Steps.waitFor(() -> events(list).size() == 2);
        // Finds the row holding the event to delete instead of assuming the list's order.
        int row = events(list).get(0).getVedioid() == deleted ? 0 : 1;
        // Scrolls it on screen so its view holder exists.
        list.scrollToPosition(row);
        Steps.idle();
        View delete = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_abnormal_remind_tupian_schu);
        assertEquals(View.GONE, delete.getVisibility()); // only in edit mode
        // The row is selected before edit mode is turned on.
        Steps.tap(list.findViewHolderForAdapterPosition(row).itemView); // chosen first

        Steps.tap(remind.findViewById(R.id.tv_abnormal_remind_bianji));
        // In edit mode the edit button reads 完成.
        assertEquals("完成", ((TextView) remind.findViewById(R.id.tv_abnormal_remind_bianji)).getText().toString());
        delete = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_abnormal_remind_tupian_schu);
        assertEquals(View.VISIBLE, delete.getVisibility());
        Steps.tap(delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("消息删除后不可找回，是否确认删除？", ((TextView) confirm.findViewById(R.id.tv_dialog_content)).getText().toString());
        confirm.findViewById(R.id.btn_dialog_cancel).performClick(); // labelled 删除
        // The deleted event leaves the list, and the kept one remains.
        Steps.waitFor(() -> events(list).size() == 1);
        assertEquals(kept, events(list).get(0).getVedioid());
        remind.findViewById(R.id.iv_xiazai).performClick(); // 下载 saves the row that is left
        Steps.waitForToast("保存成功，可在系统相册中查看");
        // The kept event was the only match for 停车, so filtering by it leaves no rows.
        remind.findViewById(R.id.ll_abnormalremind_shijian).performClick(); // 停车 now finds nothing: no rows, the empty state
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popupwindow_shijian_tingche).performClick();
        Steps.waitFor(() -> remind.findViewById(R.id.ll_abnormalremind_wuyichang).getVisibility() == View.VISIBLE);
        assertEquals(0, events(list).size());

        // gone from the backend: the screen opened again lists only the other one
        AbnormalRemindActivity again = Robolectric.buildActivity(AbnormalRemindActivity.class, intent).setup().get();
        // Built from the same Intent, the new screen reloads from the backend, where only the kept
        // event remains.
        RecyclerView list2 = again.findViewById(R.id.rv_cloud_storage_shijian);
        Steps.waitFor(() -> events(list2).size() == 1);
        assertEquals(kept, events(list2).get(0).getVedioid());
    }
}

/*
 * Robolectric tests that drive the app's car-service screens against a freshly seeded Backend:
 * oil-card recharge, violation query and report, drive score with its ranking, and the vehicle
 * list. setUp reseeds two users, each owning one device, plus two oil goods, then resets the app
 * and signs no one in. Each test signs in as PHONE and reaches its screen through the main
 * screen's middle menu or the "me" tab. The test takes the Intent that screen started, builds the
 * target activity from it, and checks shown text or the backend's recorded state. Screens fill in
 * after setup returns, so checks poll with Steps.waitFor instead of asserting at once.
 */
package com.prilalio.cartools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;


import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.Places;
import com.google.gson.JsonObject;
import com.prilalio.cartools.car.OilRechargeActivity;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.net.bean.IntentBrowseBean;
import com.prilalio.cartools.ui.activity.CarInfoActivity;
import com.prilalio.cartools.ui.activity.DriveScoreActivity;
import com.prilalio.cartools.ui.activity.DriveScoreRankActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.activity.MyCarActivity;
import com.prilalio.cartools.ui.activity.VideoCollectionActivity.PeccancyActivity;
import com.prilalio.cartools.ui.activity.VideoCollectionActivity.SelectSnapshotImageActivity;
import com.prilalio.cartools.ui.activity.VideoCollectionActivity.SelectionLocationPointActivity;
import com.prilalio.cartools.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.imageio.ImageIO;

import stubs.backend.Backend;
import stubs.backend.Seed;

/** Car services from the main screen: oil-card recharge, violation report and query, drive score, my vehicles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CarJobsTest {

    /**
     * PHONE owns the IMEI device and OTHER owns the OTHER_IMEI device, so the drive-score ranking
     * has a second driver to compare.
     */
    private static final String PHONE = "13800000001";
    private static final String IMEI = "860000000000001";
    private static final String OTHER = "13800000009";
    private static final String OTHER_IMEI = "860000000000009";

    /**
     * Replaced in setUp before every test; tests feed it positions and events and read back its
     * state JSON.
     */
    private Backend backend;

    @BeforeClass
    public static void standIns() throws Exception {
        // Seeds an empty backend once before any test runs; setUp then replaces it with the full
        // seed for each test.
        StandIns.fresh(Seed.empty());
    }

    @Before
    public void setUp() throws Exception {
        // The second and third oilGoods arguments show up as the price paid and the row label: the
        // "200元" goods (190.0, 200.0) is listed as "200.0元" and, once picked, shows "190.0元" as
        // the real money.
        backend = StandIns.fresh(Seed.empty()
                .user(PHONE, "secret1")
                .user(OTHER, "secret2", "车友")
                .device(IMEI).name("我的车").sim("13900000001", "89860000000000000001").status(1)
                .model(7, "M1", "4G", "violation_query,month_driving_report,introduce,QA_crad").ownedBy(PHONE, "粤B12345", "")
                .seed()
                .device(OTHER_IMEI).name("车友的车").model(7, "M1", "4G", "").ownedBy(OTHER, "粤B54321", "").seed()
                .oilGoods("100元", 95.5, 100.0)
                .oilGoods("200元", 190.0, 200.0));
        // Clears app state before Steps.phone() sets up the phone, so nothing from an earlier test
        // carries over.
        Steps.resetApp();
        Steps.phone();
    }

    /** Signs in; the main screen loads the vehicles and opens the middle menu's item. */
    private Intent fromMiddleMenu(String item) throws InterruptedException {
        // Also sets the main field, which fromMe depends on.
        signInToMain();
        main.findViewById(R.id.iv_middle_tab).performClick();
        // The middle tab opens a popup window instead of an activity, so its rows are found
        // through the application's latest popup.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Steps.waitFor(() -> Steps.withText(pop.getContentView(), item) != null);
        Steps.clickRow(pop.getContentView(), item);
        // Waits on activities started by the main activity itself, whereas next() waits on those
        // started by the application.
        Steps.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the Intent, so a later peek or next() does not see it
        // again.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void oilRechargeOrdersAndWeChatPayAnswersUnpaid() throws Exception {
        // Registers a package named com.tencent.mm with the shadow package manager before the
        // recharge screen opens, so any installed-app lookup finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat());
        OilRechargeActivity oil = Robolectric.buildActivity(OilRechargeActivity.class, fromMiddleMenu("油卡充值")).setup().get();
        // The goods rows come from the backend after setup, hence the wait.
        Steps.waitFor(() -> Steps.withText(oil, "200.0元") != null);
        // Picking the 200.0 row must switch the real money to that goods' price.
        Steps.clickRow(oil.getWindow().getDecorView(), "200.0元");
        assertEquals("190.0元", ((TextView) oil.findViewById(R.id.tv_real_money)).getText().toString());

        EditText card = oil.findViewById(R.id.et_oil_num);
        card.setText("100011110000222233");   // 18 digits: not a card number
        oil.findViewById(R.id.btn_submit).performClick();
        // Submitting the 18-digit number is refused with a toast and no order.
        assertEquals(oil.getString(R.string.oil_num_is_not_full), ShadowToast.getTextOfLatestToast());
        card.setText("1000 1111 0000 2222 333");   // typed in groups
        oil.findViewById(R.id.btn_submit).performClick();
        // The grouped input is accepted: its spaces are removed, so "1000 1111 0000 2222 333" is
        // stored as the 19 digits asserted next.
        Steps.waitFor(() -> backend.state().getAsJsonArray("oilOrders").size() == 1);
        JsonObject order = backend.state().getAsJsonArray("oilOrders").get(0).getAsJsonObject();
        assertEquals("1000111100002222333", order.get("objectid").getAsString());
        // The order is recorded before any payment, so it starts unpaid.
        assertFalse(order.get("paid").getAsBoolean());

        // WeChat answers the payment in the app's pay entry screen: not paid, so no success broadcast, and the page closes
        Steps.waitFor(() -> ShadowToast.showedToast(oil.getString(R.string.fragmentcar_oil_submit_order_success)));
        // The pay screen is started from the application context, which is why it is read from the
        // application shadow.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get();
        // Lets the pay entry screen handle its launch before its broadcasts and finishing state
        // are checked.
        Steps.idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .noneMatch(i -> "event_message_weixin_pay_success".equals(i.getAction())));
        assertTrue(entry.isFinishing());
    }

    /**
     * Null until signInToMain runs; fromMe reads it without a check.
     */
    private MainActivity3 main;

    private void signInToMain() throws InterruptedException {
        main = Steps.signInToMain(PHONE, "secret1");
        // Waits until the app reports both a signed-in user and a bound device, since the menus
        // depend on the loaded vehicles.
        Steps.waitFor(GlobalUserInfo::isLoginAndBindDevice);
    }

    private Intent next() throws InterruptedException {
        Steps.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Fails unless the Intent targets BrowserActivity, then returns the URL held in the
     * IntentBrowseBean under KEY_SETTING.
     */
    private static String url(Intent browser) {
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        return ((IntentBrowseBean) browser.getParcelableExtra(BrowserActivity.KEY_SETTING)).getUrl();
    }

    /** The "me" tab's entry. */
    private Intent fromMe(String entry) throws InterruptedException {
        main.findViewById(R.id.rl_main3_tab_me).performClick();
        // Index 5 of mFragments is taken as the "me" tab's fragment; requireView throws if the tab
        // has not created its view yet.
        View me = main.mFragments.get(5).requireView();
        Steps.waitFor(() -> Steps.withText(me, entry) != null);
        Steps.clickRow(me, entry);
        return next();
    }

    @Test
    public void violationQueryOpensFromTheMiddleMenu() throws Exception {
        Intent query = fromMiddleMenu("违章查询");
        // The query page's address is built on the backend's base URL.
        assertEquals(backend.baseUrl() + "/znml/H5/wxpage/service/illegalsearch.aspx", url(query));
        // Building the browser activity checks only that it sets up with this Intent without
        // throwing.
        Robolectric.buildActivity(BrowserActivity.class, query).setup();
    }

    @Test
    public void driveScoreShowsTheScoresAndTheRanking() throws Exception {
        // Positions start one day back, so the trips fall before today.
        long day = System.currentTimeMillis() - 86400000L;
        backend.reportPosition(IMEI, day, 22.54, 114.05, 60, 0);
        // A second fix a minute later at 130 reaches the score shown for PHONE's car.
        backend.reportPosition(IMEI, day + 60000, 22.55, 114.06, 130, 0);
        // OTHER's device also drives, giving the ranking an entry under OTHER's name "车友".
        backend.reportPosition(OTHER_IMEI, day, 22.54, 114.05, 60, 0);
        signInToMain();
        DriveScoreActivity score = Robolectric.buildActivity(DriveScoreActivity.class, fromMe("驾驶评分")).setup().get();
        Steps.waitFor(() -> Steps.withText(score, "98.0") != null);
        assertNotNull(Steps.withText(score, "车友获得驾驶评分冠军"));
        // Tapping the score row opens the ranking screen.
        Steps.clickRow(score.getWindow().getDecorView(), "98.0");
        DriveScoreRankActivity rank = Robolectric.buildActivity(DriveScoreRankActivity.class, next()).setup().get();
        Steps.waitFor(() -> Steps.withText(rank, "车友") != null && Steps.withText(rank, "98") != null);
    }

    @Test
    public void driveScoreWithNoTripsSaysSo() throws Exception {
        signInToMain();
        DriveScoreActivity score = Robolectric.buildActivity(DriveScoreActivity.class, fromMe("驾驶评分")).setup().get();
        // With no positions reported for any device, the score screen shows its empty-log text.
        Steps.waitFor(() -> Steps.withText(score, "暂无驾车日志") != null);
    }

    @Test
    public void myVehiclesListsThemAndOpensOne() throws Exception {
        signInToMain();
        MyCarActivity cars = Robolectric.buildActivity(MyCarActivity.class, fromMe("我的车辆")).setup().get();
        Steps.waitFor(() -> Steps.withText(cars, "粤B12345") != null);
        // Tapping the plate row opens that car's info screen.
        Steps.clickRow(cars.getWindow().getDecorView(), "粤B12345");
        Intent info = next();
        assertEquals(CarInfoActivity.class.getName(), info.getComponent().getClassName());
        Robolectric.buildActivity(CarInfoActivity.class, info).setup();
    }

    /**
     * Only the package name is set; nothing else of the package is filled in.
     */
    private static PackageInfo wechat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        return info;
    }

    /** The report screen from the middle menu, its notice read. */
    private PeccancyActivity peccancy() throws InterruptedException {
        PeccancyActivity report = Robolectric.buildActivity(PeccancyActivity.class, fromMiddleMenu("违章举报")).setup().get();
        // The report screen opens with a notice dialog, which is confirmed before the form can be
        // used.
        Steps.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick(); // 注意事项
        return report;
    }

    /** A snapshot the device took yesterday at 12:30 near the given point becomes the evidence; returns its time. */
    private String snapshotEvidence(PeccancyActivity report, double lat, double lon) throws InterruptedException {
        // Yesterday at 12:30:00; the milliseconds are left as they are, which the seconds-only
        // format returned below drops.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, -1);
        at.set(Calendar.HOUR_OF_DAY, 12);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        // Reports a device event for IMEI at that moment and point, which becomes the snapshot the
        // picker offers.
        backend.reportEvent(IMEI, 103, 0, at.getTimeInMillis(), lat, lon, 1, false, "抓拍");
        RecyclerView tiles = report.findViewById(R.id.rv_illegal_image);
        // Tile 0 is the only tile on an empty form; tapping it opens the source-choice dialog.
        tiles.getChildAt(0).findViewById(R.id.iv_illegal_image).performClick();
        View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Steps.waitFor(() -> Steps.withText(choices, "抓拍图片") != null);
        Steps.clickRow(choices, "抓拍图片");
        // The snapshot picker is started for a result by the report screen.
        ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
        SelectSnapshotImageActivity snapshots = Robolectric.buildActivity(SelectSnapshotImageActivity.class, pick.intent).setup().get();
        RecyclerView grid = snapshots.findViewById(R.id.recyclerView);
        // The grid's check mark exists only once the snapshot list has loaded.
        Steps.waitFor(() -> grid.findViewById(R.id.iv_check) != null);
        grid.findViewById(R.id.iv_check).performClick();
        snapshots.findViewById(R.id.tv_title_bar_right).performClick(); // 确定(1/3)
        assertTrue(snapshots.isFinishing());
        // Robolectric does not pass results between separately built activities, so the picker's
        // result code and Intent are handed back to the report screen by hand.
        shadowOf(report).receiveResult(pick.intent, shadowOf(snapshots).getResultCode(), shadowOf(snapshots).getResultIntent());
        // The format matches the form's time field, for example 12:30:00 on yesterday's date.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at.getTime());
    }

    /** A photo from the phone's gallery, taken without a position (no GPS in its EXIF), becomes the evidence of the tile. */
    private static void galleryEvidence(PeccancyActivity report, int tile) throws Exception {
        // A 64x48 black JPEG written into the app's cache directory stands in for the gallery
        // photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_0001.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        // Only the date-time tag is written, so the file carries no GPS tags.
        exif.setAttribute(ExifInterface.TAG_DATETIME, "2026:12:16 10:31:00");
        exif.saveAttributes();
        // Storage permissions are granted before the local-upload choice is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView tiles = report.findViewById(R.id.rv_illegal_image);
        tiles.getChildAt(tile).findViewById(R.id.iv_illegal_image).performClick();
        View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Steps.waitFor(() -> Steps.withText(choices, "本地上传") != null);
        Steps.clickRow(choices, "本地上传");
        // Lets the choice dialog start the picker before the started Intent is read.
        Steps.idle();
        ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answers the gallery request with RESULT_OK and a file Uri pointing at the photo just
        // written.
        shadowOf(report).receiveResult(pick.intent, PeccancyActivity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Types the plate on the app's plate keyboard. */
    private static void typePlate(PeccancyActivity report, String plate) {
        ((ViewGroup) report.findViewById(R.id.plate_input_view)).getChildAt(0).performClick();
        // The plate keyboard is taken to be the last child added to the content view after the
        // first plate cell is tapped.
        ViewGroup content = report.findViewById(android.R.id.content);
        View keyboard = content.getChildAt(content.getChildCount() - 1);
        for (int i = 0; i < plate.length(); i++) {
            // Each character is tapped by its key label, so "粤B12345" takes seven taps, and every
            // character must exist as a key.
            Steps.withText(keyboard, plate.substring(i, i + 1)).performClick();
        }
    }

    /**
     * Fills the informer's name, ID number and phone, the fields a submission needs besides plate,
     * time and place.
     */
    private static void informer(PeccancyActivity report) {
        ((EditText) report.findViewById(R.id.et_informer_name_text)).setText("张三");
        ((EditText) report.findViewById(R.id.et_idcardno_text)).setText("440301199001011234");
        ((EditText) report.findViewById(R.id.et_phone_number_text)).setText(PHONE);
    }

    @Test
    public void violationReportedWithPlacePlateTimeAndEvidence() throws Exception {
        // Places is cleared first, so points added by other tests cannot be matched.
        Places.clear();
        Places.add("车公庙", "深南大道车公庙路口", "深圳市", 22.5400, 114.0200);          // where the snapshot was taken
        Places.add("市民中心", "深圳市福田区福中三路1号", "深圳市", 22.5430, 114.0590);  // the place the user picks
        PeccancyActivity report = peccancy();
        String time = snapshotEvidence(report, 22.5400, 114.0200);
        TextView address = report.findViewById(R.id.tv_illegal_address_text);
        // The snapshot's point equals 车公庙's coordinates, so the address is filled with that
        // place's address.
        Steps.waitFor(() -> "深南大道车公庙路口".equals(address.getText().toString()));
        // The form's time is the snapshot's time as returned by snapshotEvidence.
        assertEquals(time, ((TextView) report.findViewById(R.id.tv_illegal_time_text)).getText().toString());

        // the place: the city from the title bar's picker, then a point near it on the map
        Thread.sleep(600); // past the title bar's guard against double taps
        // The title bar's right button opens the city picker.
        report.findViewById(R.id.tv_title_bar_right).performClick();
        Steps.idle();
        // The city picker is found by its fragment tag "CityPicker".
        Steps.tap(Steps.withText(report.getSupportFragmentManager().findFragmentByTag("CityPicker").requireView(), "深圳"));
        address.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
        // The chosen city is passed to the location picker.
        assertEquals("深圳市", pick.intent.getStringExtra(SelectionLocationPointActivity.KEY_CITY));
        SelectionLocationPointActivity place = Robolectric.buildActivity(SelectionLocationPointActivity.class, pick.intent).setup().get();
        RecyclerView near = place.findViewById(R.id.recyclerView);
        Steps.waitFor(() -> Steps.withText(near, "市民中心") != null);
        Steps.clickRow(near, "市民中心");
        // The picked place is handed back by hand for the same reason as the snapshot.
        shadowOf(report).receiveResult(pick.intent, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        // The address now changes from the snapshot's place to the picked one.
        Steps.waitFor(() -> "深圳市福田区福中三路1号".equals(address.getText().toString()));

        // a second picture from the gallery goes up to Qiniu (the backend stand-in) with the backend's token
        galleryEvidence(report, 1);
        RecyclerView tiles = report.findViewById(R.id.rv_illegal_image);
        Steps.waitFor(() -> tiles.getAdapter().getItemCount() == 3); // two pictures and the add tile

        typePlate(report, "粤B12345");
        informer(report);
        report.findViewById(R.id.btn_commit).performClick();
        // Submitting adds exactly one entry to the backend's peccancyReports.
        Steps.waitFor(() -> backend.state().getAsJsonArray("peccancyReports").size() == 1);
        JsonObject recorded = backend.state().getAsJsonArray("peccancyReports").get(0).getAsJsonObject();
        assertEquals("粤B12345", recorded.get("plateNumber").getAsString());
        assertEquals("深圳市福田区福中三路1号", recorded.get("peccancyAddress").getAsString());
        assertEquals("深圳市", recorded.get("city").getAsString());
        // The snapshot's time is kept as the report time after the place was changed by hand.
        assertEquals(time, recorded.get("peccancyTime").getAsString());
        assertEquals(2, recorded.getAsJsonArray("image").size());
        // The second image, the gallery photo, is stored under the backend's /media/peccancy/
        // path.
        assertTrue(recorded.getAsJsonArray("image").get(1).getAsString().startsWith(backend.baseUrl() + "/media/peccancy/"));
        // A success dialog with the quoted text confirms the submission.
        Steps.waitFor(() -> Steps.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请继续发扬朝阳群众精神哦！") != null);
    }

    @Test
    public void violationReportWithoutPlateAsksForIt() throws Exception {
        Places.clear();
        // This Places.add call takes no city argument.
        Places.add("车公庙", "深南大道车公庙路口", 22.5400, 114.0200);
        PeccancyActivity report = peccancy();
        snapshotEvidence(report, 22.5400, 114.0200);
        // Any non-empty address shows the snapshot has been applied.
        Steps.waitFor(() -> ((TextView) report.findViewById(R.id.tv_illegal_address_text)).length() > 0);
        informer(report);
        report.findViewById(R.id.btn_commit).performClick();
        // The plate is the missing field, so the form answers with a toast.
        assertEquals("请输入车牌号码", ShadowToast.getTextOfLatestToast());
        Steps.idle();
        // Idling first gives any request time to reach the backend before the empty list is
        // checked.
        assertEquals(0, backend.state().getAsJsonArray("peccancyReports").size());
    }

    @Test
    public void violationFormWithoutTimeOrPlaceSendsNothing() throws Exception {
        PeccancyActivity report = peccancy();
        // A fresh form has no time or address until evidence is added.
        assertEquals("", ((TextView) report.findViewById(R.id.tv_illegal_time_text)).getText().toString());
        assertEquals("", ((TextView) report.findViewById(R.id.tv_illegal_address_text)).getText().toString());
        typePlate(report, "粤B12345");
        informer(report);
        report.findViewById(R.id.btn_commit).performClick();
        Steps.idle();
        // With plate and informer filled but no time or place, nothing reaches the backend.
        assertEquals(0, backend.state().getAsJsonArray("peccancyReports").size());
    }
}

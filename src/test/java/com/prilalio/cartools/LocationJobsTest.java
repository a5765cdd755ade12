/*
 * Exercises the location tab and the screens it opens under Robolectric, against a backend that
 * each test refills through StandIns.fresh(seed()) with positions, events and stops. Each test
 * starts from a reset app on a mobile network and signs in through locationTab(), then either
 * reads the AMap markers and their info window or follows the intent the last click started.
 * Screens reached by intent are built by hand with Robolectric.buildActivity from that intent, so
 * every step is a click, then Steps.next, then a build. The fence test rebuilds FenceActivity from
 * the same intent after each change, so each list it checks is loaded anew from the backend.
 */
package com.prilalio.cartools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.Places;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.net.bean.IntentBrowseBean;
import com.prilalio.cartools.ui.activity.AddFenceActivity;
import com.prilalio.cartools.ui.activity.CarParkActivity;
import com.prilalio.cartools.ui.activity.FenceActivity;
import com.prilalio.cartools.ui.activity.SearchFenceActivity;
import com.prilalio.cartools.ui.activity.UpdateFenceActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.adapter.ParkDateAdapter;

import java.util.Calendar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;
import stubs.backend.Seed;

/** Location: the live position, tracks and trip report, fences and parking records. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {

    /**
     * The sign-in pair must match the user that seed() registers, since locationTab() signs in
     * with these same constants.
     */
    static final String PHONE = "13800000002";
    static final String PASSWORD = "secret2";
    /**
     * Every report in the tests names this IMEI, so it must stay the device that seed() gives to
     * the user.
     */
    static final String IMEI = "860000000000002";

    @BeforeClass
    public static void standIns() throws Exception {
        // Starts the backend once for the class with an empty seed; each test then calls
        // StandIns.fresh again with its own seed before signing in.
        StandIns.fresh(Seed.empty());
    }

    /** A new app run, on a phone on a mobile network. */
    @Before
    public void setUp() {
        Steps.resetApp();
        Steps.phoneOffWifi();
    }

    /**
     * One user owning one online device (status 1) of model 1 with the single function
     * "photo_shot"; tests add their reports to the Backend returned by StandIns.fresh after this
     * seed is loaded.
     */
    private static Seed seed() {
        return Seed.empty().user(PHONE, PASSWORD)
                .device(IMEI).name("My car").model(1, "C1", "4G", "photo_shot").camera(0, 0, "front")
                .transType(1).status(1).ownedBy(PHONE, "A12345", "").seed();
    }

    /**
     * The fixed settle comes before the tab click, so the square tab opens with a current vehicle
     * already chosen, which the map, track, park and fence buttons used below depend on.
     */
    private static MainActivity3 locationTab() throws InterruptedException {
        MainActivity3 main = Steps.signInToMain(PHONE, PASSWORD);
        Steps.settle(5000); // the device list loads and the current vehicle is chosen
        main.findViewById(R.id.rl_main3_tab_square).performClick();
        return main;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real bitmaps: the car's icon is decoded from its drawable
    public void liveLocationShowsTheLastPositionWithItsAddress() throws Exception {
        Backend backend = StandIns.fresh(seed());
        long now = System.currentTimeMillis();
        // Two reports a minute apart: only the later one (22.540, 114.060 at 40 km/h, heading 180)
        // may end up on the marker and in the info window, so the checks below prove the latest
        // report wins.
        backend.reportPosition(IMEI, now - 120000, 22.530, 114.050, 30, 90, true, "深南大道1号");
        backend.reportPosition(IMEI, now - 60000, 22.540, 114.060, 40, 180, true, "深南大道88号");
        MainActivity3 main = locationTab();
        AMap map = ((TextureMapView) main.findViewById(R.id.map)).getMap();
        Steps.waitFor(() -> !map.getMarkers().isEmpty());
        // A single device was seeded, so the first marker is taken as the car.
        Marker car = map.getMarkers().get(0);
        // shown in the map's GCJ-02 frame: a few hundred metres off the WGS-84 fix
        assertEquals(22.540, car.getPosition().latitude, 0.01);
        assertEquals(114.060, car.getPosition().longitude, 0.01);
        assertTrue(map.isInfoWindowShown(car));
        // The colour is read from one fixed pixel of the icon's bitmap; an icon drawn at another
        // size or layout would need a new sample point.
        int icon = car.getIcon().getBitmap().getPixel(27, 41);
        assertTrue("a moving car is green", Color.green(icon) > Color.red(icon) && Color.green(icon) > Color.blue(icon));
        // The address and speed views are looked up under the map view, where the shown info
        // window's views are found.
        View map_ = main.findViewById(R.id.map);
        assertEquals("位置:深南大道88号", ((TextView) map_.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("速度:40km/h", ((TextView) map_.findViewById(R.id.tvSpeed)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCarParkedWithAnAlarmSinceItStoppedIsRed() throws Exception {
        Backend backend = StandIns.fresh(seed());
        long now = System.currentTimeMillis();
        backend.reportPosition(IMEI, now - 600000, 22.530, 114.050, 30, 90, true, "深南大道1号");
        // The second report has speed 0 five minutes ago, and the event with code 102 comes a
        // minute ago, after the car stopped, so the alarm falls inside the parked period.
        backend.reportPosition(IMEI, now - 300000, 22.540, 114.060, 0, 0, true, "深南大道88号");
        backend.reportEvent(IMEI, 102, 0, now - 60000, 22.540, 114.060, 1, false, "停车震动");
        MainActivity3 main = locationTab();
        AMap map = ((TextureMapView) main.findViewById(R.id.map)).getMap();
        Steps.waitFor(() -> !map.getMarkers().isEmpty());
        int icon = map.getMarkers().get(0).getIcon().getBitmap().getPixel(27, 41);
        assertTrue("a car parked with an alarm is red", Color.red(icon) > Color.green(icon) && Color.red(icon) > Color.blue(icon));
    }

    /**
     * Asserts the intent targets BrowserActivity before reading the URL from its IntentBrowseBean
     * extra, so a wrong target fails on the class name rather than on a missing extra.
     */
    private static String urlOf(Intent intent) {
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        return ((IntentBrowseBean) intent.getParcelableExtra(BrowserActivity.KEY_SETTING)).getUrl();
    }

    @Test
    public void trackReplayAndTripReportOpenWithTheDevice() throws Exception {
        Backend backend = StandIns.fresh(seed());
        backend.reportPosition(IMEI, System.currentTimeMillis() - 60000, 22.540, 114.060, 40, 180, true, "深南大道88号");
        MainActivity3 main = locationTab();
        // The URLs carry the backend's object id for the device, not the IMEI, so both expected
        // strings are built from it.
        String objectId = String.valueOf(backend.objectId(IMEI));
        main.findViewById(R.id.tvReplace).performClick();
        assertEquals(backend.baseUrl() + "/znml/H5/wxpage/tracks/playback.aspx?objectid=" + objectId, urlOf(Steps.next(main)));
        main.findViewById(R.id.tvCarCorder).performClick();
        assertEquals(backend.baseUrl() + "/znml/H5/wxpage/obd/tripReport.html?objectId=" + objectId, urlOf(Steps.next(main)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void parkingRecordsByDay() throws Exception {
        Backend backend = StandIns.fresh(seed());
        long now = System.currentTimeMillis();
        // Today at 00:05 whatever the current time, so both stops (00:05 to 00:15, and morning +
        // 1200000 to + 1500000, i.e. 00:25 to 00:30) fall on today.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 5);
        long morning = c.getTimeInMillis();
        backend.reportPosition(IMEI, morning, 22.540, 114.060, 0, 0, true, "深南大道88号");
        backend.reportStop(IMEI, morning, morning + 600000, 22.540, 114.060, "深南大道88号");
        backend.reportStop(IMEI, morning + 1200000, morning + 1500000, 22.550, 114.070, "科技园1号");
        MainActivity3 main = locationTab();
        main.findViewById(R.id.tvPark).performClick();
        Intent intent = Steps.next(main);
        assertEquals(CarParkActivity.class.getName(), intent.getComponent().getClassName());
        CarParkActivity park = Robolectric.buildActivity(CarParkActivity.class, intent).setup().get();
        AMap map = ((MapView) park.findViewById(R.id.map)).getMap();
        // Today's list is shown first, and marker 0 is the first stop at 22.54.
        Steps.waitFor(() -> map.getMarkers().size() == 2); // today's two stops
        assertEquals(22.54, map.getMarkers().get(0).getPosition().latitude, 0.01);
        park.findViewById(R.id.ivSwitchRight).performClick(); // stop 2

        RecyclerView days = park.findViewById(R.id.recyclerView);
        // The day list ends with today, so count - 2 is yesterday, for which no stop was reported
        // and a toast is expected instead of markers.
        int yesterday = days.getAdapter().getItemCount() - 2;
        days.scrollToPosition(yesterday);
        Steps.waitFor(() -> days.findViewHolderForAdapterPosition(yesterday) != null);
        days.findViewHolderForAdapterPosition(yesterday).itemView.performClick();
        Steps.waitFor(() -> "该天无停车数据".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(map.getMarkers().isEmpty());

        // the 16th of this month (of the month before, until this month reaches it) is asked in its own month
        Calendar sixteenth = Calendar.getInstance();
        // On the 10th this steps back to the 16th of last month; on the 20th it stays in this
        // month, so the chosen day is never in the future.
        if (sixteenth.get(Calendar.DAY_OF_MONTH) < 16) {
            sixteenth.add(Calendar.MONTH, -1);
        }
        sixteenth.set(Calendar.DAY_OF_MONTH, 16);
        sixteenth.set(Calendar.HOUR_OF_DAY, 9);
        backend.reportStop(IMEI, sixteenth.getTimeInMillis(), sixteenth.getTimeInMillis() + 600000, 22.560, 114.080, "科技园16号");
        // Walks back from the last day to the most recent entry whose day of month is 16, the same
        // day picked above; a list holding no 16th makes the index go negative and get throw.
        int last16 = days.getAdapter().getItemCount() - 1;
        while (((ParkDateAdapter) days.getAdapter()).getData().get(last16).getDayOfMonth() != 16) {
            last16--;
        }
        // A final copy of the index, so the lambdas below can use it.
        int day16 = last16;
        days.scrollToPosition(day16);
        Steps.waitFor(() -> days.findViewHolderForAdapterPosition(day16) != null);
        days.findViewHolderForAdapterPosition(day16).itemView.performClick();
        Steps.waitFor(() -> map.getMarkers().stream().anyMatch(m -> Math.abs(m.getPosition().latitude - 22.56) < 0.01));
        // %tF prints the Calendar as year-month-day, so the start time must begin with the 16th's
        // date, proving that day's stop is the one shown.
        assertTrue(Steps.text(park, R.id.tvStartTime).startsWith(String.format("从 %tF", sixteenth))); // that day's stop 1
    }

    /**
     * Builds a new FenceActivity from the intent and waits 5 s for its list to load from the
     * backend; called again after each change so what is checked is the stored state.
     */
    private static FenceActivity fences(Intent intent) throws InterruptedException {
        FenceActivity fences = Robolectric.buildActivity(FenceActivity.class, intent).setup().get();
        Steps.settle(5000);
        return fences;
    }

    @Test
    public void fencesCreateListEditDelete() throws Exception {
        Backend backend = StandIns.fresh(seed());
        backend.reportPosition(IMEI, System.currentTimeMillis() - 60000, 22.540, 114.060, 0, 0, true, "深南大道88号");
        // Clearing first leaves the search only this one place, which the wait for exactly one
        // result row relies on.
        Places.clear();
        Places.add("公司", "科苑路1号", 22.530, 114.070); // a place AMap's search knows (GCJ-02)
        MainActivity3 main = locationTab();
        AMap map = ((TextureMapView) main.findViewById(R.id.map)).getMap();
        Steps.waitFor(() -> !map.getMarkers().isEmpty());
        main.findViewById(R.id.tvFence).performClick();
        Intent fenceIntent = Steps.next(main);
        FenceActivity fences = fences(fenceIntent);
        assertEquals(View.VISIBLE, fences.findViewById(R.id.ll_fence_create).getVisibility()); // none yet

        fences.findViewById(R.id.tv_fence_create).performClick();
        AddFenceActivity add = Robolectric.buildActivity(AddFenceActivity.class, Steps.next(fences)).setup().get();
        // Adding with no name yet is refused with a toast before any place is chosen.
        add.findViewById(R.id.tv_addfence_add).performClick();
        assertEquals("请填写围栏的名字", ShadowToast.getTextOfLatestToast());
        // the place comes from the search screen
        add.findViewById(R.id.iv_addfence_sousuo).performClick();
        // The search screen is started for a result; it is built from that intent and its result
        // is handed back to add by hand with receiveResult.
        ShadowActivity.IntentForResult forResult = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(SearchFenceActivity.class.getName(), forResult.intent.getComponent().getClassName());
        SearchFenceActivity search = Robolectric.buildActivity(SearchFenceActivity.class, forResult.intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search_fence)).setText("公司");
        RecyclerView places = search.findViewById(R.id.rv_search_list);
        Steps.waitFor(() -> places.getChildCount() == 1);
        places.getChildAt(0).findViewById(R.id.ll_searchfence_item).performClick();
        // Picking a row finishes the search screen, whose result code and intent are then passed
        // to add.
        assertTrue(search.isFinishing());
        shadowOf(add).receiveResult(forResult.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        EditText address = add.findViewById(R.id.et_addfence_address);
        assertEquals("公司", ((EditText) add.findViewById(R.id.et_addfence_name)).getText().toString());
        Steps.waitFor(() -> "科苑路1号".equals(address.getText().toString())); // the centre's address
        // Chooses the exit alarm, shown in the list as "出围栏报警"; the radius is left as it is and
        // the list shows it as 500 m.
        add.findViewById(R.id.rb_addfence_chu).performClick();
        add.findViewById(R.id.tv_addfence_add).performClick();
        Steps.waitFor(add::isFinishing);
        assertEquals("电子围栏创建成功", ShadowToast.getTextOfLatestToast());

        fences = fences(fenceIntent);
        RecyclerView list = fences.findViewById(R.id.rv_fence_list);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("公司", ((TextView) row.findViewById(R.id.tv_fenceadapter_name)).getText().toString());
        assertEquals("出围栏报警", ((TextView) row.findViewById(R.id.tv_fenceadapter_alarmType)).getText().toString());
        assertEquals("半径500米", ((TextView) row.findViewById(R.id.tv_fenceadapter_banjing)).getText().toString());
        assertEquals("科苑路1号", ((TextView) row.findViewById(R.id.tv_fenceadapter_address)).getText().toString());

        row.findViewById(R.id.content).performClick();
        UpdateFenceActivity update = Robolectric.buildActivity(UpdateFenceActivity.class, Steps.next(fences)).setup().get();
        EditText name = update.findViewById(R.id.et_updatefence_name);
        assertEquals("公司", name.getText().toString());
        name.setText("家");
        update.findViewById(R.id.tv_updatefence_add).performClick();
        Steps.waitFor(update::isFinishing);

        fences = fences(fenceIntent);
        RecyclerView edited = fences.findViewById(R.id.rv_fence_list);
        assertEquals("家", ((TextView) edited.getChildAt(0).findViewById(R.id.tv_fenceadapter_name)).getText().toString());
        // Deleting works on the same rebuilt list whose adapter count is then awaited.
        edited.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick(); // "删除"
        Steps.waitFor(() -> edited.getAdapter().getItemCount() == 0);
        assertEquals("围栏已删除", ShadowToast.getTextOfLatestToast());
        // A freshly built FenceActivity also lists nothing, so the deletion reached the backend
        // and not only the adapter.
        assertEquals(0, fences(fenceIntent).<RecyclerView>findViewById(R.id.rv_fence_list).getAdapter().getItemCount());
    }
}

package com.prilalio.cartools;

import static com.prilalio.cartools.Steps.click;
import static com.prilalio.cartools.Steps.clickRow;
import static com.prilalio.cartools.Steps.follow;
import static com.prilalio.cartools.Steps.signIn;
import static com.prilalio.cartools.Steps.text;
import static com.prilalio.cartools.Steps.waitFor;
import static com.prilalio.cartools.Steps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prilalio.cartools.media.widget.media.IjkVideoViewOld;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.device.activity.DeviceControlActivity;
import com.prilalio.cartools.ui.device.activity.DeviceRemoteVideoPlayActivity;
import com.prilalio.cartools.ui.device.activity.DeviceSettingActivity;
import com.prilalio.cartools.ui.widget.TimeLineView;
import com.prilalio.cartools.ui.widget.UploadVideoDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubs.backend.Backend;
import stubs.backend.DeviceCommand;
import stubs.backend.Seed;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/** The 4G device's remote jobs, from the home tab's device menu against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the time line's date tag is hit where its text is drawn
public class DeviceRemoteJobsTest {

    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "secret1";
    private static final String IMEI = "860000000000004";
    private static final long MINUTE = 60000L;
    private static final long HOUR = 60 * MINUTE;

    private Backend backend;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.fresh(Seed.empty());
    }

    @Before
    public void setUp() {
        Steps.freshPhone();
    }

    @After
    public void tearDown() {
        Steps.closeAll();
    }

    /** A user with one online 4G device of a model offering these functions; the device is configured further on d. */
    private static Seed.Device device(String functions) {
        return Seed.empty().user(PHONE, PASSWORD, "Driver").device(IMEI).name("Dashcam")
                .model(7, "D4G", "4G_DVR", functions).form(1).status(1).firmware("1.0.0", "100")
                .camera(0, 0, "车前").ownedBy(PHONE, "粤B12345", "");
    }

    /** Signs in with the seeded state and waits for the home tab's device menu. */
    private MainActivity3 home(Seed.Device d) throws Exception {
        backend = StandIns.fresh(d.seed());
        MainActivity3 main = signIn(PHONE, PASSWORD).get();
        waitFor(() -> {
            RecyclerView menu = main.findViewById(R.id.rv_device_menu);
            return menu != null && menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0;
        });
        return main;
    }

    // ======================= Remote and cloud playback =======================

    private static IMediaPlayer player(Activity a) {
        return ((IjkVideoViewOld) Steps.shown(a, R.id.video_view)).mMediaPlayer;
    }

    private static TimeLineView timeLine(Activity a) {
        return (TimeLineView) Steps.shown(a, R.id.timeline_view);
    }

    /** Whether the device was last asked to play its card from this time, and the player plays what it got. */
    private boolean playsCardFrom(Activity a, long time) {
        DeviceCommand last = null;
        for (DeviceCommand c : backend.commands()) {
            if ("RemotePlay".equals(c.kind)) {
                last = c;
            }
        }
        return last != null && fmt(time).equals(last.field("time")) && player(a) != null && player(a).isPlaying()
                && player(a).getDataSource().contains("/card/");
    }

    private static String fmt(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /** Turns the shown time picker's wheels under root to time, as a finger would, and confirms. */
    private static void pickTime(View root, long time) {
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(root, wheels);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int[] want = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) {
            NumberPicker w = wheels.get(i);
            if (w.getVisibility() != View.VISIBLE) {
                continue;
            }
            String[] shown = w.getDisplayedValues();
            int k = 0;
            while (Integer.parseInt(shown[k].replaceAll("\\D.*", "")) != want[i]) {
                k++; // runs off the end (and fails) when the picker does not offer the value
            }
            int old = w.getValue();
            w.setValue(w.getMinValue() + k);
            shadowOf(w).getOnValueChangeListener().onValueChange(w, old, w.getValue());
        }
        click(Steps.withText(root, "确定"));
    }

    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the date tag at the middle of the time line, as drawn. */
    private static void tapTimeTag(TimeLineView line) {
        Bitmap bitmap = Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888);
        line.draw(new Canvas(bitmap));
        Steps.tap(line, line.getWidth() / 2f, line.getTagY());
        Steps.idle();
    }

    /**
     * "历史回看" shows the device's recordings on the time line and plays the latest; a picked time plays
     * from there; a span copied to the cloud (the device woken in the dialog first) shows as the device's task; the
     * cloud's recordings play too, from a picked time as well.
     */
    @Test
    public void remoteAndCloudPlayback() throws Exception {
        Seed.Device d = device("history_review");
        d.seed().paidPackage(IMEI, "cloud", 30);
        MainActivity3 main = home(d);
        long now = System.currentTimeMillis() / 60000 * 60000;
        long earlier = now - 3 * HOUR;
        long later = now - HOUR;
        long cloud = now - 5 * HOUR;
        backend.reportDeviceRecording(IMEI, 0, earlier, earlier + 10 * MINUTE);
        backend.reportDeviceRecording(IMEI, 0, later, later + 10 * MINUTE);
        backend.reportCloudRecording(IMEI, 0, cloud, cloud + 10 * MINUTE);

        clickRow(main, "历史回看");
        DeviceRemoteVideoPlayActivity play = follow(main, DeviceRemoteVideoPlayActivity.class);
        waitFor(() -> timeLine(play).getTimeSliceBytimeStamp(earlier + MINUTE) != null
                && timeLine(play).getTimeSliceBytimeStamp(later + MINUTE) != null && playsCardFrom(play, later));

        tapTimeTag(timeLine(play));
        pickTime(play.getWindow().getDecorView(), earlier + 5 * MINUTE);
        waitFor(() -> playsCardFrom(play, earlier + 5 * MINUTE));

        backend.setDeviceStatus(IMEI, 2); // asleep meanwhile: the dialog asks to wake it, then offers the span
        click(Steps.shown(play, R.id.btn_save_to_cloud));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UploadVideoDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog upload = ShadowDialog.getLatestDialog();
        waitFor(() -> upload.findViewById(R.id.cl_sleep_status).getVisibility() == View.VISIBLE);
        backend.setDeviceStatus(IMEI, 1);
        Steps.tap(upload.findViewById(R.id.btn_wake_up));
        assertEquals(View.VISIBLE, upload.findViewById(R.id.cl_select_video_range).getVisibility());
        Steps.tap(upload.findViewById(R.id.tv_start_date));
        pickTime(ShadowDialog.getLatestDialog().getWindow().getDecorView(), earlier);
        Steps.tap(upload.findViewById(R.id.tv_duration));
        click(Steps.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")); // 10 minutes
        Steps.tap(upload.findViewById(R.id.btn_upload));
        waitFor(() -> upload.findViewById(R.id.cl_uploading).getVisibility() == View.VISIBLE);
        assertTrue(backend.commands().stream().anyMatch(c -> "AddDeviceTask".equals(c.kind)
                && fmt(earlier).equals(c.field("beginTime")) && fmt(earlier + 10 * MINUTE).equals(c.field("endTime"))));
        click(upload.findViewById(R.id.iv_close));
        click(Steps.shown(play, R.id.btn_save_to_cloud));
        waitFor(() -> upload.isShowing() && upload.findViewById(R.id.cl_has_task).getVisibility() == View.VISIBLE);

        click(Steps.waitForText(play, "云回放"));
        waitFor(() -> timeLine(play).getTimeSliceBytimeStamp(cloud + MINUTE) != null
                && player(play) != null && player(play).isPlaying() && player(play).getDataSource().contains("/cloud/"));

        // the time picker offers the cloud's span now
        tapTimeTag(timeLine(play));
        pickTime(play.getWindow().getDecorView(), cloud + 5 * MINUTE);
        waitFor(() -> timeLine(play).getCurrentTime() >= cloud + 5 * MINUTE && timeLine(play).getCurrentTime() < cloud + 10 * MINUTE
                && player(play).isPlaying() && player(play).getDataSource().contains("/cloud/"));
    }

    /** Remote playback of an offline device shows it is offline. */
    @Test
    public void offlineDeviceShownOffline() throws Exception {
        MainActivity3 main = home(device("history_review").status(0));
        clickRow(main, "历史回看");
        DeviceRemoteVideoPlayActivity play = follow(main, DeviceRemoteVideoPlayActivity.class);
        waitFor(() -> play.findViewById(R.id.cl_off_line).isShown());
        assertTrue(Steps.shown(play, R.id.btn_remote_playback).isSelected());
    }

    // ======================= Device settings =======================

    private static final String SETTINGS = "[{\"typeName\":\"录像设置\",\"setList\":["
            + "{\"uiType\":\"1\",\"setTitle\":\"录音\",\"interactionType\":\"1\",\"settingName\":\"record_audio\"},"
            + "{\"uiType\":\"3\",\"setTitle\":\"分辨率\",\"interactionType\":\"4\",\"settingName\":\"resolution\","
            + "\"range\":[{\"key\":\"1080P\",\"value\":\"1\"},{\"key\":\"720P\",\"value\":\"2\"}]},"
            + "{\"uiType\":\"3\",\"setTitle\":\"WiFi密码\",\"interactionType\":\"3\",\"cmdType\":\"4\",\"settingName\":\"wifi_pwd\"}]}]";

    private static Seed.Device withSettings() {
        return device("device_setting").settingsMenu(SETTINGS).param("record_audio", "1").param("resolution", "1");
    }

    /** "设备设置" lists the device's settings; a resolution picked from its list is still set when reopened. */
    @Test
    public void changedSettingStaysChanged() throws Exception {
        MainActivity3 main = home(withSettings());
        clickRow(main, "设备设置");
        DeviceSettingActivity settings = follow(main, DeviceSettingActivity.class);
        Steps.waitForText(settings, "1080P");
        clickRow(settings, "分辨率");
        clickRow(settings, "720P");
        Steps.waitForText(settings, "720P");

        clickRow(main, "设备设置");
        DeviceSettingActivity again = follow(main, DeviceSettingActivity.class);
        Steps.waitForText(again, "720P");
        assertEquals("2", backend.commands().get(backend.commands().size() - 1).field("paramValue"));
    }

    /** An offline device's settings are covered, and a tap says why. */
    @Test
    public void offlineDeviceCannotBeSet() throws Exception {
        MainActivity3 main = home(withSettings().status(0));
        clickRow(main, "设备设置");
        DeviceSettingActivity settings = follow(main, DeviceSettingActivity.class);
        Steps.waitForText(settings, "1080P");
        waitFor(() -> settings.findViewById(R.id.unChangeView).isShown());
        click(settings, R.id.unChangeView);
        assertEquals("设备处于离线状态，无法配置参数", ShadowToast.getTextOfLatestToast());
    }

    /** A new Wi-Fi password shorter than 8 characters is refused and not sent; a good one is sent and the version rows stay. */
    @Test
    public void shortPasswordRefused() throws Exception {
        MainActivity3 main = home(withSettings());
        clickRow(main, "设备设置");
        DeviceSettingActivity settings = follow(main, DeviceSettingActivity.class);
        clickRow(settings, "WiFi密码");
        View dialog = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("1")).getDialog()
                .getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_pwd1)).setText("1234567");
        ((EditText) dialog.findViewById(R.id.et_pwd2)).setText("1234567");
        Steps.tap(dialog.findViewById(R.id.tvSure)); // 确定
        assertEquals("密码不能少于8位", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.commands().isEmpty());

        ((EditText) dialog.findViewById(R.id.et_pwd1)).setText("1234\"5678");
        ((EditText) dialog.findViewById(R.id.et_pwd2)).setText("1234\"5678");
        Steps.tap(dialog.findViewById(R.id.tvSure));
        waitFor(() -> !backend.commands().isEmpty());
        assertEquals("1234\"5678", backend.commands().get(0).field("data"));
        Steps.settle(1500); // the list comes back 500 ms after the command
        assertTrue(Steps.withText(settings, "车机版本号") != null);
    }

    // ======================= Firmware upgrade =======================

    /** A newer firmware for the device's model is offered on the home tab; "更新" sends the upgrade command. */
    @Test
    public void newerFirmwareOfferedAndUpgradeSent() throws Exception {
        Seed.Device d = device("device_setting");
        d.seed().firmware(7, "1.1.0", "录像更稳定");
        backend = StandIns.fresh(d.seed());
        ActivityController<MainActivity3> phone = signIn(PHONE, PASSWORD);
        View offer = Steps.waitForText(phone.get(), "更新版本：V1.1.0").getRootView();
        assertEquals("当前版本：V1.0.0", ((TextView) offer.findViewById(R.id.appdangqianVersionTv)).getText().toString());
        assertEquals("更新说明：录像更稳定", ((TextView) offer.findViewById(R.id.versionContentTv)).getText().toString());
        phone.recreate(); // the system rebuilds the screen with the offer still open
        offer = Steps.waitForText(phone.get(), "更新版本：V1.1.0").getRootView();
        click(offer.findViewById(R.id.buttonUpdate));
        waitFor(() -> backend.commands().stream().anyMatch(c -> "ParamCmd".equals(c.kind)
                && "8".equals(c.field("cmdType")) && "1".equals(c.field("data"))));
        waitForToast("设置修改成功");
    }

    // ======================= Device control (FM) =======================

    private static int imageRes(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** "设备控制" shows the FM state; switching it off and stepping the frequency stay set when reopened. */
    @Test
    public void fmSwitchAndFrequencyStaySet() throws Exception {
        MainActivity3 main = home(device("device_control").param("fm_enable", "1").param("fm_freq", "895"));
        clickRow(main, "设备控制");
        DeviceControlActivity control = follow(main, DeviceControlActivity.class);
        waitFor(() -> "89.5".equals(text(control, R.id.tv_control_fmnum)));
        click(control, R.id.iv_control_switch);
        waitFor(() -> imageRes(control.findViewById(R.id.iv_control_switch)) == R.drawable.selector_control_device_swith_off);
        click(control, R.id.iv_control_right);
        waitFor(() -> backend.commands().stream().anyMatch(c -> "fm_freq".equals(c.field("paramType"))));

        clickRow(main, "设备控制");
        DeviceControlActivity again = follow(main, DeviceControlActivity.class);
        waitFor(() -> "89.6".equals(text(again, R.id.tv_control_fmnum)));
        assertEquals(R.drawable.selector_control_device_swith_off, imageRes(again.findViewById(R.id.iv_control_switch)));
    }

    /** At 88.0 MHz the frequency goes no lower, and nothing is sent. */
    @Test
    public void fmStopsAtItsMinimum() throws Exception {
        MainActivity3 main = home(device("device_control").param("fm_enable", "1").param("fm_freq", "880"));
        clickRow(main, "设备控制");
        DeviceControlActivity control = follow(main, DeviceControlActivity.class);
        waitFor(() -> "88.0".equals(text(control, R.id.tv_control_fmnum)));
        click(control, R.id.iv_control_left);
        assertEquals("已经是FM最小值", ShadowToast.getTextOfLatestToast());
        assertEquals("88.0", text(control, R.id.tv_control_fmnum));
        assertTrue(backend.commands().isEmpty());
    }
}

package com.prilalio.cartools;

import static com.prilalio.cartools.Steps.click;
import static com.prilalio.cartools.Steps.clickRow;
import static com.prilalio.cartools.Steps.signIn;
import static com.prilalio.cartools.Steps.waitFor;
import static com.prilalio.cartools.Steps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreen;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.device.activity.SnapshotListActivity;
import com.prilalio.cartools.util.MediaFileUtils;
import com.prilalio.libbase.utils.SPUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;
import stubs.backend.DeviceCommand;
import stubs.backend.Seed;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/** The 4G device through the cloud, from the home tab's device page. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    static final String PHONE = "13800000001";
    static final String PASSWORD = "secret1";
    static final String IMEI = "864000000000031";
    static final String ICCID = "89860000000000000031";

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

    /** A signed-in owner of a 4G device with these menu functions; returns the home screen with its device menu shown. */
    private MainActivity3 home(Seed.Device device) throws Exception {
        backend = StandIns.fresh(device.ownedBy(PHONE, "粤B12345", "").seed());
        MainActivity3 main = signIn(PHONE, PASSWORD).get();
        waitFor(() -> {
            RecyclerView menu = main.findViewById(R.id.rv_device_menu);
            return menu != null && menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0;
        });
        TextView status = main.findViewById(R.id.tvStatus);
        waitFor(() -> "在线".equals(status.getText().toString()) || "离线".equals(status.getText().toString()));
        return main;
    }

    /** An online 4G device with one camera; its SIM number is the card's ICCID, which the app asks the card data by. */
    private static Seed.Device device(String functions) {
        return Seed.empty().user(PHONE, PASSWORD, "Driver").device(IMEI).model(7, "D4G", "4G_DVR", functions)
                .form(1).status(1).ssvid(7).camera(0, 0, "车前").sim(ICCID, ICCID);
    }

    // ======================= Live view =======================

    private static IMediaPlayer player(MainActivity3 main) {
        return ((IjkVideoViewOldFullScreen) main.findViewById(R.id.videoSmall)).mMediaPlayer;
    }

    private static boolean plays(MainActivity3 main, String stream) {
        IMediaPlayer p = player(main);
        return p != null && p.isPlaying() && p.getDataSource() != null && p.getDataSource().startsWith(stream + "?userid=");
    }

    private static int jpegs(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".jpg"));
        return files == null ? 0 : files.length;
    }

    /** Play starts the stream the backend gives; switch camera, record, screenshot, volume and quality. */
    @Test
    public void liveView() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity3 main = home(device("remote_live,shot_list").camera(1, 1, "车后"));
        String stream = "rtmp://127.0.0.1:" + backend.port() + "/live/" + IMEI + "_";
        assertFalse(main.findViewById(R.id.videoSmall).findViewById(R.id.control_loading).isShown());
        Steps.tap(main.findViewById(R.id.videoSmall).findViewById(R.id.control_start));
        waitFor(() -> plays(main, stream + 0));

        click(main, R.id.iv_switch_camera);
        clickRow(main, "车后");
        waitFor(() -> plays(main, stream + 1));

        click(main, R.id.recod);
        waitForToast("开始录制");
        assertTrue(main.findViewById(R.id.tvRecordTime).isShown());
        click(main, R.id.recod); // the stand-in player reads no network stream, so the recording has no frames
        waitForToast("录制失败,请重试");

        File shots = new File(MediaFileUtils.FILE_PATH_IMAGE_CACH);
        int before = jpegs(shots);
        click(main, R.id.screenshot);
        waitForToast("截屏成功，可在手机相册中查看");
        assertEquals(before + 1, jpegs(shots));
        assertEquals("[image/jpeg]", Steps.gallery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).toString());

        click(main, R.id.tvMute);
        waitForToast("声音：关");
        click(main, R.id.ivVolume);
        View volume = Steps.waitForText(main, "100%");
        ViewGroup panel = (ViewGroup) volume.getParent();
        SeekBar sound = panel.findViewById(R.id.sbSound);
        assertEquals(0, panel.indexOfChild(panel.findViewById(R.id.tvTitle))); // 视频设置 at the top, each label just above its bar
        assertEquals(panel.indexOfChild(panel.findViewById(R.id.sbLight)) - 1, panel.indexOfChild(panel.findViewById(R.id.tvLight)));
        assertEquals(panel.indexOfChild(sound) - 1, panel.indexOfChild(panel.findViewById(R.id.tvSound)));
        sound.setProgress(40);
        ((RadioButton) ((View) volume.getRootView()).findViewById(R.id.high)).performClick();
        assertEquals(40, SPUtils.getInt("volume", 100));
        assertEquals(2, SPUtils.getInt("videotype", 1));
    }

    /** A device without a live-stream id (ssvid 0) refuses live view before asking the backend. */
    @Test
    public void noSsvidNoLiveView() throws Exception {
        MainActivity3 main = home(device("remote_live,shot_list").ssvid(0));
        Steps.tap(main.findViewById(R.id.videoSmall).findViewById(R.id.control_start));
        waitForToast("该设备无法进行远程实景");
        assertFalse(backend.requests().toString().contains("GetSSVIDInfo"));
    }

    /** An offline device: the backend gives no stream, and the page says it cannot go live. */
    @Test
    public void offlineDeviceNoLiveView() throws Exception {
        MainActivity3 main = home(device("remote_live,shot_list").status(0));
        Steps.tap(main.findViewById(R.id.videoSmall).findViewById(R.id.control_start));
        waitForToast("设备正处于离线状态中，无法远程直播");
        assertTrue(player(main) == null || !player(main).isPlaying());
    }

    // ======================= Remote capture and snapshot album =======================

    /** A device that answers each capture command with its photo (event 101) or clip (event 103), as the device uploads it. */
    private void deviceAnswersCaptures() {
        backend.setDeviceHook(c -> {
            int channel = c.field("channel").isEmpty() ? 0 : Integer.parseInt(c.field("channel"));
            if (c.kind.equals("ImageCmd")) {
                backend.reportEvent(c.imei, 101, channel, System.currentTimeMillis(), 22.54, 114.05, 1, false, "");
            } else if (c.kind.equals("VideoCmd")) {
                backend.reportEvent(c.imei, 103, channel, System.currentTimeMillis(), 22.54, 114.05, 0, true, "");
            }
        });
    }

    private MainActivity3 homeWithCaptures() throws Exception {
        Seed.Device d = device("photo_shot,video_shot,shot_list");
        d.seed().paidPackage(IMEI, "event", 30);
        MainActivity3 main = home(d);
        deviceAnswersCaptures();
        return main;
    }

    /** A photo and a clip taken from the device menu reach the device; both are listed in the snapshots. */
    @Test
    public void remoteCapture() throws Exception {
        MainActivity3 main = homeWithCaptures();
        clickRow(main, "远程拍照");
        Steps.waitForText(main, "抓拍图片指令已发送，请稍后在相册中查看");
        clickRow(main, "远程录像");
        Steps.waitForText(main, "抓拍视频指令已发送，请稍后在相册中查看");
        assertEquals("[ImageCmd, VideoCmd]", kinds());

        clickRow(main, "抓拍列表");
        SnapshotListActivity album = Steps.follow(main, SnapshotListActivity.class);
        RecyclerView list = album.findViewById(R.id.recycler_view);
        waitFor(() -> Steps.rows(list) == 3); // today's header, the clip and the photo
        Steps.waitForText(album, new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
    }

    private String kinds() {
        List<String> kinds = new ArrayList<>();
        for (DeviceCommand c : backend.commands()) {
            if (!c.kind.equals("Live")) {
                kinds.add(c.kind);
            }
        }
        return kinds.toString();
    }

    /** A device that went offline after the page loaded: the capture is refused and nothing is sent. */
    @Test
    public void offlineDeviceRefusesCapture() throws Exception {
        MainActivity3 main = homeWithCaptures();
        backend.setDeviceStatus(IMEI, 0);
        clickRow(main, "远程拍照");
        waitForToast("设备不在线，请稍后重试");
        assertEquals("[]", kinds());
    }

    /** The snapshot album lists the captures by day; a deleted one is gone, also after reopening. */
    @Test
    public void snapshotAlbumDelete() throws Exception {
        MainActivity3 main = homeWithCaptures();
        clickRow(main, "远程拍照");
        Steps.waitForText(main, "抓拍图片指令已发送，请稍后在相册中查看");
        clickRow(main, "远程录像");
        Steps.waitForText(main, "抓拍视频指令已发送，请稍后在相册中查看");
        clickRow(main, "抓拍列表");
        SnapshotListActivity album = Steps.follow(main, SnapshotListActivity.class);
        RecyclerView list = album.findViewById(R.id.recycler_view);
        waitFor(() -> Steps.rows(list) == 3);

        click(album, R.id.tv_title_bar_right); // 选择
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Steps.tap(album.findViewById(R.id.fl_delete)); // 删除
        click(Steps.waitForText(album, "确定"));
        waitFor(() -> Steps.rows(list) == 2);

        clickRow(main, "抓拍列表");
        SnapshotListActivity again = Steps.follow(main, SnapshotListActivity.class);
        RecyclerView after = again.findViewById(R.id.recycler_view);
        waitFor(() -> Steps.rows(after) == 2); // the header and the one left
    }

    // ======================= SIM balance and top-up =======================

    /** The card's balance shows in the flow banner; tapping it opens the top-up page. */
    @Test
    public void simBalanceAndTopUp() throws Exception {
        MainActivity3 main = home(device("recharge").card("本月剩余流量", "2.5G"));
        waitFor(() -> main.findViewById(R.id.ll_flow).isShown());
        TextView text = main.findViewById(R.id.tv_flow_text);
        TextView count = main.findViewById(R.id.tv_flow_count);
        assertTrue(text.getText().toString().equals("本月剩余流量") && count.getText().toString().equals("2.5G"));
        assertFalse(main.findViewById(R.id.fl_tab).findViewById(R.id.btn_add_device).isShown()); // 添加设备 only with no device
        Steps.tap(text); // the balance in its banner
        BrowserActivity page = Steps.follow(main, BrowserActivity.class);
        waitFor(() -> loaded(page) != null && loaded(page).contains("appType=152") && loaded(page).contains("iccid=" + ICCID));
    }

    /** The address the page's web view last loaded. */
    private static String loaded(android.app.Activity page) {
        WebView w = Steps.webView(page.getWindow().getDecorView());
        return w == null ? null : shadowOf(w).getLastLoadedUrl();
    }


    /** A card the backend has no data for shows no banner, and the menu's top-up is refused. */
    @Test
    public void noCardDataNoTopUp() throws Exception {
        MainActivity3 main = home(device("recharge"));
        waitFor(() -> backend.requests().contains("GET /znml/api/DeviceCardQuery"));
        clickRow(main, "充值续费");
        waitForToast("暂不支持该流量卡充值");
        assertFalse(main.findViewById(R.id.ll_flow).isShown());
        assertFalse(main.findViewById(R.id.tv_flow_text).isShown()); // no banner, no figures
    }
}

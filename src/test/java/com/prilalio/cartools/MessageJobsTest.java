/*
 * Drives the message centre, push handling and captured-media screens under Robolectric. It runs
 * against the Backend returned by StandIns.fresh, which every test reseeds with one user who owns
 * one device. Each test first plants data through the backend with reportEvent or sendMessage,
 * then signs in with the Steps helpers and works the screens by clicks and taps. It then checks
 * what is shown, which activity is started next, which toasts appeared, and what the backend's
 * state or request log holds afterwards. Pushes are fed in through JPushInterface with a JSON
 * payload, so the main screen's handling of messages and notifications runs without a push server.
 */
package com.prilalio.cartools;

import static com.prilalio.cartools.Steps.next;
import static com.prilalio.cartools.Steps.shows;
import static com.prilalio.cartools.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilalio.cartools.personpage.PhotoPreviewActivity;
import com.prilalio.cartools.personpage.VideoPreviewShowActivity;
import com.prilalio.cartools.personpage.VideoShowActivity;
import com.prilalio.cartools.square.VideoShareActivity;
import com.prilalio.cartools.ui.activity.AlbumActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.messagebox.activity.MessageManagerActivity;
import com.prilalio.cartools.ui.messagebox.activity.ServiceMassageActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;
import stubs.backend.Seed;

/** Messages, pushes and event media. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * PHONE and IMEI tie the seeded user to the seeded device; every test signs in with PHONE and
     * reports events against IMEI, so both must match seed().
     */
    private static final String PHONE = "13800000001";
    private static final String IMEI = "860000000000001";
    /**
     * Replaced before each test by fresh(), so tests must read the backend through this field and
     * never keep one from an earlier test.
     */
    private Backend backend;

    /**
     * One user and one device with one camera, owned by that user; the device name "My car" is
     * what the push texts below carry.
     */
    private static Seed seed() {
        return Seed.empty().user(PHONE, "secret1", "Driver")
                .device(IMEI).name("My car").model(1, "C1", "4G", "photo_shot").camera(0, 0, "车前")
                .ownedBy(PHONE, "粤A12345", "").seed();
    }

    @BeforeClass
    public static void standIns() throws Exception {
        // Seeds once for the whole class as well as before each test; only the backend returned in
        // fresh() is used by the tests.
        StandIns.fresh(seed());
    }

    @Before
    public void fresh() throws Exception {
        // Reseeding per test wipes the events, messages and deletions of earlier tests, so counts
        // such as "2条未读" hold whatever order the tests run in.
        backend = StandIns.fresh(seed());
        Steps.phoneOffWifi();
    }

    @Test
    public void messageCentreCountsReadsAndDeletes() throws Exception {
        long now = System.currentTimeMillis();
        // The photo event is one minute older than the video event, so the video takes row 0 and
        // the photo row 1, as the clicks below expect.
        backend.reportEvent(IMEI, 103, 0, now - 60000, 22.5, 113.9, 1, false, "图片抓拍");
        backend.reportEvent(IMEI, 103, 0, now, 22.5, 113.9, 0, true, "视频抓拍");
        backend.sendMessage(PHONE, 2, 300, "流量提醒", "流量不足", "");
        Steps.logIn(PHONE, "secret1");

        MessageManagerActivity centre = Robolectric.buildActivity(MessageManagerActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.rv_vehicle_msg);
        TextView vehicleCount = centre.findViewById(R.id.tv_vehicle_msg_count);
        // The rows and the badge load asynchronously, so both are polled before anything is read.
        waitFor(() -> Steps.rows(list) == 2 && vehicleCount.getVisibility() == View.VISIBLE);
        // Two vehicle events give "2条未读", the one service message gives 1, and the total is 2 + 1
        // = 3.
        assertEquals("2条未读", vehicleCount.getText().toString());
        assertEquals("1", ((TextView) centre.findViewById(R.id.tv_service_msg_count)).getText().toString());
        assertEquals("3", ((TextView) centre.findViewById(R.id.tv_total_msg_count)).getText().toString());
        // Lays the list out so row views exist before text is searched and holders are fetched by
        // position.
        Steps.layout(list);
        assertTrue(shows(centre, "视频抓拍"));
        assertFalse(centre.findViewById(R.id.tv_filter_all).isShown()); // the choices show only after 筛选
        centre.findViewById(R.id.iv_show_filter).performClick();
        assertTrue(centre.findViewById(R.id.tv_filter_all).isShown());

        // reading the photo message opens the photo and lowers the count
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> { Intent i = next(centre); return i != null
                && i.getComponent().getClassName().equals(PhotoPreviewActivity.class.getName()); });
        // Reloads the unread counts; reading the photo message brings the vehicle badge from 2
        // down to 1.
        centre.getAllUnreadList();
        waitFor(() -> "1条未读".equals(vehicleCount.getText().toString()));

        // deleting the video message takes it off the list and the backend
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Lets the long-press dialog come up before it is looked up.
        Steps.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick();
        // Only the photo message is left.
        waitFor(() -> Steps.rows(list) == 1);
        // The closing quote after the text matches a stored string value that ends in 视频抓拍, so the
        // event must be gone from the backend and not just from the list.
        assertFalse(backend.state().toString().contains("视频抓拍\""));

        // the service list
        Steps.tap(centre.findViewById(R.id.tv_service_msg));
        // Robolectric records started activities without launching them, so the service screen is
        // built from this intent by hand.
        Intent service = next(centre);
        assertEquals(ServiceMassageActivity.class.getName(), service.getComponent().getClassName());
        ServiceMassageActivity serviceList = Steps.open(ServiceMassageActivity.class, service);
        // The one message sent at the start is the only service row.
        waitFor(() -> Steps.rows(serviceList.findViewById(R.id.recyclerView)) == 1);
        Steps.layout(serviceList.findViewById(R.id.recyclerView));
        assertTrue(shows(serviceList, "流量不足"));
    }

    @Test
    public void anEventPushPopsUpOnTheMainScreenAndOpensTheEvent() throws Exception {
        MainActivity3 main = Steps.signInToMain(PHONE, "secret1");
        // The id the backend assigns is put into the push payload so that confirming the dialog
        // can open this very event.
        int eventId = backend.reportEvent(IMEI, 103, 0, System.currentTimeMillis(), 22.5, 113.9, 1, false, "图片抓拍");

        // A message push to the main screen, which is already open; with this payload the screen
        // must show a dialog whose confirm button opens the photo preview.
        JPushInterface.deliverMessage(main, "", "My car 图片抓拍", "{\"msgtype\":4,\"eventId\":\"" + eventId + "\"}");
        waitFor(() -> dialogShows("您有一张抓拍图片"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        waitFor(() -> { Intent i = next(main); return i != null
                && i.getComponent().getClassName().equals(PhotoPreviewActivity.class.getName()); });
    }

    @Test
    public void theRedDotOnTheMeTabShowsOnlyWithUnreadMessages() throws Exception {
        ActivityController<MainActivity3> controller = Steps.signIn(PHONE, "secret1");
        MainActivity3 main = controller.get();
        View dot = main.findViewById(R.id.iv_msg_red_dot);
        Steps.settle(2000); // the unread counts load
        // With no messages seeded, the dot must stay hidden after the counts have loaded.
        assertEquals(View.GONE, dot.getVisibility());
        backend.sendMessage(PHONE, 2, 300, "流量提醒", "流量不足", "");
        // The message was only stored on the backend; this push with an empty payload is what the
        // test relies on to make the dot appear.
        JPushInterface.deliverMessage(main, "", "流量不足", "{}");
        waitFor(() -> dot.getVisibility() == View.VISIBLE);

        // clearing the message centre from the me tab's bell takes the dot away on return, without a toast
        main.findViewById(R.id.rl_main3_tab_me).performClick();
        Steps.click(main, R.id.iv_cperson_message);
        MessageManagerActivity centre = Steps.follow(main, MessageManagerActivity.class);
        waitFor(() -> centre.findViewById(R.id.tv_total_msg_count).getVisibility() == View.VISIBLE);
        Steps.click(centre, R.id.iv_clear_msg);
        waitFor(() -> centre.findViewById(R.id.tv_total_msg_count).getVisibility() == View.GONE);
        // Pausing and resuming stands for coming back from the centre to the main screen, where
        // the dot is checked again.
        controller.pause().resume();
        waitFor(() -> dot.getVisibility() == View.GONE);
        // An empty message list after clearing must not surface as a 查无数据 toast.
        assertFalse(ShadowToast.showedToast("查无数据"));
    }

    @Test
    public void aBindApplicationPushAsksTheOwner() throws Exception {
        MainActivity3 main = Steps.signInToMain(PHONE, "secret1");
        // The payload carries only a msgtype and othervalue; the dialog must show both its title
        // and the push text unchanged.
        JPushInterface.deliverMessage(main, "", "13900000000 申请绑定 My car", "{\"msgtype\":611,\"othervalue\":\"A1\"}");
        waitFor(() -> dialogShows("设备绑定申请") && dialogShows("13900000000 申请绑定 My car"));
    }

    @Test
    public void tappingAnEventNotificationOpensTheEvent() throws Exception {
        MainActivity3 main = Steps.signInToMain(PHONE, "secret1");
        int eventId = backend.reportEvent(IMEI, 103, 0, System.currentTimeMillis(), 22.5, 113.9, 0, true, "视频抓拍");
        // deliverNotification returns the id the notification was posted under with the tag
        // "jpush", which is how the shadow finds it below.
        int id = JPushInterface.deliverNotification(main, "行车消息", "My car 视频抓拍", "{\"msgtype\":5,\"eventId\":\"" + eventId + "\"}");
        Steps.idle();
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification("jpush", id);
        try {
            // Sending the content intent stands for the user tapping the notification; a cancelled
            // intent fails the test.
            shown.contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        Steps.idle();
        Application app = RuntimeEnvironment.getApplication();
        // The tap reopens MainActivity3 with the event id as a string extra rather than opening
        // the viewer itself; the reopened main screen must then start VideoShowActivity for this
        // video event.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity3.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(eventId), open.getStringExtra("EVENT_ID"));
        MainActivity3 reopened = Steps.open(MainActivity3.class, open);
        waitFor(() -> { Intent i = next(reopened); return i != null
                && i.getComponent().getClassName().equals(VideoShowActivity.class.getName()); });
    }

    /** The control (a video's 全屏, a photo's 旋转) turns the phone; at 640x360 it still shows, and tapped where it shows, turns it back. */
    private static void turnAndBack(Activity viewer, int control) {
        Steps.tap(viewer.findViewById(control));
        // Applies landscape together with the qualifiers for a 640x360 dp landscape screen.
        Steps.turn(viewer, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, "w640dp-h360dp-land");
        // Looked up again after the turn; tapping it must ask for portrait, which the next turn
        // applies.
        Steps.tap(viewer.findViewById(control));
        Steps.turn(viewer, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, "w360dp-h640dp-port");
    }

    private static boolean dialogShows(String text) {
        // getShownDialogs also keeps dialogs that were since dismissed, so isShowing narrows the
        // search to those still open; searching the decor view covers title and body alike.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Steps.containing(d.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words as wide as on a phone: the title menu holds 删除 and 分享
    public void anEventVideoIsSavedSharedToTheSquareAndDeleted() throws Exception {
        int eventId = backend.reportEvent(IMEI, 103, 0, System.currentTimeMillis(), 22.5, 113.9, 0, true, "视频抓拍");
        Steps.logIn(PHONE, "secret1");
        // The rest of the test works on the VideoShowActivity that savedEventVideo returns.
        VideoShowActivity video = Steps.savedEventVideo();
        turnAndBack(video, R.id.control_fullscreen);
        // The parking monitor's viewer gets the same extras as the event viewer and must pass the
        // same full-screen round trip.
        turnAndBack(Steps.open(VideoPreviewShowActivity.class,
                new Intent(video, VideoPreviewShowActivity.class).putExtras(video.getIntent())), R.id.control_fullscreen); // the parking monitor's viewer

        video.findViewById(R.id.action_more).performClick();
        // The root of the share item is the popup's content, searched below for both labels.
        View menu = Steps.menuItem(video, "mVideoDetailMenuPop", R.id.rl_share).getRootView();
        Steps.idle();
        Steps.holdsText((TextView) Steps.withText(menu, "删除"));
        Steps.holdsText((TextView) Steps.withText(menu, "分享"));
        Steps.menuItem(video, "mVideoDetailMenuPop", R.id.rl_share).performClick();
        Steps.idle();
        // The square option of the share dialog must start VideoShareActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_square).performClick();
        Intent share = next(video);
        assertEquals(VideoShareActivity.class.getName(), share.getComponent().getClassName());

        video.findViewById(R.id.action_more).performClick();
        Steps.menuItem(video, "mVideoDetailMenuPop", R.id.rl_delete).performClick();
        Steps.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        // Confirming the delete closes the viewer; the toast, the delete request and the backend's
        // state are checked after that.
        waitFor(video::isFinishing);
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertTrue(backend.requests().contains("GET /znml/api/Car_DelEvent"));
        // The state is the failure message, so a failing run shows what was left.
        assertFalse(backend.state().toString(), backend.state().toString().contains("\"eventid\":" + eventId));
    }

    @Test
    public void theVehiclesCapturedClipsAreListedFromTheMeTab() throws Exception {
        backend.reportEvent(IMEI, 103, 0, System.currentTimeMillis(), 22.5, 113.9, 0, true, "视频抓拍");
        MainActivity3 main = Steps.signInToMain(PHONE, "secret1");
        main.findViewById(R.id.rl_main3_tab_me).performClick();
        Steps.clickRow(main, "抓拍文件");
        AlbumActivity album = Steps.open(AlbumActivity.class, next(main));
        View root = album.getSupportFragmentManager().getFragments().get(1).getView(); // the videos tab
        // The tab fills asynchronously, so every poll lays it out again until a left-column item
        // is shown.
        waitFor(() -> { Steps.layout(root); return Steps.shown(root, R.id.rlLeft) != null; });
        Steps.shown(root, R.id.rlLeft).performClick();
        assertEquals(VideoShowActivity.class.getName(), next(album).getComponent().getClassName());
    }

    @Test
    public void scrollingTheCapturedFilesToTheirEndLoadsTheNextPage() throws Exception {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 13; i++) {
            backend.reportEvent(IMEI, 103, 0, now, 22.5, 113.9, 1, false, "图片抓拍");
        }
        for (int i = 0; i < 14; i++) {
            backend.reportEvent(IMEI, 103, 0, now, 22.5, 113.9, 0, true, "视频抓拍");
        }
        MainActivity3 main = Steps.signInToMain(PHONE, "secret1");
        main.findViewById(R.id.rl_main3_tab_me).performClick();
        Steps.clickRow(main, "抓拍文件");
        AlbumActivity album = Steps.open(AlbumActivity.class, next(main));
        for (int tab = 0; tab < 2; tab++) { // 13 photos, then 14 clips, 10 a page
            View root = album.getSupportFragmentManager().getFragments().get(tab).getView();
            RecyclerView list = root.findViewById(R.id.recyclerView);
            waitFor(() -> { Steps.layout(root); return Steps.shown(root, R.id.rlLeft) != null; });
            // rows is the first page, for example 10 of the 13 photos; the count must grow past it
            // after the drag, up to 13 photos or 14 clips.
            int rows = list.getAdapter().getItemCount();
            list.scrollToPosition(rows - 1);
            Steps.layout(root);
            long t = SystemClock.uptimeMillis(); // the user pushes the list further up
            // Down at y 300, move to y 100 and up, all with the same down time t, drag the list
            // 200 px upward past its last row.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
            waitFor(() -> { Steps.layout(root); return list.getAdapter().getItemCount() > rows; });
        }
    }

    @Test
    public void aSavedPhotoIsInTheAppAlbumAndCanBeDeleted() throws Exception {
        backend.reportEvent(IMEI, 103, 0, System.currentTimeMillis(), 22.5, 113.9, 1, false, "图片抓拍");
        Steps.logIn(PHONE, "secret1");
        // Saving the photo to the album needs storage permission granted first.
        Steps.grantStorage();
        Intent intent = Steps.openNewestEvent();
        PhotoPreviewActivity photo = Steps.open(PhotoPreviewActivity.class, intent);
        photo.findViewById(R.id.tvSave).performClick();
        waitFor(() -> ShadowToast.showedToast("保存图片成功，可在应用相册中查看"));
        turnAndBack(photo, R.id.tvRotate); // at 640x360 the photo leaves 旋转, the way back, on the screen

        // Built fresh after the save, so it lists the photo just saved.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        View root = album.getSupportFragmentManager().getFragments().get(0).getView(); // the photos tab
        waitFor(() -> { Steps.layout(root); return Steps.shown(root, R.id.rlLeft) != null; });
        Steps.shown(root, R.id.rlLeft).performClick();
        Intent open = next(album);
        assertEquals(PhotoPreviewActivity.class.getName(), open.getComponent().getClassName());

        album.findViewById(R.id.tv_title_bar_right).performClick(); // 选择
        Steps.layout(root);
        // In selection mode the first item's delete control shows, and it asks for confirmation
        // before anything is removed.
        Steps.shown(root, R.id.ivDeleteLeft).performClick();
        Steps.idle();
        assertTrue(dialogShows("是否从相册中删除该图片？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.llSure).performClick();
        // Once confirmed, the photos tab has no item left.
        waitFor(() -> { Steps.layout(root); return Steps.shown(root, R.id.rlLeft) == null; });
    }
}

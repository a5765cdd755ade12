/*
 * Exercises the square and community screens under Robolectric against the Backend from
 * StandIns.fresh. That backend is seeded with two users, a tour banner and destination, one topic,
 * and a device owned by PHONE. The app runs signed in as PHONE, while call and post reach the same
 * backend over HTTP, as if from another phone, to make posts, comments and follows the app must
 * then show. The helpers chain the app's own navigation: fromMe opens a me-tab entry,
 * openRidersPage goes from my home page through my fans to OTHER's page, and eventVideoToSquare
 * walks an event video's share menu. Tests check the screens, then read backend state or list
 * replies to confirm that the app's requests took effect.
 */
package com.prilalio.cartools;

import static com.prilalio.cartools.Steps.next;
import static com.prilalio.cartools.Steps.shows;
import static com.prilalio.cartools.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prilalio.cartools.net.bean.IntentBrowseBean;
import com.prilalio.cartools.personpage.VideoShowActivity;
import com.prilalio.cartools.square.CarTourBrowserActivity;
import com.prilalio.cartools.square.VideoShareActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.activity.DynamicActivity;
import com.prilalio.cartools.ui.activity.FocusActivity;
import com.prilalio.cartools.ui.activity.MyDynamicActivity;
import com.prilalio.cartools.ui.activity.PublishDynamicActivity;
import com.prilalio.cartools.ui.activity.ReportActivity;
import com.prilalio.cartools.ui.activity.SquareDetailsActivity;
import com.prilalio.cartools.ui.activity.VideoCollectionActivity;
import com.prilalio.cartools.ui.activity.VideoSelectActivity;
import com.prilalio.libnet.model.SquareInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;
import stubs.backend.Seed;

/** The square. */
@RunWith(RobolectricTestRunner.class)
public class SquareJobsTest {

    private static final String PHONE = "13800000011";
    /**
     * The second user; most tests have OTHER follow PHONE, so that OTHER shows among PHONE's fans.
     */
    private static final String OTHER = "13800000012";
    private static final String IMEI = "860000000000011";
    private Backend backend;

    private static Seed seed() {
        // Before any backend runs, StandIns.backend() is null and the tour URLs get no host; once
        // one runs, each seed points the tour pages at its base URL, which the tour test compares
        // against.
        String host = StandIns.backend() == null ? "" : StandIns.backend().baseUrl();
        return Seed.empty().user(PHONE, "secret1", "Driver").user(OTHER, "secret2", "Rider")
                .tourBanner("春季自驾", host + "/h5/spring.html", "春天去哪儿")
                .tourDestination("川藏线", host + "/h5/318.html", "最美的路")
                .topic("随手拍")
                .device(IMEI).name("My car").ownedBy(PHONE, "粤A12345", "").seed();
    }

    @BeforeClass
    public static void standIns() throws Exception {
        // Starting a backend once for the class lets the seed() of every test find one and build
        // tour URLs that include its host.
        StandIns.fresh(seed());
    }

    @Before
    public void fresh() throws Exception {
        // Each test starts from the seed, with the request log and state emptied of earlier tests'
        // posts, likes and follows.
        backend = StandIns.fresh(seed());
        Steps.phoneOffWifi();
    }

    /** A request another phone (another user) makes to the backend. */
    private String call(String pathAndQuery) throws Exception {
        // Paths are relative to /znml/api/ under the base URL, and the whole body is decoded as
        // UTF-8; a reply with an error status throws from getInputStream, which backendLoved
        // treats as not yet.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/znml/api/" + pathAndQuery).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** The newest event video's "share to the square" from its viewer: the share page's intent. */
    private static Intent eventVideoToSquare() throws InterruptedException {
        Intent intent = Steps.openNewestEvent();
        VideoShowActivity video = Steps.open(VideoShowActivity.class, intent);
        video.findViewById(R.id.action_more).performClick();
        Steps.menuItem(video, "mVideoDetailMenuPop", R.id.rl_share).performClick();
        Steps.idle();
        // The returned intent is whatever the viewer started after the square option was tapped.
        Steps.tap(Steps.shown(ShadowDialog.getLatestDialog().findViewById(R.id.ll_main), R.id.share_square));
        return next(video);
    }

    /** Opens an entry of the "me" tab and returns the screen's intent. */
    private static Intent fromMe(MainActivity3 main, String entry) throws InterruptedException {
        main.findViewById(R.id.rl_main3_tab_me).performClick();
        View root = main.getWindow().getDecorView();
        // The me tab fills asynchronously, so each poll lays out the window again until the
        // entry's text shows.
        waitFor(() -> { Steps.layout(root); return Steps.containing(root, entry) != null; });
        View v = Steps.containing(root, entry);
        // The matching text view may have no listener of its own; climbing its parents reaches the
        // row that handles the click, and the loop relies on such an ancestor existing.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        Intent i = next(main);
        // A missing intent fails with the entry's name as the message.
        assertTrue(entry, i != null);
        return i;
    }

    @Test
    public void theCommunityHomeListsTourItemsAndOpensOne() throws Exception {
        MainActivity3 main = Steps.signInToMain(PHONE, "secret1");
        main.findViewById(R.id.rl_main3_tab_dynamic).performClick();
        View root = main.getWindow().getDecorView();
        // 川藏线 is the seeded destination; its text marks the tour list as loaded.
        waitFor(() -> { Steps.layout(root); return Steps.containing(root, "川藏线") != null; });
        assertTrue(shows(main, "最美的路"));
        assertTrue(main.findViewById(R.id.banner_viewPager).getHeight() > 0);
        ListView list = main.findViewById(R.id.listview);
        // Position equal to the header count is the first data row, the seeded destination, whose
        // page must be the base URL plus /h5/318.html.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        Intent open = next(main);
        assertEquals(CarTourBrowserActivity.class.getName(), open.getComponent().getClassName());
        IntentBrowseBean page = open.getParcelableExtra("setting");
        assertEquals(backend.baseUrl() + "/h5/318.html", page.getUrl());
    }

    @Test
    public void theCommunityHomeKeepsWhatItShowedWhenTheServerFails() throws Exception {
        MainActivity3 main = Steps.signInToMain(PHONE, "secret1");
        main.findViewById(R.id.rl_main3_tab_dynamic).performClick();
        View root = main.getWindow().getDecorView();
        waitFor(() -> { Steps.layout(root); return Steps.containing(root, "川藏线") != null; });
        // Finishing this screen lets a new MainActivity3 come up below, standing for the app being
        // reopened.
        main.finish();

        // With the server gone, the new screen has only what it kept from before to show.
        backend.stop(); // the server is gone when the app comes back
        try {
            MainActivity3 again = Steps.open(MainActivity3.class, new Intent(main, MainActivity3.class));
            again.findViewById(R.id.rl_main3_tab_dynamic).performClick();
            View page = again.getWindow().getDecorView();
            Steps.settle(8000); // the page's request fails meanwhile
            Steps.layout(page);
            assertTrue("the cached items stay", Steps.containing(page, "川藏线") != null);
        } finally {
            // Reseeds a running backend for the following tests, even if the assertion failed.
            backend = StandIns.fresh(seed());
        }
    }

    @Test
    public void anEventVideoSharedToTheSquareIsInMyPosts() throws Exception {
        backend.reportEvent(IMEI, 103, 0, System.currentTimeMillis(), 22.5, 113.9, 0, true, "视频抓拍");
        MainActivity3 main = Steps.signInToMain(PHONE, "secret1");
        Intent share = eventVideoToSquare();
        VideoShareActivity page = Steps.open(VideoShareActivity.class, share);
        // Sending with no text is refused with a toast.
        page.findViewById(R.id.send).performClick();
        assertTrue(ShadowToast.showedToast("请输入分享内容"));
        ((EditText) page.findViewById(R.id.et_comment)).setText("路上的一幕");
        page.findViewById(R.id.send).performClick();
        // With text entered the share goes through and the page closes.
        waitFor(page::isFinishing);
        assertTrue(ShadowToast.showedToast("分享成功"));

        MyDynamicActivity mine = Steps.open(MyDynamicActivity.class, fromMe(main, "我的动态"));
        View root = mine.getWindow().getDecorView();
        // The post's text must reach the user's own posts list.
        waitFor(() -> { Steps.layout(root); return Steps.containing(root, "路上的一幕") != null; });
    }

    /** A post this user makes from another phone (the backend's share request). */
    private int post(String phone, String desc) throws Exception {
        // The description is URL-encoded because it is Chinese text; the reply's result is the new
        // post's video id, which the collects and comment checks use.
        String reply = call("Car_SqureShare?userid=" + backend.userId(phone) + "&vediourl="
                + backend.baseUrl() + "/media/v.mp4&thumurl=" + backend.baseUrl() + "/media/v.jpg&vediodesc="
                + java.net.URLEncoder.encode(desc, "UTF-8"));
        return new org.json.JSONObject(reply).getInt("result");
    }

    private String state() {
        // The whole backend state as JSON text, for substring checks.
        return backend.state().toString();
    }

    /** Clicks the first item of the list dialog shown last (the app's RecyclerDialogFragment). */
    private static void pickInDialog(String item) {
        // Idles first so the dialog is shown, and lays it out so its rows can be found by text.
        Steps.idle();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Steps.layout(root);
        View v = Steps.containing(root, item);
        assertTrue(item, v != null);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View shownIn(android.app.Activity activity, int id) {
        // The decor view is laid out first so views added since the last layout can be found.
        View root = activity.getWindow().getDecorView();
        Steps.layout(root);
        return Steps.shown(root, id);
    }

    @Test
    public void aSavedVideoIsPublishedFromTheMiddleButton() throws Exception {
        backend.reportEvent(IMEI, 103, 0, System.currentTimeMillis(), 22.5, 113.9, 0, true, "视频抓拍");
        MainActivity3 main = Steps.signInToMain(PHONE, "secret1");
        Steps.savedEventVideo();

        main.findViewById(R.id.iv_middle_tab).performClick();
        // The middle button opens the popMiddle popup; its list holds the 发布动态 entry searched
        // below.
        View pop = ((View) Steps.menuItem(main, "popMiddle", R.id.pop_recyclerview));
        Steps.layout(pop);
        View item = Steps.containing(pop, "发布动态");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent publishIntent = next(main);
        assertEquals(PublishDynamicActivity.class.getName(), publishIntent.getComponent().getClassName());
        PublishDynamicActivity publish = Steps.open(PublishDynamicActivity.class, publishIntent);
        // The publish screen starts the video picker as soon as it opens.
        Intent selectIntent = next(publish);
        assertEquals(VideoSelectActivity.class.getName(), selectIntent.getComponent().getClassName());
        VideoSelectActivity select = Steps.open(VideoSelectActivity.class, selectIntent);
        waitFor(() -> shownIn(select, R.id.ivSelect) != null);
        shownIn(select, R.id.ivSelect).performClick();
        select.findViewById(R.id.tv_title_bar_right).performClick(); // 完成
        assertTrue(select.isFinishing());
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are handed to the publish screen by hand.
        shadowOf(publish).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        Thread.sleep(600); // a moment after the last tap (the bar ignores double taps)
        publish.findViewById(R.id.tv_title_bar_right).performClick(); // 发布
        waitFor(() -> ShadowToast.showedToast("发布动态成功"));
        // The reply must hold the text tagged with the seeded topic 随手拍 and a video URL under the
        // backend's base URL.
        String posts = call("Car_SqureList?userid=" + backend.userId(PHONE) + "&orderType=4");
        assertTrue(posts, posts.contains("记路者#随手拍#"));
        assertTrue("the post names the video others can play: " + posts,
                posts.contains("\"vediourl\":\"" + backend.baseUrl()));
    }

    /** Another user's page, reached as the app joins it: my page, my fans, the fan's avatar. */
    private DynamicActivity openRidersPage(MainActivity3 main) throws InterruptedException {
        DynamicActivity home = Steps.open(DynamicActivity.class, fromMe(main, "我的主页"));
        home.findViewById(R.id.tvFans).performClick();
        Intent fansIntent = next(home);
        assertEquals(FocusActivity.class.getName(), fansIntent.getComponent().getClassName());
        FocusActivity fans = Steps.open(FocusActivity.class, fansIntent);
        // Polls until OTHER, named Rider, is listed among the fans.
        BooleanSupplier listsRider = () -> { View r = fans.getWindow().getDecorView(); Steps.layout(r); return Steps.containing(r, "Rider") != null; };
        waitFor(listsRider);
        // The first shown avatar belongs to OTHER, the only fan.
        shownIn(fans, R.id.ivAvatar).performClick();
        Intent riderIntent = next(fans);
        assertEquals(DynamicActivity.class.getName(), riderIntent.getComponent().getClassName());
        return Steps.open(DynamicActivity.class, riderIntent);
    }

    @Test
    public void theFeedLikesPlaysAndCollectsAndTheCollectionListsIt() throws Exception {
        // OTHER follows PHONE, which puts OTHER among PHONE's fans for openRidersPage.
        call("Car_ToggleFocus?userid=" + backend.userId(OTHER) + "&targetid=" + backend.userId(PHONE) + "&kind=1&type=1");
        for (int i = 0; i < 10; i++) {
            post(OTHER, "夜路" + i); // with the post below, one more than the feed's page of 10
        }
        Thread.sleep(5); // the post below is the newest, the feed's first
        // The newest post leads the feed, so the like, play and collect below act on it.
        int video = post(OTHER, "一路向西");
        MainActivity3 main = Steps.signInToMain(PHONE, "secret1");
        DynamicActivity rider = openRidersPage(main);
        waitFor(() -> shownIn(rider, R.id.tv_zan) != null);
        shownIn(rider, R.id.tv_zan).performClick();
        // One like must be recorded on OTHER's posts.
        waitFor(() -> backendLoved(OTHER, 1));
        Steps.tap(shownIn(rider, R.id.fl_play));
        waitFor(() -> backend.requests().contains("GET /znml/api/Car_SqureVedioView"));
        shownIn(rider, R.id.ivMenu).performClick();
        pickInDialog("收藏");
        // The collects list must be exactly this one video id.
        waitFor(() -> state().contains("\"collects\":[" + video + "]"));
        ListView feed = rider.findViewById(R.id.listview);
        feed.setSelection(feed.getCount() - 1); // scrolled to the end, where the feed offers more
        Steps.layout(rider.getWindow().getDecorView());
        Steps.click(Steps.row(Steps.withText(rider.getWindow().getDecorView(), "上拉加载更多")));
        // Eleven posts over pages of 10: the second page adds the eleventh, so data rows, footers
        // excluded, exceed 10.
        waitFor(() -> feed.getCount() - feed.getFooterViewsCount() > 10);
        // Collecting the ids in a set; a set as large as the row count means no post appears twice
        // across the pages.
        Set<Integer> posts = new HashSet<>();
        for (int i = 0; i < feed.getCount() - feed.getFooterViewsCount(); i++) {
            posts.add(((SquareInfo) feed.getItemAtPosition(i)).getVedioid());
        }
        assertEquals("the second page holds no post of the first", feed.getCount() - feed.getFooterViewsCount(), posts.size());
        Steps.click(Steps.row(Steps.withText(rider.getWindow().getDecorView(), "上拉加载更多"))); // past the last page
        waitFor(() -> Steps.withText(rider.getWindow().getDecorView(), "没有更多了") != null);
        // asked marks the log's length, so only requests made after the next tap are checked, and
        // none may ask for another list page.
        int asked = backend.requests().size();
        Steps.click(Steps.row(Steps.withText(rider.getWindow().getDecorView(), "没有更多了")));
        Steps.settle(1000);
        assertTrue(backend.requests().subList(asked, backend.requests().size()).stream().noneMatch(q -> q.contains("SqureList")));

        VideoCollectionActivity collection = Steps.open(VideoCollectionActivity.class, fromMe(main, "我的收藏"));
        waitFor(() -> { View r = collection.getWindow().getDecorView(); Steps.layout(r); return Steps.containing(r, "一路向西") != null; });
        shownIn(collection, R.id.ivMenu).performClick();
        pickInDialog("取消收藏");
        // Uncollecting leaves the collects list empty.
        waitFor(() -> state().contains("\"collects\":[]"));
    }

    private boolean backendLoved(String author, int likes) {
        // A failed call returns false, so waitFor keeps polling until the like count shows.
        try {
            return call("Car_SqureList?userid=" + backend.userId(author) + "&orderType=4").contains("\"lovedcount\":" + likes);
        } catch (Exception notYet) {
            return false;
        }
    }

    @Test
    public void detailsCommentLikeAndDeleteOwnPost() throws Exception {
        post(PHONE, "一路向西");
        MainActivity3 main = Steps.signInToMain(PHONE, "secret1");
        MyDynamicActivity mine = Steps.open(MyDynamicActivity.class, fromMe(main, "我的动态"));
        ListView list = mine.findViewById(R.id.listview);
        // Waits until the adapter holds at least one row besides headers and footers.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        Steps.layout(mine.getWindow().getDecorView());
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Intent open = next(mine);
        assertEquals(SquareDetailsActivity.class.getName(), open.getComponent().getClassName());
        SquareDetailsActivity details = Steps.open(SquareDetailsActivity.class, open);
        TextView watch = details.findViewById(R.id.tv_watch);
        String posts = "Car_SqureList?userid=" + backend.userId(PHONE) + "&orderType=4";
        // The watch label must start at the server's viewcount; the trailing comma keeps 1 from
        // matching 10.
        assertTrue("观看 is the server's count", call(posts).contains("\"viewcount\":" + watch.getText() + ","));
        Steps.tap(shownIn(details, R.id.fl_play));
        // One play raises the count to 1, on screen and on the server alike.
        waitFor(() -> "1".equals(watch.getText().toString()));
        assertTrue("one play, one view", call(posts).contains("\"viewcount\":1,"));

        ((EditText) details.findViewById(R.id.et_comment)).setText("真美");
        details.findViewById(R.id.rl_submit_btn).performClick();
        waitFor(() -> ShadowToast.showedToast("评论成功"));
        waitFor(() -> { Steps.layout(details.getWindow().getDecorView()); return shows(details, "真美"); });

        Steps.tap(shownIn(details, R.id.tv_zan));
        waitFor(() -> backendLoved(PHONE, 1));

        details.findViewById(R.id.square_report).performClick();
        Steps.idle();
        // On the user's own post the report button's dialog offers delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        waitFor(details::isFinishing);
        assertTrue(ShadowToast.showedToast("删除成功"));
        // After the delete, PHONE's posts list replies 查无数据.
        assertTrue(call("Car_SqureList?userid=" + backend.userId(PHONE) + "&orderType=4").contains("查无数据"));
    }

    @Test
    public void aCommentInTheFeedIsRepliedTo() throws Exception {
        int video = post(PHONE, "一路向西");
        // OTHER comments on PHONE's post over HTTP; the result is the comment id the reply must
        // name.
        int comment = new org.json.JSONObject(call("Car_SqureComment?userid=" + backend.userId(OTHER) + "&vedioid=" + video
                + "&comment=" + java.net.URLEncoder.encode("真美", "UTF-8"))).getInt("result");
        MainActivity3 main = Steps.signInToMain(PHONE, "secret1");
        DynamicActivity mine = Steps.open(DynamicActivity.class, fromMe(main, "我的主页"));
        View root = mine.getWindow().getDecorView();
        waitFor(() -> { Steps.layout(root); return Steps.containing(root, "真美") != null; });
        // Tapping the comment's text opens the reply input.
        Steps.containing(root, "真美").performClick();
        Steps.idle(); // the screen lays out with the input bar open
        EditText input = mine.findViewById(R.id.et_comment);
        assertTrue(input.isShown() && input.getHeight() > 0);
        assertTrue("the reply input takes focus", input.hasFocus());
        shadowOf(mine).setCurrentFocus(input); // Robolectric's getCurrentFocus() reports only what it is told
        input.setText("谢谢");
        mine.findViewById(R.id.rl_submit_btn).performClick();
        waitFor(() -> ShadowToast.showedToast("评论成功"));
        // The stored reply carries its text and the id of the comment it answers.
        assertTrue(state(), state().contains("\"text\":\"谢谢\",\"replycommentid\":" + comment));
    }

    @Test
    public void aFanIsFollowedAndUnfollowedFromTheirPage() throws Exception {
        call("Car_ToggleFocus?userid=" + backend.userId(OTHER) + "&targetid=" + backend.userId(PHONE) + "&kind=1&type=1");
        post(OTHER, "夜路");
        MainActivity3 main = Steps.signInToMain(PHONE, "secret1");
        DynamicActivity rider = openRidersPage(main);
        waitFor(() -> { Steps.layout(rider.getWindow().getDecorView()); return shows(rider, "夜路"); });
        TextView follow = rider.findViewById(R.id.tvAddFocus);
        assertTrue(follow.isShown());
        // The label is kept so the test can see it change once the follow is stored.
        String before = follow.getText().toString();
        follow.performClick();
        // PHONE's follows become exactly OTHER's id.
        waitFor(() -> state().contains("\"follows\":[" + backend.userId(OTHER) + "]"));
        waitFor(() -> !before.equals(follow.getText().toString()));
        // A second click undoes the follow, leaving an empty follows list.
        follow.performClick();
        waitFor(() -> state().contains("\"phone\":\"" + PHONE + "\"") && state().contains("\"follows\":[],"));
    }

    @Test
    public void anotherUsersPostIsReported() throws Exception {
        call("Car_ToggleFocus?userid=" + backend.userId(OTHER) + "&targetid=" + backend.userId(PHONE) + "&kind=1&type=1");
        post(OTHER, "夜路");
        MainActivity3 main = Steps.signInToMain(PHONE, "secret1");
        DynamicActivity rider = openRidersPage(main);
        ListView list = rider.findViewById(R.id.listview);
        waitFor(() -> { Steps.layout(rider.getWindow().getDecorView()); return shows(rider, "夜路"); });
        // Opens OTHER's post, the one row in the feed.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        SquareDetailsActivity details = Steps.open(SquareDetailsActivity.class, next(rider));
        details.findViewById(R.id.square_report).performClick();
        Steps.idle();
        // The report option in the dialog must start ReportActivity.
        Steps.tap(Steps.shown(ShadowDialog.getLatestDialog().findViewById(R.id.ll_main), R.id.tv_report));
        Intent reportIntent = next(details);
        assertEquals(ReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        ReportActivity report = Steps.open(ReportActivity.class, reportIntent);
        assertTrue("the report page stays open until it is sent", !report.isFinishing());
        report.findViewById(R.id.btn_submit).performClick();
        waitFor(report::isFinishing);
        assertTrue(ShadowToast.showedToast("举报成功"));
        // OTHER's post carries one report after the page is sent.
        assertTrue(call("Car_SqureList?userid=" + backend.userId(OTHER) + "&orderType=4").contains("\"reportcount\":1"));
    }
}

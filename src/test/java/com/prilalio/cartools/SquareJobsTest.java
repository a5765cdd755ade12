package com.prilalio.cartools;

import static com.prilalio.cartools.Steps.next;
import static com.prilalio.cartools.Steps.shows;
import static com.prilalio.cartools.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.prilalio.cartools.net.bean.IntentBrowseBean;
import com.prilalio.cartools.square.CarTourBrowserActivity;
import com.prilalio.cartools.square.VideoShareActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.activity.MyDynamicActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;
import stubs.backend.Seed;

/** The square (SQ-1 … SQ-7). */
@RunWith(RobolectricTestRunner.class)
public class SquareJobsTest {

    private static final String PHONE = "13800000011";
    private static final String OTHER = "13800000012";
    private static final String IMEI = "860000000000011";
    private Backend backend;

    private static Seed seed() {
        String host = StandIns.backend() == null ? "" : StandIns.backend().baseUrl();
        return Seed.empty().user(PHONE, "secret1", "Driver").user(OTHER, "secret2", "Rider")
                .tourBanner("春季自驾", host + "/h5/spring.html", "春天去哪儿")
                .tourDestination("川藏线", host + "/h5/318.html", "最美的路")
                .topic("随手拍")
                .device(IMEI).name("My car").ownedBy(PHONE, "粤A12345", "").seed();
    }

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.fresh(seed());
    }

    @Before
    public void fresh() throws Exception {
        backend = StandIns.fresh(seed());
    }

    /** A request another phone (another user) makes to the backend. */
    private String call(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/znml/api/" + pathAndQuery).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** Opens an entry of the "me" tab and returns the screen's intent. */
    private static Intent fromMe(MainActivity3 main, String entry) {
        main.findViewById(R.id.rl_main3_tab_me).performClick();
        View root = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> { Steps.layout(root); return Steps.text(root, entry) != null; }));
        View v = Steps.text(root, entry);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        Intent i = next(main);
        assertTrue(entry, i != null);
        return i;
    }

    @Test
    public void theCommunityHomeListsTourItemsAndOpensOne() {
        MainActivity3 main = Steps.signInToMain(PHONE, "secret1");
        main.findViewById(R.id.rl_main3_tab_dynamic).performClick();
        View root = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> { Steps.layout(root); return Steps.text(root, "川藏线") != null; }));
        assertTrue(shows(main, "最美的路"));
        ListView list = main.findViewById(R.id.listview);
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        Intent open = next(main);
        assertEquals(CarTourBrowserActivity.class.getName(), open.getComponent().getClassName());
        IntentBrowseBean page = open.getParcelableExtra("setting");
        assertEquals(backend.baseUrl() + "/h5/318.html", page.getUrl());
    }

    @Test
    public void anEventVideoSharedToTheSquareIsInMyPosts() {
        backend.reportEvent(IMEI, 103, 0, System.currentTimeMillis(), 22.5, 113.9, 0, true, "视频抓拍");
        MainActivity3 main = Steps.signInToMain(PHONE, "secret1");
        Intent share = Steps.eventVideoToSquare();
        VideoShareActivity page = Steps.start(share, VideoShareActivity.class);
        page.findViewById(R.id.send).performClick();
        assertEquals("请输入分享内容", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_comment)).setText("路上的一幕");
        page.findViewById(R.id.send).performClick();
        assertTrue(waitFor(page::isFinishing));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        MyDynamicActivity mine = Steps.start(fromMe(main, "我的动态"), MyDynamicActivity.class);
        View root = mine.getWindow().getDecorView();
        assertTrue(waitFor(() -> { Steps.layout(root); return Steps.text(root, "路上的一幕") != null; }));
    }
}

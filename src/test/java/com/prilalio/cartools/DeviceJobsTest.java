package com.prilalio.cartools;

import static com.prilalio.cartools.BindSteps.click;
import static com.prilalio.cartools.BindSteps.clickRow;
import static com.prilalio.cartools.BindSteps.signIn;
import static com.prilalio.cartools.BindSteps.waitFor;
import static com.prilalio.cartools.BindSteps.waitForStart;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.libbase.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;
import stubs.backend.Seed;

/** The 4G device through the cloud, from the home tab's device page (issue 12: DEV-1, DEV-2, DEV-3, DEV-10). */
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
        SPUtils.clear();
        GlobalUserInfo.clear();
        DataRepository.getInstance().setCurrentVehicle(null);
        SPUtils.putBoolean("peference_first_use_app", false);
        BindSteps.phone();
    }

    @After
    public void tearDown() {
        BindSteps.closeAll();
    }

    /** A signed-in owner of a 4G device with these menu functions; returns the home screen with its device menu shown. */
    private MainActivity3 home(Seed.Device device) throws Exception {
        backend = StandIns.fresh(device.ownedBy(PHONE, "粤B12345", "").seed());
        MainActivity3 main = signIn(PHONE, PASSWORD).get();
        waitFor(() -> {
            androidx.recyclerview.widget.RecyclerView menu = main.findViewById(R.id.rv_device_menu);
            return menu != null && menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0;
        });
        return main;
    }

    private static Seed.Device device(String functions) {
        return Seed.empty().user(PHONE, PASSWORD, "Driver").device(IMEI).model(7, "D4G", "4G_DVR", functions)
                .form(1).status(1).ssvid(7).camera(0, 0, "车前").sim(ICCID, ICCID);
    }

    // ======================= DEV-10 =======================

    /** DEV-10: the card's balance shows in the flow banner; tapping it opens the top-up page. */
    @Test
    public void dev10_simBalanceAndTopUp() throws Exception {
        MainActivity3 main = home(device("recharge").card("本月剩余流量", "2.5G"));
        waitFor(() -> main.findViewById(R.id.ll_flow).isShown());
        TextView text = main.findViewById(R.id.tv_flow_text);
        TextView count = main.findViewById(R.id.tv_flow_count);
        assertTrue(text.getText().toString().equals("本月剩余流量") && count.getText().toString().equals("2.5G"));
        click(main, R.id.ll_flow);
        BrowserActivity page = BindSteps.follow(main, BrowserActivity.class);
        waitFor(() -> loaded(page) != null && loaded(page).contains("appType=152") && loaded(page).contains("iccid=" + ICCID));
    }

    /** The address the page's web view last loaded. */
    private static String loaded(android.app.Activity page) {
        WebView w = webView(page.getWindow().getDecorView());
        return w == null ? null : shadowOf(w).getLastLoadedUrl();
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}

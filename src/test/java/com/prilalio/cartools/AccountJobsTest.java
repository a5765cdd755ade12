package com.prilalio.cartools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;

import com.prilalio.cartools.ui.activity.LoginActivity;
import com.prilalio.cartools.ui.activity.LoginTypeChooseActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.activity.SplashActivity;
import com.prilalio.libbase.utils.SPUtils;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;
import stubs.backend.Seed;

/** The account jobs ACC-1 … ACC-9, each from the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "secret1";

    private Backend backend;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.fresh(Seed.empty());
    }

    @Before
    public void setUp() throws Exception {
        backend = StandIns.fresh(Seed.empty().user(PHONE, PASSWORD, "Driver"));
        GlobalUserInfo.clear();
        SPUtils.putBoolean("peference_first_use_app", false);
        // a phone's Wi-Fi service always has DHCP info (zeros when not connected); the sign-in choice reads it
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
    }

    // ======================= helpers =======================

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (network replies come on other threads), up to 5 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits for the next activity the given one starts, and returns its intent. */
    private static Intent waitForStart(Activity activity, Class<?> expected) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && expected.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    private static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the sign-in choice to the phone sign-in screen. */
    private static LoginActivity openLogin() {
        LoginTypeChooseActivity choose = open(LoginTypeChooseActivity.class, null);
        click(choose, R.id.ll_login_qian_shouji);
        Intent login = shadowOf(choose).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return open(LoginActivity.class, login);
    }

    /** Signs in with phone and password on the phone sign-in screen and waits for the main screen. */
    private static LoginActivity signInWithPassword(String phone, String password) throws InterruptedException {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_qiehuandenglu);
        click(login, R.id.iv_tupian);
        type(login, R.id.et_login_phone_num, phone);
        type(login, R.id.et_login_password, password);
        click(login, R.id.btn_login_login);
        return login;
    }

    private static void assertNextStartIs(Class<?> expected) {
        SplashActivity splash = open(SplashActivity.class, null);
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    // ======================= ACC-1 =======================

    @Test
    public void acc1_signInWithPhoneAndPassword() throws Exception {
        LoginActivity login = signInWithPassword(PHONE, PASSWORD);
        waitForStart(login, MainActivity3.class);
        assertTrue(login.isFinishing());
        assertEquals(PHONE, GlobalUserInfo.getUserInfo().getUsername());
        assertEquals("Driver", GlobalUserInfo.getUserInfo().getAliasname());
        assertNextStartIs(MainActivity3.class);
    }

    @Test
    public void acc1_wrongPasswordShowsTheError() throws Exception {
        LoginActivity login = signInWithPassword(PHONE, "wrong99");
        waitForToast("账号或者密码错误");
        assertFalse(GlobalUserInfo.islogin());
    }

    @Test
    public void acc1_signInWithSmsCode() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.et_login_phone_num, PHONE);
        click(login, R.id.tv_login_yanzhengma);
        waitFor(() -> backend.lastSmsCode(PHONE) != null);
        type(login, R.id.et_login_yanzhengma, backend.lastSmsCode(PHONE));
        click(login, R.id.btn_login_login);
        waitForStart(login, MainActivity3.class);
        assertEquals(backend.userId(PHONE), GlobalUserInfo.getUserInfo().getUserid());
    }

    @Test
    public void acc1_emptyPhoneShowsThePrompt() {
        LoginActivity login = openLogin();
        click(login, R.id.btn_login_login);
        assertEquals(login.getString(R.string.account_check_info_tel_error_null), ShadowToast.getTextOfLatestToast());
    }
}

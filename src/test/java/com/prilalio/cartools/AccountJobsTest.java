/*
 * Drives the app's account flows end to end under Robolectric. Each test opens real screens, types
 * and taps, then checks the app's sign-in state in GlobalUserInfo and the account as the backend
 * stores it. Robolectric only records started activities, so helpers poll those recorded intents
 * and open the next screen by hand. waitFor alternates idling the main looper with real sleeps so
 * that replies from network threads arrive. setUp seeds a new backend and clears the sign-in for
 * every test, and every screen opened is destroyed and taken off EventBus after each test.
 */
package com.prilalio.cartools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.account.AccountBindActivity;
import com.prilalio.cartools.database.dao.UserInfoDao;
import com.prilalio.cartools.net.bean.IntentBrowseBean;
import com.prilalio.cartools.account.BindQuickActivity;
import com.prilalio.cartools.account.ModifyMobileFirstActivity;
import com.prilalio.cartools.account.ModifyMobileSecondActivity;
import com.prilalio.cartools.account.PasswordSetActivity;
import com.prilalio.cartools.ui.activity.AccountActivity;
import com.prilalio.cartools.ui.activity.AvatarCropActivity;
import com.prilalio.cartools.ui.activity.ChangeIntrodutionActivity;
import com.prilalio.cartools.ui.activity.ChangeUserNameActivity;
import com.prilalio.cartools.ui.activity.ForgetPasswordActivity;
import com.prilalio.cartools.ui.activity.LoginActivity;
import com.prilalio.cartools.ui.activity.LoginTypeChooseActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.activity.PasswordReSetActivity;
import com.prilalio.cartools.ui.activity.RegisterActivity;
import com.prilalio.cartools.ui.activity.ResetPasswordActivity;
import com.prilalio.cartools.ui.activity.SettingActivity;
import com.prilalio.cartools.util.LoginUtils;
import com.prilalio.cartools.ui.activity.SplashActivity;
import com.prilalio.cartools.wxapi.WXEntryActivity;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;
import stubs.backend.Seed;

/** The account jobs, each from the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Seeded phone account used by most tests. NEW_PHONE, by contrast, belongs to no seeded
     * account until a test registers, binds or moves to it.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "secret1";
    private static final String NEW_PHONE = "13900000002";
    /**
     * Union id of the seeded WeChat identity. The WeChat tests expect it to end up on the
     * signed-in user and on the backend account.
     */
    private static final String UNIONID = "wx-union-1";

    /**
     * Backend for the current test, replaced in each setUp. The account lookups and SMS-code reads
     * go through it.
     */
    private Backend backend;

    @BeforeClass
    public static void standIns() throws Exception {
        // Class-level setup with an empty seed, run once before the first per-test setUp.
        StandIns.fresh(Seed.empty());
    }

    @Before
    public void setUp() throws Exception {
        // Each test gets its own backend holding one phone account with alias "Driver" and one
        // WeChat identity, so changes made by one test never reach the next.
        backend = StandIns.fresh(Seed.empty().user(PHONE, PASSWORD, "Driver").wechat(UNIONID, "WxDriver", 1));
        // Clears any sign-in left by an earlier test, so every test starts signed out.
        GlobalUserInfo.clear();
        // Stores false under peference_first_use_app so that every test begins with the same
        // stored value for that key.
        SPUtils.putBoolean("peference_first_use_app", false);
        Steps.phoneOffWifi(); // the sign-in choice reads the Wi-Fi service's DHCP info
    }

    // ======================= helpers =======================

    /** Idles the main looper until the condition holds (network replies come on other threads), up to 5 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // There are at most 100 rounds of 50 ms looper time plus a 50 ms real sleep, so a
        // condition that never holds fails after about 5 s of real time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // animations and timers move on too
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep gives the background threads that carry network replies time to run.
            // Idling the looper alone does not move them.
            Thread.sleep(50);
        }
        // One last idle and check after the loop. On failure, the message lists the requests the
        // backend saw, to show how far the flow got.
        Steps.idle();
        assertTrue("timed out; requests: " + StandIns.backend().requests(), condition.getAsBoolean());
    }

    /** Waits for the next activity the given one starts, and returns its intent. */
    private static Intent waitForStart(Activity activity, Class<?> expected) throws InterruptedException {
        // A one-element holder, because the lambda cannot assign a local variable. It is set only
        // when the condition returns true, so after a normal return it is never null.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Drains every recorded start. Intents for other activities are thrown away, so a
            // later call cannot see starts that came before the match.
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
        // Only the latest toast is compared. A matching toast followed by another one is missed.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void click(Activity a, int id) {
        // Calls performClick directly on the view found by id. An id missing from the screen's
        // layout makes findViewById return null and throws.
        a.findViewById(id).performClick();
        Steps.idle();
    }

    /**
     * Every controller created by open is kept here so that closeScreens can tear it down. The
     * list is static and is cleared after each test.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before the test touches them.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Screens of one test must not hear the EventBus events of the next. */
    @After
    public void closeScreens() {
        // The screens are taken down in the order they were opened.
        for (ActivityController<?> c : OPENED) {
            try {
                // A controller whose activity has already been destroyed throws here, and that is
                // ignored so the loop can go on to the next screen.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
            // This runs even after a failed teardown, so a screen that stayed registered cannot
            // receive events posted in the next test.
            if (EventBus.getDefault().isRegistered(c.get())) {
                EventBus.getDefault().unregister(c.get());
            }
        }
        // Clearing the list stops signedIn, which calls this in the middle of a test, from tearing
        // the same screens down twice.
        OPENED.clear();
    }

    /** From the sign-in choice to the phone sign-in screen. */
    private static LoginActivity openLogin() {
        // The sign-in choice screen is opened with no intent, as if it were started cold.
        LoginTypeChooseActivity choose = open(LoginTypeChooseActivity.class, null);
        click(choose, R.id.ll_login_qian_shouji);
        // Robolectric only records the start. The test checks that the recorded target is
        // LoginActivity and then opens that screen itself with the same intent.
        Intent login = shadowOf(choose).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return open(LoginActivity.class, login);
    }

    /** Signs in with phone and password on the phone sign-in screen and waits for the main screen. */
    private static LoginActivity signInWithPassword(String phone, String password) throws InterruptedException {
        // The toggles below are clicked before typing so that the password field and the eye
        // control are present.
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_qiehuandenglu);
        click(login, R.id.iv_tupian);
        Steps.type(login, R.id.et_login_phone_num, phone);
        Steps.type(login, R.id.et_login_password, password);
        click(login, R.id.iv_login_change_passwordtype); // the eye shows the password as typed
        // The layout's text is what is drawn on screen. It equals the typed password only when the
        // eye has removed the masking.
        assertEquals(password, ((TextView) login.findViewById(R.id.et_login_password)).getLayout().getText().toString());
        click(login, R.id.btn_login_login);
        return login;
    }

    private void signedIn(String phone, String password) throws InterruptedException {
        // Waits until the sign-in screen starts the main screen, which shows that the backend
        // accepted the credentials.
        waitForStart(signInWithPassword(phone, password), MainActivity3.class);
        closeScreens(); // the sign-in screens have finished; Android destroys them
    }

    /** A sign-in attempt that the app refuses with its error. */
    private static void assertRefused(String phone, String password) throws InterruptedException {
        // The caller must be signed out, so the test can reach the sign-in screen and the refusal
        // can be seen.
        signInWithPassword(phone, password);
        // Waiting for the toast text confirms that the backend's refusal reached the screen before
        // the signed-out state is checked.
        waitForToast("账号或者密码错误");
        assertFalse(GlobalUserInfo.islogin());
    }

    /** The next screen the app starts from its application context (the WeChat app answering). */
    private static Intent nextFromApp() {
        // WeChat's answer is started from the application context rather than from an activity, so
        // it is recorded on the application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** WeChat on the phone (signed in with the seeded account) answers the app's sign-in request. */
    private static Intent wechatAnswer() throws InterruptedException {
        Intent[] answer = new Intent[1];
        // The assignment inside the condition keeps the first start that is recorded. The
        // assertion below then checks that it targets WXEntryActivity.
        waitFor(() -> (answer[0] = nextFromApp()) != null);
        assertEquals(WXEntryActivity.class.getName(), answer[0].getComponent().getClassName());
        return answer[0];
    }

    private static Dialog shownWarmDialog() {
        // Returns the first MGWarmDialog that is still showing. Dialogs that were shown and then
        // closed are skipped, and null means there is none yet.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MGWarmDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /** The account with this phone number as the backend holds it. */
    private JsonObject account(String phone) {
        // Reads the backend's live state on every call, so repeated calls in waitFor see the
        // latest value. It returns null when no user has that phone.
        for (JsonElement e : backend.state().getAsJsonArray("users")) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String accountField(String phone, String field) {
        // An unknown phone makes account return null, and that throws here. Field values are read
        // as strings, so a sex of 1 compares as "1".
        return account(phone).get(field).getAsString();
    }

    private static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        // A package registered under WeChat's package name, so that package-manager lookups for it
        // find a match.
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    private static void assertNextStartIs(Class<?> expected) throws InterruptedException {
        // A new SplashActivity shows where a cold start leads with the stored sign-in state: the
        // main screen when signed in, and the sign-in choice after logging out.
        waitForStart(open(SplashActivity.class, null), expected);
    }

    // ======================= Phone sign-in =======================

    @Test
    public void signInWithPhoneAndPassword() throws Exception {
        LoginActivity login = signInWithPassword(PHONE, PASSWORD);
        waitForStart(login, MainActivity3.class);
        // A successful sign-in finishes the sign-in screen, so Back cannot return to it.
        assertTrue(login.isFinishing());
        assertEquals(PHONE, GlobalUserInfo.getUserInfo().getUsername());
        assertEquals("Driver", GlobalUserInfo.getUserInfo().getAliasname());
        // The sign-in outlives its screens: a fresh start goes straight to the main screen.
        assertNextStartIs(MainActivity3.class);
    }

    /**
     * A wrong password is refused with the app's error toast, and the user stays signed out.
     */
    @Test
    public void wrongPasswordShowsTheError() throws Exception {
        LoginActivity login = signInWithPassword(PHONE, "wrong99");
        waitForToast("账号或者密码错误");
        assertFalse(GlobalUserInfo.islogin());
    }

    @Test
    public void signInWithSmsCode() throws Exception {
        LoginActivity login = openLogin();
        Steps.type(login, R.id.et_login_phone_num, PHONE);
        // Asks for a code for the typed phone. The backend records it, so the test reads the code
        // from the backend instead of an SMS.
        click(login, R.id.tv_login_yanzhengma);
        waitFor(() -> backend.lastSmsCode(PHONE) != null);
        Steps.type(login, R.id.et_login_yanzhengma, backend.lastSmsCode(PHONE));
        click(login, R.id.btn_login_login);
        waitForStart(login, MainActivity3.class);
        // The user id comes from the backend's own record of the phone number.
        assertEquals(backend.userId(PHONE), GlobalUserInfo.getUserInfo().getUserid());
    }

    @Test
    public void emptyPhoneShowsThePrompt() {
        LoginActivity login = openLogin();
        // Clicks sign-in with no phone typed. The toast is read straight after the click, with no
        // waiting.
        click(login, R.id.btn_login_login);
        assertEquals(login.getString(R.string.account_check_info_tel_error_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUserAgreementOpensFromTheSignInScreen() {
        LoginActivity login = openLogin();
        // The first ClickableSpan in the agreement text is clicked directly, because clicking the
        // TextView itself does not hit the link span.
        TextView agreement = login.findViewById(R.id.protrol);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        Intent page = shadowOf(login).getNextStartedActivity();
        // The browser screen gets an IntentBrowseBean under KEY_SETTING, and its URL must point at
        // the backend's base URL.
        assertEquals(backend.baseUrl() + "/ui/other/explanation.html",
                ((IntentBrowseBean) page.getParcelableExtra(BrowserActivity.KEY_SETTING)).getUrl());
    }

    // ======================= WeChat sign-in =======================

    @Test
    public void signInWithWechatBindsAPhoneOnFirstUse() throws Exception {
        // Without the package the WeChat option would not find WeChat installed.
        installWechat();
        LoginTypeChooseActivity choose = open(LoginTypeChooseActivity.class, null);
        click(choose, R.id.ll_login_qian_weixin);
        // Opens the WeChat answer by hand, as WeChat would. The choice screen then starts
        // BindQuickActivity because the identity has no phone bound yet.
        open(WXEntryActivity.class, wechatAnswer());
        Intent bindIntent = waitForStart(choose, BindQuickActivity.class);

        BindQuickActivity bind = open(BindQuickActivity.class, bindIntent);
        Steps.type(bind, R.id.et_bind_phone_num, NEW_PHONE);
        // The bind screen sends its code to the new phone. The test reads that code from the
        // backend after waiting for it.
        Steps.tap(bind.findViewById(R.id.btn_get_code));
        waitFor(() -> backend.lastSmsCode(NEW_PHONE) != null);
        Steps.type(bind, R.id.et_verifycode, backend.lastSmsCode(NEW_PHONE));
        Steps.tap(bind.findViewById(R.id.btn_bind));
        Intent setIntent = waitForStart(bind, PasswordSetActivity.class);

        PasswordSetActivity set = open(PasswordSetActivity.class, setIntent);
        Steps.type(set, R.id.et_password, "wxpass1");
        Steps.tap(set.findViewById(R.id.btn_register));
        // The warm dialog appears only after the password is set.
        waitFor(() -> shownWarmDialog() != null);
        shownWarmDialog().findViewById(R.id.btn_dialog_cancel).performClick(); // bind a device later
        waitForStart(set, MainActivity3.class);
        assertEquals(NEW_PHONE, GlobalUserInfo.getUserInfo().getUsername());
        assertEquals(UNIONID, GlobalUserInfo.getUserInfo().getUnionid());

        // the next WeChat sign-in, from the phone sign-in screen's icon, goes straight to the main screen
        closeScreens();
        // Signs out locally only. The backend keeps the new account, now linked to the WeChat
        // identity, so the second WeChat sign-in should skip binding.
        GlobalUserInfo.clear();
        LoginActivity again = openLogin();
        Steps.tap(again.findViewById(R.id.iv_login_weixin));
        open(WXEntryActivity.class, wechatAnswer());
        waitForStart(again, MainActivity3.class);
        assertEquals(NEW_PHONE, GlobalUserInfo.getUserInfo().getUsername());
        // only the screen that asked redeems WeChat's one-time code, once a sign-in
        assertEquals(2, Collections.frequency(backend.requests(), "GET /sns/oauth2/access_token"));
    }

    // ======================= Registration =======================

    private RegisterActivity openRegister() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_qiehuandenglu);
        // Asserts that the register button leads to RegisterActivity, then opens that screen with
        // the recorded intent.
        click(login, R.id.btn_login_register);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        return open(RegisterActivity.class, intent);
    }

    /**
     * A null code means the code the backend recorded for NEW_PHONE is typed. Any other value is
     * typed as it is, to test refusal.
     */
    private void fillRegister(RegisterActivity register, String code) throws InterruptedException {
        Steps.type(register, R.id.et_register_phone_num, NEW_PHONE);
        Steps.tap(register.findViewById(R.id.btn_register_getcode));
        // The code must be recorded before the form is completed, because the SMS request runs on
        // a network thread.
        waitFor(() -> backend.lastSmsCode(NEW_PHONE) != null);
        Steps.type(register, R.id.et_verifycode, code == null ? backend.lastSmsCode(NEW_PHONE) : code);
        Steps.type(register, R.id.et_password, "newpass1");
        Steps.type(register, R.id.et_password1, "newpass1");
        Steps.tap(register.findViewById(R.id.btn_register));
    }

    @Test
    public void registerThenSignIn() throws Exception {
        RegisterActivity register = openRegister();
        fillRegister(register, null);
        waitForToast("注册成功");
        // Registration closes the form, and the later sign-in proves that the new account and
        // password work.
        assertTrue(register.isFinishing());
        signedIn(NEW_PHONE, "newpass1");
        assertEquals(NEW_PHONE, GlobalUserInfo.getUserInfo().getUsername());
    }

    @Test
    public void wrongCodeShowsTheError() throws Exception {
        RegisterActivity register = openRegister();
        fillRegister(register, "000000".equals(backend.lastSmsCode(NEW_PHONE)) ? "111111" : "000000");
        waitForToast("验证码错误");
        // The form stays open after the refusal, and the backend reports 0 as the user id for
        // NEW_PHONE, meaning no account was created.
        assertFalse(register.isFinishing());
        assertEquals(0, backend.userId(NEW_PHONE));
    }

    // ======================= Forgotten password =======================

    @Test
    public void forgottenPassword() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_qiehuandenglu);
        click(login, R.id.tv_login_forget_password);
        // Opens the forgotten-password screen with the intent the sign-in screen recorded.
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity());
        Steps.type(forget, R.id.et_phone_num, PHONE);
        Steps.tap(forget.findViewById(R.id.btn_next));
        // The reset screen is opened only after the forgotten-password screen has started it, by
        // which point the code for PHONE is expected to be recorded.
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, waitForStart(forget, ResetPasswordActivity.class));
        Steps.type(reset, R.id.et_verifycode, backend.lastSmsCode(PHONE));
        Steps.type(reset, R.id.et_password, "fresh22");
        Steps.type(reset, R.id.et_password1, "fresh22");
        Steps.tap(reset.findViewById(R.id.btn_confirm));
        waitForToast(reset.getString(R.string.change_password_success));
        // The reset screen ends with result code 200.
        assertEquals(200, shadowOf(reset).getResultCode());

        // The old password must now be refused and the new one accepted.
        assertRefused(PHONE, PASSWORD);
        signedIn(PHONE, "fresh22");
    }

    // ======================= Change password =======================

    @Test
    public void changePassword() throws Exception {
        signedIn(PHONE, PASSWORD);
        AccountActivity account = open(AccountActivity.class, null);
        click(account, R.id.rl_reset_password);
        PasswordReSetActivity change = open(PasswordReSetActivity.class, shadowOf(account).getNextStartedActivity());
        Steps.type(change, R.id.et_old_password, PASSWORD);
        Steps.type(change, R.id.et_new_password, "changed3");
        Steps.type(change, R.id.mEtConfirmPassword, "changed3");
        Steps.tap(change.findViewById(R.id.btn_next));
        // After a password change the app goes back to the sign-in screen and signs out, so the
        // test can sign in again at once.
        waitForStart(change, LoginActivity.class);
        assertFalse(GlobalUserInfo.islogin());

        assertRefused(PHONE, PASSWORD);
        signedIn(PHONE, "changed3");
    }

    // ======================= Profile and avatar =======================

    @Test
    public void editProfile() throws Exception {
        signedIn(PHONE, PASSWORD);
        AccountActivity account = open(AccountActivity.class, null);
        // The seeded alias is shown before any edit.
        assertEquals("Driver", Steps.text(account, R.id.tv_nickname));

        click(account, R.id.rl_nickname);
        ChangeUserNameActivity name = open(ChangeUserNameActivity.class, shadowOf(account).getNextStartedActivity());
        Steps.type(name, R.id.et_username, "Roadster");
        click(name, R.id.btn_next);
        // The name screen finishes once the backend has answered. After that both the backend
        // record and the account screen hold the new name.
        waitFor(name::isFinishing);
        assertEquals("Roadster", accountField(PHONE, "name"));
        assertEquals("Roadster", Steps.text(account, R.id.tv_nickname));

        click(account, R.id.rlSignature);
        ChangeIntrodutionActivity intro = open(ChangeIntrodutionActivity.class, shadowOf(account).getNextStartedActivity());
        Steps.type(intro, R.id.et_introdution, "Night driver");
        click(intro, R.id.btn_next);
        waitFor(intro::isFinishing);
        assertEquals("Night driver", accountField(PHONE, "introduction"));
        assertEquals("Night driver", Steps.text(account, R.id.tvSignature));

        // sex: the bottom pop-up offers 男 / 女
        click(account, R.id.rl_sex);
        // The option found by id tv_from_local_album is the one that should set 男, which the
        // backend stores as "1".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_local_album).performClick();
        waitFor(() -> "男".equals(Steps.text(account, R.id.tv_sex)));
        assertEquals("1", accountField(PHONE, "sex"));

        // city: the picker's confirm takes the city it shows
        View content = account.findViewById(android.R.id.content);
        // Clicks the city row only while no view tagged "submit" exists, so the picker opens once
        // even if it appears late.
        waitFor(() -> {
            if (content.findViewWithTag("submit") == null) {
                click(account, R.id.rl_city);
            }
            return content.findViewWithTag("submit") != null;
        });
        content.findViewWithTag("submit").performClick();
        // Waits until the shown city is filled in and matches the in-memory user, then compares it
        // with the backend.
        waitFor(() -> !Steps.text(account, R.id.tv_city).isEmpty()
                && Steps.text(account, R.id.tv_city).equals(GlobalUserInfo.getUserInfo().getCity()));
        assertEquals(Steps.text(account, R.id.tv_city), accountField(PHONE, "city"));
        // the app writes the user's local row on the IO dispatcher: reload once the row holds the city
        waitFor(() -> Steps.text(account, R.id.tv_city).equals(localCity()));

        // the profile stays after a new start
        assertEquals("Roadster", GlobalUserInfo.getUserinfo(true).getAliasname());
        // After reloading, the city must also match what the account screen shows.
        assertEquals(Steps.text(account, R.id.tv_city), GlobalUserInfo.getUserInfo().getCity());

        // and the "me" tab of the main screen shows it
        MainActivity3 main = open(MainActivity3.class, null);
        // The me tab's name view can be absent until its page is built, so the null check comes
        // before reading its text.
        waitFor(() -> main.findViewById(R.id.tv_cperson_userName) != null
                && "Roadster".equals(Steps.text(main, R.id.tv_cperson_userName)));
    }

    private static String localCity() {
        try {
            // Takes the last row stored for the user id. An empty result throws
            // IndexOutOfBoundsException instead of returning null.
            List<UserInfo> rows = UserInfoDao.getInstance().getDao()
                    .queryForEq("userid", GlobalUserInfo.getUserInfo().getUserid());
            return rows.get(rows.size() - 1).getCity();
        } catch (java.sql.SQLException e) {
            // The supplier in waitFor cannot throw a checked exception, so SQLException is
            // wrapped.
            throw new IllegalStateException(e);
        }
    }

    /** The phone's gallery app: the picked picture is a file it names in the DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is created. Every query returns one row whose DATA
         * column holds this path, whatever the URI or selection.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The column is MediaStore's DATA, so code that reads a picked image's file path from
            // that column finds the test file.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The same type for every URI. Insert, delete and update change nothing.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void changeAvatarFromTheGallery() throws Exception {
        // Storage permissions are granted up front, so the gallery pick goes ahead without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signedIn(PHONE, PASSWORD);
        AccountActivity account = open(AccountActivity.class, null);
        click(account, R.id.rl_header);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_local_album).performClick();
        Intent[] pick = new Intent[1];
        // Waits for the pick request the album option starts, and checks that it is ACTION_PICK.
        waitFor(() -> (pick[0] = shadowOf(account).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_PICK, pick[0].getAction());

        // the user picks a photo in the gallery
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // A 300 by 300 solid blue image, saved as a PNG under the app's external pictures folder
        // so it can be read back by path.
        photo.eraseColor(Color.BLUE);
        File file = new File(account.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = file.getAbsolutePath();
        // Registers Gallery under the authority gallery.test, so the content URI passed back below
        // resolves to it.
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        // Delivers the pick result to the account screen as RESULT_OK with the gallery URI, as the
        // gallery app would.
        shadowOf(account).receiveResult(pick[0], Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery.test/images/1")));
        AvatarCropActivity crop = open(AvatarCropActivity.class, waitForStart(account, AvatarCropActivity.class));
        Steps.tap(crop.findViewById(R.id.btn_done));
        waitFor(crop::isFinishing);

        String avatar = accountField(PHONE, "avatar");
        // The avatar the backend stores must be a URL under its own base URL, and the app must
        // hold the same value.
        assertTrue(avatar, avatar.startsWith(backend.baseUrl()));
        assertEquals(avatar, GlobalUserInfo.getUserInfo().getAvatar());
    }

    // ======================= Change the bound phone =======================

    @Test
    public void changeTheBoundPhone() throws Exception {
        signedIn(PHONE, PASSWORD);
        AccountActivity account = open(AccountActivity.class, null);
        click(account, R.id.rl_reset_phone);
        ModifyMobileFirstActivity first = open(ModifyMobileFirstActivity.class, shadowOf(account).getNextStartedActivity());
        // The first screen sends its code to the phone now bound to the account.
        click(first, R.id.btn_get_code);
        waitFor(() -> backend.lastSmsCode(PHONE) != null);
        Steps.type(first, R.id.et_verifycode, backend.lastSmsCode(PHONE));
        click(first, R.id.btn_next);
        ModifyMobileSecondActivity second = open(ModifyMobileSecondActivity.class,
                waitForStart(first, ModifyMobileSecondActivity.class));
        Steps.type(second, R.id.et_bind_phone_num, NEW_PHONE);
        // The second screen sends its code to the new phone, which must also be confirmed by SMS.
        click(second, R.id.btn_get_code);
        waitFor(() -> backend.lastSmsCode(NEW_PHONE) != null);
        Steps.type(second, R.id.et_verifycode, backend.lastSmsCode(NEW_PHONE));
        click(second, R.id.btn_bind);
        waitForToast(second.getString(R.string.modify_mobile_success));
        // The first screen finishes once the change succeeds, and the signed-in username becomes
        // the new phone.
        assertTrue(first.isFinishing());
        assertEquals(NEW_PHONE, GlobalUserInfo.getUserInfo().getUsername());

        // After LoginUtils.reLogin, the old phone is expected to be refused and the new one to
        // work.
        LoginUtils.reLogin();
        assertRefused(PHONE, PASSWORD);
        // The password carries over to the new phone.
        signedIn(NEW_PHONE, PASSWORD);
    }

    // ======================= Bind and unbind WeChat =======================

    @Test
    public void bindAndUnbindWechat() throws Exception {
        installWechat();
        signedIn(PHONE, PASSWORD);
        AccountBindActivity bind = open(AccountBindActivity.class, null);
        Button button = bind.findViewById(R.id.btn_bind_weixin);
        // The button reads as "bind" before linking and "unbind" after, so its label shows the
        // current link state.
        assertEquals(bind.getString(R.string.bind), button.getText().toString());

        button.performClick();
        open(WXEntryActivity.class, wechatAnswer());
        waitFor(() -> bind.getString(R.string.unbind_weixin).equals(button.getText().toString()));
        assertEquals(UNIONID, accountField(PHONE, "unionid"));

        button.performClick();
        waitFor(() -> bind.getString(R.string.bind).equals(button.getText().toString()));
        // Unbinding clears the backend's union id to an empty string.
        assertEquals("", accountField(PHONE, "unionid"));
    }

    // ======================= Log out =======================

    @Test
    public void logOut() throws Exception {
        signedIn(PHONE, PASSWORD);
        SettingActivity settings = open(SettingActivity.class, null);
        click(settings, R.id.btn_logout);
        waitForStart(settings, LoginActivity.class);
        assertFalse(GlobalUserInfo.islogin());
        // The sign-out lasts: a cold start now goes to the sign-in choice instead of the main
        // screen.
        assertNextStartIs(LoginTypeChooseActivity.class);
    }

    @Test
    public void logOutFromTheAccountScreenEndsThePushes() throws Exception {
        // Opens the main screen with the intent from the sign-in, so it runs as after a real
        // sign-in.
        MainActivity3 main = open(MainActivity3.class, waitForStart(signInWithPassword(PHONE, PASSWORD), MainActivity3.class));
        // Waits until the backend marks the push registration, after which the push alias is the
        // user id as a string.
        waitFor(() -> account(PHONE).get("jpushRegistered").getAsBoolean());
        assertEquals(String.valueOf(GlobalUserInfo.getUserInfo().getUserid()), JPushInterface.getAlias(main));
        click(main, R.id.rl_main3_tab_me);
        click(main, R.id.iv_cperson_avatar);
        AccountActivity account = open(AccountActivity.class, waitForStart(main, AccountActivity.class));
        click(account, R.id.btn_logout);
        Steps.tap(Steps.shown(ShadowDialog.getLatestDialog().findViewById(R.id.ll_main), R.id.tv_quit)); // in the sheet that slides
        // Logging out must clear the backend's push registration and leave the device with an
        // empty alias and no tags.
        waitFor(() -> !account(PHONE).get("jpushRegistered").getAsBoolean());
        assertFalse(GlobalUserInfo.islogin());
        assertEquals("", JPushInterface.getAlias(main));
        assertTrue(JPushInterface.getTags(main).isEmpty());
    }
}

/*
 * Robolectric tests that sign in to the app and drive it through the main screen's tabs and middle
 * menu, the settings and about screens, feedback and the version-update offer, all against a
 * seeded backend. Before each test, setUp reseeds the backend with one user who owns one device
 * and resets the app. signInToMain then opens MainActivity3 and waits until the user is signed in
 * and bound. Navigation is checked by taking started intents with next, and open asserts each
 * target class before launching it. The update tests reseed through signInWithRelease before they
 * sign in.
 */
package com.prilalio.cartools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.net.bean.IntentBrowseBean;
import com.prilalio.cartools.car.OilRechargeActivity;
import com.prilalio.cartools.personpage.CPersonFragment;
import com.prilalio.cartools.ui.activity.AboutActivity;
import com.prilalio.cartools.ui.activity.GuideActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.activity.PublishDynamicActivity;
import com.prilalio.cartools.ui.activity.SettingActivity;
import com.prilalio.cartools.ui.activity.VideoCollectionActivity;
import com.prilalio.cartools.ui.activity.feedback.FeedBackActivity;
import com.prilalio.cartools.ui.messagebox.activity.NotificationSettingActivity;
import com.prilalio.cartools.wxapi.WXEntryActivity;
import com.prilalio.sdk.sdkui.WindowVersionFlowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;
import stubs.backend.Seed;

/** The app itself: the main screen, settings, about, feedback and the version update. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class AppJobsTest {

    /**
     * The only user and device in every seed here; signInToMain and backend.userId both use PHONE.
     */
    private static final String PHONE = "13800000002";
    private static final String IMEI = "860000000000002";

    /**
     * Replaced in setUp and again in signInWithRelease; assertions read requests and state from
     * the latest one.
     */
    private Backend backend;
    /**
     * Null until signInToMain runs; fromMe and the tab tests act on it.
     */
    private MainActivity3 main;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.fresh(Seed.empty());
    }

    @Before
    public void setUp() throws Exception {
        // A fresh seed per test, so one test's feedbacks, requests or releases never reach
        // another.
        backend = StandIns.fresh(Seed.empty()
                .user(PHONE, "secret1")
                .device(IMEI).name("我的车").model(1, "M1", "4G", "photo_shot").ownedBy(PHONE, "粤B12345", "")
                .seed());
        Steps.resetApp();
        Steps.phone();
    }

    private void signInToMain() throws InterruptedException {
        // Waiting on isLoginAndBindDevice keeps a test from acting before the app knows the seeded
        // device is bound.
        main = Steps.signInToMain(PHONE, "secret1");
        Steps.waitFor(GlobalUserInfo::isLoginAndBindDevice);
    }

    private Intent next(Activity activity) throws InterruptedException {
        // Peeks first, so the wait does not use up the intent; the get below then removes it, so
        // successive calls return starts in the order they happened.
        Steps.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks the class name before launching, so a wrong target fails as a clear mismatch, not
        // as a cast error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Steps.open(type, intent);
    }

    private static String url(Intent browser) {
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // Fails unless the intent targets BrowserActivity, then returns the URL from the
        // IntentBrowseBean under KEY_SETTING.
        return ((IntentBrowseBean) browser.getParcelableExtra(BrowserActivity.KEY_SETTING)).getUrl();
    }

    /** The "me" tab, then one of its entries. */
    private Intent fromMe(String entry) throws InterruptedException {
        main.findViewById(R.id.rl_main3_tab_me).performClick();
        Steps.idle();
        // Index 5 is the page the "me" tab selects, as mainScreenTabsAndMiddleMenu asserts.
        Fragment me = main.mFragments.get(5);
        RecyclerView entries = me.requireView().findViewById(R.id.recyclerView);
        // Scrolls to the last row so that rows near the end are laid out and can be found by their
        // text.
        entries.scrollToPosition(entries.getAdapter().getItemCount() - 1);
        Steps.waitFor(() -> Steps.withText(me.requireView(), entry) != null);
        Steps.clickRow(me.requireView(), entry);
        return next(main);
    }

    @Test
    public void mainScreenTabsAndMiddleMenu() throws Exception {
        signInToMain();
        // tabs[i] pairs with pages[i]: the dynamic tab selects page 0, home 3, square 4 and me 5.
        int[] tabs = {R.id.rl_main3_tab_dynamic, R.id.rl_main3_tab_home, R.id.rl_main3_tab_square, R.id.rl_main3_tab_me};
        int[] pages = {0, 3, 4, 5};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Steps.idle();
            assertEquals(pages[i], main.mViewPager.getCurrentItem());
            // A resumed fragment shows the page was really shown, not only that the pager index
            // moved.
            assertTrue(main.mFragments.get(pages[i]).isResumed());
        }
        assertTrue(main.mFragments.get(5) instanceof CPersonFragment);

        // items[i] pairs with screens[i]; the menu is opened again on each pass.
        String[] items = {"发布动态", "违章查询", "油卡充值", "违章举报"};
        Class<?>[] screens = {PublishDynamicActivity.class, BrowserActivity.class, OilRechargeActivity.class,
                VideoCollectionActivity.PeccancyActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(R.id.iv_middle_tab).performClick();
            // The popup just opened by the middle tab is the latest one the application shadow has
            // seen.
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            String item = items[i];
            Steps.waitFor(() -> Steps.withText(pop.getContentView(), item) != null);
            Steps.clickRow(pop.getContentView(), item);
            Intent opened = next(main);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // The next pass starts only after this menu has closed.
            Steps.waitFor(() -> !pop.isShowing());
        }
    }

    @Test
    public void settingsKeepSwitchesClearCacheAndOpenLinks() throws Exception {
        signInToMain();
        // The app's own cache counts too: OkHttp's response-cache journal (36 bytes) is there when this test's
        // sign-in was the JVM's first request through the app's client. The test's file fills it up to 300 KB.
        long own = 0;
        // Adds up files already in both cache directories, so the written file brings the total to
        // exactly 300 KB.
        for (File dir : new File[]{RuntimeEnvironment.getApplication().getCacheDir(),
                RuntimeEnvironment.getApplication().getExternalCacheDir()}) {
            try (Stream<Path> files = Files.walk(dir.toPath())) {
                own += files.filter(Files::isRegularFile).mapToLong(f -> f.toFile().length()).sum();
            }
        }
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 300 * 1024 = 307200 bytes in all; with 36 bytes already cached the file holds
            // 307164, and the screen shows 300.00KB.
            out.write(new byte[300 * 1024 - (int) own]);
        }
        main.findViewById(R.id.rl_main3_tab_me).performClick();
        Steps.idle();
        main.mFragments.get(5).requireView().findViewById(R.id.iv_cperson_setting).performClick();
        SettingActivity settings = open(SettingActivity.class, next(main));

        TextView size = settings.findViewById(R.id.tv_cache_size);
        assertEquals("300.00KB", size.getText().toString());
        settings.findViewById(R.id.tv_clear_cache).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_confirm).performClick();
        // The confirm dialog clears the cache at once, so the label and the file are checked with
        // no wait.
        assertEquals("0 KB", size.getText().toString());
        assertTrue(!cached.exists());

        settings.findViewById(R.id.tv_device_setting).performClick();
        // Only the prefix is checked: the push-switch page with this user's id as its userId
        // parameter.
        assertTrue(url(next(settings)).startsWith(backend.baseUrl() + "/znml/H5/wxpage/infos/PushSwitch.html?userId="
                + backend.userId(PHONE)));
        settings.findViewById(R.id.tv_notification_setting).performClick();
        open(NotificationSettingActivity.class, next(settings));
        settings.findViewById(R.id.tv_setting_guanyu).performClick();
        // The about screen is only checked by class here; aboutShowsTheVersionAndItsPages opens
        // it.
        assertEquals(AboutActivity.class.getName(), next(settings).getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersionAndItsPages() throws Exception {
        // Installs the package before sign-in, so it is present by the time the about screen
        // opens.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat());
        signInToMain();
        AboutActivity about = open(AboutActivity.class, fromMe("关于"));
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        about.findViewById(R.id.rl_feature_introduce).performClick();
        assertEquals(backend.baseUrl() + "/znml/H5/others/Features.html", url(next(about)));
        about.findViewById(R.id.rl_new_feature).performClick();
        GuideActivity guide = open(GuideActivity.class, next(about));
        // The guide knows it was opened from the about screen through its "class" extra.
        assertEquals("AboutActivity", guide.getIntent().getStringExtra("class"));
        about.findViewById(R.id.tv_user_license_agreement).performClick();
        assertEquals(backend.baseUrl() + "/ui/other/explanation.html", url(next(about)));

        // share the app to WeChat: WeChat answers in the app's entry screen, which closes
        about.findViewById(R.id.rl_share_to_weixin).performClick();
        // The latest dialog is the share sheet that opened on the row click above.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin).performClick();
        Steps.idle();
        // Read from the application's shadow, not the about screen's, because that is where this
        // start is recorded.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXEntryActivity entry = open(WXEntryActivity.class, answer);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void feedbackWithTextAndPictureReachesTheBackend() throws Exception {
        // Granted before sign-in so the picture picker can open without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signInToMain();
        FeedBackActivity feedback = open(FeedBackActivity.class, fromMe("意见反馈"));
        feedback.findViewById(R.id.btn_submit).performClick();
        // Submitting with no text shows the warning toast and sends nothing.
        assertEquals(feedback.getString(R.string.feedback_empty_warm_content), ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_feedback_des)).setText("录像有时打不开");
        RecyclerView pictures = feedback.findViewById(R.id.recyclerView);
        // The picture grid fills in later; its first child is the cell whose click opens the
        // picker.
        Steps.waitFor(() -> pictures.getChildCount() > 0);
        pictures.getChildAt(0).performClick();
        Intent picker = next(feedback);
        // A real 8x8 PNG in the files directory, so the picked URI points at an image that
        // decodes.
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns RESULT_OK with the file URI as the result for the picker request taken above.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        feedback.findViewById(R.id.btn_submit).performClick();
        Steps.waitFor(() -> backend.state().getAsJsonArray("feedbacks").size() == 1);
        // Each stored entry wraps the sent fields in a "feedback" object; one picture gives one
        // image URL.
        JsonObject sent = backend.state().getAsJsonArray("feedbacks").get(0).getAsJsonObject().getAsJsonObject("feedback");
        assertEquals("录像有时打不开", sent.get("content").getAsString());
        assertEquals(1, sent.getAsJsonArray("imageUrls").size());
        // The success toast is checked only after the backend has the entry.
        Steps.waitFor(() -> ShadowToast.showedToast(feedback.getString(R.string.submit_feedback_success)));
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // versionCode 999 is above code 1, the release theVersionInUseIsNotOfferedAgain treats as
        // installed, so an update is offered.
        signInWithRelease(999, "9.9.9", "更快的连接");
        WindowVersionFlowActivity offer = open(WindowVersionFlowActivity.class,
                next(RuntimeEnvironment.getApplication()));
        Steps.waitFor(() -> offer.getFragmentManager().findFragmentByTag("007") != null);
        // The offer's dialog lives in a framework DialogFragment, found by its tag "007".
        Dialog dialog = ((android.app.DialogFragment) offer.getFragmentManager().findFragmentByTag("007")).getDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.versionContentTv)).getText().toString().contains("更快的连接"));
        dialog.findViewById(R.id.buttonUpdate).performClick();
        // Installing shows as a started intent with the APK MIME type.
        Steps.waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && "application/vnd.android.package-archive".equals(i.getType());
        });
    }

    @Test
    public void laterIsReportedToTheUpdateServer() throws Exception {
        signInWithRelease(999, "9.9.9", "更快的连接");
        WindowVersionFlowActivity offer = open(WindowVersionFlowActivity.class,
                next(RuntimeEnvironment.getApplication()));
        Steps.waitFor(() -> offer.getFragmentManager().findFragmentByTag("007") != null);
        ((android.app.DialogFragment) offer.getFragmentManager().findFragmentByTag("007")).getDialog()
                .findViewById(R.id.buttonNext).performClick();
        // Pressing buttonNext reports the choice with a POST to upgrade_status_upload and then
        // closes the offer.
        Steps.waitFor(() -> backend.requests().contains("POST /upgrade_status_upload"));
        assertTrue(offer.isFinishing());
    }

    @Test
    public void theVersionInUseIsNotOfferedAgain() throws Exception {
        // Code 1 and name 1.0 match the version in use, so no update is offered.
        signInWithRelease(1, "1.0", "首个版本");
        // Waits for the check request, then idles so any reply is handled before asserting that
        // nothing started.
        Steps.waitFor(() -> backend.requests().contains("POST /check_app_newversion"));
        Steps.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** The update server holds this release; the user signs in with the phone's storage and phone permissions. */
    private void signInWithRelease(int versionCode, String versionName, String notes) throws Exception {
        // Same user and device as setUp, plus a release held under the given app key.
        backend = StandIns.fresh(Seed.empty()
                .user(PHONE, "secret1")
                .device(IMEI).name("我的车").model(1, "M1", "4G", "photo_shot").ownedBy(PHONE, "粤B12345", "")
                .seed()
                .appRelease("YOUR_APP_KEY", versionCode, versionName, notes));
        // Storage and phone-state permissions are granted before sign-in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        signInToMain();
    }

    private Intent next(android.app.Application app) throws InterruptedException {
        // Same as next(Activity), but for starts made through the application context.
        Steps.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static PackageInfo wechat() {
        // A bare PackageInfo with only a package name, enough to install it in the shadow package
        // manager.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        return info;
    }
}

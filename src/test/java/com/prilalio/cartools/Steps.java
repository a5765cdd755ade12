package com.prilalio.cartools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilalio.cartools.personpage.VideoShowActivity;
import com.prilalio.cartools.ui.activity.LoginActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.activity.LoginTypeChooseActivity;
import com.prilalio.cartools.ui.messagebox.activity.MessageManagerActivity;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libnet.NetManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

/**
 * What the job tests do on the app's screens, each step once: a fresh app on a phone, sign in, open, type, tap,
 * find a view by its text or id, wait for a reply, a started screen or a toast.
 */
final class Steps {

    private Steps() {
    }

    /** A phone's Wi-Fi service always has DHCP info (zeros when not connected); several screens read it. */
    static void phone() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // 127.0.0.1: the home tab looks for a recorder at the gateway
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /** A phone on a mobile network: its Wi-Fi service reports an empty DHCP lease, as a device does. */
    static void phoneOffWifi() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
    }

    /**
     * A new app run: nobody signed in and no current vehicle (the app keeps both in static fields, which outlive
     * the Application Robolectric makes per test).
     */
    static void resetApp() {
        GlobalUserInfo.clear();
        NetManager.getInstance().setCurrentVehicleBean(null);
    }

    /**
     * A fresh phone for a new app run: SPUtils keeps its store for the whole JVM and the app its user and current
     * vehicle in static fields; the first-use guide already seen; Wi-Fi as on the {@link #phone()}.
     */
    static void freshPhone() {
        SPUtils.clear();
        GlobalUserInfo.clear();
        DataRepository.getInstance().setCurrentVehicle(null);
        SPUtils.putBoolean("peference_first_use_app", false);
        phone();
    }

    /** A picture of a QR code holding text, as a camera would see it. */
    static Bitmap qrCode(String text) throws WriterException {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    /** The text of view id in the shown dialog fragment with this tag. */
    static String dialogText(FragmentActivity a, String tag, int id) {
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || f.getView() == null ? null : ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds (replies come on other threads), up to 10 s. A condition
     * that throws while the screen is not there yet counts as not holding, until the last try.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // not there yet
            }
            Thread.sleep(50);
        }
        idle();
        assertTrue("timed out; requests: " + (StandIns.backend() == null ? null : StandIns.backend().requests()),
                condition.getAsBoolean());
    }

    /** Idles the main looper for millis (replies come on other threads meanwhile), where no view tells they came. */
    static void settle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            idle();
            Thread.sleep(50);
        }
        idle();
    }

    /** The next activity the given one started (after idling), or null. */
    static Intent next(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the activity starts one of the expected class, and returns its intent. */
    static Intent waitForStart(Activity activity, Class<?> expected) throws InterruptedException {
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

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until a view showing exactly text is on the activity's screen (lists scrolled to it), and returns it. */
    static View waitForText(Activity a, String text) throws InterruptedException {
        waitFor(() -> withText(a, text) != null || scrollTo(a.getWindow().getDecorView(), text));
        return withText(a, text);
    }

    /** Scrolls the shown lists under v until one shows text; false if none does. */
    private static boolean scrollTo(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
                rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
                if (withText(rv, text) != null) {
                    return true;
                }
            }
            return false;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (scrollTo(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    /** Closes every screen a test opened, so their requests and timers end with the test. */
    static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already closed, or closing failed: nothing more to end
            }
        }
        opened.clear();
        idle();
    }

    /** Opens the screen an activity started, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        return open(type, waitForStart(from, type));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static long lastTap;

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps v, as a person would: the app drops a second tap within about half a second. */
    static void click(View v) {
        assertNotNull(v);
        waitAfterLastTap();
        v.performClick();
        lastTap = System.currentTimeMillis();
        idle();
    }

    private static void waitAfterLastTap() {
        long wait = lastTap + 520 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the middle of v where it shows on its window, as a finger does: whatever lies over it takes the tap. */
    static void tap(View v) {
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        assertTrue(v + " can't be reached", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0
                && x < root.getWidth() && y < root.getHeight());
        waitAfterLastTap();
        tap(root, x, y);
        lastTap = System.currentTimeMillis();
        idle();
    }

    /** A finger's down and up at (x, y) in v's own coordinates. */
    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The list row (a RecyclerView or AdapterView child, as of a ListView) the view is in. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the row of a list (RecyclerView or ListView) on the activity's screen that shows text, once it shows. */
    static void clickRow(Activity a, String text) throws InterruptedException {
        clickRowOf(waitForText(a, text));
    }

    /** Taps the row of a list under root (a popup's, a dialog's, a fragment's) that shows text now. */
    static void clickRow(View root, String text) {
        View v = withText(root, text);
        assertNotNull("row " + text, v);
        clickRowOf(v);
    }

    private static void clickRowOf(View v) {
        View r = row(v);
        if (r.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) r.getParent();
            int p = list.getPositionForView(r);
            list.performItemClick(r, p, list.getItemIdAtPosition(p));
            idle();
        } else {
            click(r);
        }
    }

    /** The first shown view under root whose text is exactly text. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id that is shown (several fragments of a screen may use one id). */
    static View shown(Activity a, int id) {
        View v = shown(a.getWindow().getDecorView(), id);
        assertNotNull("nothing shown with id " + a.getResources().getResourceEntryName(id), v);
        return v;
    }

    /** The first shown view with this id under v, or null. */
    static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The MIME types of the files the app put in the phone's gallery (its media store) under uri. */
    static List<String> gallery(Uri uri) {
        List<String> types = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement s
                : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements()) {
            if (s.getUri().equals(uri)) {
                types.add(s.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
            }
        }
        return types;
    }

    /** On the activity's screen or in a dialog shown over it. */
    static View withText(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (v == null && d.isShowing() && d.getWindow() != null) {
                v = withText(d.getWindow().getDecorView(), text);
            }
        }
        return v;
    }

    /** Picks the row showing name in the ListView list (the car-brand pickers). */
    static void pick(Activity picker, int listId, String name) throws InterruptedException {
        ListView list = picker.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (withText(row, name) != null) {
                list.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs in with phone and password from the sign-in choice and opens the main screen it starts. */
    static ActivityController<MainActivity3> signIn(String phone, String password) throws InterruptedException {
        LoginTypeChooseActivity choose = open(LoginTypeChooseActivity.class, null);
        click(choose, R.id.ll_login_qian_shouji);
        ActivityController<MainActivity3> controller = start(MainActivity3.class,
                logIn(follow(choose, LoginActivity.class), phone, password));
        idle();
        return controller;
    }

    /** Signs in with phone and password on the app's login screen and opens the main screen it starts. */
    static MainActivity3 signInToMain(String phone, String password) throws InterruptedException {
        MainActivity3 main = open(MainActivity3.class, logIn(phone, password));
        idle();
        return main;
    }

    /** Signs in with phone and password on the app's login screen, and returns the main screen's intent it starts. */
    static Intent logIn(String phone, String password) throws InterruptedException {
        return logIn(open(LoginActivity.class, null), phone, password);
    }

    /** Signs in on the login screen as the user does: password sign-in, the policy agreed, phone and password. */
    private static Intent logIn(LoginActivity login, String phone, String password) throws InterruptedException {
        click(login, R.id.tv_login_qiehuandenglu);
        click(login, R.id.iv_tupian);
        type(login, R.id.et_login_phone_num, phone);
        type(login, R.id.et_login_password, password);
        click(login, R.id.btn_login_login);
        Intent main = waitForStart(login, MainActivity3.class);
        assertEquals(phone, GlobalUserInfo.getUserInfo().getUsername());
        return main;
    }

    /** The first shown TextView under root whose text contains text, or null. */
    static TextView containing(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = containing(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A word or a field at least as wide as its text on one line. */
    static void holdsText(TextView t) {
        assertTrue("'" + t.getText() + "' is cut",
                t.getPaint().measureText(t.getText().toString()) <= t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight());
    }

    /** Whether a shown text on the activity's screen contains text. */
    static boolean shows(Activity activity, String text) {
        return containing(activity.getWindow().getDecorView(), text) != null;
    }

    /** The first WebView under v, or null. */
    static WebView webView(View v) {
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

    /** Lays a view out on a phone-sized screen so its list rows exist, as a shown screen would. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The rows of data a list shows (without headers, footers, empty or load-more views). */
    static int rows(RecyclerView list) {
        if (list.getAdapter() instanceof BaseQuickAdapter) {
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        }
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A view of a popup menu the activity keeps in the named field. */
    static View menuItem(Object activity, String popupField, int id) {
        try {
            Field f = activity.getClass().getDeclaredField(popupField);
            f.setAccessible(true);
            return ((PopupWindow) f.get(activity)).getContentView().findViewById(id);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A phone with its storage mounted, and the app allowed to use it. */
    static void grantStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Opens the newest vehicle message in the message centre and returns the viewer's intent. */
    static Intent openNewestEvent() throws InterruptedException {
        MessageManagerActivity centre = open(MessageManagerActivity.class, null);
        RecyclerView list = centre.findViewById(R.id.rv_vehicle_msg);
        waitFor(() -> rows(list) > 0);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] viewer = new Intent[1];
        waitFor(() -> (viewer[0] = next(centre)) != null);
        return viewer[0];
    }

    /** The newest event video, opened from the message centre and saved to the app album. */
    static VideoShowActivity savedEventVideo() throws InterruptedException {
        grantStorage();
        Intent intent = openNewestEvent();
        assertEquals(VideoShowActivity.class.getName(), intent.getComponent().getClassName());
        VideoShowActivity video = open(VideoShowActivity.class, intent);
        video.findViewById(R.id.tvSave).performClick();
        waitFor(() -> ShadowToast.showedToast("保存成功，可在应用相册中查看"));
        return video;
    }

    /** The phone turned as the screen asked; the screen handles the change itself (configChanges) and its window takes the turned size. */
    static void turn(Activity a, int requested, String qualifiers) {
        assertEquals(requested, a.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers(qualifiers);
        a.onConfigurationChanged(a.getResources().getConfiguration());
        ((ShadowViewRootImpl) Shadow.extract(a.getWindow().getDecorView().getViewRootImpl())).callDispatchResized();
        idle();
    }
}

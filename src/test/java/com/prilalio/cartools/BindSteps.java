package com.prilalio.cartools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prilalio.cartools.ui.activity.LoginActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.activity.LoginTypeChooseActivity;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the binding and device job tests do on the app's screens: sign in, open, type, tap, wait. */
final class BindSteps {

    private BindSteps() {
    }

    /** A phone's Wi-Fi service always has DHCP info (zeros when not connected); several screens read it. */
    static void phone() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // 127.0.0.1: the home tab looks for a recorder at the gateway
        shadowOf(wifi).setDhcpInfo(dhcp);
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

    /** Idles the main looper until the condition holds (replies come on other threads), up to 8 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 160; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        idle();
        assertTrue("timed out", condition.getAsBoolean());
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
        long wait = lastTap + 520 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        v.performClick();
        lastTap = System.currentTimeMillis();
        idle();
    }

    /** The list row (a RecyclerView or ListView child) the view is in. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the row of a list (RecyclerView or ListView) that shows text. */
    static void clickRow(Activity a, String text) throws InterruptedException {
        View r = row(waitForText(a, text));
        if (r.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) r.getParent();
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

    private static View shown(View v, int id) {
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

    static String shownText(Activity a, int id) {
        return ((TextView) shown(a, id)).getText().toString();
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
        LoginActivity login = follow(choose, LoginActivity.class);
        click(login, R.id.tv_login_qiehuandenglu);
        click(login, R.id.iv_tupian);
        type(login, R.id.et_login_phone_num, phone);
        type(login, R.id.et_login_password, password);
        click(login, R.id.btn_login_login);
        Intent main = waitForStart(login, MainActivity3.class);
        assertEquals(phone, GlobalUserInfo.getUserInfo().getUsername());
        ActivityController<MainActivity3> controller = start(MainActivity3.class, main);
        idle();
        return controller;
    }
}

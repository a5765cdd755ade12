package com.prilalio.cartools;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilalio.cartools.ui.activity.LoginActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the message and square tests share: signing in through the app, waiting for replies, finding views. */
final class Steps {

    private Steps() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (network replies come on other threads), up to 8 s. */
    static boolean waitFor(Callable<Boolean> condition) {
        for (int i = 0; i < 160; i++) {
            idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
            } catch (Exception ignored) {
                // not there yet
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /**
     * Signs in with phone and password on the app's login screen, as the user does, and returns the
     * main screen's intent the login hands on to.
     */
    static Intent signIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_qiehuandenglu).performClick(); // password login
        login.findViewById(R.id.iv_tupian).performClick(); // agree to the policy
        ((EditText) login.findViewById(R.id.et_login_phone_num)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login_login).performClick();
        Intent[] main = new Intent[1];
        assertTrue("login opens the main screen", waitFor(() -> {
            Intent started = next(login);
            if (started != null && MainActivity3.class.getName().equals(started.getComponent().getClassName())) {
                main[0] = started;
            }
            return main[0] != null;
        }));
        assertTrue("signed in", GlobalUserInfo.islogin());
        return main[0];
    }

    /** Signs in and opens the main screen (on a phone whose Wi-Fi has its DHCP answer, as the screen reads it). */
    static MainActivity3 signInToMain(String phone, String password) {
        Intent main = signIn(phone, password);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
        return start(main, MainActivity3.class);
    }

    /** Starts the activity of the intent as the system would. */
    static <T extends Activity> T start(Intent intent, Class<T> cls) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the given one started (after idling), or null. */
    static Intent next(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = text(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text) != null;
    }

    /** Lays a list out so its rows exist, as a shown screen would. */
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
}

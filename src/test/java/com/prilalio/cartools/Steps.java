package com.prilalio.cartools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilalio.cartools.personpage.VideoShowActivity;
import com.prilalio.cartools.ui.activity.LoginActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.messagebox.activity.MessageManagerActivity;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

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

    /** The first view with this id under root that is shown, or null. */
    static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = shown(g.getChildAt(i), id);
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

    /** A phone with its storage mounted, and the app allowed to use it. */
    static void grantStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Opens the newest vehicle message in the message centre and returns the viewer's intent. */
    static Intent openNewestEvent() {
        MessageManagerActivity centre = Robolectric.buildActivity(MessageManagerActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.rv_vehicle_msg);
        assertTrue(waitFor(() -> rows(list) > 0));
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] viewer = new Intent[1];
        assertTrue(waitFor(() -> (viewer[0] = next(centre)) != null));
        return viewer[0];
    }

    /** The newest event video, opened from the message centre and saved to the app album. */
    static VideoShowActivity savedEventVideo() {
        grantStorage();
        Intent intent = openNewestEvent();
        assertEquals(VideoShowActivity.class.getName(), intent.getComponent().getClassName());
        VideoShowActivity video = start(intent, VideoShowActivity.class);
        video.findViewById(R.id.tvSave).performClick();
        assertTrue(waitFor(() -> ShadowToast.showedToast("保存成功，可在应用相册中查看")));
        return video;
    }

    /** The newest event video's "share to the square" from its viewer: the share page's intent. */
    static Intent eventVideoToSquare() {
        Intent intent = openNewestEvent();
        VideoShowActivity video = start(intent, VideoShowActivity.class);
        video.findViewById(R.id.action_more).performClick();
        menuItem(video, "mVideoDetailMenuPop", R.id.rl_share).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_square).performClick();
        return next(video);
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
}

package com.prilalio.cartools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;

import com.prilalio.cartools.ui.activity.LoginActivity;
import com.prilalio.libnet.NetManager;
import com.prilalio.cartools.ui.activity.MainActivity3;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Signs a seeded user in through the app's own login screen and opens the main screen it starts. */
final class SignedIn {

    private SignedIn() {
    }

    static MainActivity3 main(String phone, String password) {
        // as on a fresh install: the app's singletons outlive the Application Robolectric makes per test
        NetManager.getInstance().setCurrentVehicleBean(null);
        // the phone is on a mobile network: Wi-Fi reports an empty DHCP lease as a device does
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_qiehuandenglu).performClick(); // password sign-in
        ((EditText) login.findViewById(R.id.et_login_phone_num)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.iv_tupian).performClick(); // agree to the privacy policy and user terms
        login.findViewById(R.id.btn_login_login).performClick();
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        if (next[0] == null) {
            System.out.println("REQ " + StandIns.backend().requests() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        assertNotNull("sign-in did not open the main screen", next[0]);
        assertEquals(MainActivity3.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity3.class, next[0]).setup().get();
    }

    /** Idles the main looper until the condition holds, up to 5 s; returns whether it held. */
    static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The activity the given one started last, or null. */
    static Intent started(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}

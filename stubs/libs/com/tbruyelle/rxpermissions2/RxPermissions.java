// Stand-in for RxPermissions 0.10.x (com.tbruyelle.rxpermissions2, androidx API; not served): request() answers from
// the real permission state, ContextCompat.checkSelfPermission of each permission when the Observable is subscribed
// to (under Robolectric: what the run granted through ShadowApplication). No system dialog is shown here, so a
// permission that is not granted answers false, as when the user denies it.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity mActivity;
    private final Fragment mFragment;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
        mFragment = null;
    }

    public RxPermissions(Fragment fragment) {
        mActivity = null;
        mFragment = fragment;
    }

    /** Emits once: true when every one of the permissions is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Context context = mActivity != null ? mActivity : mFragment.requireContext();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}

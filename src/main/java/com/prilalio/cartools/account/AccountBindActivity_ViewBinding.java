/*
 * Fills the two button fields of AccountBindActivity. The constructor looks up each id in the
 * given view, or in the window's decor view, and assigns the typed result; unbind clears both
 * fields again.
 */
package com.prilalio.cartools.account;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.cartools.R;

public class AccountBindActivity_ViewBinding implements Unbinder {

    private AccountBindActivity target;

    public AccountBindActivity_ViewBinding(AccountBindActivity target) {
        // Searches the decor view, so it has to run after the activity's content view is set;
        // otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public AccountBindActivity_ViewBinding(AccountBindActivity target, View source) {
        this.target = target;

        target.mBtnChangePhoneNum = Utils.findRequiredViewAsType(source,
                R.id.btn_change_phone_num, "field 'mBtnChangePhoneNum'",Button.class);
        target.mBtnBindWeiXin = Utils.findRequiredViewAsType(source,
                R.id.btn_bind_weixin, "field 'mBtnBindWeiXin'",Button.class);

    }

    @Override
    public void unbind() {
        AccountBindActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBtnBindWeiXin = null;
        target.mBtnChangePhoneNum = null;
    }
}

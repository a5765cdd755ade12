/*
 * Holds typed references to the views of the activity_oil_recharge layout, so callers avoid
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up
 * eleven child views by ID in a fixed order and constructs the object only once every lookup
 * succeeds. Otherwise it throws, naming the first ID not found. The root must be a LinearLayout,
 * and getRoot returns it.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.MGGridViewForScrollView;
import com.prilalio.cartools.ui.widget.PrilaLioSwipeRefreshLayout;
import com.prilalio.cartools.ui.widget.MyAutoCompleteTextView;

public final class ActivityOilRechargeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same instance that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final MyAutoCompleteTextView etOilNum;

  @NonNull
  public final MGGridViewForScrollView gvRecharge;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llLoginPhone;

  @NonNull
  public final PrilaLioSwipeRefreshLayout swiprefresh;

  @NonNull
  public final TextView tvAttentionContent;

  @NonNull
  public final TextView tvMarkMoney;

  @NonNull
  public final TextView tvOilRechargeHistory;

  @NonNull
  public final TextView tvRealMoney;

  @NonNull
  public final TextView tvSaveMoney;

  /**
   * Private, so instances come only from bind, which checks first that every argument is a
   * non-null view found under the root.
   */
  private ActivityOilRechargeBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull MyAutoCompleteTextView etOilNum, @NonNull MGGridViewForScrollView gvRecharge,
      @NonNull ImageView ivScan, @NonNull LinearLayout llLoginPhone,
      @NonNull PrilaLioSwipeRefreshLayout swiprefresh, @NonNull TextView tvAttentionContent,
      @NonNull TextView tvMarkMoney, @NonNull TextView tvOilRechargeHistory,
      @NonNull TextView tvRealMoney, @NonNull TextView tvSaveMoney) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etOilNum = etOilNum;
    this.gvRecharge = gvRecharge;
    this.ivScan = ivScan;
    this.llLoginPhone = llLoginPhone;
    this.swiprefresh = swiprefresh;
    this.tvAttentionContent = tvAttentionContent;
    this.tvMarkMoney = tvMarkMoney;
    this.tvOilRechargeHistory = tvOilRechargeHistory;
    this.tvRealMoney = tvRealMoney;
    this.tvSaveMoney = tvSaveMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOilRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOilRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can still build layout params
    // suited to that parent for the root, while attaching stays under the explicit check below.
    View root = inflater.inflate(R.layout.activity_oil_recharge, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOilRechargeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed.
    int id;
    // Each lookup runs in order and breaks out on the first null, skipping the rest. For example,
    // if btn_submit is found but et_oil_num is not, id is left at R.id.et_oil_num and the error
    // below names that entry.
    missingId: {
      id = R.id.btn_submit;
      // findViewById returns a generic type, so this assignment casts implicitly; a view of
      // another class under this ID throws ClassCastException rather than being reported as
      // missing.
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_oil_num;
      MyAutoCompleteTextView etOilNum = rootView.findViewById(id);
      if (etOilNum == null) {
        break missingId;
      }

      id = R.id.gv_recharge;
      MGGridViewForScrollView gvRecharge = rootView.findViewById(id);
      if (gvRecharge == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_login_phone;
      LinearLayout llLoginPhone = rootView.findViewById(id);
      if (llLoginPhone == null) {
        break missingId;
      }

      id = R.id.swiprefresh;
      PrilaLioSwipeRefreshLayout swiprefresh = rootView.findViewById(id);
      if (swiprefresh == null) {
        break missingId;
      }

      id = R.id.tv_attention_content;
      TextView tvAttentionContent = rootView.findViewById(id);
      if (tvAttentionContent == null) {
        break missingId;
      }

      id = R.id.tv_mark_money;
      TextView tvMarkMoney = rootView.findViewById(id);
      if (tvMarkMoney == null) {
        break missingId;
      }

      id = R.id.tv_oil_recharge_history;
      TextView tvOilRechargeHistory = rootView.findViewById(id);
      if (tvOilRechargeHistory == null) {
        break missingId;
      }

      id = R.id.tv_real_money;
      TextView tvRealMoney = rootView.findViewById(id);
      if (tvRealMoney == null) {
        break missingId;
      }

      id = R.id.tv_save_money;
      TextView tvSaveMoney = rootView.findViewById(id);
      if (tvSaveMoney == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views. The cast throws ClassCastException if
      // the root passed to bind is not a LinearLayout.
      return new ActivityOilRechargeBinding((LinearLayout) rootView, btnSubmit, etOilNum,
          gvRecharge, ivScan, llLoginPhone, swiprefresh, tvAttentionContent, tvMarkMoney,
          tvOilRechargeHistory, tvRealMoney, tvSaveMoney);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // points at the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

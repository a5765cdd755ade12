/*
 * Holds typed references to the views of the activity_main3 layout, so callers use fields instead
 * of id lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds each required view beneath that root in a fixed order, and only when all are present hands
 * them to the private constructor. The first absent view stops the process with a
 * NullPointerException naming its resource. The root is a RelativeLayout that serves both as
 * getRoot's result and as llRootview, and every field is final once set.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.NoScrollViewPager;

public final class ActivityMain3Binding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the view it receives to RelativeLayout, so a
   * layout whose root is another class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMain3TabDynamic;

  @NonNull
  public final ImageView ivMain3TabHome;

  @NonNull
  public final ImageView ivMain3TabMe;

  @NonNull
  public final ImageView ivMain3TabService;

  @NonNull
  public final ImageView ivMain3TabSquare;

  @NonNull
  public final ImageView ivMain3TabStorage;

  @NonNull
  public final ImageView ivMiddleTab;

  @NonNull
  public final ImageView ivMsgRedDot;

  @NonNull
  public final LinearLayout llBottomMenu;

  /**
   * Holds the same object as rootView. bind assigns the root itself here instead of looking up a
   * child id, so two fields refer to one view.
   */
  @NonNull
  public final RelativeLayout llRootview;

  @NonNull
  public final View menuDividline;

  @NonNull
  public final RelativeLayout rlMain3TabDynamic;

  @NonNull
  public final RelativeLayout rlMain3TabHome;

  @NonNull
  public final RelativeLayout rlMain3TabMe;

  @NonNull
  public final RelativeLayout rlMain3TabService;

  @NonNull
  public final RelativeLayout rlMain3TabSquare;

  @NonNull
  public final RelativeLayout rlMain3TabStorage;

  /**
   * findViewById is generic, so the assignment in bind casts whatever view has id vp_pager to
   * NoScrollViewPager; a view of another class throws ClassCastException rather than giving null.
   */
  @NonNull
  public final NoScrollViewPager vpPager;

  /**
   * Private, so instances come only through bind, after every view has been checked for null.
   */
  private ActivityMain3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMain3TabDynamic, @NonNull ImageView ivMain3TabHome,
      @NonNull ImageView ivMain3TabMe, @NonNull ImageView ivMain3TabService,
      @NonNull ImageView ivMain3TabSquare, @NonNull ImageView ivMain3TabStorage,
      @NonNull ImageView ivMiddleTab, @NonNull ImageView ivMsgRedDot,
      @NonNull LinearLayout llBottomMenu, @NonNull RelativeLayout llRootview,
      @NonNull View menuDividline, @NonNull RelativeLayout rlMain3TabDynamic,
      @NonNull RelativeLayout rlMain3TabHome, @NonNull RelativeLayout rlMain3TabMe,
      @NonNull RelativeLayout rlMain3TabService, @NonNull RelativeLayout rlMain3TabSquare,
      @NonNull RelativeLayout rlMain3TabStorage, @NonNull NoScrollViewPager vpPager) {
    this.rootView = rootView;
    this.ivMain3TabDynamic = ivMain3TabDynamic;
    this.ivMain3TabHome = ivMain3TabHome;
    this.ivMain3TabMe = ivMain3TabMe;
    this.ivMain3TabService = ivMain3TabService;
    this.ivMain3TabSquare = ivMain3TabSquare;
    this.ivMain3TabStorage = ivMain3TabStorage;
    this.ivMiddleTab = ivMiddleTab;
    this.ivMsgRedDot = ivMsgRedDot;
    this.llBottomMenu = llBottomMenu;
    this.llRootview = llRootview;
    this.menuDividline = menuDividline;
    this.rlMain3TabDynamic = rlMain3TabDynamic;
    this.rlMain3TabHome = rlMain3TabHome;
    this.rlMain3TabMe = rlMain3TabMe;
    this.rlMain3TabService = rlMain3TabService;
    this.rlMain3TabSquare = rlMain3TabSquare;
    this.rlMain3TabStorage = rlMain3TabStorage;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout attributes have no parent type to build
   * layout params from, and the result is left unattached.
   */
  @NonNull
  public static ActivityMain3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while false keeps the root detached until the explicit add below. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown while
    // the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMain3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // still holds that view's id. For example, if iv_main3_tab_dynamic exists but
    // iv_main3_tab_home does not, id ends as R.id.iv_main3_tab_home, and later views are never
    // searched.
    missingId: {
      id = R.id.iv_main3_tab_dynamic;
      ImageView ivMain3TabDynamic = rootView.findViewById(id);
      if (ivMain3TabDynamic == null) {
        break missingId;
      }

      id = R.id.iv_main3_tab_home;
      ImageView ivMain3TabHome = rootView.findViewById(id);
      if (ivMain3TabHome == null) {
        break missingId;
      }

      id = R.id.iv_main3_tab_me;
      ImageView ivMain3TabMe = rootView.findViewById(id);
      if (ivMain3TabMe == null) {
        break missingId;
      }

      id = R.id.iv_main3_tab_service;
      ImageView ivMain3TabService = rootView.findViewById(id);
      if (ivMain3TabService == null) {
        break missingId;
      }

      id = R.id.iv_main3_tab_square;
      ImageView ivMain3TabSquare = rootView.findViewById(id);
      if (ivMain3TabSquare == null) {
        break missingId;
      }

      id = R.id.iv_main3_tab_storage;
      ImageView ivMain3TabStorage = rootView.findViewById(id);
      if (ivMain3TabStorage == null) {
        break missingId;
      }

      id = R.id.iv_middle_tab;
      ImageView ivMiddleTab = rootView.findViewById(id);
      if (ivMiddleTab == null) {
        break missingId;
      }

      id = R.id.iv_msg_red_dot;
      ImageView ivMsgRedDot = rootView.findViewById(id);
      if (ivMsgRedDot == null) {
        break missingId;
      }

      id = R.id.ll_bottom_menu;
      LinearLayout llBottomMenu = rootView.findViewById(id);
      if (llBottomMenu == null) {
        break missingId;
      }

      // No lookup is needed here because this is the root itself. A root that is not a
      // RelativeLayout throws ClassCastException at this point, before menu_dividline and the
      // later ids are checked.
      RelativeLayout llRootview = (RelativeLayout) rootView;

      id = R.id.menu_dividline;
      View menuDividline = rootView.findViewById(id);
      if (menuDividline == null) {
        break missingId;
      }

      id = R.id.rl_main3_tab_dynamic;
      RelativeLayout rlMain3TabDynamic = rootView.findViewById(id);
      if (rlMain3TabDynamic == null) {
        break missingId;
      }

      id = R.id.rl_main3_tab_home;
      RelativeLayout rlMain3TabHome = rootView.findViewById(id);
      if (rlMain3TabHome == null) {
        break missingId;
      }

      id = R.id.rl_main3_tab_me;
      RelativeLayout rlMain3TabMe = rootView.findViewById(id);
      if (rlMain3TabMe == null) {
        break missingId;
      }

      id = R.id.rl_main3_tab_service;
      RelativeLayout rlMain3TabService = rootView.findViewById(id);
      if (rlMain3TabService == null) {
        break missingId;
      }

      id = R.id.rl_main3_tab_square;
      RelativeLayout rlMain3TabSquare = rootView.findViewById(id);
      if (rlMain3TabSquare == null) {
        break missingId;
      }

      id = R.id.rl_main3_tab_storage;
      RelativeLayout rlMain3TabStorage = rootView.findViewById(id);
      if (rlMain3TabStorage == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      NoScrollViewPager vpPager = rootView.findViewById(id);
      if (vpPager == null) {
        break missingId;
      }

      // Reached only if all seventeen lookups returned non-null. The root is passed twice: once as
      // rootView and once as llRootview.
      return new ActivityMain3Binding((RelativeLayout) rootView, ivMain3TabDynamic, ivMain3TabHome,
          ivMain3TabMe, ivMain3TabService, ivMain3TabSquare, ivMain3TabStorage, ivMiddleTab,
          ivMsgRedDot, llBottomMenu, llRootview, menuDividline, rlMain3TabDynamic, rlMain3TabHome,
          rlMain3TabMe, rlMain3TabService, rlMain3TabSquare, rlMain3TabStorage, vpPager);
    }
    // getResourceName gives a "package:type/entry" string, so a missing vp_pager would be reported
    // as "Missing required view with ID: com.prilalio.cartools:id/vp_pager". An id unknown to the
    // resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

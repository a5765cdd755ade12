/*
 * Binds the activity_main_old layout, whose root is the project's MGRelationLayoutForSoftInput.
 * That root holds a bottom menu of four RelativeLayout/ImageView tab pairs, a divider view and an
 * androidx ViewPager. bind fills the fields by id lookups beneath the root in a fixed order and
 * builds an instance only when every one is found; otherwise it throws NullPointerException naming
 * the first missing id. The inflate overloads only create the view tree, optionally add it to a
 * parent, and delegate to bind.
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
import androidx.viewpager.widget.ViewPager;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.MGRelationLayoutForSoftInput;

public final class ActivityMainOldBinding implements ViewBinding {
  /**
   * Declared as MGRelationLayoutForSoftInput, so bind casts the root to that class and throws
   * ClassCastException if the layout root is of another type.
   */
  @NonNull
  private final MGRelationLayoutForSoftInput rootView;

  @NonNull
  public final ImageView ivMainTabCar;

  @NonNull
  public final ImageView ivMainTabPerson;

  @NonNull
  public final ImageView ivMainTabQuare;

  @NonNull
  public final ImageView ivMainTabYinji;

  @NonNull
  public final LinearLayout llBottomMenu;

  /**
   * Same object as rootView. bind assigns the root directly rather than searching an id, so both
   * getRoot and this field reach one view.
   */
  @NonNull
  public final MGRelationLayoutForSoftInput llRootview;

  @NonNull
  public final View menuDividline;

  @NonNull
  public final RelativeLayout rlMainTabCar;

  @NonNull
  public final RelativeLayout rlMainTabPerson;

  @NonNull
  public final RelativeLayout rlMainTabSquare;

  @NonNull
  public final RelativeLayout rlMainTabYinji;

  @NonNull
  public final ViewPager vpPager;

  /**
   * Private, so only bind creates instances, after its null checks.
   */
  private ActivityMainOldBinding(@NonNull MGRelationLayoutForSoftInput rootView,
      @NonNull ImageView ivMainTabCar, @NonNull ImageView ivMainTabPerson,
      @NonNull ImageView ivMainTabQuare, @NonNull ImageView ivMainTabYinji,
      @NonNull LinearLayout llBottomMenu, @NonNull MGRelationLayoutForSoftInput llRootview,
      @NonNull View menuDividline, @NonNull RelativeLayout rlMainTabCar,
      @NonNull RelativeLayout rlMainTabPerson, @NonNull RelativeLayout rlMainTabSquare,
      @NonNull RelativeLayout rlMainTabYinji, @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.ivMainTabCar = ivMainTabCar;
    this.ivMainTabPerson = ivMainTabPerson;
    this.ivMainTabQuare = ivMainTabQuare;
    this.ivMainTabYinji = ivMainTabYinji;
    this.llBottomMenu = llBottomMenu;
    this.llRootview = llRootview;
    this.menuDividline = menuDividline;
    this.rlMainTabCar = rlMainTabCar;
    this.rlMainTabPerson = rlMainTabPerson;
    this.rlMainTabSquare = rlMainTabSquare;
    this.rlMainTabYinji = rlMainTabYinji;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public MGRelationLayoutForSoftInput getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent for layout params but not attached by the inflater; it is
    // added by hand only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainOldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup so the exception below can name it. Note that the image
    // id is iv_main_tab_quare while the container id is rl_main_tab_square. If iv_main_tab_quare
    // is absent, the loop over later ids stops there, and the message reports that id.
    missingId: {
      id = R.id.iv_main_tab_car;
      ImageView ivMainTabCar = rootView.findViewById(id);
      if (ivMainTabCar == null) {
        break missingId;
      }

      id = R.id.iv_main_tab_person;
      ImageView ivMainTabPerson = rootView.findViewById(id);
      if (ivMainTabPerson == null) {
        break missingId;
      }

      id = R.id.iv_main_tab_quare;
      ImageView ivMainTabQuare = rootView.findViewById(id);
      if (ivMainTabQuare == null) {
        break missingId;
      }

      id = R.id.iv_main_tab_yinji;
      ImageView ivMainTabYinji = rootView.findViewById(id);
      if (ivMainTabYinji == null) {
        break missingId;
      }

      id = R.id.ll_bottom_menu;
      LinearLayout llBottomMenu = rootView.findViewById(id);
      if (llBottomMenu == null) {
        break missingId;
      }

      // The root is cast instead of looked up, and this happens before menu_dividline is searched,
      // so a root of the wrong class fails with ClassCastException ahead of any later missing-id
      // error.
      MGRelationLayoutForSoftInput llRootview = (MGRelationLayoutForSoftInput) rootView;

      id = R.id.menu_dividline;
      View menuDividline = rootView.findViewById(id);
      if (menuDividline == null) {
        break missingId;
      }

      id = R.id.rl_main_tab_car;
      RelativeLayout rlMainTabCar = rootView.findViewById(id);
      if (rlMainTabCar == null) {
        break missingId;
      }

      id = R.id.rl_main_tab_person;
      RelativeLayout rlMainTabPerson = rootView.findViewById(id);
      if (rlMainTabPerson == null) {
        break missingId;
      }

      id = R.id.rl_main_tab_square;
      RelativeLayout rlMainTabSquare = rootView.findViewById(id);
      if (rlMainTabSquare == null) {
        break missingId;
      }

      id = R.id.rl_main_tab_yinji;
      RelativeLayout rlMainTabYinji = rootView.findViewById(id);
      if (rlMainTabYinji == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      ViewPager vpPager = rootView.findViewById(id);
      if (vpPager == null) {
        break missingId;
      }

      return new ActivityMainOldBinding((MGRelationLayoutForSoftInput) rootView, ivMainTabCar,
          ivMainTabPerson, ivMainTabQuare, ivMainTabYinji, llBottomMenu, llRootview, menuDividline,
          rlMainTabCar, rlMainTabPerson, rlMainTabSquare, rlMainTabYinji, vpPager);
    }
    // getResourceName turns the stored int into "package:type/entry", e.g.
    // "com.prilalio.cartools:id/rl_main_tab_car", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the one text view of the item_device_menu layout, whose root is a
 * FrameLayout rather than a LinearLayout. Both inflate overloads build the layout and pass it to
 * bind. bind looks up the child by its snake_case id and wraps it, or throws NullPointerException
 * naming that id when the lookup returns null.
 */
package com.prilalio.cartools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalio.cartools.R;

public final class ItemDeviceMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDeviceMenuItem;

  private ItemDeviceMenuBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDeviceMenuItem) {
    this.rootView = rootView;
    this.tvDeviceMenuItem = tvDeviceMenuItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is returned detached and without container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; the view is added at most once, by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_device_menu, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMenuBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_device_menu_item;
      TextView tvDeviceMenuItem = rootView.findViewById(id);
      if (tvDeviceMenuItem == null) {
        break missingId;
      }

      // bind requires a FrameLayout root; any other view type fails this cast with
      // ClassCastException.
      return new ItemDeviceMenuBinding((FrameLayout) rootView, tvDeviceMenuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

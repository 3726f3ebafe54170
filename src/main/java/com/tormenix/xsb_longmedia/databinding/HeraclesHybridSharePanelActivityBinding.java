/*
 * Binds the heracles_hybrid_share_panel_activity layout, whose root LinearLayout is itself the
 * llBg view, so no child lookup happens. inflate ends in bind, which only checks for a null root
 * before wrapping it.
 */
package com.tormenix.xsb_longmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_longmedia.R;

public final class HeraclesHybridSharePanelActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBg;

  private HeraclesHybridSharePanelActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBg) {
    this.rootView = rootView;
    this.llBg = llBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeraclesHybridSharePanelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeraclesHybridSharePanelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so root is the layout's own LinearLayout; when attachToParent is
    // true it is added to parent afterwards.
    View root = inflater.inflate(R.layout.heracles_hybrid_share_panel_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeraclesHybridSharePanelActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llBg and rootView are the same object; a root that is not a LinearLayout fails here with
    // ClassCastException.
    LinearLayout llBg = (LinearLayout) rootView;

    return new HeraclesHybridSharePanelActivityBinding((LinearLayout) rootView, llBg);
  }
}

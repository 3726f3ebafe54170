/*
 * Binding for a layout whose root is a single ImageView with no children, so bind only checks the
 * root and wraps it. Its ImageView root fits what MineMedalRecyclerAdapter's cast in
 * onBindViewHolder needs.
 */
package com.pribevan.xsb_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_mine.R;

/** Binding of R.layout.xsb_mine_item_mine_medal_bean_layout: one medal icon. */
public final class XsbMineItemMineMedalBeanLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private XsbMineItemMineMedalBeanLayoutBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static XsbMineItemMineMedalBeanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsbMineItemMineMedalBeanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root itself, so the returned root is the ImageView
    // and never the parent.
    View root = inflater.inflate(R.layout.xsb_mine_item_mine_medal_bean_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsbMineItemMineMedalBeanLayoutBinding bind(@NonNull View rootView) {
    // Checked despite @NonNull, since Java callers can still pass null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an ImageView.
    return new XsbMineItemMineMedalBeanLayoutBinding((ImageView) rootView);
  }
}

/*
 * View binding for a layout whose root is a LinearLayout and that has no child views to bind. bind
 * checks the view for null and casts it, and getRoot hands that same view back.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NewsLayoutPlaceNumberHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NewsLayoutPlaceNumberHeaderLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutPlaceNumberHeaderLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException when the given root is not a LinearLayout.
    return new NewsLayoutPlaceNumberHeaderLayoutBinding((LinearLayout) rootView);
  }
}

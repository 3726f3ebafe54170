/*
 * Wraps a view that is already inflated and whose root is a LinearLayout; bind casts it, getRoot
 * hands it back, and the wrapper holds no child views.
 */
package com.pribevan.xsb_news.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NewsLayoutVideoBottomCommentExtraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NewsLayoutVideoBottomCommentExtraBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutVideoBottomCommentExtraBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new NewsLayoutVideoBottomCommentExtraBinding((LinearLayout) rootView);
  }
}

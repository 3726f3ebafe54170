/*
 * View binding for a layout whose root is itself the status-bar view, so bind passes the same view
 * as both root and viewStatusBar. inflate always inflates without attaching, then adds the root to
 * parent only when attachToParent is true.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.R;

public final class NewsLayoutTitleStatusBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewStatusBar;

  private NewsLayoutTitleStatusBarBinding(@NonNull View rootView, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutTitleStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_layout_title_status_bar, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutTitleStatusBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root doubles as viewStatusBar, since the layout has no separate child for it.
    return new NewsLayoutTitleStatusBarBinding(rootView, rootView);
  }
}

/*
 * Binds the banner layout's root and its MyLoopBanner child, found by the id mlbBanner. bind
 * throws NullPointerException naming that id when the child is absent, and it treats the root as a
 * LinearLayout.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.widget.MyLoopBanner;

public final class NewsItemBannerHeaderNewstabViewpager2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyLoopBanner mlbBanner;

  private NewsItemBannerHeaderNewstabViewpager2Binding(@NonNull LinearLayout rootView,
      @NonNull MyLoopBanner mlbBanner) {
    this.rootView = rootView;
    this.mlbBanner = mlbBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBannerHeaderNewstabViewpager2Binding bind(@NonNull View rootView) {
    int id = R.id.mlbBanner;
    // Searches only the direct children of rootView.
    MyLoopBanner mlbBanner = ViewBindings.findChildViewById(rootView, id);
    if (mlbBanner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new NewsItemBannerHeaderNewstabViewpager2Binding((LinearLayout) rootView, mlbBanner);
  }
}

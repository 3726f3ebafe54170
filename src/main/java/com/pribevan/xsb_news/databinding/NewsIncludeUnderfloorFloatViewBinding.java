/*
 * Binds the news_include_underfloor_float_view layout, whose root is an UnderFloorFloatView
 * holding a close ImageView and a MyLoopBanner. It can be used on its own through inflate. The
 * enclosing header and fragment bindings also call bind with the included view they find, so any
 * failure here surfaces through their bind.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pribevan.widget.underFloor.UnderFloorFloatView;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.widget.MyLoopBanner;

public final class NewsIncludeUnderfloorFloatViewBinding implements ViewBinding {
  @NonNull
  private final UnderFloorFloatView rootView;

  @NonNull
  public final ImageView imgFloatClose;

  /**
   * Refers to the same view as rootView and getRoot.
   */
  @NonNull
  public final UnderFloorFloatView newsUnderFloorFloatView;

  @NonNull
  public final MyLoopBanner vpFloatViewPager;

  private NewsIncludeUnderfloorFloatViewBinding(@NonNull UnderFloorFloatView rootView, @NonNull ImageView imgFloatClose, @NonNull UnderFloorFloatView newsUnderFloorFloatView, @NonNull MyLoopBanner vpFloatViewPager) {
    this.rootView = rootView;
    this.imgFloatClose = imgFloatClose;
    this.newsUnderFloorFloatView = newsUnderFloorFloatView;
    this.vpFloatViewPager = vpFloatViewPager;
  }

  @Override
  @NonNull
  public UnderFloorFloatView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsIncludeUnderfloorFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsIncludeUnderfloorFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.news_include_underfloor_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsIncludeUnderfloorFloatViewBinding bind(@NonNull View rootView) {
    int id;
    // id records which lookup is in progress, so the thrown message can name the missing view; the
    // close button is checked first, then the banner.
    missingId: {
      id = R.id.imgFloatClose;
      ImageView imgFloatClose = ViewBindings.findChildViewById(rootView, id);
      if (imgFloatClose == null) {
        break missingId;
      }

      id = R.id.vpFloatViewPager;
      MyLoopBanner vpFloatViewPager = ViewBindings.findChildViewById(rootView, id);
      if (vpFloatViewPager == null) {
        break missingId;
      }

      // The root is cast to UnderFloorFloatView twice, so an included view of another type fails
      // here with ClassCastException rather than with the missing-view exception.
      return new NewsIncludeUnderfloorFloatViewBinding((UnderFloorFloatView) rootView, imgFloatClose, (UnderFloorFloatView) rootView, vpFloatViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the loop banner's views: the page index row, the title, the overlay view viewZheZhao and
 * the ViewPager2. inflate attaches the layout to the given parent and then binds that parent, so
 * the views are looked up under parent and parent becomes the root. bind checks each id in turn
 * and throws NullPointerException naming the first one missing.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

public final class NewsLayoutMyLoopBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llPageIndex;

  @NonNull
  public final AlignCornerTextView tvBannerTitle;

  @NonNull
  public final View viewZheZhao;

  @NonNull
  public final ViewPager2 vpBanner;

  private NewsLayoutMyLoopBannerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llPageIndex, @NonNull AlignCornerTextView tvBannerTitle,
      @NonNull View viewZheZhao, @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.llPageIndex = llPageIndex;
    this.tvBannerTitle = tvBannerTitle;
    this.viewZheZhao = viewZheZhao;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutMyLoopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a non-null parent, this two-argument inflate attaches the layout's views to parent.
    inflater.inflate(R.layout.news_layout_my_loop_banner, parent);
    // parent is bound as the root and later cast to FrameLayout, so the caller's container must be
    // a FrameLayout.
    return bind(parent);
  }

  @NonNull
  public static NewsLayoutMyLoopBannerBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that fails breaks here with id left at the missing view.
    missingId: {
      id = R.id.llPageIndex;
      LinearLayout llPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (llPageIndex == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      AlignCornerTextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.viewZheZhao;
      View viewZheZhao = ViewBindings.findChildViewById(rootView, id);
      if (viewZheZhao == null) {
        break missingId;
      }

      id = R.id.vpBanner;
      ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new NewsLayoutMyLoopBannerBinding((FrameLayout) rootView, llPageIndex, tvBannerTitle,
          viewZheZhao, vpBanner);
    }
    // id still holds the view that was not found, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

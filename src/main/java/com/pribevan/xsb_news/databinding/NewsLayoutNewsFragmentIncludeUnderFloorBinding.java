/*
 * Binds the news_layout_news_fragment_include_under_floor layout: a ConstraintLayout root with two
 * FrameLayouts, two RecyclerViews, an ImageView, an index LinearLayout, a NewsTitleView, a
 * MyLoopBanner and an included float view. inflate builds the tree and passes it to bind. bind
 * finds the nine children by ID in field order, wraps the included one with
 * NewsIncludeUnderfloorFloatViewBinding.bind, and builds the instance only when every lookup
 * succeeds. Any absent view ends in a NullPointerException naming its resource ID, and the fields
 * never change after construction.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pribevan.mvp.news_title.NewsTitleView;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.widget.MyLoopBanner;

public final class NewsLayoutNewsFragmentIncludeUnderFloorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBigBg;

  @NonNull
  public final FrameLayout flViewPagerParent;

  @NonNull
  public final RecyclerView headerUnderFloorView;

  @NonNull
  public final ImageView imgUnderFloorHeaderImg;

  @NonNull
  public final LinearLayout llViewPagerIndex;

  /**
   * Nested binding for the included float layout; its own fields reach the close ImageView and the
   * banner inside it.
   */
  @NonNull
  public final NewsIncludeUnderfloorFloatViewBinding newsUnderFloorFloatView;

  @NonNull
  public final RecyclerView rlvUnderFloorHeaderTopRecommend;

  @NonNull
  public final NewsTitleView underHeaderTitle;

  @NonNull
  public final MyLoopBanner vpBigBgViewPager;

  private NewsLayoutNewsFragmentIncludeUnderFloorBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBigBg, @NonNull FrameLayout flViewPagerParent, @NonNull RecyclerView headerUnderFloorView, @NonNull ImageView imgUnderFloorHeaderImg, @NonNull LinearLayout llViewPagerIndex, @NonNull NewsIncludeUnderfloorFloatViewBinding newsUnderFloorFloatView, @NonNull RecyclerView rlvUnderFloorHeaderTopRecommend, @NonNull NewsTitleView underHeaderTitle, @NonNull MyLoopBanner vpBigBgViewPager) {
    this.rootView = rootView;
    this.flBigBg = flBigBg;
    this.flViewPagerParent = flViewPagerParent;
    this.headerUnderFloorView = headerUnderFloorView;
    this.imgUnderFloorHeaderImg = imgUnderFloorHeaderImg;
    this.llViewPagerIndex = llViewPagerIndex;
    this.newsUnderFloorFloatView = newsUnderFloorFloatView;
    this.rlvUnderFloorHeaderTopRecommend = rlvUnderFloorHeaderTopRecommend;
    this.underHeaderTitle = underHeaderTitle;
    this.vpBigBgViewPager = vpBigBgViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutNewsFragmentIncludeUnderFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutNewsFragmentIncludeUnderFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the ConstraintLayout as the value passed to bind.
    // parent, if given, only supplies layout parameters until the manual addView below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.news_layout_news_fragment_include_under_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutNewsFragmentIncludeUnderFloorBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id takes that view's ID, so whichever check breaks first leaves id on
    // the missing view. With both flBigBg and llViewPagerIndex absent, only flBigBg is reported.
    missingId: {
      id = R.id.flBigBg;
      FrameLayout flBigBg = ViewBindings.findChildViewById(rootView, id);
      if (flBigBg == null) {
        break missingId;
      }

      id = R.id.flViewPagerParent;
      FrameLayout flViewPagerParent = ViewBindings.findChildViewById(rootView, id);
      if (flViewPagerParent == null) {
        break missingId;
      }

      id = R.id.headerUnderFloorView;
      RecyclerView headerUnderFloorView = ViewBindings.findChildViewById(rootView, id);
      if (headerUnderFloorView == null) {
        break missingId;
      }

      id = R.id.imgUnderFloorHeaderImg;
      ImageView imgUnderFloorHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (imgUnderFloorHeaderImg == null) {
        break missingId;
      }

      id = R.id.llViewPagerIndex;
      LinearLayout llViewPagerIndex = ViewBindings.findChildViewById(rootView, id);
      if (llViewPagerIndex == null) {
        break missingId;
      }

      id = R.id.newsUnderFloorFloatView;
      // The include is fetched as a plain View and given its type by the nested bind, which casts
      // it to UnderFloorFloatView.
      View newsUnderFloorFloatView = ViewBindings.findChildViewById(rootView, id);
      if (newsUnderFloorFloatView == null) {
        break missingId;
      }
      // The nested bind throws on its own missing children before rlvUnderFloorHeaderTopRecommend,
      // underHeaderTitle and vpBigBgViewPager are checked, so gaps in those later views go
      // unreported until it passes.
      NewsIncludeUnderfloorFloatViewBinding binding_newsUnderFloorFloatView = NewsIncludeUnderfloorFloatViewBinding.bind(newsUnderFloorFloatView);

      id = R.id.rlvUnderFloorHeaderTopRecommend;
      RecyclerView rlvUnderFloorHeaderTopRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlvUnderFloorHeaderTopRecommend == null) {
        break missingId;
      }

      id = R.id.underHeaderTitle;
      NewsTitleView underHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (underHeaderTitle == null) {
        break missingId;
      }

      id = R.id.vpBigBgViewPager;
      MyLoopBanner vpBigBgViewPager = ViewBindings.findChildViewById(rootView, id);
      if (vpBigBgViewPager == null) {
        break missingId;
      }

      // The arguments follow the private constructor's order. rootView is cast to
      // ConstraintLayout, so a root of another type throws ClassCastException.
      return new NewsLayoutNewsFragmentIncludeUnderFloorBinding((ConstraintLayout) rootView, flBigBg, flViewPagerParent, headerUnderFloorView, imgUnderFloorHeaderImg, llViewPagerIndex, binding_newsUnderFloorFloatView, rlvUnderFloorHeaderTopRecommend, underHeaderTitle, vpBigBgViewPager);
    }
    // Reached only through a break; getResourceName expands the numeric id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the news_header_underfloor_view layout, whose ConstraintLayout root holds a FrameLayout,
 * an index LinearLayout, a RecyclerView, a MyLoopBanner and an included float view. inflate builds
 * the tree and passes it to bind. bind looks up each child by ID in a fixed order, hands the
 * included view to NewsIncludeUnderfloorFloatViewBinding.bind, and constructs the instance only
 * when every child is present. The root is exposed twice, through getRoot and through
 * newsHeaderUnderFloorViewParent.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.widget.MyLoopBanner;

public final class NewsHeaderUnderfloorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flVpBigBgViewPagerParent;

  @NonNull
  public final LinearLayout llViewPagerIndex;

  @NonNull
  public final ConstraintLayout newsHeaderUnderFloorViewParent;

  /**
   * Nested binding for the included float layout, so its children are reached as
   * newsUnderFloorFloatView.imgFloatClose and newsUnderFloorFloatView.vpFloatViewPager.
   */
  @NonNull
  public final NewsIncludeUnderfloorFloatViewBinding newsUnderFloorFloatView;

  @NonNull
  public final RecyclerView rlvTopRecommend;

  @NonNull
  public final MyLoopBanner vpBigBgViewPager;

  private NewsHeaderUnderfloorViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flVpBigBgViewPagerParent, @NonNull LinearLayout llViewPagerIndex, @NonNull ConstraintLayout newsHeaderUnderFloorViewParent, @NonNull NewsIncludeUnderfloorFloatViewBinding newsUnderFloorFloatView, @NonNull RecyclerView rlvTopRecommend, @NonNull MyLoopBanner vpBigBgViewPager) {
    this.rootView = rootView;
    this.flVpBigBgViewPagerParent = flVpBigBgViewPagerParent;
    this.llViewPagerIndex = llViewPagerIndex;
    this.newsHeaderUnderFloorViewParent = newsHeaderUnderFloorViewParent;
    this.newsUnderFloorFloatView = newsUnderFloorFloatView;
    this.rlvTopRecommend = rlvTopRecommend;
    this.vpBigBgViewPager = vpBigBgViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHeaderUnderfloorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsHeaderUnderfloorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_header_underfloor_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsHeaderUnderfloorViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first absent view. For example, if
    // llViewPagerIndex is missing, id still equals R.id.llViewPagerIndex when control reaches the
    // throw.
    missingId: {
      id = R.id.flVpBigBgViewPagerParent;
      FrameLayout flVpBigBgViewPagerParent = ViewBindings.findChildViewById(rootView, id);
      if (flVpBigBgViewPagerParent == null) {
        break missingId;
      }

      id = R.id.llViewPagerIndex;
      LinearLayout llViewPagerIndex = ViewBindings.findChildViewById(rootView, id);
      if (llViewPagerIndex == null) {
        break missingId;
      }

      id = R.id.newsUnderFloorFloatView;
      View newsUnderFloorFloatView = ViewBindings.findChildViewById(rootView, id);
      if (newsUnderFloorFloatView == null) {
        break missingId;
      }
      // The nested bind runs before rlvTopRecommend is checked. It throws its own exception naming
      // imgFloatClose or vpFloatViewPager if either is missing inside the included view, and it
      // also needs that view to be an UnderFloorFloatView.
      NewsIncludeUnderfloorFloatViewBinding binding_newsUnderFloorFloatView = NewsIncludeUnderfloorFloatViewBinding.bind(newsUnderFloorFloatView);

      id = R.id.rlvTopRecommend;
      RecyclerView rlvTopRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlvTopRecommend == null) {
        break missingId;
      }

      id = R.id.vpBigBgViewPager;
      MyLoopBanner vpBigBgViewPager = ViewBindings.findChildViewById(rootView, id);
      if (vpBigBgViewPager == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as newsHeaderUnderFloorViewParent, so
      // both refer to the same ConstraintLayout; the casts fail if the root is of another type.
      return new NewsHeaderUnderfloorViewBinding((ConstraintLayout) rootView, flVpBigBgViewPagerParent, llViewPagerIndex, (ConstraintLayout) rootView, binding_newsUnderFloorFloatView, rlvTopRecommend, vpBigBgViewPager);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

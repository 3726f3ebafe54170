/*
 * Keeps typed references to the four child views of one layout resource and its LinearLayout root,
 * so callers can reach them without repeated ID lookups. Both inflate methods build the view tree
 * from that layout and pass the root to bind. bind finds each required child by ID and throws on
 * the first one absent. Only after every lookup succeeds does it call the private constructor, so
 * a returned instance never holds a null view.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pribevan.xsb_news_common.R;

public final class NewsItemNewsListHorizontalLayoutViewpager2MoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup llPoint;

  @NonNull
  public final ViewPager2 mvpHorizontal;

  /**
   * Once inflated, a ViewStub removes itself from the hierarchy, so this field and vsTopTitle keep
   * pointing at the detached stubs rather than at the inflated views.
   */
  @NonNull
  public final ViewStub vsBottomTitle;

  @NonNull
  public final ViewStub vsTopTitle;

  private NewsItemNewsListHorizontalLayoutViewpager2MoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup llPoint, @NonNull ViewPager2 mvpHorizontal,
      @NonNull ViewStub vsBottomTitle, @NonNull ViewStub vsTopTitle) {
    this.rootView = rootView;
    this.llPoint = llPoint;
    this.mvpHorizontal = mvpHorizontal;
    this.vsBottomTitle = vsBottomTitle;
    this.vsTopTitle = vsTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsListHorizontalLayoutViewpager2MoreItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsListHorizontalLayoutViewpager2MoreItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done separately below. With a null parent the
    // root's XML layout parameters are dropped. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.news_item_news_list_horizontal_layout_viewpager2_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsListHorizontalLayoutViewpager2MoreItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so if ll_point and mvp_horizontal are both absent the error
      // names ll_point.
      id = R.id.ll_point;
      RadioGroup llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      id = R.id.mvp_horizontal;
      ViewPager2 mvpHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (mvpHorizontal == null) {
        break missingId;
      }

      id = R.id.vs_bottomTitle;
      ViewStub vsBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (vsBottomTitle == null) {
        break missingId;
      }

      id = R.id.vs_topTitle;
      ViewStub vsTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (vsTopTitle == null) {
        break missingId;
      }

      return new NewsItemNewsListHorizontalLayoutViewpager2MoreItemBinding((LinearLayout) rootView,
          llPoint, mvpHorizontal, vsBottomTitle, vsTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

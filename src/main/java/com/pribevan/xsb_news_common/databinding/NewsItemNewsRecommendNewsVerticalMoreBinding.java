/*
 * Binds the layout news_item_news_recommend_news_vertical_more: a NestedRecyclerView, a plain
 * View, a ViewStub and a nested group exposed as its own NewsLayoutPlaceNumberHeaderLayoutBinding.
 * bind looks each child up by ID in order and wraps the nested group by calling that binding's
 * bind. Only then does it construct the instance; any missing ID stops it with an exception naming
 * that ID.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;

public final class NewsItemNewsRecommendNewsVerticalMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedRecyclerView rcvRecommend;

  @NonNull
  public final View viewLine;

  /**
   * Holds a binding object rather than a view, so the nested group's children are reached through
   * this object.
   */
  @NonNull
  public final NewsLayoutPlaceNumberHeaderLayoutBinding vsPlaceNumber;

  @NonNull
  public final ViewStub vsTopTitle;

  private NewsItemNewsRecommendNewsVerticalMoreBinding(@NonNull LinearLayout rootView,
      @NonNull NestedRecyclerView rcvRecommend, @NonNull View viewLine,
      @NonNull NewsLayoutPlaceNumberHeaderLayoutBinding vsPlaceNumber,
      @NonNull ViewStub vsTopTitle) {
    this.rootView = rootView;
    this.rcvRecommend = rcvRecommend;
    this.viewLine = viewLine;
    this.vsPlaceNumber = vsPlaceNumber;
    this.vsTopTitle = vsTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsRecommendNewsVerticalMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsRecommendNewsVerticalMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_news_recommend_news_vertical_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsRecommendNewsVerticalMoreBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.rcv_recommend;
      NestedRecyclerView rcvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rcvRecommend == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vs_PlaceNumber;
      // Fetched as a plain View because it is handed straight to the nested binding's bind rather
      // than stored.
      View vsPlaceNumber = ViewBindings.findChildViewById(rootView, id);
      if (vsPlaceNumber == null) {
        break missingId;
      }
      // Anything the nested bind throws is not caught here and leaves this method directly,
      // skipping the missing-ID message below; the vs_topTitle lookup is then never reached.
      NewsLayoutPlaceNumberHeaderLayoutBinding binding_vsPlaceNumber = NewsLayoutPlaceNumberHeaderLayoutBinding.bind(vsPlaceNumber);

      // vs_topTitle is checked last, after the nested bind, so a missing top-title stub is
      // reported only when everything before it succeeded.
      id = R.id.vs_topTitle;
      ViewStub vsTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (vsTopTitle == null) {
        break missingId;
      }

      return new NewsItemNewsRecommendNewsVerticalMoreBinding((LinearLayout) rootView, rcvRecommend,
          viewLine, binding_vsPlaceNumber, vsTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

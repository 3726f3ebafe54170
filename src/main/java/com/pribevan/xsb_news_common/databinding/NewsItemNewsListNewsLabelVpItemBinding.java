/*
 * Wraps the layout news_item_news_list_news_label_vp_item, a LinearLayout root holding three
 * RoundTextView children, in typed fields. bind checks the children one at a time and reaches the
 * private constructor only when all three are present. inflate simply creates the tree and
 * forwards its root to bind.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;

public final class NewsItemNewsListNewsLabelVpItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView rtvOne;

  @NonNull
  public final RoundTextView rtvThree;

  @NonNull
  public final RoundTextView rtvTwo;

  private NewsItemNewsListNewsLabelVpItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView rtvOne, @NonNull RoundTextView rtvThree,
      @NonNull RoundTextView rtvTwo) {
    this.rootView = rootView;
    this.rtvOne = rtvOne;
    this.rtvThree = rtvThree;
    this.rtvTwo = rtvTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsListNewsLabelVpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsListNewsLabelVpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_news_list_news_label_vp_item, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, in which case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsListNewsLabelVpItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.rtv_one;
      // findChildViewById is generic, so the result is cast to RoundTextView on assignment; a view
      // of another class carrying this ID throws ClassCastException rather than being treated as
      // missing.
      RoundTextView rtvOne = ViewBindings.findChildViewById(rootView, id);
      if (rtvOne == null) {
        break missingId;
      }

      // rtv_three is checked before rtv_two, so if both are missing the exception names rtv_three,
      // not rtv_two.
      id = R.id.rtv_three;
      RoundTextView rtvThree = ViewBindings.findChildViewById(rootView, id);
      if (rtvThree == null) {
        break missingId;
      }

      id = R.id.rtv_two;
      RoundTextView rtvTwo = ViewBindings.findChildViewById(rootView, id);
      if (rtvTwo == null) {
        break missingId;
      }

      return new NewsItemNewsListNewsLabelVpItemBinding((LinearLayout) rootView, rtvOne, rtvThree,
          rtvTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references for the layout news_item_news_looper_vertical_layout: a CircleImageView,
 * a LooperVerticalView and two plain View children under a LinearLayout root. bind finds each by
 * ID, fails with the first missing ID, and hands them to the private constructor. inflate only
 * creates the tree and feeds its root to bind.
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

import com.pribevan.view.CircleImageView;
import com.pribevan.view.LooperVerticalView.LooperVerticalView;
import com.pribevan.xsb_news_common.R;

public final class NewsItemNewsLooperVerticalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civIcon;

  @NonNull
  public final LooperVerticalView looperVertical;

  /**
   * Typed as plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewVertical;

  private NewsItemNewsLooperVerticalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civIcon, @NonNull LooperVerticalView looperVertical,
      @NonNull View viewLine, @NonNull View viewVertical) {
    this.rootView = rootView;
    this.civIcon = civIcon;
    this.looperVertical = looperVertical;
    this.viewLine = viewLine;
    this.viewVertical = viewVertical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsLooperVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root element's XML layout parameters; the caller must
    // add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsLooperVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_news_looper_vertical_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsLooperVerticalLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.civ_icon;
      // The generic lookup casts on assignment, so a view with this ID that is not a
      // CircleImageView throws ClassCastException instead of the missing-ID error.
      CircleImageView civIcon = ViewBindings.findChildViewById(rootView, id);
      if (civIcon == null) {
        break missingId;
      }

      id = R.id.looperVertical;
      LooperVerticalView looperVertical = ViewBindings.findChildViewById(rootView, id);
      if (looperVertical == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewVertical;
      View viewVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewVertical == null) {
        break missingId;
      }

      return new NewsItemNewsLooperVerticalLayoutBinding((LinearLayout) rootView, civIcon,
          looperVertical, viewLine, viewVertical);
    }
    // Example: with civ_icon present but looperVertical absent, id is left at R.id.looperVertical
    // and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

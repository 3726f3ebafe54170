/*
 * Gives typed access to the layout news_layout_news_list_horizontal_img, a LinearLayout root with
 * a CircleImageView, an RFrameLayout, a FrameLayout and two RoundTextViews. inflate builds the
 * tree and passes its root to bind. bind resolves the five children by ID in a fixed order and
 * returns an instance through the private constructor only when all are found; otherwise it
 * throws, naming the first absent ID.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RFrameLayout;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;

public final class NewsLayoutNewsListHorizontalImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civHorizontal;

  /**
   * Declared as RFrameLayout, so the view carrying civ_video_tag must be that class or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final RFrameLayout civVideoTag;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final RoundTextView tvHorizontalTitle;

  @NonNull
  public final RoundTextView tvHorizontalTitleBottom;

  /**
   * Private: instances come only from bind, which has already confirmed every argument is
   * non-null.
   */
  private NewsLayoutNewsListHorizontalImgBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civHorizontal, @NonNull RFrameLayout civVideoTag,
      @NonNull FrameLayout flTitle, @NonNull RoundTextView tvHorizontalTitle,
      @NonNull RoundTextView tvHorizontalTitleBottom) {
    this.rootView = rootView;
    this.civHorizontal = civHorizontal;
    this.civVideoTag = civVideoTag;
    this.flTitle = flTitle;
    this.tvHorizontalTitle = tvHorizontalTitle;
    this.tvHorizontalTitleBottom = tvHorizontalTitleBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutNewsListHorizontalImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutNewsListHorizontalImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_layout_news_list_horizontal_img, parent, false);
    // With attachToParent false the root is returned detached, though its layout parameters were
    // still resolved against parent if one was given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutNewsListHorizontalImgBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.civ_horizontal;
      // Each child of the root is searched through its whole subtree, so these views may sit at
      // any depth; if an ID occurs more than once, the first match in child order is taken.
      CircleImageView civHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (civHorizontal == null) {
        break missingId;
      }

      id = R.id.civ_video_tag;
      RFrameLayout civVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (civVideoTag == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.tv_horizontalTitle;
      RoundTextView tvHorizontalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalTitle == null) {
        break missingId;
      }

      // Example: if both title views are missing, tv_horizontalTitle is checked first and is the
      // one named in the exception.
      id = R.id.tv_horizontalTitle_bottom;
      RoundTextView tvHorizontalTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalTitleBottom == null) {
        break missingId;
      }

      return new NewsLayoutNewsListHorizontalImgBinding((LinearLayout) rootView, civHorizontal,
          civVideoTag, flTitle, tvHorizontalTitle, tvHorizontalTitleBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

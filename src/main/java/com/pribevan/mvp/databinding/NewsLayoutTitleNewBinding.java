/*
 * Wraps the news_layout_title_new layout, whose root is a ConstraintLayout. It holds a title
 * background image, left, middle and right containers, a logo text view, an extra right-side image
 * and a nested status-bar binding. inflate always inflates detached, optionally adds the root to a
 * parent, and then passes that root to bind. bind resolves each child by ID in a fixed order and
 * throws on the first one that is absent. The status-bar child is converted into its own binding
 * object, so callers reach its inner views through that binding rather than through a plain view.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.mvp.R;
import com.pribevan.mvp.widget.NewsTitleImageView;
import com.pribevan.view.RoundTextView;

/**
 * The private constructor is called only from bind, so every field is set before a binding is
 * returned.
 */
public final class NewsLayoutTitleNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewsTitleImageView civTitleBg;

  @NonNull
  public final ConstraintLayout flParent;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llRightParent;

  @NonNull
  public final ConstraintLayout llTitleLayout;

  @NonNull
  public final RoundTextView rtvNewsTitleLogo;

  @NonNull
  public final ImageView titleLayoutRightExtra;

  /**
   * Holds the binding built from the view_status_bar child, not the child view itself.
   */
  @NonNull
  public final NewsLayoutTitleStatusBarBinding viewStatusBar;

  private NewsLayoutTitleNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewsTitleImageView civTitleBg, @NonNull ConstraintLayout flParent,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llMiddle, @NonNull LinearLayout llRight,
      @NonNull LinearLayout llRightParent, @NonNull ConstraintLayout llTitleLayout,
      @NonNull RoundTextView rtvNewsTitleLogo, @NonNull ImageView titleLayoutRightExtra,
      @NonNull NewsLayoutTitleStatusBarBinding viewStatusBar) {
    this.rootView = rootView;
    this.civTitleBg = civTitleBg;
    this.flParent = flParent;
    this.llLeft = llLeft;
    this.llMiddle = llMiddle;
    this.llRight = llRight;
    this.llRightParent = llRightParent;
    this.llTitleLayout = llTitleLayout;
    this.rtvNewsTitleLogo = rtvNewsTitleLogo;
    this.titleLayoutRightExtra = titleLayoutRightExtra;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutTitleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutTitleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the layout root, which bind then
    // casts; attachment is done by hand afterwards.
    View root = inflater.inflate(R.layout.news_layout_title_new, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutTitleNewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the ID that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path. With the fixed order,
    // if civ_titleBg and view_status_bar are both absent, only civ_titleBg is reported.
    missingId: {
      id = R.id.civ_titleBg;
      NewsTitleImageView civTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (civTitleBg == null) {
        break missingId;
      }

      // flParent has no lookup of its own. It is the root cast to ConstraintLayout, so flParent
      // and getRoot() return the same object. A root of another type throws ClassCastException
      // here, right after the civ_titleBg lookup.
      ConstraintLayout flParent = (ConstraintLayout) rootView;

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      LinearLayout llMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llMiddle == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_rightParent;
      LinearLayout llRightParent = ViewBindings.findChildViewById(rootView, id);
      if (llRightParent == null) {
        break missingId;
      }

      id = R.id.llTitleLayout;
      // The generic result is cast to ConstraintLayout on assignment, so a view of another class
      // carrying this ID throws ClassCastException instead of reaching the null check.
      ConstraintLayout llTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTitleLayout == null) {
        break missingId;
      }

      id = R.id.rtv_news_titleLogo;
      RoundTextView rtvNewsTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (rtvNewsTitleLogo == null) {
        break missingId;
      }

      id = R.id.title_layout_right_extra;
      ImageView titleLayoutRightExtra = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutRightExtra == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      // Fetched as a plain View because it is wrapped next; a null here is still reported as a
      // missing view_status_bar.
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }
      // The nested bind receives the status-bar view as its root; any exception it throws
      // propagates out of this method unchanged.
      NewsLayoutTitleStatusBarBinding binding_viewStatusBar = NewsLayoutTitleStatusBarBinding.bind(viewStatusBar);

      return new NewsLayoutTitleNewBinding((ConstraintLayout) rootView, civTitleBg, flParent,
          llLeft, llMiddle, llRight, llRightParent, llTitleLayout, rtvNewsTitleLogo,
          titleLayoutRightExtra, binding_viewStatusBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

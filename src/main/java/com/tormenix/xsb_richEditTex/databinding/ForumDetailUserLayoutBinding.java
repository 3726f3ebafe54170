/*
 * Binds forum_detail_user_layout: a ConstraintLayout root with a FrameLayout flHeader, an
 * ImageView ivHeader and three TextViews. Besides its own inflate path,
 * ForumDetailContentNewImgTextLayoutBinding passes bind the view it finds under includeUser, so
 * the same checks run for that embedded copy.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormenix.xsb_richEditTex.R;

/** Binding of R.layout.forum_detail_user_layout. */
public final class ForumDetailUserLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvUserIntro;

  private ForumDetailUserLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flHeader, @NonNull ImageView ivHeader, @NonNull TextView tvUserName, @NonNull TextView tvState, @NonNull TextView tvUserIntro) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.ivHeader = ivHeader;
    this.tvUserName = tvUserName;
    this.tvState = tvState;
    this.tvUserIntro = tvUserIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumDetailUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumDetailUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only shapes the layout params; attachment, if asked for,
    // is the explicit addView below.
    View root = inflater.inflate(R.layout.forum_detail_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumDetailUserLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go flHeader, ivHeader, tvUserName, tvState, tvUserIntro. Each search starts from
    // the root, not from flHeader, so ivHeader is found wherever it sits below the root.
    missingId: {
      id = R.id.flHeader;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvUserIntro;
      TextView tvUserIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIntro == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, including when it is the includeUser view of the
      // detail layout; any other root throws ClassCastException here.
      return new ForumDetailUserLayoutBinding((ConstraintLayout) rootView, flHeader, ivHeader, tvUserName, tvState, tvUserIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

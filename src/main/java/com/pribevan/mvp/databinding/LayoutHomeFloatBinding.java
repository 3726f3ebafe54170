/*
 * Wraps the layout_home_float layout, whose root is a LinearLayout, and holds typed references to
 * two HomeMaxHeightFrameLayout frames, two ImageViews and two MyViewPager pagers. Callers either
 * inflate the resource through inflate, which hands the new root to bind, or pass an existing view
 * straight to bind. bind looks up each child by ID in a fixed order and either returns a fully
 * populated binding or throws a NullPointerException naming the first ID it could not find.
 */
package com.pribevan.mvp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.mvp.R;
import com.pribevan.mvp.widget.HomeMaxHeightFrameLayout;
import com.pribevan.view.MyViewPager;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * once a binding exists.
 */
public final class LayoutHomeFloatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeMaxHeightFrameLayout homeFloatBottom;

  @NonNull
  public final HomeMaxHeightFrameLayout homeFloatTop;

  @NonNull
  public final ImageView imgBottomDel;

  @NonNull
  public final ImageView imgTopDel;

  @NonNull
  public final MyViewPager vpBottom;

  @NonNull
  public final MyViewPager vpTop;

  private LayoutHomeFloatBinding(@NonNull LinearLayout rootView,
      @NonNull HomeMaxHeightFrameLayout homeFloatBottom,
      @NonNull HomeMaxHeightFrameLayout homeFloatTop, @NonNull ImageView imgBottomDel,
      @NonNull ImageView imgTopDel, @NonNull MyViewPager vpBottom, @NonNull MyViewPager vpTop) {
    this.rootView = rootView;
    this.homeFloatBottom = homeFloatBottom;
    this.homeFloatTop = homeFloatTop;
    this.imgBottomDel = imgBottomDel;
    this.imgTopDel = imgTopDel;
    this.vpBottom = vpBottom;
    this.vpTop = vpTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root comes back
    // detached and without parent-derived params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_home_float, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFloatBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the ID that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path, and only a complete
    // set of children reaches the return. Because the order is fixed, if both home_FloatBottom and
    // vp_top are absent, the message names home_FloatBottom.
    missingId: {
      id = R.id.home_FloatBottom;
      HomeMaxHeightFrameLayout homeFloatBottom = ViewBindings.findChildViewById(rootView, id);
      if (homeFloatBottom == null) {
        break missingId;
      }

      id = R.id.home_FloatTop;
      HomeMaxHeightFrameLayout homeFloatTop = ViewBindings.findChildViewById(rootView, id);
      if (homeFloatTop == null) {
        break missingId;
      }

      id = R.id.img_bottomDel;
      ImageView imgBottomDel = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomDel == null) {
        break missingId;
      }

      id = R.id.img_topDel;
      ImageView imgTopDel = ViewBindings.findChildViewById(rootView, id);
      if (imgTopDel == null) {
        break missingId;
      }

      id = R.id.vp_bottom;
      MyViewPager vpBottom = ViewBindings.findChildViewById(rootView, id);
      if (vpBottom == null) {
        break missingId;
      }

      id = R.id.vp_top;
      MyViewPager vpTop = ViewBindings.findChildViewById(rootView, id);
      if (vpTop == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other view type throws
      // ClassCastException here, but only after all six lookups have succeeded.
      return new LayoutHomeFloatBinding((LinearLayout) rootView, homeFloatBottom, homeFloatTop,
          imgBottomDel, imgTopDel, vpBottom, vpTop);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

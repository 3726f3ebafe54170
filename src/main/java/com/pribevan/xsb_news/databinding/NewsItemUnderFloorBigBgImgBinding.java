/*
 * Binds the news_item_under_floor_big_bg_img layout: a FrameLayout root with one ImageView,
 * imgItem. inflate creates the tree and passes it to bind, which requires imgItem to exist and
 * otherwise throws a NullPointerException naming the ID.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pribevan.xsb_news.R;

public final class NewsItemUnderFloorBigBgImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgItem;

  private NewsItemUnderFloorBigBgImgBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgItem) {
    this.rootView = rootView;
    this.imgItem = imgItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemUnderFloorBigBgImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemUnderFloorBigBgImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated FrameLayout itself, which bind needs as its root.
    // Attaching to a parent is done afterwards through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.news_item_under_floor_big_bg_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemUnderFloorBigBgImgBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the lookup so that the failure path can report which view was absent.
    missingId: {
      id = R.id.imgItem;
      ImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      // The cast to FrameLayout means a root of another type throws ClassCastException.
      return new NewsItemUnderFloorBigBgImgBinding((FrameLayout) rootView, imgItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

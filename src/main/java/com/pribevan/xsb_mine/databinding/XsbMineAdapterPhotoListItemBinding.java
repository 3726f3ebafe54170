/*
 * Binds the photo list item layout, a FrameLayout root containing a circular image and a duration
 * label. inflate creates the tree and optionally adds it to a parent, then bind resolves the
 * views. Unlike the children, the flPhoto field is the root itself rather than a looked-up child.
 * A missing child makes bind throw with the name of that child's id.
 */
package com.pribevan.xsb_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class XsbMineAdapterPhotoListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final CircleImageView ivPhoto;

  @NonNull
  public final RoundTextView tvDuration;

  private XsbMineAdapterPhotoListItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPhoto, @NonNull CircleImageView ivPhoto,
      @NonNull RoundTextView tvDuration) {
    this.rootView = rootView;
    this.flPhoto = flPhoto;
    this.ivPhoto = ivPhoto;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsbMineAdapterPhotoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsbMineAdapterPhotoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xsb_mine_adapter_photo_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsbMineAdapterPhotoListItemBinding bind(@NonNull View rootView) {
    // flPhoto is the root view cast directly, not found by id, so flPhoto and getRoot() return the
    // same object and no lookup can fail for it.
    FrameLayout flPhoto = (FrameLayout) rootView;

    int id;
    // Only the two child views go through the labeled block; a null from either lookup breaks out
    // with id still holding the id that failed.
    missingId: {
      id = R.id.iv_photo;
      CircleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      RoundTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once as flPhoto, so the binding's
      // two FrameLayout references always point to one view.
      return new XsbMineAdapterPhotoListItemBinding((FrameLayout) rootView, flPhoto, ivPhoto,
          tvDuration);
    }
    // Reached only after a break, so id is always the id of a child that could not be found, never
    // the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the three child views of the item_message_new layout. inflate builds the
 * view tree, attaches it to the parent only when asked, then passes it to bind. bind looks up each
 * child by id and either builds the binding or throws, naming the first id it could not find.
 * Fields are final, and getRoot returns the root ConstraintLayout.
 */
package com.pribevan.xsb_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class ItemMessageNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView contentTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final View redPoint;

  private ItemMessageNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView contentTv, @NonNull ImageView iconIv, @NonNull View redPoint) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.iconIv = iconIv;
    this.redPoint = redPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no parent to resolve against, so they
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but passing false gives the root the parent's layout params
    // while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.item_message_new, parent, false);
    if (attachToParent) {
      // Passing attachToParent true requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block sends every failed lookup to one error path; id is assigned before each
    // lookup, so after a break it still names the view that was absent, e.g. a missing icon_iv
    // leaves id equal to R.id.icon_iv.
    missingId: {
      id = R.id.content_tv;
      RoundTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type would throw
      // ClassCastException here.
      return new ItemMessageNewBinding((ConstraintLayout) rootView, contentTv, iconIv, redPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

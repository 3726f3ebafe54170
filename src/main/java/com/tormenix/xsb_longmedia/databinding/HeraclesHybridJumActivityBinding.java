/*
 * Binds the heracles_hybrid_jum_activity layout to typed fields: a ConstraintLayout root, the
 * imgClose image and the tvMsg text. inflate always finishes through bind. bind checks imgClose
 * first, then tvMsg, and throws a NullPointerException carrying the resource name of whichever is
 * absent, so a returned binding never holds a null view.
 */
package com.tormenix.xsb_longmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormenix.xsb_longmedia.R;

public final class HeraclesHybridJumActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvMsg;

  private HeraclesHybridJumActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeraclesHybridJumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout_ attributes are not resolved and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeraclesHybridJumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes root the layout's own ConstraintLayout; the optional
    // addView afterwards gives the same attachment without changing what bind receives.
    View root = inflater.inflate(R.layout.heracles_hybrid_jum_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeraclesHybridJumActivityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Both children were found at this point; a root of any other type than ConstraintLayout
      // fails the cast with ClassCastException.
      return new HeraclesHybridJumActivityBinding((ConstraintLayout) rootView, imgClose, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

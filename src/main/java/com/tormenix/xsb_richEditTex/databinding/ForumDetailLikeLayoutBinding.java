/*
 * Binds forum_detail_like_layout, a LinearLayout root holding tvLike, llLikeUsers and tvLikeCount.
 * It can be used on its own through inflate or inside a larger layout through bind.
 * ForumDetailContentNewImgTextLayoutBinding uses it the second way, calling bind on the view it
 * finds under its includeLike id.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormenix.xsb_richEditTex.R;

/** Binding of R.layout.forum_detail_like_layout. */
public final class ForumDetailLikeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final LinearLayout llLikeUsers;

  @NonNull
  public final TextView tvLikeCount;

  private ForumDetailLikeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLike, @NonNull LinearLayout llLikeUsers, @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.tvLike = tvLike;
    this.llLikeUsers = llLikeUsers;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumDetailLikeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumDetailLikeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view joins the parent through the addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.forum_detail_like_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumDetailLikeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order tvLike, llLikeUsers, tvLikeCount, and the first one
    // missing ends the block with its id held for the message.
    missingId: {
      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.llLikeUsers;
      LinearLayout llLikeUsers = ViewBindings.findChildViewById(rootView, id);
      if (llLikeUsers == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      // When called for an include, rootView is the include's view, so the included layout must
      // have a LinearLayout root or this cast throws ClassCastException.
      return new ForumDetailLikeLayoutBinding((LinearLayout) rootView, tvLike, llLikeUsers, tvLikeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

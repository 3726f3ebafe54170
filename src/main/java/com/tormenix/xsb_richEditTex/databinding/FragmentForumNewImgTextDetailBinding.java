/*
 * Binds fragment_forum_new_img_text_detail: a FrameLayout root holding an XRecyclerView,
 * xrvContent, and a second FrameLayout, flCountdown. The two inflate overloads build the tree and
 * hand it to bind, which returns a binding only if both children are present below the root.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.tormenix.xsb_richEditTex.R;

/** Binding of R.layout.fragment_forum_new_img_text_detail. */
public final class FragmentForumNewImgTextDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRecyclerView xrvContent;

  /**
   * flCountdown shares the root's FrameLayout type but is a different view: the root is the cast
   * argument of bind, while flCountdown is found by id below it.
   */
  @NonNull
  public final FrameLayout flCountdown;

  private FragmentForumNewImgTextDetailBinding(@NonNull FrameLayout rootView, @NonNull XRecyclerView xrvContent, @NonNull FrameLayout flCountdown) {
    this.rootView = rootView;
    this.xrvContent = xrvContent;
    this.flCountdown = flCountdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumNewImgTextDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumNewImgTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the parent for layout params but not attached; addView below
    // attaches it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forum_new_img_text_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumNewImgTextDetailBinding bind(@NonNull View rootView) {
    int id;
    // xrvContent is looked up before flCountdown, so if both are absent the message names
    // xrvContent.
    missingId: {
      id = R.id.xrvContent;
      XRecyclerView xrvContent = ViewBindings.findChildViewById(rootView, id);
      if (xrvContent == null) {
        break missingId;
      }

      id = R.id.flCountdown;
      FrameLayout flCountdown = ViewBindings.findChildViewById(rootView, id);
      if (flCountdown == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, even when both
      // children were found.
      return new FragmentForumNewImgTextDetailBinding((FrameLayout) rootView, xrvContent, flCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

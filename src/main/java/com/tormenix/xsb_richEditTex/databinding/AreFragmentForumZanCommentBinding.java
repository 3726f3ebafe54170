/*
 * Binds the are_fragment_forum_zan_comment layout: a FrameLayout root with an XRecyclerView and a
 * LoadingView below it, exposed as rvList and loadView. Both inflate overloads end in bind; the
 * one-argument form uses no parent and no attachment. bind either returns a binding holding all
 * three views or throws, naming the first child it could not find.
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
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.tormenix.xsb_richEditTex.R;

/** Binding of R.layout.are_fragment_forum_zan_comment. */
public final class AreFragmentForumZanCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRecyclerView rvList;

  @NonNull
  public final LoadingView loadView;

  private AreFragmentForumZanCommentBinding(@NonNull FrameLayout rootView, @NonNull XRecyclerView rvList, @NonNull LoadingView loadView) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.loadView = loadView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreFragmentForumZanCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreFragmentForumZanCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives the root layout params that fit that parent
    // without adding the view twice; the addView below is the one attachment.
    View root = inflater.inflate(R.layout.are_fragment_forum_zan_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreFragmentForumZanCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvList;
      XRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.loadView;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // The root itself is not searched, only cast. A root that is not a FrameLayout fails here
      // with ClassCastException rather than with the missing-view message.
      return new AreFragmentForumZanCommentBinding((FrameLayout) rootView, rvList, loadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

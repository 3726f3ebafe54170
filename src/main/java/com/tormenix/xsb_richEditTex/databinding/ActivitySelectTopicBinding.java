/*
 * Gives typed access to the views of the activity_select_topic layout. inflate builds the view
 * tree and passes its root to bind, which looks up each required child by id and hands them, with
 * the root, to the private constructor. The root must be a FrameLayout holding a RecyclerView and
 * a LoadingView, and a binding is returned only when both are found.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pribevan.view.LoadingView;
import com.tormenix.xsb_richEditTex.R;

/** Binding of R.layout.activity_select_topic. */
public final class ActivitySelectTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final LoadingView loadingView;

  private ActivitySelectTopicBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvList, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflated root takes layout params from it, while false stops the
    // inflater from attaching it. The attach below happens only when asked, and then it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_select_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTopicBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing child's id
    // (rvList is checked before loadingView), and the exception names that id's resource.
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new ActivitySelectTopicBinding((FrameLayout) rootView, rvList, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

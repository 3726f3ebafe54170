/*
 * Gives typed access to the eight views of the circle search screen, from the EditText retSearch
 * to the LoadingView loadingView, including a plain RecyclerView and an XRecyclerView. inflate
 * loads R.layout.activity_search_circles and passes the root to bind. bind looks up every id in
 * declaration order and throws a NullPointerException naming the first one it cannot find.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.widget.ForumTabLayout;

/** Binding of R.layout.activity_search_circles. */
public final class ActivitySearchCirclesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText retSearch;

  @NonNull
  public final TextView tvRecentUsedCircles;

  @NonNull
  public final RecyclerView rvRecentUsedCircles;

  @NonNull
  public final TextView tvSearchTitle;

  /**
   * vtlVTabHotNew, xrvContent and loadingView have custom view classes. findChildViewById returns
   * whatever type the assignment asks for, so a layout view of another class under the same id
   * fails with a ClassCastException at assignment.
   */
  @NonNull
  public final ForumTabLayout vtlVTabHotNew;

  @NonNull
  public final XRecyclerView xrvContent;

  @NonNull
  public final TextView trvEmpty;

  @NonNull
  public final LoadingView loadingView;

  private ActivitySearchCirclesBinding(@NonNull LinearLayout rootView, @NonNull EditText retSearch, @NonNull TextView tvRecentUsedCircles, @NonNull RecyclerView rvRecentUsedCircles, @NonNull TextView tvSearchTitle, @NonNull ForumTabLayout vtlVTabHotNew, @NonNull XRecyclerView xrvContent, @NonNull TextView trvEmpty, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.retSearch = retSearch;
    this.tvRecentUsedCircles = tvRecentUsedCircles;
    this.rvRecentUsedCircles = rvRecentUsedCircles;
    this.tvSearchTitle = tvSearchTitle;
    this.vtlVTabHotNew = vtlVTabHotNew;
    this.xrvContent = xrvContent;
    this.trvEmpty = trvEmpty;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCirclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call, so the inflated root itself is returned. Attaching,
    // when asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_circles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchCirclesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves the first missing view's id for the message.
    // For example, a layout lacking trvEmpty fails after six successful lookups with the name of
    // R.id.trvEmpty, and loadingView is never searched.
    missingId: {
      id = R.id.retSearch;
      EditText retSearch = ViewBindings.findChildViewById(rootView, id);
      if (retSearch == null) {
        break missingId;
      }

      id = R.id.tvRecentUsedCircles;
      TextView tvRecentUsedCircles = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentUsedCircles == null) {
        break missingId;
      }

      id = R.id.rvRecentUsedCircles;
      RecyclerView rvRecentUsedCircles = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentUsedCircles == null) {
        break missingId;
      }

      id = R.id.tvSearchTitle;
      TextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      id = R.id.vtlVTabHotNew;
      ForumTabLayout vtlVTabHotNew = ViewBindings.findChildViewById(rootView, id);
      if (vtlVTabHotNew == null) {
        break missingId;
      }

      id = R.id.xrvContent;
      XRecyclerView xrvContent = ViewBindings.findChildViewById(rootView, id);
      if (xrvContent == null) {
        break missingId;
      }

      id = R.id.trvEmpty;
      TextView trvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (trvEmpty == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root is cast to LinearLayout, the type of this binding's
      // root.
      return new ActivitySearchCirclesBinding((LinearLayout) rootView, retSearch, tvRecentUsedCircles, rvRecentUsedCircles, tvSearchTitle, vtlVTabHotNew, xrvContent, trvEmpty, loadingView);
    }
    // getResourceName yields the package:type/entry form of the id, and can itself throw if the id
    // has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

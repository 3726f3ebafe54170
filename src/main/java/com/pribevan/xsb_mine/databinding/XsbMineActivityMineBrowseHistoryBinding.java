/*
 * Wraps the browse-history screen layout, whose LinearLayout root holds a loading view and a
 * recycler list. inflate creates the views and optionally adds them to a parent before delegating
 * to bind. bind resolves both children by id, and if either is absent it throws with that id's
 * resource name. The resulting instance only exposes the views; it holds no other state.
 */
package com.pribevan.xsb_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_mine.R;

public final class XsbMineActivityMineBrowseHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final XRecyclerView xrvContent;

  private XsbMineActivityMineBrowseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView loadingView, @NonNull XRecyclerView xrvContent) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.xrvContent = xrvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsbMineActivityMineBrowseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload cannot attach anything, since it passes no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsbMineActivityMineBrowseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is requested; attachment happens only
    // through the addView call below.
    View root = inflater.inflate(R.layout.xsb_mine_activity_mine_browse_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsbMineActivityMineBrowseHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in order loadingView then xrv_content; the first one that returns null breaks
    // out with id still set to it, and later ids are not checked.
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.xrv_content;
      XRecyclerView xrvContent = ViewBindings.findChildViewById(rootView, id);
      if (xrvContent == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to the layout keeping a LinearLayout root.
      return new XsbMineActivityMineBrowseHistoryBinding((LinearLayout) rootView, loadingView,
          xrvContent);
    }
    // getResourceName turns the numeric id into its resource name so the exception message names
    // the view; the exception type is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

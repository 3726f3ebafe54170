/*
 * Binding for a layout whose root is the RecyclerView itself. bind only checks for null and casts
 * the root, so callers get the list straight from getRoot and can set its layout manager and
 * adapter there.
 */
package com.pribevan.xsb_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_mine.R;

/** Binding of R.layout.xsb_mine_layout_comment_collection_message_recyclerview: the quick-entry grid. */
public final class XsbMineLayoutCommentCollectionMessageRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private XsbMineLayoutCommentCollectionMessageRecyclerviewBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static XsbMineLayoutCommentCollectionMessageRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsbMineLayoutCommentCollectionMessageRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root only on request, so the binding always wraps the
    // RecyclerView rather than the parent.
    View root = inflater.inflate(R.layout.xsb_mine_layout_comment_collection_message_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsbMineLayoutCommentCollectionMessageRecyclerviewBinding bind(@NonNull View rootView) {
    // Catches a null root even though the parameter is marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout's root is ever changed to something
    // other than a RecyclerView.
    return new XsbMineLayoutCommentCollectionMessageRecyclerviewBinding((RecyclerView) rootView);
  }
}

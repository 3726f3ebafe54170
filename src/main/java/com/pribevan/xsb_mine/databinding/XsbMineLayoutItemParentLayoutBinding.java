/*
 * Gives typed access to the entry-list layout, a FrameLayout root whose one required child is the
 * RecyclerView mine_rv_content. Inflation goes through bind, which finds that child by id and
 * throws a NullPointerException with the resource name when it is absent.
 */
package com.pribevan.xsb_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.xsb_mine.R;

/** Binding of R.layout.xsb_mine_layout_item_parent_layout: the configured entry list. */
public final class XsbMineLayoutItemParentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mineRvContent;

  private XsbMineLayoutItemParentLayoutBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView mineRvContent) {
    this.rootView = rootView;
    this.mineRvContent = mineRvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsbMineLayoutItemParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsbMineLayoutItemParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root itself, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.xsb_mine_layout_item_parent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsbMineLayoutItemParentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, the break leaves id set so the resource name can be reported after the
    // block.
    missingId: {
      id = R.id.mine_rv_content;
      RecyclerView mineRvContent = ViewBindings.findChildViewById(rootView, id);
      if (mineRvContent == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new XsbMineLayoutItemParentLayoutBinding((FrameLayout) rootView, mineRvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated forum admin layout, a LinearLayout root with two RoundTextView buttons and a
 * spacer View, in typed fields so callers need no findViewById of their own. Both inflate
 * overloads inflate the layout unattached, add it to the parent only when asked, and pass the root
 * to bind. bind looks each required child up in a fixed order and builds the object only when all
 * three are found. Otherwise it throws at the first missing one.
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

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

/** Binding of R.layout.xsb_mine_layout_forum_manager: the forum admin panel. */
public final class XsbMineLayoutForumManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView rtvForumCheck;

  @NonNull
  public final RoundTextView rtvForumPswSetting;

  @NonNull
  public final View viewForumManagerSpace;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once it
   * exists.
   */
  private XsbMineLayoutForumManagerBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView rtvForumCheck, @NonNull RoundTextView rtvForumPswSetting, @NonNull View viewForumManagerSpace) {
    this.rootView = rootView;
    this.rtvForumCheck = rtvForumCheck;
    this.rtvForumPswSetting = rtvForumPswSetting;
    this.viewForumManagerSpace = viewForumManagerSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsbMineLayoutForumManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsbMineLayoutForumManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here; when attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.xsb_mine_layout_forum_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsbMineLayoutForumManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id that
    // failed, so the message below names exactly that view.
    missingId: {
      id = R.id.rtv_forum_check;
      RoundTextView rtvForumCheck = ViewBindings.findChildViewById(rootView, id);
      if (rtvForumCheck == null) {
        break missingId;
      }

      id = R.id.rtv_forum_psw_setting;
      RoundTextView rtvForumPswSetting = ViewBindings.findChildViewById(rootView, id);
      if (rtvForumPswSetting == null) {
        break missingId;
      }

      id = R.id.viewForumManagerSpace;
      View viewForumManagerSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewForumManagerSpace == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new XsbMineLayoutForumManagerBinding((LinearLayout) rootView, rtvForumCheck, rtvForumPswSetting, viewForumManagerSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

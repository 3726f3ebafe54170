/*
 * Gives typed access to the PK editor fragment's views: a title input, red and blue inputs, and
 * start and end rows, each with a time label. inflate builds the tree from
 * R.layout.fragment_forum_pk. bind then looks up the seven ids in declaration order, stops at the
 * first one that is absent and throws a NullPointerException with that id's resource name.
 */
package com.tormenix.forum_activity_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormenix.forum_activity_component.R;

/** Binding of R.layout.fragment_forum_pk. */
public final class FragmentForumPkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputTitle;

  @NonNull
  public final EditText inputRed;

  @NonNull
  public final EditText inputBlue;

  @NonNull
  public final LinearLayout clStart;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final LinearLayout clEnd;

  @NonNull
  public final TextView tvEndTime;

  private FragmentForumPkBinding(@NonNull LinearLayout rootView, @NonNull EditText inputTitle, @NonNull EditText inputRed, @NonNull EditText inputBlue, @NonNull LinearLayout clStart, @NonNull TextView tvStartTime, @NonNull LinearLayout clEnd, @NonNull TextView tvEndTime) {
    this.rootView = rootView;
    this.inputTitle = inputTitle;
    this.inputRed = inputRed;
    this.inputBlue = inputBlue;
    this.clStart = clStart;
    this.tvStartTime = tvStartTime;
    this.clEnd = clEnd;
    this.tvEndTime = tvEndTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumPkBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Adding to the parent is
    // done by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forum_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumPkBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so when a break leaves this labeled block, id still
    // names the view that was not found. For example, if inputBlue is missing, the message names
    // R.id.inputBlue and the later ids are never searched.
    missingId: {
      id = R.id.inputTitle;
      EditText inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.inputRed;
      EditText inputRed = ViewBindings.findChildViewById(rootView, id);
      if (inputRed == null) {
        break missingId;
      }

      id = R.id.inputBlue;
      EditText inputBlue = ViewBindings.findChildViewById(rootView, id);
      if (inputBlue == null) {
        break missingId;
      }

      id = R.id.clStart;
      LinearLayout clStart = ViewBindings.findChildViewById(rootView, id);
      if (clStart == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.clEnd;
      LinearLayout clEnd = ViewBindings.findChildViewById(rootView, id);
      if (clEnd == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // The cast holds only while the layout's root element is a LinearLayout.
      return new FragmentForumPkBinding((LinearLayout) rootView, inputTitle, inputRed, inputBlue, clStart, tvStartTime, clEnd, tvEndTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

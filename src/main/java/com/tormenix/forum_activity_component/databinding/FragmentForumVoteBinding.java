/*
 * Gives typed access to the vote editor fragment's views: a title input, start and end rows with
 * their time labels, and the RecyclerView of questions. inflate loads R.layout.fragment_forum_vote
 * and calls bind. bind needs all six ids present below the root and reports the first missing one
 * by resource name in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormenix.forum_activity_component.R;

/** Binding of R.layout.fragment_forum_vote. */
public final class FragmentForumVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputTitle;

  @NonNull
  public final LinearLayout clStart;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final LinearLayout clEnd;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final RecyclerView rvQuestions;

  private FragmentForumVoteBinding(@NonNull LinearLayout rootView, @NonNull EditText inputTitle, @NonNull LinearLayout clStart, @NonNull TextView tvStartTime, @NonNull LinearLayout clEnd, @NonNull TextView tvEndTime, @NonNull RecyclerView rvQuestions) {
    this.rootView = rootView;
    this.inputTitle = inputTitle;
    this.clStart = clStart;
    this.tvStartTime = tvStartTime;
    this.clEnd = clEnd;
    this.tvEndTime = tvEndTime;
    this.rvQuestions = rvQuestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the view comes back detached, which is the form a fragment's
    // onCreateView must return; BaseUIFragment's inflateBinding passes false.
    View root = inflater.inflate(R.layout.fragment_forum_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumVoteBinding bind(@NonNull View rootView) {
    // Set before each lookup and read only after a break, so the thrown message names the first id
    // not found; the views found up to then are discarded.
    int id;
    missingId: {
      // Ids are searched in the same order as the constructor's parameters, so a missing later id
      // is reported only once the earlier ones have been found.
      id = R.id.inputTitle;
      EditText inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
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

      id = R.id.rvQuestions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another kind of view fails here
      // with a ClassCastException instead of the missing-view message.
      return new FragmentForumVoteBinding((LinearLayout) rootView, inputTitle, clStart, tvStartTime, clEnd, tvEndTime, rvQuestions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

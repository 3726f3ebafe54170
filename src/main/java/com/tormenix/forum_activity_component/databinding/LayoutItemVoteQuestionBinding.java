/*
 * Binds one question row of the vote editor: a name label, minus and plus buttons, a title input
 * and a nested RecyclerView for the question's options. ForumVoteQuestionViewHolder calls bind on
 * each row view, and inflate wraps R.layout.layout_item_vote_question the same way. A row missing
 * any of the five ids throws a NullPointerException naming the first absent one.
 */
package com.tormenix.forum_activity_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormenix.forum_activity_component.R;

/** Binding of R.layout.layout_item_vote_question. */
public final class LayoutItemVoteQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestionName;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final EditText etInputTitle;

  @NonNull
  public final RecyclerView rvSelector;

  private LayoutItemVoteQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQuestionName, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus, @NonNull EditText etInputTitle, @NonNull RecyclerView rvSelector) {
    this.rootView = rootView;
    this.tvQuestionName = tvQuestionName;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.etInputTitle = etInputTitle;
    this.rvSelector = rvSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemVoteQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemVoteQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false is the form a RecyclerView row needs: the row gets
    // layout params from the list, but the list adds it itself.
    View root = inflater.inflate(R.layout.layout_item_vote_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemVoteQuestionBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the first missing view's id, since each step assigns it before
    // searching. getResourceName turns it into a readable name of the form package:id/entry.
    missingId: {
      id = R.id.tvQuestionName;
      TextView tvQuestionName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionName == null) {
        break missingId;
      }

      id = R.id.ivMinus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.etInputTitle;
      EditText etInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (etInputTitle == null) {
        break missingId;
      }

      id = R.id.rvSelector;
      RecyclerView rvSelector = ViewBindings.findChildViewById(rootView, id);
      if (rvSelector == null) {
        break missingId;
      }

      // rootView must be the row's LinearLayout root itself; the view holder passes the whole row
      // view, not a child of it.
      return new LayoutItemVoteQuestionBinding((LinearLayout) rootView, tvQuestionName, ivMinus, ivPlus, etInputTitle, rvSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

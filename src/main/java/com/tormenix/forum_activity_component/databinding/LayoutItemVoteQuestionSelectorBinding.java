/*
 * Binds one option row inside a question: a name label, the option's text input, and minus and
 * plus buttons. ForumVoteQuestionSelectorViewHolder binds each row view through bind, which
 * searches the four ids in order and throws a NullPointerException naming the first one it cannot
 * find. inflate loads R.layout.layout_item_vote_question_selector and delegates to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormenix.forum_activity_component.R;

/** Binding of R.layout.layout_item_vote_question_selector. */
public final class LayoutItemVoteQuestionSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestionSelectorName;

  @NonNull
  public final EditText etQuestionSelector;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  private LayoutItemVoteQuestionSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQuestionSelectorName, @NonNull EditText etQuestionSelector, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus) {
    this.rootView = rootView;
    this.tvQuestionSelectorName = tvQuestionSelectorName;
    this.etQuestionSelector = etQuestionSelector;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemVoteQuestionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemVoteQuestionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. With attachToParent true, the row is added by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_vote_question_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemVoteQuestionSelectorBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block used as a single exit: any missing view breaks out with id still set to it,
    // and only a complete set of views reaches the return.
    missingId: {
      id = R.id.tvQuestionSelectorName;
      TextView tvQuestionSelectorName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionSelectorName == null) {
        break missingId;
      }

      id = R.id.etQuestionSelector;
      EditText etQuestionSelector = ViewBindings.findChildViewById(rootView, id);
      if (etQuestionSelector == null) {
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

      // The root view is cast, so a row whose root element is not a LinearLayout fails with a
      // ClassCastException.
      return new LayoutItemVoteQuestionSelectorBinding((LinearLayout) rootView, tvQuestionSelectorName, etQuestionSelector, ivMinus, ivPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

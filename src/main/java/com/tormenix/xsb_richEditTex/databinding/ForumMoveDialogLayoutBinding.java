/*
 * Binds forum_move_dialog_layout, a LinearLayout root holding eleven views: eight TextViews, a
 * RecyclerView, an EditText and a LinearLayout container. The root is inflated unattached and
 * optionally added to the parent, then bind resolves every view or throws. The class exposes only
 * fields and holds no listeners or state, so click handling and input handling are wired by the
 * code that uses the binding.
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
import com.tormenix.xsb_richEditTex.R;

/** Binding of R.layout.forum_move_dialog_layout. */
public final class ForumMoveDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSelectCirclesTitle;

  @NonNull
  public final TextView tvSelectCircles;

  @NonNull
  public final RecyclerView rvCircles;

  @NonNull
  public final TextView tvNotifyUserYes;

  @NonNull
  public final TextView tvNotifyUserNo;

  /**
   * clInput is declared as a LinearLayout, and that declared type is what the view under its id is
   * checked against in bind.
   */
  @NonNull
  public final LinearLayout clInput;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final TextView tvTextPreview;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private ForumMoveDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSelectCirclesTitle, @NonNull TextView tvSelectCircles, @NonNull RecyclerView rvCircles, @NonNull TextView tvNotifyUserYes, @NonNull TextView tvNotifyUserNo, @NonNull LinearLayout clInput, @NonNull EditText etInput, @NonNull TextView tvTextCount, @NonNull TextView tvTextPreview, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvSelectCirclesTitle = tvSelectCirclesTitle;
    this.tvSelectCircles = tvSelectCircles;
    this.rvCircles = rvCircles;
    this.tvNotifyUserYes = tvNotifyUserYes;
    this.tvNotifyUserNo = tvNotifyUserNo;
    this.clInput = clInput;
    this.etInput = etInput;
    this.tvTextCount = tvTextCount;
    this.tvTextPreview = tvTextPreview;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumMoveDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumMoveDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; false keeps the inflater from attaching, and addView
    // below does it when attachToParent is true.
    View root = inflater.inflate(R.layout.forum_move_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumMoveDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in field order, from tvSelectCirclesTitle to tvConfirm, and the first
    // missing one is the only id reported.
    missingId: {
      id = R.id.tvSelectCirclesTitle;
      TextView tvSelectCirclesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCirclesTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectCircles;
      TextView tvSelectCircles = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCircles == null) {
        break missingId;
      }

      id = R.id.rvCircles;
      RecyclerView rvCircles = ViewBindings.findChildViewById(rootView, id);
      if (rvCircles == null) {
        break missingId;
      }

      id = R.id.tvNotifyUserYes;
      TextView tvNotifyUserYes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyUserYes == null) {
        break missingId;
      }

      id = R.id.tvNotifyUserNo;
      TextView tvNotifyUserNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyUserNo == null) {
        break missingId;
      }

      id = R.id.clInput;
      // findChildViewById returns whatever type the variable asks for without checking it. If the
      // view under clInput were of another class, this assignment would throw ClassCastException,
      // not the missing-view NullPointerException.
      LinearLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.etInput;
      // The same holds for etInput: a plain TextView under this id would fail at this assignment,
      // because the field promises an EditText.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tvTextCount;
      TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      id = R.id.tvTextPreview;
      TextView tvTextPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvTextPreview == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Eight of the arguments are TextViews, so a swapped pair in this list would compile and
      // silently bind the wrong views; the order must follow the constructor's parameters.
      return new ForumMoveDialogLayoutBinding((LinearLayout) rootView, tvSelectCirclesTitle, tvSelectCircles, rvCircles, tvNotifyUserYes, tvNotifyUserNo, clInput, etInput, tvTextCount, tvTextPreview, tvCancel, tvConfirm);
    }
    // The id left over from the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

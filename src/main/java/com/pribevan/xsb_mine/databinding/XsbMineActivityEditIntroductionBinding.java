/*
 * Holds typed references to the editor layout's text field, clear icon, status text and length
 * text under a LinearLayout root. Both inflate overloads always inflate without attaching, add the
 * root to the parent only when asked, then call bind. bind looks up the four ids in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.pribevan.xsb_mine.databinding;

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

import com.pribevan.xsb_mine.R;

/** Binding of R.layout.xsb_mine_activity_edit_introduction: the introduction editor. */
public final class XsbMineActivityEditIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final TextView rtvStatus;

  @NonNull
  public final TextView rtvTextLength;

  private XsbMineActivityEditIntroductionBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent, @NonNull ImageView imgClear, @NonNull TextView rtvStatus, @NonNull TextView rtvTextLength) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.imgClear = imgClear;
    this.rtvStatus = rtvStatus;
    this.rtvTextLength = rtvTextLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsbMineActivityEditIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsbMineActivityEditIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root itself rather than the parent; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.xsb_mine_activity_edit_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsbMineActivityEditIntroductionBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the missing view.
    int id;
    // Labeled block: any failed lookup breaks straight to the throw and skips the constructor.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.rtvStatus;
      TextView rtvStatus = ViewBindings.findChildViewById(rootView, id);
      if (rtvStatus == null) {
        break missingId;
      }

      id = R.id.rtvTextLength;
      TextView rtvTextLength = ViewBindings.findChildViewById(rootView, id);
      if (rtvTextLength == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new XsbMineActivityEditIntroductionBinding((LinearLayout) rootView, etContent, imgClear, rtvStatus, rtvTextLength);
    }
    // getResourceName gives the full package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up the countdown include's two text views under a given root and keeps them with that
 * root. bind stops at the first id it cannot find. The labeled block leaves that id in id, so the
 * thrown NullPointerException names its resource. The root must be a LinearLayout or the cast
 * fails.
 */
package com.pribevan.xsb_live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pribevan.xsb_live.R;

public final class LiveIncludeCountdownBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvAppoint;
  @NonNull public final TextView tvStartTime;

  private LiveIncludeCountdownBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAppoint, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.tvAppoint = tvAppoint;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveIncludeCountdownBinding bind(@NonNull View rootView) {
    int id;
    // break missingId skips the return, so any code after the block runs only when a lookup has
    // failed.
    missingId: {
      id = R.id.tvAppoint;
      TextView tvAppoint = ViewBindings.findChildViewById(rootView, id);
      if (tvAppoint == null) {
        break missingId;
      }
      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }
      return new LiveIncludeCountdownBinding((LinearLayout) rootView, tvAppoint, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

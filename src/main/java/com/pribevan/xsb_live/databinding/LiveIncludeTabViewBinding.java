/*
 * Finds the multiStationList row under the tab include's root and keeps it with that root. The
 * root must be a HorizontalScrollView for the cast in bind to succeed. A missing child throws a
 * NullPointerException that names the resource, so no binding is returned with a null field.
 */
package com.pribevan.xsb_live.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pribevan.xsb_live.R;

public final class LiveIncludeTabViewBinding implements ViewBinding {
  @NonNull private final HorizontalScrollView rootView;
  @NonNull public final LinearLayout multiStationList;

  private LiveIncludeTabViewBinding(@NonNull HorizontalScrollView rootView, @NonNull LinearLayout multiStationList) {
    this.rootView = rootView;
    this.multiStationList = multiStationList;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveIncludeTabViewBinding bind(@NonNull View rootView) {
    int id = R.id.multiStationList;
    // findChildViewById searches the children of rootView, not rootView itself.
    LinearLayout multiStationList = ViewBindings.findChildViewById(rootView, id);
    if (multiStationList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LiveIncludeTabViewBinding((HorizontalScrollView) rootView, multiStationList);
  }
}

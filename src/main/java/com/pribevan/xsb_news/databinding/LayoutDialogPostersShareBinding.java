/*
 * Declares the poster share dialog layout's views as typed fields: a cancel label, a poster
 * LinearLayout, a poster image and title, a QR code image and a list. The constructor receives
 * these views already located. The static inflate and bind helpers resolve the concrete binding
 * through DataBindingUtil for this layout resource. No bindable variables are declared, so callers
 * fill these views with content themselves.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pribevan.xsb_news.R;

public abstract class LayoutDialogPostersShareBinding extends ViewDataBinding {
  @NonNull public final TextView cancel;
  @NonNull public final LinearLayout poster;
  @NonNull public final ImageView posterImage;
  @NonNull public final TextView posterTitle;
  @NonNull public final ImageView qrCode;
  @NonNull public final RecyclerView recyclerView;

  /**
   * _localFieldCount is passed straight to the parent. Each view argument is stored unchanged in
   * its field.
   */
  protected LayoutDialogPostersShareBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancel, LinearLayout poster, ImageView posterImage, TextView posterTitle, ImageView qrCode, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.poster = poster;
    this.posterImage = posterImage;
    this.posterTitle = posterTitle;
    this.qrCode = qrCode;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LayoutDialogPostersShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. Otherwise root only supplies
    // layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.layout_dialog_posters_share, root, attachToRoot);
  }

  @NonNull
  public static LayoutDialogPostersShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and the caller must add its root to a container.
    return DataBindingUtil.inflate(inflater, R.layout.layout_dialog_posters_share, null, false);
  }

  public static LayoutDialogPostersShareBinding bind(@NonNull View view) {
    // The view must have been inflated from this layout for the returned binding to be of this
    // type.
    return DataBindingUtil.bind(view);
  }
}

/*
 * Gives typed access to the icon and name views of one poster share item layout. Static helpers
 * inflate the layout or bind an existing view through DataBindingUtil. No variables are declared,
 * so whoever holds the binding sets the icon image and name text directly.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pribevan.xsb_news.R;

public abstract class LayoutDialogPostersShareItemBinding extends ViewDataBinding {
  @NonNull public final ImageView icon;
  @NonNull public final TextView name;

  protected LayoutDialogPostersShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
  }

  @NonNull
  public static LayoutDialogPostersShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only supplies layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.layout_dialog_posters_share_item, root, attachToRoot);
  }

  @NonNull
  public static LayoutDialogPostersShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached until the caller adds its root to a parent.
    return DataBindingUtil.inflate(inflater, R.layout.layout_dialog_posters_share_item, null, false);
  }

  public static LayoutDialogPostersShareItemBinding bind(@NonNull View view) {
    // The view must come from this item layout.
    return DataBindingUtil.bind(view);
  }
}

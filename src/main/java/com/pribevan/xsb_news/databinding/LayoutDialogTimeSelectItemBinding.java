/*
 * Declares the time-select item layout's time label and a bindable, nullable Boolean selection
 * flag. The concrete subclass supplies the setter for that flag. The subclass recolors the label
 * from the flag on the next rebind, so callers change selection through setSelected rather than by
 * setting the label's color.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pribevan.xsb_news.R;

public abstract class LayoutDialogTimeSelectItemBinding extends ViewDataBinding {
  @NonNull public final TextView time;
  /**
   * A null value is treated the same as false when the label is colored.
   */
  @Bindable protected Boolean mSelected;

  protected LayoutDialogTimeSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.time = time;
  }

  /**
   * The shown implementation also marks the flag dirty and requests a rebind, so the color changes
   * on the next binding pass.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static LayoutDialogTimeSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_dialog_time_select_item, root, attachToRoot);
  }

  @NonNull
  public static LayoutDialogTimeSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent yet.
    return DataBindingUtil.inflate(inflater, R.layout.layout_dialog_time_select_item, null, false);
  }

  public static LayoutDialogTimeSelectItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

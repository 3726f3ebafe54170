/*
 * Declares the tabName text and the tabSticker view of the layout_broadcasting_tab layout, with no
 * binding variables; the Impl fills them and the static methods create it through DataBindingUtil.
 */
package com.lorvivan.listen_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lorvivan.listen_news.R;

public abstract class LayoutBroadcastingTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView tabName;

  /**
   * Typed as plain View, so any view class in that place of the layout fits.
   */
  @NonNull
  public final View tabSticker;

  protected LayoutBroadcastingTabBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tabName, View tabSticker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabName = tabName;
    this.tabSticker = tabSticker;
  }

  @NonNull
  public static LayoutBroadcastingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_broadcasting_tab, root, attachToRoot);
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the root.
   */
  @NonNull
  public static LayoutBroadcastingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_broadcasting_tab, null, false);
  }

  /**
   * Needs the layout root carrying its layout tag, else the mapper throws.
   */
  public static LayoutBroadcastingTabBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

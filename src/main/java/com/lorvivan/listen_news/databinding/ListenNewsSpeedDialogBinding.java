/*
 * Declares the close text and six speed text views of the listen_news_speed_dialog layout, with no
 * binding variables; the static methods create the concrete binding through DataBindingUtil and
 * this module's mapper.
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

public abstract class ListenNewsSpeedDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView close;

  @NonNull
  public final TextView speed1;

  @NonNull
  public final TextView speed2;

  @NonNull
  public final TextView speed3;

  @NonNull
  public final TextView speed4;

  @NonNull
  public final TextView speed5;

  @NonNull
  public final TextView speed6;

  /**
   * Fields are set once here, in argument order; speed1 to speed6 are distinct views that this
   * class attaches no values to.
   */
  protected ListenNewsSpeedDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView close, TextView speed1, TextView speed2, TextView speed3, TextView speed4, TextView speed5, TextView speed6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.speed1 = speed1;
    this.speed2 = speed2;
    this.speed3 = speed3;
    this.speed4 = speed4;
    this.speed5 = speed5;
    this.speed6 = speed6;
  }

  @NonNull
  public static ListenNewsSpeedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.listen_news_speed_dialog, root, attachToRoot);
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the root.
   */
  @NonNull
  public static ListenNewsSpeedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.listen_news_speed_dialog, null, false);
  }

  /**
   * The view must be an unbound layout root tagged "layout/listen_news_speed_dialog_0", the tag
   * DataBinderMapperImpl checks, or it throws.
   */
  public static ListenNewsSpeedDialogBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

/*
 * Declares the close and confirm texts and two WheelPicker views of the
 * listen_news_setting_time_dialog layout, with no binding variables; the Impl fills them by id and
 * the static methods create it through DataBindingUtil.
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
import cn.aigestudio.wheelpicker.WheelPicker;
import com.lorvivan.listen_news.R;

public abstract class ListenNewsSettingTimeDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView close;

  @NonNull
  public final TextView confirm;

  /**
   * Both wheels are plain fields with no binding expressions; any values on them come from code
   * that holds this binding.
   */
  @NonNull
  public final WheelPicker wheelleft;

  @NonNull
  public final WheelPicker wheelright;

  protected ListenNewsSettingTimeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView close, TextView confirm, WheelPicker wheelleft, WheelPicker wheelright) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.confirm = confirm;
    this.wheelleft = wheelleft;
    this.wheelright = wheelright;
  }

  @NonNull
  public static ListenNewsSettingTimeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.listen_news_setting_time_dialog, root, attachToRoot);
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the root.
   */
  @NonNull
  public static ListenNewsSettingTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.listen_news_setting_time_dialog, null, false);
  }

  /**
   * Requires an unbound layout root with its layout tag, else the mapper throws.
   */
  public static ListenNewsSettingTimeDialogBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

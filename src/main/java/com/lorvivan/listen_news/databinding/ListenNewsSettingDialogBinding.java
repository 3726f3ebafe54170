/*
 * Declares the close text and five other text views of the listen_news_setting_dialog layout, with
 * no binding variables. The Impl fills them by id and the static methods create it through
 * DataBindingUtil.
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

public abstract class ListenNewsSettingDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView close;

  @NonNull
  public final TextView nostart;

  @NonNull
  public final TextView playcurrent;

  @NonNull
  public final TextView playcustomize;

  @NonNull
  public final TextView playfifteen;

  @NonNull
  public final TextView playthirty;

  /**
   * All six fields are set once, in argument order, which the Impl keeps matched to its slots 1 to
   * 6.
   */
  protected ListenNewsSettingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView close, TextView nostart, TextView playcurrent, TextView playcustomize, TextView playfifteen, TextView playthirty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.nostart = nostart;
    this.playcurrent = playcurrent;
    this.playcustomize = playcustomize;
    this.playfifteen = playfifteen;
    this.playthirty = playthirty;
  }

  @NonNull
  public static ListenNewsSettingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.listen_news_setting_dialog, root, attachToRoot);
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the root view.
   */
  @NonNull
  public static ListenNewsSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.listen_news_setting_dialog, null, false);
  }

  /**
   * The view must be an unbound layout root with its layout tag, or the mapper throws.
   */
  public static ListenNewsSettingDialogBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

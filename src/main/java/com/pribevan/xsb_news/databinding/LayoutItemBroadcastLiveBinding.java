/*
 * Declares the broadcast live item layout's play state view, RFrameLayout root view and title
 * label as fields, plus a bindable LiveDetailBean. The setter for the bean is left to the concrete
 * subclass. Inflation and bind resolve that subclass through DataBindingUtil, and its rebind
 * writes the bean's name into title.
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
import com.lorvivan.tvlive.bean.LiveDetailBean;
import com.pribevan.xsb_news.R;
import com.ruffian.library.widget.RFrameLayout;

public abstract class LayoutItemBroadcastLiveBinding extends ViewDataBinding {
  @NonNull public final View playState;
  @NonNull public final RFrameLayout rootView;
  @NonNull public final TextView title;
  /**
   * Read back by getBean. The subclass's setBean also marks it dirty, so assigning the field alone
   * would not refresh title.
   */
  @Bindable protected LiveDetailBean mBean;

  protected LayoutItemBroadcastLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, View playState, RFrameLayout rootView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playState = playState;
    this.rootView = rootView;
    this.title = title;
  }

  /**
   * In the shown implementation, a null bean is allowed and leaves title's text null after the
   * next rebind.
   */
  public abstract void setBean(@Nullable LiveDetailBean bean);

  @Nullable
  public LiveDetailBean getBean() {
    return mBean;
  }

  @NonNull
  public static LayoutItemBroadcastLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_item_broadcast_live, root, attachToRoot);
  }

  @NonNull
  public static LayoutItemBroadcastLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached, and the caller must add it to a container.
    return DataBindingUtil.inflate(inflater, R.layout.layout_item_broadcast_live, null, false);
  }

  public static LayoutItemBroadcastLiveBinding bind(@NonNull View view) {
    // The view must have been inflated from this layout.
    return DataBindingUtil.bind(view);
  }
}

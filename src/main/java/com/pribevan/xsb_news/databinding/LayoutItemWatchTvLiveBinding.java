/*
 * Declares the watch-TV-live item layout's play state view, thumbnail image and title label as
 * typed fields, plus a bindable LiveDetailBean. The setter for the bean is left to the concrete
 * subclass. The static helpers inflate or bind through DataBindingUtil for this layout resource.
 * The subclass's rebind writes only the bean's name into title, so thumb and playState are set by
 * callers.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lorvivan.tvlive.bean.LiveDetailBean;
import com.pribevan.xsb_news.R;

public abstract class LayoutItemWatchTvLiveBinding extends ViewDataBinding {
  @NonNull public final View playState;
  @NonNull public final ImageView thumb;
  @NonNull public final TextView title;
  /**
   * Returned by getBean. The subclass's setBean also marks it dirty and requests a rebind.
   */
  @Bindable protected LiveDetailBean mBean;

  protected LayoutItemWatchTvLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, View playState, ImageView thumb, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playState = playState;
    this.thumb = thumb;
    this.title = title;
  }

  /**
   * In the shown implementation, null is allowed and leaves title's text null after the next
   * rebind.
   */
  public abstract void setBean(@Nullable LiveDetailBean bean);

  @Nullable
  public LiveDetailBean getBean() {
    return mBean;
  }

  @NonNull
  public static LayoutItemWatchTvLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_item_watch_tv_live, root, attachToRoot);
  }

  @NonNull
  public static LayoutItemWatchTvLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent.
    return DataBindingUtil.inflate(inflater, R.layout.layout_item_watch_tv_live, null, false);
  }

  public static LayoutItemWatchTvLiveBinding bind(@NonNull View view) {
    // The view must come from this layout.
    return DataBindingUtil.bind(view);
  }
}

/*
 * Holds the fragment_container and titleView views of the activity_watch_tv_live layout for a
 * subclass that fills them, and declares no bound variable. Inflating and binding go through
 * DataBindingUtil, which returns the concrete binding for that layout.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.xsb_news.R;

public abstract class ActivityWatchTvLiveBinding extends ViewDataBinding {
  @NonNull public final FrameLayout fragmentContainer;
  @NonNull public final TitleView titleView;

  /**
   * The views arrive already cast, in the subclass's slot order; _localFieldCount is its count of
   * observable slots.
   */
  protected ActivityWatchTvLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityWatchTvLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the caller adds the returned view
    // itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_watch_tv_live, root, attachToRoot);
  }

  @NonNull
  public static ActivityWatchTvLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_watch_tv_live, null, false);
  }

  public static ActivityWatchTvLiveBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

/*
 * Holds the loading view, list, title bar and VideoPlayerView that carry ids in the
 * fragment_layout_watch_tv_live layout, for a subclass that fills them, and declares no bound
 * variable. Inflating and binding go through DataBindingUtil, which returns the concrete binding
 * for that layout.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb_news.R;

public abstract class FragmentLayoutWatchTvLiveBinding extends ViewDataBinding {
  @NonNull public final LoadingView loadingView;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TitleView titleView;
  @NonNull public final VideoPlayerView videoPlayView;

  /**
   * The views arrive already cast, in the subclass's slot order; _localFieldCount is its count of
   * observable slots.
   */
  protected FragmentLayoutWatchTvLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingView loadingView, RecyclerView recyclerView, TitleView titleView, VideoPlayerView videoPlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.videoPlayView = videoPlayView;
  }

  @NonNull
  public static FragmentLayoutWatchTvLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the caller adds the returned view
    // itself.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_layout_watch_tv_live, root, attachToRoot);
  }

  @NonNull
  public static FragmentLayoutWatchTvLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_layout_watch_tv_live, null, false);
  }

  public static FragmentLayoutWatchTvLiveBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

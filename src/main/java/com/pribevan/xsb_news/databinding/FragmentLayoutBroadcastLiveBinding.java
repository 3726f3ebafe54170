/*
 * Holds the seven views with ids in the fragment_layout_broadcast_live layout for a subclass that
 * fills them: the left, right, playOrPause and thumb images, a loading view, a list and a title
 * bar. It declares no bound variable. Inflating and binding go through DataBindingUtil, which
 * returns the concrete binding for that layout.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb_news.R;

public abstract class FragmentLayoutBroadcastLiveBinding extends ViewDataBinding {
  @NonNull public final ImageView left;
  @NonNull public final LoadingView loadingView;
  @NonNull public final ImageView playOrPause;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final ImageView right;
  @NonNull public final ImageView thumb;
  @NonNull public final TitleView titleView;

  /**
   * The views arrive already cast, in the subclass's slot order; _localFieldCount is its count of
   * observable slots.
   */
  protected FragmentLayoutBroadcastLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView left, LoadingView loadingView, ImageView playOrPause, RecyclerView recyclerView, ImageView right, ImageView thumb, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.left = left;
    this.loadingView = loadingView;
    this.playOrPause = playOrPause;
    this.recyclerView = recyclerView;
    this.right = right;
    this.thumb = thumb;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentLayoutBroadcastLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the caller adds the returned view
    // itself.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_layout_broadcast_live, root, attachToRoot);
  }

  @NonNull
  public static FragmentLayoutBroadcastLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_layout_broadcast_live, null, false);
  }

  public static FragmentLayoutBroadcastLiveBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

/*
 * Declares the typed view references for the activity_live_vertical_room layout and the static
 * entry points that create them. inflate and bind go through DataBindingUtil, which asks the
 * mapper for a binding, so the object returned is an ActivityLiveVerticalRoomBindingImpl that
 * fills these fields from the tagged views. The two included layouts are held as their own
 * view-binding objects, not as raw views.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.widget.InputView;

public abstract class ActivityLiveVerticalRoomBinding extends ViewDataBinding {
  @NonNull public final FrameLayout flCountdown;
  @NonNull public final LiveIncludeCountdownBinding includeCountdown;
  @NonNull public final LiveIncludeTabViewBinding includeTabView;
  @NonNull public final ImageView ivCoverImg;
  @NonNull public final LoadingView loadingView;
  @NonNull public final RecyclerView rvComment;
  @NonNull public final RecyclerView rvTask;
  @NonNull public final InputView sendMsg;
  @NonNull public final ImageView spaceFull;
  @NonNull public final TextView summaryState;
  @NonNull public final TextView tvFloat;
  @NonNull public final TextView tvLike;
  @NonNull public final TextView tvShare;
  @NonNull public final VideoPlayerView videoPlayer;
  @NonNull public final FrameLayout videoPlayerFull;

  /**
   * Keeps each view the subclass hands in; _localFieldCount goes straight to ViewDataBinding, and
   * the subclass passes 0.
   */
  protected ActivityLiveVerticalRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flCountdown, LiveIncludeCountdownBinding includeCountdown, LiveIncludeTabViewBinding includeTabView, ImageView ivCoverImg, LoadingView loadingView, RecyclerView rvComment, RecyclerView rvTask, InputView sendMsg, ImageView spaceFull, TextView summaryState, TextView tvFloat, TextView tvLike, TextView tvShare, VideoPlayerView videoPlayer, FrameLayout videoPlayerFull) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCountdown = flCountdown;
    this.includeCountdown = includeCountdown;
    this.includeTabView = includeTabView;
    this.ivCoverImg = ivCoverImg;
    this.loadingView = loadingView;
    this.rvComment = rvComment;
    this.rvTask = rvTask;
    this.sendMsg = sendMsg;
    this.spaceFull = spaceFull;
    this.summaryState = summaryState;
    this.tvFloat = tvFloat;
    this.tvLike = tvLike;
    this.tvShare = tvShare;
    this.videoPlayer = videoPlayer;
    this.videoPlayerFull = videoPlayerFull;
  }

  @NonNull
  public static ActivityLiveVerticalRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_live_vertical_room, root, attachToRoot);
  }

  @NonNull
  public static ActivityLiveVerticalRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added somewhere.
    return DataBindingUtil.inflate(inflater, R.layout.activity_live_vertical_room, null, false);
  }

  public static ActivityLiveVerticalRoomBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

/*
 * Declares the views and view model of the broadcasting_dialog_fragment layout as public fields,
 * which BroadcastingDialogFragmentBindingImpl fills and binds. The inflate and bind methods go
 * through DataBindingUtil, which asks this module's DataBinderMapperImpl for the concrete binding.
 */
package com.lorvivan.listen_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.lorvivan.listen_news.R;
import com.lorvivan.listen_news.fragment.BroadcastingDialogViewModel;

public abstract class BroadcastingDialogFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor; per the Impl's bindings, ds shows the timing
   * text, speed the speed text and listenTime the listened time.
   */
  @NonNull
  public final TextView close;

  @NonNull
  public final TextView ds;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final TextView listenTime;

  @NonNull
  public final TextView playChange;

  @NonNull
  public final TextView playLast;

  @NonNull
  public final TextView playNext;

  @NonNull
  public final TextView playTitle;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView speed;

  @NonNull
  public final RecyclerView tabRecycler;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected BroadcastingDialogViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the Impl may register; the Impl passes 5.
   */
  protected BroadcastingDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView close, TextView ds, LinearLayout layoutTab, TextView listenTime, TextView playChange, TextView playLast, TextView playNext, TextView playTitle, TextView share, TextView speed, RecyclerView tabRecycler, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.ds = ds;
    this.layoutTab = layoutTab;
    this.listenTime = listenTime;
    this.playChange = playChange;
    this.playLast = playLast;
    this.playNext = playNext;
    this.playTitle = playTitle;
    this.share = share;
    this.speed = speed;
    this.tabRecycler = tabRecycler;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable BroadcastingDialogViewModel viewModel);

  @Nullable
  public BroadcastingDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BroadcastingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.broadcasting_dialog_fragment, root, attachToRoot);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view itself.
   */
  @NonNull
  public static BroadcastingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.broadcasting_dialog_fragment, null, false);
  }

  /**
   * An unbound view must still carry the layout's root tag, or the mapper throws.
   */
  public static BroadcastingDialogFragmentBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

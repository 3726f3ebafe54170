/*
 * Holds the views with ids in the acitivty_news_paper layout and the bound NewsPaperViewModel, for
 * a subclass that fills them and does the binding. The static inflate and bind methods go through
 * DataBindingUtil, which returns the concrete binding for that layout. setViewModel is left to the
 * subclass.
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
import androidx.viewpager2.widget.ViewPager2;
import com.lorvivan.newspaper.ui.NewsPaperViewModel;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb_news.R;

public abstract class AcitivtyNewsPaperBinding extends ViewDataBinding {
  @NonNull public final TextView back;
  @NonNull public final TextView department;
  @NonNull public final TextView index;
  @NonNull public final LoadingView loading;
  @NonNull public final TextView mulu;
  @NonNull public final TextView paperTime;
  @NonNull public final TextView share;
  @NonNull public final ViewPager2 viewPager;
  /**
   * Written by the subclass's setViewModel and read back by getViewModel; null until one is set.
   */
  @Bindable protected NewsPaperViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass watches; the views arrive already
   * cast, in the order of its id table.
   */
  protected AcitivtyNewsPaperBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView back, TextView department, TextView index, LoadingView loading, TextView mulu, TextView paperTime, TextView share, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.department = department;
    this.index = index;
    this.loading = loading;
    this.mulu = mulu;
    this.paperTime = paperTime;
    this.share = share;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable NewsPaperViewModel viewModel);

  @Nullable
  public NewsPaperViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AcitivtyNewsPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.acitivty_news_paper, root, attachToRoot);
  }

  @NonNull
  public static AcitivtyNewsPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.acitivty_news_paper, null, false);
  }

  public static AcitivtyNewsPaperBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

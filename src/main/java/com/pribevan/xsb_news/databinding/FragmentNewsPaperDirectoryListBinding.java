/*
 * Declares the newspaper directory list layout's close label, paper time label and list as typed
 * fields, plus a bindable NewsPaperViewModel. The setter for that model is left to the concrete
 * subclass. Inflation and bind go through DataBindingUtil with this layout resource, which returns
 * the concrete subclass. That subclass stores the model in setViewModel and schedules a rebind
 * that fills paperTime from it.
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
import androidx.recyclerview.widget.RecyclerView;
import com.lorvivan.newspaper.ui.NewsPaperViewModel;
import com.pribevan.xsb_news.R;

public abstract class FragmentNewsPaperDirectoryListBinding extends ViewDataBinding {
  @NonNull public final TextView close;
  @NonNull public final TextView paperTime;
  @NonNull public final RecyclerView recyclerView;
  /**
   * Read back by getViewModel. setViewModel in the subclass writes it and also marks it dirty, so
   * a direct write alone would not refresh paperTime.
   */
  @Bindable protected NewsPaperViewModel mViewModel;

  protected FragmentNewsPaperDirectoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView close, TextView paperTime, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.paperTime = paperTime;
    this.recyclerView = recyclerView;
  }

  /**
   * In the shown implementation, null is accepted and leads the next rebind to set paperTime's
   * text to null.
   */
  public abstract void setViewModel(@Nullable NewsPaperViewModel viewModel);

  @Nullable
  public NewsPaperViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNewsPaperDirectoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only supplies layout parameters and the view is not added to
    // it.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_news_paper_directory_list, root, attachToRoot);
  }

  @NonNull
  public static FragmentNewsPaperDirectoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached until the caller adds it somewhere.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_news_paper_directory_list, null, false);
  }

  public static FragmentNewsPaperDirectoryListBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

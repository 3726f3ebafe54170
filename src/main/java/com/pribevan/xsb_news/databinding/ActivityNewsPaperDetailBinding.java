/*
 * Holds the views with ids in the activity_news_paper_detail layout and the bound
 * NewsPaperDetailBean, for a subclass that fills them and does the binding. Inflating and binding
 * go through DataBindingUtil, which returns the concrete binding for that layout.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lorvivan.newspaper.bean.NewsPaperDetailBean;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb_news.R;

public abstract class ActivityNewsPaperDetailBinding extends ViewDataBinding {
  @NonNull public final LoadingView loading;
  @NonNull public final TextView newsTitle;
  @NonNull public final TitleView title;
  @NonNull public final WebView web;
  /**
   * Written by the subclass's setModel and read back by getModel; null until one is set.
   */
  @Bindable protected NewsPaperDetailBean mModel;

  /**
   * The views arrive already cast, in the subclass's slot order; _localFieldCount is its count of
   * observable slots.
   */
  protected ActivityNewsPaperDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingView loading, TextView newsTitle, TitleView title, WebView web) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.newsTitle = newsTitle;
    this.title = title;
    this.web = web;
  }

  public abstract void setModel(@Nullable NewsPaperDetailBean model);

  @Nullable
  public NewsPaperDetailBean getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityNewsPaperDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the caller adds the returned view
    // itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_news_paper_detail, root, attachToRoot);
  }

  @NonNull
  public static ActivityNewsPaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_news_paper_detail, null, false);
  }

  public static ActivityNewsPaperDetailBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

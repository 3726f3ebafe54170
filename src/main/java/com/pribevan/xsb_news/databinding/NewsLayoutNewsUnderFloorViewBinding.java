/*
 * Binds the news_layout_news_under_floor_view layout, a FrameLayout root with ten required
 * children, among them a SmartRefreshLayout, an XRecyclerView, a BaseWebView, a LoadingView and an
 * included status bar layout. inflate creates the tree and passes it to bind. bind checks each
 * child by ID in field order, wraps the status bar view with NewsLayoutTitleStatusBarBinding.bind,
 * and only then constructs the instance. A missing child stops bind with a NullPointerException
 * naming that ID, so no partly filled binding is ever returned.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pribevan.mvp.databinding.NewsLayoutTitleStatusBarBinding;
import com.pribevan.mvp.news_title.NewsTitleView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class NewsLayoutNewsUnderFloorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bottomToMain;

  @NonNull
  public final ConstraintLayout clUnderFloorContent;

  @NonNull
  public final NewsTitleView ntvTitle;

  @NonNull
  public final XRecyclerView rlvNews;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final LoadingView underFloorLoadingView;

  /**
   * Looked up as a plain View, so any view type with this ID is accepted.
   */
  @NonNull
  public final View viewOver;

  /**
   * Holds the binding of the included status bar layout rather than a View.
   */
  @NonNull
  public final NewsLayoutTitleStatusBarBinding viewStatusBar;

  @NonNull
  public final BaseWebView webNews;

  private NewsLayoutNewsUnderFloorViewBinding(@NonNull FrameLayout rootView, @NonNull TextView bottomToMain, @NonNull ConstraintLayout clUnderFloorContent, @NonNull NewsTitleView ntvTitle, @NonNull XRecyclerView rlvNews, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ImageView titleBg, @NonNull LoadingView underFloorLoadingView, @NonNull View viewOver, @NonNull NewsLayoutTitleStatusBarBinding viewStatusBar, @NonNull BaseWebView webNews) {
    this.rootView = rootView;
    this.bottomToMain = bottomToMain;
    this.clUnderFloorContent = clUnderFloorContent;
    this.ntvTitle = ntvTitle;
    this.rlvNews = rlvNews;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBg = titleBg;
    this.underFloorLoadingView = underFloorLoadingView;
    this.viewOver = viewOver;
    this.viewStatusBar = viewStatusBar;
    this.webNews = webNews;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutNewsUnderFloorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutNewsUnderFloorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the FrameLayout itself for bind.
    // Attaching happens just below through addView, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.news_layout_news_under_floor_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutNewsUnderFloorViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the failing ID survives the break. For example, if
    // rlvNews is missing, bottomToMain, clUnderFloorContent and ntvTitle are checked first and id
    // ends on R.id.rlvNews.
    missingId: {
      id = R.id.bottomToMain;
      TextView bottomToMain = ViewBindings.findChildViewById(rootView, id);
      if (bottomToMain == null) {
        break missingId;
      }

      id = R.id.clUnderFloorContent;
      ConstraintLayout clUnderFloorContent = ViewBindings.findChildViewById(rootView, id);
      if (clUnderFloorContent == null) {
        break missingId;
      }

      id = R.id.ntvTitle;
      NewsTitleView ntvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ntvTitle == null) {
        break missingId;
      }

      id = R.id.rlvNews;
      XRecyclerView rlvNews = ViewBindings.findChildViewById(rootView, id);
      if (rlvNews == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBg;
      ImageView titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.underFloorLoadingView;
      LoadingView underFloorLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (underFloorLoadingView == null) {
        break missingId;
      }

      id = R.id.viewOver;
      View viewOver = ViewBindings.findChildViewById(rootView, id);
      if (viewOver == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      // Fetched as a plain View because the nested binding, not this method, interprets the
      // included layout.
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }
      // Runs after eight earlier checks and before webNews, so any exception from the nested bind
      // is thrown before webNews is looked up.
      NewsLayoutTitleStatusBarBinding binding_viewStatusBar = NewsLayoutTitleStatusBarBinding.bind(viewStatusBar);

      id = R.id.webNews;
      BaseWebView webNews = ViewBindings.findChildViewById(rootView, id);
      if (webNews == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so a root of another type throws ClassCastException; the
      // argument order must match the private constructor.
      return new NewsLayoutNewsUnderFloorViewBinding((FrameLayout) rootView, bottomToMain, clUnderFloorContent, ntvTitle, rlvNews, smartRefreshLayout, titleBg, underFloorLoadingView, viewOver, binding_viewStatusBar, webNews);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable resource
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout news_item_news_list_recommend_webview_item, whose root is a
 * NewsListItemWebViewParent, to a BaseWebView, a FrameLayout, an ImageView and a top-title
 * ViewStub. inflate builds the tree and calls bind, which checks those four children by ID and
 * throws on the first one missing. The root is exposed twice, through getRoot and through
 * llWebContent, and both are the same object.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.widget.NewsListItemWebViewParent;

public final class NewsItemNewsListRecommendWebviewItemBinding implements ViewBinding {
  @NonNull
  private final NewsListItemWebViewParent rootView;

  @NonNull
  public final FrameLayout flWebView;

  @NonNull
  public final ImageView imgWebReplace;

  /**
   * Same object as rootView; it is set from the root itself, not found among its children.
   */
  @NonNull
  public final NewsListItemWebViewParent llWebContent;

  @NonNull
  public final ViewStub vsTopTitle;

  @NonNull
  public final BaseWebView webView;

  private NewsItemNewsListRecommendWebviewItemBinding(@NonNull NewsListItemWebViewParent rootView,
      @NonNull FrameLayout flWebView, @NonNull ImageView imgWebReplace,
      @NonNull NewsListItemWebViewParent llWebContent, @NonNull ViewStub vsTopTitle,
      @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.flWebView = flWebView;
    this.imgWebReplace = imgWebReplace;
    this.llWebContent = llWebContent;
    this.vsTopTitle = vsTopTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NewsListItemWebViewParent getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsListRecommendWebviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsListRecommendWebviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_news_list_recommend_webview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsListRecommendWebviewItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.flWebView;
      FrameLayout flWebView = ViewBindings.findChildViewById(rootView, id);
      if (flWebView == null) {
        break missingId;
      }

      id = R.id.imgWebReplace;
      ImageView imgWebReplace = ViewBindings.findChildViewById(rootView, id);
      if (imgWebReplace == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children and their subtrees, never the root, so
      // the root's own view is taken by casting instead of by lookup; this step cannot fail except
      // with ClassCastException.
      NewsListItemWebViewParent llWebContent = (NewsListItemWebViewParent) rootView;

      id = R.id.vs_topTitle;
      ViewStub vsTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (vsTopTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new NewsItemNewsListRecommendWebviewItemBinding((NewsListItemWebViewParent) rootView,
          flWebView, imgWebReplace, llWebContent, vsTopTitle, webView);
    }
    // id is never set for llWebContent, so the message only ever names one of the four looked-up
    // IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

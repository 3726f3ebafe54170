/*
 * Holds the views of the three-page banner item: the nested banner binding, the root as llParent,
 * the title bar, the more text and the title. bind looks up each child by id in turn. The first
 * one missing breaks out of the labeled block with id still set to it, so the thrown exception
 * names that exact view.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

public final class NewsItemBannerHeaderNewstabViewpager2ThreePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewsItemBannerHeaderNewstabViewpager2Binding bannerLayout;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout newsListTitle;

  @NonNull
  public final TextView rtvMore;

  @NonNull
  public final AlignCornerTextView tvTitle;

  private NewsItemBannerHeaderNewstabViewpager2ThreePageBinding(@NonNull LinearLayout rootView,
      @NonNull NewsItemBannerHeaderNewstabViewpager2Binding bannerLayout,
      @NonNull LinearLayout llParent, @NonNull LinearLayout newsListTitle,
      @NonNull TextView rtvMore, @NonNull AlignCornerTextView tvTitle) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.llParent = llParent;
    this.newsListTitle = newsListTitle;
    this.rtvMore = rtvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBannerHeaderNewstabViewpager2ThreePageBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips straight to the throw below, with id naming the view
    // that was not found.
    missingId: {
      id = R.id.bannerLayout;
      View bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }
      // The nested bind throws on its own if bannerLayout has no mlbBanner, before the later ids
      // are checked.
      NewsItemBannerHeaderNewstabViewpager2Binding binding_bannerLayout = NewsItemBannerHeaderNewstabViewpager2Binding.bind(bannerLayout);

      // llParent is the root itself, so no lookup is needed and it can never be missing.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.news_list_title;
      LinearLayout newsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsListTitle == null) {
        break missingId;
      }

      id = R.id.rtv_more;
      TextView rtvMore = ViewBindings.findChildViewById(rootView, id);
      if (rtvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AlignCornerTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewsItemBannerHeaderNewstabViewpager2ThreePageBinding((LinearLayout) rootView,
          binding_bannerLayout, llParent, newsListTitle, rtvMore, tvTitle);
    }
    // Turns the last id tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

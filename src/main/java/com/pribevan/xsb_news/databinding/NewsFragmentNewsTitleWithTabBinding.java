/*
 * Binds the news_fragment_news_title_with_tab layout to typed fields: a ViewPager and a
 * FrameLayout under a LinearLayout root. inflate creates the view tree and passes it to bind,
 * which looks up each required child by ID and builds the instance. The fields are final, so a
 * binding always holds the views found at bind time.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.pribevan.xsb_news.R;

public final class NewsFragmentNewsTitleWithTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager newsTitleTabViewPagerNews;

  @NonNull
  public final FrameLayout newsTitleViewParent;

  private NewsFragmentNewsTitleWithTabBinding(@NonNull LinearLayout rootView, @NonNull ViewPager newsTitleTabViewPagerNews, @NonNull FrameLayout newsTitleViewParent) {
    this.rootView = rootView;
    this.newsTitleTabViewPagerNews = newsTitleTabViewPagerNews;
    this.newsTitleViewParent = newsTitleViewParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentNewsTitleWithTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentNewsTitleWithTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // parent, while parent still supplies layout parameters; attaching is done next by hand.
    View root = inflater.inflate(R.layout.news_fragment_news_title_with_tab, parent, false);
    if (attachToParent) {
      // An attachToParent of true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentNewsTitleWithTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the first missing view.
    missingId: {
      id = R.id.newsTitleTabViewPagerNews;
      ViewPager newsTitleTabViewPagerNews = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleTabViewPagerNews == null) {
        break missingId;
      }

      id = R.id.newsTitleView_parent;
      FrameLayout newsTitleViewParent = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleViewParent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails with
      // ClassCastException.
      return new NewsFragmentNewsTitleWithTabBinding((LinearLayout) rootView, newsTitleTabViewPagerNews, newsTitleViewParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

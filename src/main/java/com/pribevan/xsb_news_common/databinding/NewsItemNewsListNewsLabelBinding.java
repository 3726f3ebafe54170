/*
 * Binds the layout news_item_news_list_news_label, whose root is a FrameLayout, to three typed
 * child references. inflate creates the tree and delegates to bind. bind resolves each child by ID
 * in turn and either returns a fully populated instance through the private constructor or throws,
 * naming the first ID it could not find.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pribevan.xsb_news_common.R;

public final class NewsItemNewsListNewsLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout flVideoContent;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final ViewPager2 vpContent;

  private NewsItemNewsListNewsLabelBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout flVideoContent, @NonNull LinearLayout llLabel,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.flVideoContent = flVideoContent;
    this.llLabel = llLabel;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsListNewsLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters declared on the root element are ignored and the
    // caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsListNewsLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_news_list_news_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsListNewsLabelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.fl_videoContent;
      LinearLayout flVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContent == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // bind assumes the root is a FrameLayout; any other view type fails here with
      // ClassCastException, after all three lookups have succeeded.
      return new NewsItemNewsListNewsLabelBinding((FrameLayout) rootView, flVideoContent, llLabel,
          vpContent);
    }
    // At this point id is the ID whose lookup returned null; getResourceName turns it into a
    // package:type/entry name, such as one ending in id/ll_label, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the title TextView of layout_news_paper_title_list_item. inflate and bind
 * obtain an instance through DataBindingUtil, and title is fixed when the instance is built.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pribevan.xsb_news.R;

public abstract class LayoutNewsPaperTitleListItemBinding extends ViewDataBinding {
  @NonNull public final TextView title;

  protected LayoutNewsPaperTitleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  /**
   * root can be passed without attaching, in which case it only supplies layout parameters.
   */
  @NonNull
  public static LayoutNewsPaperTitleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_news_paper_title_list_item, root, attachToRoot);
  }

  @NonNull
  public static LayoutNewsPaperTitleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_news_paper_title_list_item, null, false);
  }

  /**
   * Binds a view of this layout that already exists, without inflating a new one.
   */
  public static LayoutNewsPaperTitleListItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

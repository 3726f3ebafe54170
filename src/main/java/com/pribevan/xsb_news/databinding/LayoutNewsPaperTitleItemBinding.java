/*
 * Gives typed access to the two views with IDs in layout_news_paper_title_item: the content
 * LinearLayout and the index TextView. inflate or bind create an instance through DataBindingUtil,
 * and both fields are set once in the constructor.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pribevan.xsb_news.R;

public abstract class LayoutNewsPaperTitleItemBinding extends ViewDataBinding {
  @NonNull public final LinearLayout content;
  @NonNull public final TextView index;

  protected LayoutNewsPaperTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout content, TextView index) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.index = index;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the view is returned
   * unattached.
   */
  @NonNull
  public static LayoutNewsPaperTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_news_paper_title_item, root, attachToRoot);
  }

  @NonNull
  public static LayoutNewsPaperTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_news_paper_title_item, null, false);
  }

  /**
   * Binds an existing view of this layout instead of inflating a new one.
   */
  public static LayoutNewsPaperTitleItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

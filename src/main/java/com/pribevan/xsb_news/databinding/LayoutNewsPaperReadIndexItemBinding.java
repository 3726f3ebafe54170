/*
 * Gives typed access to the RTextView called index in the layout_news_paper_read_index_item
 * layout. Instances come from inflate or bind through DataBindingUtil, and the index field is
 * fixed at construction.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pribevan.xsb_news.R;
import com.ruffian.library.widget.RTextView;

public abstract class LayoutNewsPaperReadIndexItemBinding extends ViewDataBinding {
  @NonNull public final RTextView index;

  protected LayoutNewsPaperReadIndexItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RTextView index) {
    super(_bindingComponent, _root, _localFieldCount);
    this.index = index;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static LayoutNewsPaperReadIndexItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_news_paper_read_index_item, root, attachToRoot);
  }

  @NonNull
  public static LayoutNewsPaperReadIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attach.
    return DataBindingUtil.inflate(inflater, R.layout.layout_news_paper_read_index_item, null, false);
  }

  /**
   * Binds a view of this layout that was inflated elsewhere.
   */
  public static LayoutNewsPaperReadIndexItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

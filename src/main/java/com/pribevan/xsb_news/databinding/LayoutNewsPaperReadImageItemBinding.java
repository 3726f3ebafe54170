/*
 * Gives typed access to the NewsPaperImageView in the layout_news_paper_read_image_item layout.
 * Callers get an instance from inflate or bind, both of which go through DataBindingUtil, and
 * imagePaper is set once in the constructor to hold that view.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lorvivan.newspaper.dialog.NewsPaperImageView;
import com.pribevan.xsb_news.R;

public abstract class LayoutNewsPaperReadImageItemBinding extends ViewDataBinding {
  @NonNull public final NewsPaperImageView imagePaper;

  protected LayoutNewsPaperReadImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, NewsPaperImageView imagePaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePaper = imagePaper;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new view is returned
   * unattached.
   */
  @NonNull
  public static LayoutNewsPaperReadImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_news_paper_read_image_item, root, attachToRoot);
  }

  @NonNull
  public static LayoutNewsPaperReadImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the caller has to add the returned root to a container itself.
    return DataBindingUtil.inflate(inflater, R.layout.layout_news_paper_read_image_item, null, false);
  }

  /**
   * Wraps a view of this layout that already exists, rather than inflating a new one.
   */
  public static LayoutNewsPaperReadImageItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

/*
 * Exposes the RecyclerView of the newspaper dialog index layout as a typed field and offers static
 * factories that inflate or wrap that layout. Both inflate overloads go through DataBindingUtil
 * with the same layout resource, and the concrete binding it returns locates the view. bind wraps
 * a view that has already been inflated.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pribevan.xsb_news.R;

public abstract class FragmentNewsPaperDialogIndexBinding extends ViewDataBinding {
  @NonNull public final RecyclerView recyclerView;

  protected FragmentNewsPaperDialogIndexBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentNewsPaperDialogIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. Otherwise root only supplies
    // layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_news_paper_dialog_index, root, attachToRoot);
  }

  @NonNull
  public static FragmentNewsPaperDialogIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned root is detached, and the caller must
    // add it to a container itself.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_news_paper_dialog_index, null, false);
  }

  public static FragmentNewsPaperDialogIndexBinding bind(@NonNull View view) {
    // The view must come from this layout for the result to be of this type.
    return DataBindingUtil.bind(view);
  }
}

/*
 * Declares the two views of the fragment_broadcsting_list layout, a LoadingView and an
 * XRecyclerView, with no binding variables; the Impl fills them and the static methods create it
 * through DataBindingUtil.
 */
package com.lorvivan.listen_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lorvivan.listen_news.R;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;

public abstract class FragmentBroadcstingListBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView loading;

  @NonNull
  public final XRecyclerView recycler;

  /**
   * Fields are set once here from the views the Impl found by id.
   */
  protected FragmentBroadcstingListBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingView loading, XRecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.recycler = recycler;
  }

  @NonNull
  public static FragmentBroadcstingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_broadcsting_list, root, attachToRoot);
  }

  /**
   * Inflates with no parent and without attaching, leaving it to the caller to add the root.
   */
  @NonNull
  public static FragmentBroadcstingListBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_broadcsting_list, null, false);
  }

  /**
   * The view must be the layout root with its layout tag, or the mapper throws.
   */
  public static FragmentBroadcstingListBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

/*
 * Attaches the four views of the watch-TV-live fragment layout (loading view, list, title bar,
 * video player) to the fields of its parent binding. The layout has no variables or expressions.
 * The static id table tells mapBindings which slot of a five-element array each view lands in, and
 * the private constructor casts slots 1 to 4 into the parent's fields. A rebind therefore only
 * clears the dirty flag, because executeBindings has nothing to write to the views.
 */
package com.pribevan.xsb_news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb_news.R;

public class FragmentLayoutWatchTvLiveBindingImpl extends FragmentLayoutWatchTvLiveBinding {
  @Nullable private static final SparseIntArray sViewsWithIds;
  /**
   * Starts with every bit set, so hasPendingBindings reports true until the constructor's
   * invalidateAll narrows it to the single 0x1 bit.
   */
  private long mDirtyFlags = -1;

  static {
    // Each view id maps to the array slot that mapBindings fills with the matching view. The
    // constructor relies on these slot numbers when it casts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loadingView, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
    sViewsWithIds.put(R.id.titleView, 3);
    sViewsWithIds.put(R.id.videoPlayView, 4);
  }

  public FragmentLayoutWatchTvLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 5 is one more than the highest slot in the id table (4). Slot 0 is not
    // assigned to any of these ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentLayoutWatchTvLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LoadingView) bindings[1], (RecyclerView) bindings[2], (TitleView) bindings[3], (VideoPlayerView) bindings[4]);
    // The inflation tag is cleared first, then setRootTag stores this binding on the root, so a
    // later DataBindingUtil lookup by view finds this instance.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    return mDirtyFlags != 0;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No views depend on bindings, so consuming a rebind only resets the flag, and
      // hasPendingBindings then turns false.
      mDirtyFlags = 0;
    }
  }
}

/*
 * Finds the two views with ids in the activity_watch_tv_live layout and binds nothing else: with
 * no variables and no watched fields, a rebind only clears the dirty flag.
 */
package com.pribevan.xsb_news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.xsb_news.R;

public class ActivityWatchTvLiveBindingImpl extends ActivityWatchTvLiveBinding {
  @Nullable private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragment_container, 1);
    sViewsWithIds.put(R.id.titleView, 2);
  }

  public ActivityWatchTvLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 sizes the bindings array; the table fills slots 1 and 2 by view id, matching the casts
    // below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActivityWatchTvLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable slots, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (TitleView) bindings[2]);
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
    // No variables are declared, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole rebind; it makes hasPendingBindings false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}

/*
 * Finds the seven views with ids in the fragment_layout_broadcast_live layout and binds nothing
 * else: with no variables and no watched fields, a rebind only clears the dirty flag.
 */
package com.pribevan.xsb_news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb_news.R;

public class FragmentLayoutBroadcastLiveBindingImpl extends FragmentLayoutBroadcastLiveBinding {
  @Nullable private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1;

  static {
    // Maps each view id to its slot in the bindings array; the slot numbers must match the casts
    // in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.left, 1);
    sViewsWithIds.put(R.id.loadingView, 2);
    sViewsWithIds.put(R.id.playOrPause, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
    sViewsWithIds.put(R.id.right, 5);
    sViewsWithIds.put(R.id.thumb, 6);
    sViewsWithIds.put(R.id.titleView, 7);
  }

  public FragmentLayoutBroadcastLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 sizes the array for slots 1 to 7; the casts never read slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private FragmentLayoutBroadcastLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable slots, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (LoadingView) bindings[2], (ImageView) bindings[3], (RecyclerView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (TitleView) bindings[7]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0 is the only flag; it stays set until executeBindings clears it.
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}

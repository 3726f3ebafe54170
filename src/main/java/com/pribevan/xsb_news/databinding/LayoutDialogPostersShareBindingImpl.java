/*
 * Maps the six views of the poster share dialog layout onto the parent binding's fields through a
 * seven-slot array that mapBindings fills. With no variables and no observed fields, invalidation
 * and rebinds only set and clear a single dirty bit. All visible content has to be set on the
 * views directly.
 */
package com.pribevan.xsb_news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.pribevan.xsb_news.R;

public class LayoutDialogPostersShareBindingImpl extends LayoutDialogPostersShareBinding {
  @Nullable private static final SparseIntArray sViewsWithIds;
  /**
   * Every bit is set until the constructor's invalidateAll replaces the value with 0x1.
   */
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cancel, 1);
    sViewsWithIds.put(R.id.poster, 2);
    sViewsWithIds.put(R.id.posterImage, 3);
    sViewsWithIds.put(R.id.posterTitle, 4);
    sViewsWithIds.put(R.id.qrCode, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
  }

  public LayoutDialogPostersShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 7 covers slots 1 to 6 from the id table plus slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private LayoutDialogPostersShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast assumes the view with that id has exactly that type. A mismatch fails with
    // ClassCastException while the binding is constructed.
    super(bindingComponent, root, 0, (TextView) bindings[1], (LinearLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (ImageView) bindings[5], (RecyclerView) bindings[6]);
    root.setTag(null);
    setRootTag(root);
    // Schedules the first rebind, which only clears mDirtyFlags.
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
    // Returns false for every id, because the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound to the views, so only the flag is cleared and hasPendingBindings turns
      // false.
      mDirtyFlags = 0;
    }
  }
}

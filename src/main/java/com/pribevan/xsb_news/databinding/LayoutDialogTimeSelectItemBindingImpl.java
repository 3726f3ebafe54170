/*
 * Binds the time label and recolors it from the selected flag. Bit 0x1 marks a new flag value from
 * setSelected, and bit 0x2 marks a full invalidation. setSelected also notifies property observers
 * and requests a rebind. executeBindings consumes both bits in one pass.
 */
package com.pribevan.xsb_news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pribevan.xsb_news.BR;
import com.pribevan.xsb_news.R;

public class LayoutDialogTimeSelectItemBindingImpl extends LayoutDialogTimeSelectItemBinding {
  @Nullable private static final SparseIntArray sViewsWithIds;
  /**
   * All bits are set until the constructor's invalidateAll leaves only 0x2.
   */
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.time, 1);
  }

  public LayoutDialogTimeSelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 2 covers slot 1 for the time label plus slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private LayoutDialogTimeSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is set by no other path and marks a full rebind. It falls under the 0x3 mask in
      // executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    return mDirtyFlags != 0;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the selection variable id is accepted. A variable that is not a Boolean fails the cast
    // with ClassCastException.
    if (BR.SELECTED == variableId) {
      setSelected((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setSelected(@Nullable Boolean selected) {
    this.mSelected = selected;
    synchronized (this) {
      // ORing keeps an unconsumed 0x2 from invalidateAll, so both causes are handled by the next
      // pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.SELECTED);
    // requestRebind coalesces, so several setSelected calls before the next pass cause only one
    // recolor using the latest value.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and clearing under the lock means a setSelected that arrives during the update
      // sets a fresh bit and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Either bit recolors the label. For example, after only setSelected(null), dirtyFlags is 0x1,
    // 0x1 & 0x3 is non-zero, and Boolean.TRUE.equals(null) is false, so the second color is used.
    // The 0xFF prefix makes both colors fully opaque.
    if ((dirtyFlags & 0x3L) != 0) {
      // textColor @{selected ? #FF3C2C : #333333}
      time.setTextColor(Boolean.TRUE.equals(mSelected) ? 0xFFFF3C2C : 0xFF333333);
    }
  }
}

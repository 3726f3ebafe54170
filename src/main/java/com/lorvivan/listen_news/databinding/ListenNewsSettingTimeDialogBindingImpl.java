/*
 * Finds the time dialog's two texts and two wheel pickers by id; with no variables or observables,
 * its only state is the pending bit that invalidateAll sets and executeBindings clears.
 */
package com.lorvivan.listen_news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import cn.aigestudio.wheelpicker.WheelPicker;
import com.lorvivan.listen_news.R;

public class ListenNewsSettingTimeDialogBindingImpl extends ListenNewsSettingTimeDialogBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Id-to-slot table: slots 1 to 4, five in all counting slot 0, which no id takes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close, 1);
    sViewsWithIds.put(R.id.confirm, 2);
    sViewsWithIds.put(R.id.wheelleft, 3);
    sViewsWithIds.put(R.id.wheelright, 4);
  }

  /**
   * -1 marks everything pending until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public ListenNewsSettingTimeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ListenNewsSettingTimeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts throw ClassCastException if a view's class does not match, for instance a view
    // under wheelleft that is not a WheelPicker.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (WheelPicker) bindings[3], (WheelPicker) bindings[4]);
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
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag; there are no expressions to evaluate.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}

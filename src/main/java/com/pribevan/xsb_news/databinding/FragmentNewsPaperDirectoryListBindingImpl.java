/*
 * Wires the newspaper directory list views into the parent binding and keeps paperTime's text in
 * step with the view model's current paper time. Three dirty bits drive this: 0x1 for the observed
 * currentPaperTime field, 0x2 for a new view model, and 0x4 for a full invalidation. Setting the
 * model, or a change reported by the observed field, sets a bit and requests a rebind.
 * executeBindings then re-reads the field, re-registers its listener on local field 0, and writes
 * the text.
 */
package com.pribevan.xsb_news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvivan.newspaper.ui.NewsPaperViewModel;
import com.pribevan.xsb_news.BR;
import com.pribevan.xsb_news.R;

public class FragmentNewsPaperDirectoryListBindingImpl extends FragmentNewsPaperDirectoryListBinding {
  @Nullable private static final SparseIntArray sViewsWithIds;
  /**
   * Every bit is set until the constructor's invalidateAll leaves only 0x4, so a fresh instance
   * reports pending bindings.
   */
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close, 1);
    sViewsWithIds.put(R.id.paperTime, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
  }

  public FragmentNewsPaperDirectoryListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots are needed: close, paperTime and recyclerView land in slots 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentNewsPaperDirectoryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 passed here reserves one observable slot, local field 0, into which executeBindings
    // registers currentPaperTime.
    super(bindingComponent, root, 1, (TextView) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is set by no other path and marks a full rebind. It still falls under the 0x7 mask in
      // executeBindings.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    return mDirtyFlags != 0;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Routes the view-model variable id to the typed setter. Any other id returns false, so
    // callers can tell the variable does not belong to this layout.
    if (BR.VIEW_MODEL == variableId) {
      setViewModel((NewsPaperViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable NewsPaperViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x2 records a model change. ORing it in keeps any bits from earlier changes that have
      // not been bound yet.
      mDirtyFlags |= 0x2L;
    }
    // Tells property observers of this binding about the new model before the rebind runs.
    notifyPropertyChanged(BR.VIEW_MODEL);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-object change notifications mark the field dirty. Any other field id returns
    // false and causes no rebind. For example, localFieldId 0 sets bit 1L << 0 = 0x1.
    if (fieldId == BR.ALL) {
      synchronized (this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and zeroing under the lock means changes that arrive while views are updated set
      // fresh bits and cause another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Any of the three bits re-runs the whole expression. For example, after only setViewModel,
    // dirtyFlags is 0x2, and 0x2 & 0x7 = 0x2, which is non-zero.
    if ((dirtyFlags & 0x7L) != 0) {
      // text @{viewModel.currentPaperTime}
      NewsPaperViewModel viewModel = mViewModel;
      ObservableField<String> currentPaperTime = viewModel != null ? viewModel.getCurrentPaperTime() : null;
      // Moves the listener from any previous field to the current one, or drops it when the model
      // or field is null, so only the current field can set bit 0x1.
      updateRegistration(0, currentPaperTime);
      // A null model or a null field gives a null text rather than an exception.
      paperTime.setText(currentPaperTime != null ? currentPaperTime.get() : null);
    }
  }
}

/*
 * Keeps the newspaper screen's views in step with a NewsPaperViewModel. Dirty bits record what
 * changed: bit 0 is the paper-time field, bit 1 the read-index field, bit 2 the view model and bit
 * 3 a full refresh. setViewModel and onFieldChange set bits and ask for a rebind. executeBindings
 * takes and clears the bits under the lock, then rewrites only the views whose inputs changed.
 */
package com.pribevan.xsb_news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.viewpager2.widget.ViewPager2;
import com.lorvivan.newspaper.ui.NewsPaperViewModel;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb_news.BR;
import com.pribevan.xsb_news.R;

public class AcitivtyNewsPaperBindingImpl extends AcitivtyNewsPaperBinding {
  @Nullable private static final SparseIntArray sViewsWithIds;
  /**
   * All ones until the constructor's invalidateAll narrows it to the full-refresh bit.
   */
  private long mDirtyFlags = -1;

  static {
    // Maps each view id to its slot in the bindings array; the slot numbers must match the casts
    // in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.department, 2);
    sViewsWithIds.put(R.id.index, 3);
    sViewsWithIds.put(R.id.loading, 4);
    sViewsWithIds.put(R.id.mulu, 5);
    sViewsWithIds.put(R.id.paperTime, 6);
    sViewsWithIds.put(R.id.share, 7);
    sViewsWithIds.put(R.id.viewPager, 8);
  }

  public AcitivtyNewsPaperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private AcitivtyNewsPaperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 reserves the observable slots that executeBindings registers: paper time as 0, read index
    // as 1.
    super(bindingComponent, root, 2, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (LoadingView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (ViewPager2) bindings[8]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    return mDirtyFlags != 0;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.VIEW_MODEL);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (fieldId == BR.ALL) {
      synchronized (this) {
        // A change in slot 1 sets 0x2; returning true makes the base class schedule the rebind.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NewsPaperViewModel viewModel = mViewModel;
    // 0xd is bits 3, 2 and 0, so the paper time is reread on a full refresh, a new view model or a
    // change of its own field.
    if ((dirtyFlags & 0xdL) != 0) {
      // text @{viewModel.currentPaperTime}
      ObservableField<String> currentPaperTime = viewModel != null ? viewModel.getCurrentPaperTime() : null;
      // Re-registering slot 0 moves the watch to the current model's field; null drops the watch.
      updateRegistration(0, currentPaperTime);
      paperTime.setText(currentPaperTime != null ? currentPaperTime.get() : null);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // text @{String.format("%02d版", viewModel.currentReadIndex + 1)}
      ObservableField<Integer> currentReadIndex = viewModel != null ? viewModel.getCurrentReadIndex() : null;
      updateRegistration(1, currentReadIndex);
      Integer readIndex = currentReadIndex != null ? currentReadIndex.get() : null;
      // A missing index counts as 0 and shows as 01; index 4 shows as 05, each followed by the
      // fixed suffix.
      index.setText(String.format("%02d版", (readIndex == null ? 0 : readIndex) + 1));
    }
    // The listeners depend on the view model only, so 0xc skips them when just a field fired; a
    // null model clears them.
    if ((dirtyFlags & 0xcL) != 0) {
      paperTime.setOnClickListener(viewModel == null ? null : viewModel::paperTimeClick);
      department.setOnClickListener(viewModel == null ? null : viewModel::departmentClick);
      index.setOnClickListener(viewModel == null ? null : viewModel::indexBtnClick);
      mulu.setOnClickListener(viewModel == null ? null : viewModel::muluBtnClick);
      share.setOnClickListener(viewModel == null ? null : viewModel::shareClick);
    }
  }
}

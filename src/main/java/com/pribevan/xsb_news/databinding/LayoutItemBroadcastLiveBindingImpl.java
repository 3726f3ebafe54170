/*
 * Binds one broadcast live list item: it locates the play state view, root frame and title, and
 * shows the bean's name in title. Bit 0x1 marks a bean set through setBean, and bit 0x2 marks a
 * full invalidation. Either bit makes executeBindings rewrite the title. No observable fields are
 * tracked, so later changes inside the same bean are only shown after another setBean or
 * invalidateAll.
 */
package com.pribevan.xsb_news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.lorvivan.tvlive.bean.LiveDetailBean;
import com.pribevan.xsb_news.BR;
import com.pribevan.xsb_news.R;
import com.ruffian.library.widget.RFrameLayout;

public class LayoutItemBroadcastLiveBindingImpl extends LayoutItemBroadcastLiveBinding {
  @Nullable private static final SparseIntArray sViewsWithIds;
  /**
   * All bits are set until the constructor's invalidateAll leaves only 0x2.
   */
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.playState, 1);
    sViewsWithIds.put(R.id.rootView, 2);
    sViewsWithIds.put(R.id.title, 3);
  }

  public LayoutItemBroadcastLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 covers slots 1 to 3 named in the id table plus slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private LayoutItemBroadcastLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // playState comes from slot 1 and title from slot 3, while rootView is read from slot 0 of the
    // array.
    super(bindingComponent, root, 0, (View) bindings[1], (RFrameLayout) bindings[0], (TextView) bindings[3]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is set by no other path. The 0x3 mask in executeBindings includes it.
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
    // Only the bean variable id is accepted. Anything other than a LiveDetailBean or null fails
    // the cast.
    if (BR.BEAN == variableId) {
      setBean((LiveDetailBean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setBean(@Nullable LiveDetailBean bean) {
    this.mBean = bean;
    synchronized (this) {
      // ORing preserves any pending invalidation bit, so one rebind handles both.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.BEAN);
    // Observers of the bean property are told before the rebind is scheduled.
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
      // Taking and clearing the bits under the lock lets a setBean that arrives during the update
      // schedule a further pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // For example, after only setBean, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so title is
    // rewritten.
    if ((dirtyFlags & 0x3L) != 0) {
      // text @{bean.name}
      LiveDetailBean bean = mBean;
      // A null bean clears the title text instead of throwing.
      title.setText(bean != null ? bean.getName() : null);
    }
  }
}

/*
 * Shows a NewsPaperDetailBean's title in the newsTitle view. Bit 0 of the dirty flags marks a new
 * model and bit 1 a full refresh. setModel sets bit 0 and asks for a rebind, and executeBindings
 * takes and clears the flags under the lock before rewriting the title.
 */
package com.pribevan.xsb_news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.lorvivan.newspaper.bean.NewsPaperDetailBean;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb_news.BR;
import com.pribevan.xsb_news.R;

public class ActivityNewsPaperDetailBindingImpl extends ActivityNewsPaperDetailBinding {
  @Nullable private static final SparseIntArray sViewsWithIds;
  /**
   * All ones until the constructor's invalidateAll narrows it to the full-refresh bit.
   */
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading, 1);
    sViewsWithIds.put(R.id.newsTitle, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.web, 4);
  }

  public ActivityNewsPaperDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 sizes the bindings array; the table fills slots 1 to 4 by view id, in the order the
    // private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityNewsPaperDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable slots: nothing inside the model is watched, so a changed title shows only after
    // setModel or invalidateAll.
    super(bindingComponent, root, 0, (LoadingView) bindings[1], (TextView) bindings[2], (TitleView) bindings[3], (WebView) bindings[4]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    if (BR.MODEL == variableId) {
      setModel((NewsPaperDetailBean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setModel(@Nullable NewsPaperDetailBean model) {
    this.mModel = model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.MODEL);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x3 covers both bits, so the title is rewritten on either; a null model empties it.
    if ((dirtyFlags & 0x3L) != 0) {
      // text @{model.news_title}
      NewsPaperDetailBean model = mModel;
      newsTitle.setText(model != null ? model.getNews_title() : null);
    }
  }
}

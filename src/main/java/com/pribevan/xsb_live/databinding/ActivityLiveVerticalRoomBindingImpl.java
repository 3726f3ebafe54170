/*
 * Builds the live-room binding from an inflated view tree. mapBindings walks the tree and puts
 * each view whose id is in sViewsWithIds into the slot number stored there, then the private
 * constructor casts those slots into the base class fields. The layout has no variables or
 * observed fields: setVariable and onFieldChange always answer false, and executeBindings only
 * clears the dirty flag.
 */
package com.pribevan.xsb_live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.widget.InputView;

public class ActivityLiveVerticalRoomBindingImpl extends ActivityLiveVerticalRoomBinding {
  /**
   * Ids map to slots 1 to 15 of the 16-slot array that mapBindings returns; the constructor never
   * reads slot 0.
   */
  @Nullable private static final SparseIntArray sViewsWithIds;
  /**
   * Starts at -1, with every bit set, so a binding counts as pending even before invalidateAll
   * runs.
   */
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flCountdown, 1);
    sViewsWithIds.put(R.id.includeCountdown, 2);
    sViewsWithIds.put(R.id.includeTabView, 3);
    sViewsWithIds.put(R.id.ivCoverImg, 4);
    sViewsWithIds.put(R.id.loadingView, 5);
    sViewsWithIds.put(R.id.rvComment, 6);
    sViewsWithIds.put(R.id.rvTask, 7);
    sViewsWithIds.put(R.id.sendMsg, 8);
    sViewsWithIds.put(R.id.spaceFull, 9);
    sViewsWithIds.put(R.id.summaryState, 10);
    sViewsWithIds.put(R.id.tvFloat, 11);
    sViewsWithIds.put(R.id.tvLike, 12);
    sViewsWithIds.put(R.id.tvShare, 13);
    sViewsWithIds.put(R.id.videoPlayer, 14);
    sViewsWithIds.put(R.id.videoPlayerFull, 15);
  }

  public ActivityLiveVerticalRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private ActivityLiveVerticalRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each included layout arrives as its root view and is wrapped by its own bind method. A null
    // slot gives a null field.
    super(bindingComponent, root, 0,
        (FrameLayout) bindings[1],
        bindings[2] != null ? LiveIncludeCountdownBinding.bind((View) bindings[2]) : null,
        bindings[3] != null ? LiveIncludeTabViewBinding.bind((View) bindings[3]) : null,
        (ImageView) bindings[4],
        (LoadingView) bindings[5],
        (RecyclerView) bindings[6],
        (RecyclerView) bindings[7],
        (InputView) bindings[8],
        (ImageView) bindings[9],
        (TextView) bindings[10],
        (TextView) bindings[11],
        (TextView) bindings[12],
        (TextView) bindings[13],
        (VideoPlayerView) bindings[14],
        (FrameLayout) bindings[15]);
    // Clears the layout tag that getDataBinder checked. setRootTag then stores this binding on the
    // root view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0 is the only flag. hasPendingBindings stays true until executeBindings clears it.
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
      mDirtyFlags = 0;
    }
  }
}

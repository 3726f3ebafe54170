/*
 * Binds a BroadcastingDialogViewModel to the broadcasting dialog: five ObservableFields of the
 * view model fill the timing, speed, play button, title and listened-time texts, and six click
 * listeners call back into the view model. Changes are kept as bits of mDirtyFlags; setting the
 * view model or a field change sets a bit and asks for a rebind, and executeBindings clears the
 * flags and rereads all five fields whichever bits were set.
 */
package com.lorvivan.listen_news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.lorvivan.listen_news.BR;
import com.lorvivan.listen_news.R;
import com.lorvivan.listen_news.fragment.BroadcastingDialogViewModel;

public class BroadcastingDialogFragmentBindingImpl extends BroadcastingDialogFragmentBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the array mapBindings returns; no id takes slot 0, so 13
    // slots hold 12 views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close, 1);
    sViewsWithIds.put(R.id.ds, 2);
    sViewsWithIds.put(R.id.layoutTab, 3);
    sViewsWithIds.put(R.id.listenTime, 4);
    sViewsWithIds.put(R.id.playChange, 5);
    sViewsWithIds.put(R.id.playLast, 6);
    sViewsWithIds.put(R.id.playNext, 7);
    sViewsWithIds.put(R.id.playTitle, 8);
    sViewsWithIds.put(R.id.share, 9);
    sViewsWithIds.put(R.id.speed, 10);
    sViewsWithIds.put(R.id.tabRecycler, 11);
    sViewsWithIds.put(R.id.viewPager, 12);
  }

  /**
   * Starts at -1, every bit set, so the binding counts as pending even before invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public BroadcastingDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private BroadcastingDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 passed up matches the five observable slots registered in executeBindings.
    super(bindingComponent, root, 5, (TextView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (RecyclerView) bindings[11], (ViewPager) bindings[12]);
    // Clears the layout tag that DataBinderMapperImpl checked, before setRootTag stores this
    // binding on the root.
    root.setTag(null);
    // onClick handlers of the layout: each calls the view model bound at the time of the click
    close.setOnClickListener(v -> { if (mViewModel != null) mViewModel.close(); });
    // Unlike most handlers this one passes the clicked view on, to login; ds, share and speed get
    // no listener here.
    listenTime.setOnClickListener(v -> { if (mViewModel != null) mViewModel.login(v); });
    playTitle.setOnClickListener(v -> { if (mViewModel != null) mViewModel.toDetail(v); });
    playLast.setOnClickListener(v -> { if (mViewModel != null) mViewModel.playLast(); });
    playChange.setOnClickListener(v -> { if (mViewModel != null) mViewModel.changePlay(); });
    playNext.setOnClickListener(v -> { if (mViewModel != null) mViewModel.playNext(); });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40 is bit 6, above bit 5 for the view model and bits 0 to 4 for the fields.
      mDirtyFlags = 0x40L;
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
    // A wrong object type under BR.viewModel fails in the cast; any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((BroadcastingDialogViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable BroadcastingDialogViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 5 records the view model change.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // ObservableField.set reports BR._all, so a change to the speed text, registered in slot 1,
    // sets bit 0x2 and returns true to get a rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Flags are cleared before the fields are read, so a change arriving during binding sets a
      // bit again and stays pending.
      mDirtyFlags = 0;
    }
    BroadcastingDialogViewModel viewModel = mViewModel;
    // With no view model all five locals stay null: the texts are cleared and the play button
    // shows the play label.
    ObservableField<String> timing = viewModel != null ? viewModel.getTimingTxtObservable() : null;
    ObservableField<String> speedTxt = viewModel != null ? viewModel.getSpeedTxtObservable() : null;
    ObservableField<Boolean> isPlaying = viewModel != null ? viewModel.isPlayingObservable() : null;
    ObservableField<String> title = viewModel != null ? viewModel.getCurrentTitleTxtObservable() : null;
    ObservableField<String> listenTimeTxt = viewModel != null ? viewModel.getHasListenTimeTxtObservable() : null;
    // Each updateRegistration moves this binding's listener from the observable held before in
    // that slot to the new one, or drops it for null; slot numbers are the localFieldId values
    // onFieldChange receives.
    updateRegistration(0, timing);
    updateRegistration(1, speedTxt);
    updateRegistration(2, isPlaying);
    updateRegistration(3, title);
    updateRegistration(4, listenTimeTxt);
    // text @{viewModel.timingTxtObservable}
    ds.setText(timing != null ? timing.get() : null);
    // text @{viewModel.speedTxtObservable}
    speed.setText(speedTxt != null ? speedTxt.get() : null);
    // text @{viewModel.isPlayingObservable ? "暂停" : "播放"}
    playChange.setText(isPlaying != null && Boolean.TRUE.equals(isPlaying.get()) ? "暂停" : "播放");
    // text @{viewModel.currentTitleTxtObservable}
    playTitle.setText(title != null ? title.get() : null);
    // text @{viewModel.hasListenTimeTxtObservable}
    listenTime.setText(listenTimeTxt != null ? listenTimeTxt.get() : null);
  }
}

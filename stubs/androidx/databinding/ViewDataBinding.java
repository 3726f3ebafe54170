// Stand-in for the androidx.databinding runtime (not served by the registry): the base of the
// generated *BindingImpl classes. It keeps the root, re-runs executeBindings when an observed
// field changes, and maps the views of a layout to the binding's fields.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
  private static final int BINDING_TAG = "androidx.databinding.binding".hashCode();

  private final View root;
  protected final DataBindingComponent mBindingComponent;
  private final Observable[] observed;
  private final Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      for (int i = 0; i < observed.length; i++) {
        if (observed[i] == sender && onFieldChange(i, sender, propertyId)) {
          requestRebind();
        }
      }
    }
  };
  private LifecycleOwner lifecycleOwner;

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    this.mBindingComponent = (DataBindingComponent) bindingComponent;
    this.root = root;
    this.observed = new Observable[localFieldCount];
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  protected void setRootTag(View view) {
    view.setTag(BINDING_TAG, this);
  }

  @Nullable
  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T getBinding(View view) {
    return view == null ? null : (T) view.getTag(BINDING_TAG);
  }

  protected abstract void executeBindings();

  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  public abstract boolean setVariable(int variableId, @Nullable Object value);

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  public void executePendingBindings() {
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  /**
   * The library waits for the next frame, while detached until the root attaches, and not before
   * the lifecycle owner starts; this stub runs detached bindings at once and ignores the owner.
   */
  protected void requestRebind() {
    if (root.isAttachedToWindow()) {
      root.post(this::executePendingBindings);
    } else {
      executePendingBindings();
    }
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  /** Observes {@code observable} as local field {@code localFieldId}; true when it changed. */
  protected boolean updateRegistration(int localFieldId, Observable observable) {
    Observable old = observed[localFieldId];
    if (old == observable) {
      return false;
    }
    if (old != null) {
      old.removeOnPropertyChangedCallback(rebind);
    }
    observed[localFieldId] = observable;
    if (observable != null) {
      observable.addOnPropertyChangedCallback(rebind);
    }
    return true;
  }

  /**
   * Collects the views of a layout into an array: index {@code viewsWithIds.get(id)} holds the
   * view with that id, and the root is at index 0.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
      @Nullable Object includes, @Nullable SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    bindings[0] = root;
    // Views are found by id only; includes and the library's tag-based mapping are ignored.
    if (viewsWithIds != null) {
      mapViews(root, bindings, viewsWithIds);
    }
    return bindings;
  }

  private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
    int index = viewsWithIds.get(view.getId(), -1);
    if (index >= 0 && bindings[index] == null) {
      bindings[index] = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapViews(group.getChildAt(i), bindings, viewsWithIds);
      }
    }
  }
}

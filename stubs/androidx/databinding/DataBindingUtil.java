// Stand-in for the androidx.databinding runtime (not served by the registry). It starts from the
// app's generated mapper, com.pribevan.main.DataBinderMapperImpl, and walks the chain of module
// mappers that it collects until one gives the binding for a layout.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DataBindingUtil {
  private static List<DataBinderMapper> mappers;

  private DataBindingUtil() {
  }

  private static synchronized List<DataBinderMapper> mappers() {
    if (mappers == null) {
      List<DataBinderMapper> found = new ArrayList<>();
      try {
        Object app = Class.forName("com.pribevan.main.DataBinderMapperImpl").getDeclaredConstructor().newInstance();
        collect((DataBinderMapper) app, found, new HashSet<>());
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("The app's data-binding mapper is missing", e);
      }
      mappers = found;
    }
    return mappers;
  }

  private static void collect(DataBinderMapper mapper, List<DataBinderMapper> found, Set<Class<?>> seen) {
    if (!seen.add(mapper.getClass())) {
      return;
    }
    found.add(mapper);
    for (DataBinderMapper dependency : mapper.collectDependencies()) {
      collect(dependency, found, seen);
    }
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T bind(View root) {
    T existing = getBinding(root);
    if (existing != null) {
      return existing;
    }
    Object tag = root.getTag();
    if (!(tag instanceof String)) {
      throw new IllegalArgumentException("View is not a binding layout");
    }
    for (DataBinderMapper mapper : mappers()) {
      int layoutId = mapper.getLayoutId((String) tag);
      if (layoutId != 0) {
        return (T) bind(root, layoutId);
      }
    }
    throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
  }

  static ViewDataBinding bind(View root, int layoutId) {
    for (DataBinderMapper mapper : mappers()) {
      ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
      if (binding != null) {
        return binding;
      }
    }
    return null;
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(layoutId, parent, attachToParent);
    // With attachToParent set, this stub binds only the last child of parent; the library's
    // DataBindingUtil binds every view the inflation added, using the View[] form of getDataBinder
    // when a merge root adds more than one.
    if (attachToParent && parent != null) {
      view = parent.getChildAt(parent.getChildCount() - 1);
    }
    return (T) bind(view, layoutId);
  }

  @Nullable
  public static <T extends ViewDataBinding> T getBinding(View view) {
    return ViewDataBinding.getBinding(view);
  }
}

/*
 * Lets the data binding library turn inflated views of this module's six layouts into their
 * binding classes. A layout id is first mapped to a local number from 1 to 6, then the root view's
 * tag is checked against "layout/<name>_0" before the matching Impl is built. getLayoutId runs the
 * other way, from tag string to layout id, and convertBrIdToString names binding variable ids.
 * collectDependencies hands the library the mappers of the base adapters and of the mvp module for
 * layouts this mapper does not hold.
 */
package com.lorvivan.listen_news;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lorvivan.listen_news.databinding.BroadcastingDialogFragmentBindingImpl;
import com.lorvivan.listen_news.databinding.FragmentBroadcstingListBindingImpl;
import com.lorvivan.listen_news.databinding.LayoutBroadcastingTabBindingImpl;
import com.lorvivan.listen_news.databinding.ListenNewsSettingDialogBindingImpl;
import com.lorvivan.listen_news.databinding.ListenNewsSettingTimeDialogBindingImpl;
import com.lorvivan.listen_news.databinding.ListenNewsSpeedDialogBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an id it does not hold, so 0
   * can stand for a layout outside this table.
   */
  private static final int LAYOUT_BROADCASTINGDIALOGFRAGMENT = 1;

  private static final int LAYOUT_FRAGMENTBROADCSTINGLIST = 2;

  private static final int LAYOUT_LAYOUTBROADCASTINGTAB = 3;

  private static final int LAYOUT_LISTENNEWSSETTINGDIALOG = 4;

  private static final int LAYOUT_LISTENNEWSSETTINGTIMEDIALOG = 5;

  private static final int LAYOUT_LISTENNEWSSPEEDDIALOG = 6;

  /**
   * Keys are this module's R.layout ids and values the local numbers above; capacity 6 matches the
   * six entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorvivan.listen_news.R.layout.broadcasting_dialog_fragment, LAYOUT_BROADCASTINGDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorvivan.listen_news.R.layout.fragment_broadcsting_list, LAYOUT_FRAGMENTBROADCSTINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorvivan.listen_news.R.layout.layout_broadcasting_tab, LAYOUT_LAYOUTBROADCASTINGTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorvivan.listen_news.R.layout.listen_news_setting_dialog, LAYOUT_LISTENNEWSSETTINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorvivan.listen_news.R.layout.listen_news_setting_time_dialog, LAYOUT_LISTENNEWSSETTINGTIMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorvivan.listen_news.R.layout.listen_news_speed_dialog, LAYOUT_LISTENNEWSSPEEDDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.listen_news_speed_dialog gives 6, while a layout id missing from the table
    // gives 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_BROADCASTINGDIALOGFRAGMENT: {
          // The tag must match exactly, the _0 suffix included; any other tag throws
          // IllegalArgumentException naming the layout and the tag received.
          if ("layout/broadcasting_dialog_fragment_0".equals(tag)) {
            return new BroadcastingDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for broadcasting_dialog_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTBROADCSTINGLIST: {
          if ("layout/fragment_broadcsting_list_0".equals(tag)) {
            return new FragmentBroadcstingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_broadcsting_list is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTBROADCASTINGTAB: {
          if ("layout/layout_broadcasting_tab_0".equals(tag)) {
            return new LayoutBroadcastingTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_broadcasting_tab is invalid. Received: " + tag);
        }
        case LAYOUT_LISTENNEWSSETTINGDIALOG: {
          if ("layout/listen_news_setting_dialog_0".equals(tag)) {
            return new ListenNewsSettingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listen_news_setting_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_LISTENNEWSSETTINGTIMEDIALOG: {
          if ("layout/listen_news_setting_time_dialog_0".equals(tag)) {
            return new ListenNewsSettingTimeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listen_news_setting_time_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_LISTENNEWSSPEEDDIALOG: {
          if ("layout/listen_news_speed_dialog_0".equals(tag)) {
            return new ListenNewsSpeedDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listen_news_speed_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id missing from the table, since every known case either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload takes several root views; null or empty input gives null without a lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and for every layout here the method still returns
      // null after the check, so none of them is bound through this path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, as does any tag that is not a key of the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: 1 gives "viewModel"; an id outside 0 to 1 gives null, since SparseArray.get returns
    // null for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Both mappers are new instances on each call, the base adapters one first and then the mvp
    // module's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pribevan.mvp.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Reverse of the layout table in getDataBinder, keyed by root tag; both must list the same six
   * layouts for getLayoutId and getDataBinder to agree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/broadcasting_dialog_fragment_0", com.lorvivan.listen_news.R.layout.broadcasting_dialog_fragment);
      sKeys.put("layout/fragment_broadcsting_list_0", com.lorvivan.listen_news.R.layout.fragment_broadcsting_list);
      sKeys.put("layout/layout_broadcasting_tab_0", com.lorvivan.listen_news.R.layout.layout_broadcasting_tab);
      sKeys.put("layout/listen_news_setting_dialog_0", com.lorvivan.listen_news.R.layout.listen_news_setting_dialog);
      sKeys.put("layout/listen_news_setting_time_dialog_0", com.lorvivan.listen_news.R.layout.listen_news_setting_time_dialog);
      sKeys.put("layout/listen_news_speed_dialog_0", com.lorvivan.listen_news.R.layout.listen_news_speed_dialog);
    }
  }
}

/*
 * Data-binding mapper for this module. It registers no layouts of its own, so both getDataBinder
 * overloads return null and getLayoutId returns 0. Real binding comes from the dependency mappers
 * listed in collectDependencies. It also translates its BR ids 0 to 9 back to property names.
 */
package com.pribevan.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty table, so get returns 0 for every layout id and the tag checks below cannot throw.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 matches the ten dependency mappers added.
    ArrayList<DataBinderMapper> list = new ArrayList<>(10);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new cn.daily.news.analytics.DataBinderMapperImpl());
    list.add(new cn.daily.news.listen.DataBinderMapperImpl());
    list.add(new com.lorvivan.listen_news.DataBinderMapperImpl());
    list.add(new com.lorvivan.res.DataBinderMapperImpl());
    list.add(new com.tormenix.xsb_longmedia.DataBinderMapperImpl());
    list.add(new com.pribevan.mvp.DataBinderMapperImpl());
    list.add(new com.pribevan.xsb_live.DataBinderMapperImpl());
    list.add(new com.pribevan.xsb_main.DataBinderMapperImpl());
    list.add(new com.pribevan.xsb_news.DataBinderMapperImpl());
    return list;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 9 are absent from the SparseArray and yield null.
    return InnerBrLookup.KEYS.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (LAYOUT_IDS.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or any tag missing from the empty lookup map, gives 0.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.KEYS.get(tag);
    return layoutId != null ? layoutId : 0;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view's tag is checked, and only for a non-empty array.
    if (views != null && views.length != 0 && LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> KEYS = new HashMap<>(0);
  }

  private static class InnerBrLookup {
    /**
     * Index 0 maps to "_all"; the rest are bindable property names in alphabetical order.
     */
    static final SparseArray<String> KEYS = new SparseArray<>(10);

    static {
      KEYS.put(0, "_all");
      KEYS.put(1, "bean");
      KEYS.put(2, "dataItem");
      KEYS.put(3, "liveInfo");
      KEYS.put(4, "model");
      KEYS.put(5, "pageGraphic");
      KEYS.put(6, "right");
      KEYS.put(7, "selected");
      KEYS.put(8, "task");
      KEYS.put(9, "viewModel");
    }
  }
}

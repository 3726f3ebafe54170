/*
 * Connects this module's data-binding layouts to their binding classes. A layout resource id is
 * first turned into a small local id. The mapper then checks the root view's tag string and
 * creates the matching binding class. A second table maps those same tag strings back to resource
 * ids, a third maps property ids to names, and collectDependencies lists the mappers of other
 * modules so their layouts can be resolved too. Each lookup method signals "not found" without
 * throwing: it returns null, 0 or null name, so a caller can try the next mapper.
 */
package com.pribevan.xsb_news;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pribevan.xsb_news.databinding.AcitivtyNewsPaperBindingImpl;
import com.pribevan.xsb_news.databinding.ActivityNewsPaperDetailBindingImpl;
import com.pribevan.xsb_news.databinding.ActivityWatchTvLiveBindingImpl;
import com.pribevan.xsb_news.databinding.FragmentLayoutBroadcastLiveBindingImpl;
import com.pribevan.xsb_news.databinding.FragmentLayoutWatchTvLiveBindingImpl;
import com.pribevan.xsb_news.databinding.FragmentNewsPaperDialogIndexBindingImpl;
import com.pribevan.xsb_news.databinding.FragmentNewsPaperDirectoryListBindingImpl;
import com.pribevan.xsb_news.databinding.LayoutDialogPostersShareBindingImpl;
import com.pribevan.xsb_news.databinding.LayoutDialogPostersShareItemBindingImpl;
import com.pribevan.xsb_news.databinding.LayoutDialogTimeSelectItemBindingImpl;
import com.pribevan.xsb_news.databinding.LayoutItemBroadcastLiveBindingImpl;
import com.pribevan.xsb_news.databinding.LayoutItemWatchTvLiveBindingImpl;
import com.pribevan.xsb_news.databinding.LayoutNewsPaperDepartmentItemTextBindingImpl;
import com.pribevan.xsb_news.databinding.LayoutNewsPaperReadImageItemBindingImpl;
import com.pribevan.xsb_news.databinding.LayoutNewsPaperReadIndexItemBindingImpl;
import com.pribevan.xsb_news.databinding.LayoutNewsPaperTitleItemBindingImpl;
import com.pribevan.xsb_news.databinding.LayoutNewsPaperTitleListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * uses 0 to mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ACITIVTYNEWSPAPER = 1;

  private static final int LAYOUT_ACTIVITYNEWSPAPERDETAIL = 2;

  private static final int LAYOUT_ACTIVITYWATCHTVLIVE = 3;

  private static final int LAYOUT_FRAGMENTLAYOUTBROADCASTLIVE = 4;

  private static final int LAYOUT_FRAGMENTLAYOUTWATCHTVLIVE = 5;

  private static final int LAYOUT_FRAGMENTNEWSPAPERDIALOGINDEX = 6;

  private static final int LAYOUT_FRAGMENTNEWSPAPERDIRECTORYLIST = 7;

  private static final int LAYOUT_LAYOUTDIALOGPOSTERSSHARE = 8;

  private static final int LAYOUT_LAYOUTDIALOGPOSTERSSHAREITEM = 9;

  private static final int LAYOUT_LAYOUTDIALOGTIMESELECTITEM = 10;

  private static final int LAYOUT_LAYOUTITEMBROADCASTLIVE = 11;

  private static final int LAYOUT_LAYOUTITEMWATCHTVLIVE = 12;

  private static final int LAYOUT_LAYOUTNEWSPAPERDEPARTMENTITEMTEXT = 13;

  private static final int LAYOUT_LAYOUTNEWSPAPERREADIMAGEITEM = 14;

  private static final int LAYOUT_LAYOUTNEWSPAPERREADINDEXITEM = 15;

  private static final int LAYOUT_LAYOUTNEWSPAPERTITLEITEM = 16;

  private static final int LAYOUT_LAYOUTNEWSPAPERTITLELISTITEM = 17;

  /**
   * Maps each R.layout id handled here to its local id. The initial capacity of 17 equals the
   * number of entries put in by the static block below.
   */
  private static final SparseIntArray localIdsByLayoutId = new SparseIntArray(17);

  static {
    localIdsByLayoutId.put(com.pribevan.xsb_news.R.layout.acitivty_news_paper, LAYOUT_ACITIVTYNEWSPAPER);
    localIdsByLayoutId.put(com.pribevan.xsb_news.R.layout.activity_news_paper_detail, LAYOUT_ACTIVITYNEWSPAPERDETAIL);
    localIdsByLayoutId.put(com.pribevan.xsb_news.R.layout.activity_watch_tv_live, LAYOUT_ACTIVITYWATCHTVLIVE);
    localIdsByLayoutId.put(com.pribevan.xsb_news.R.layout.fragment_layout_broadcast_live, LAYOUT_FRAGMENTLAYOUTBROADCASTLIVE);
    localIdsByLayoutId.put(com.pribevan.xsb_news.R.layout.fragment_layout_watch_tv_live, LAYOUT_FRAGMENTLAYOUTWATCHTVLIVE);
    localIdsByLayoutId.put(com.pribevan.xsb_news.R.layout.fragment_news_paper_dialog_index, LAYOUT_FRAGMENTNEWSPAPERDIALOGINDEX);
    localIdsByLayoutId.put(com.pribevan.xsb_news.R.layout.fragment_news_paper_directory_list, LAYOUT_FRAGMENTNEWSPAPERDIRECTORYLIST);
    localIdsByLayoutId.put(com.pribevan.xsb_news.R.layout.layout_dialog_posters_share, LAYOUT_LAYOUTDIALOGPOSTERSSHARE);
    localIdsByLayoutId.put(com.pribevan.xsb_news.R.layout.layout_dialog_posters_share_item, LAYOUT_LAYOUTDIALOGPOSTERSSHAREITEM);
    localIdsByLayoutId.put(com.pribevan.xsb_news.R.layout.layout_dialog_time_select_item, LAYOUT_LAYOUTDIALOGTIMESELECTITEM);
    localIdsByLayoutId.put(com.pribevan.xsb_news.R.layout.layout_item_broadcast_live, LAYOUT_LAYOUTITEMBROADCASTLIVE);
    localIdsByLayoutId.put(com.pribevan.xsb_news.R.layout.layout_item_watch_tv_live, LAYOUT_LAYOUTITEMWATCHTVLIVE);
    localIdsByLayoutId.put(com.pribevan.xsb_news.R.layout.layout_news_paper_department_item_text, LAYOUT_LAYOUTNEWSPAPERDEPARTMENTITEMTEXT);
    localIdsByLayoutId.put(com.pribevan.xsb_news.R.layout.layout_news_paper_read_image_item, LAYOUT_LAYOUTNEWSPAPERREADIMAGEITEM);
    localIdsByLayoutId.put(com.pribevan.xsb_news.R.layout.layout_news_paper_read_index_item, LAYOUT_LAYOUTNEWSPAPERREADINDEXITEM);
    localIdsByLayoutId.put(com.pribevan.xsb_news.R.layout.layout_news_paper_title_item, LAYOUT_LAYOUTNEWSPAPERTITLEITEM);
    localIdsByLayoutId.put(com.pribevan.xsb_news.R.layout.layout_news_paper_title_list_item, LAYOUT_LAYOUTNEWSPAPERTITLELISTITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Five mappers from other libraries and modules are returned, matching the list capacity.
    // Their layouts and property ids are resolved by them, not by the tables in this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.daily.news.analytics.DataBinderMapperImpl());
    result.add(new cn.daily.news.listen.DataBinderMapperImpl());
    result.add(new com.lorvivan.res.DataBinderMapperImpl());
    result.add(new com.pribevan.mvp.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int brId) {
    // SparseArray.get returns null for an id with no entry, so only ids 0 to 4 produce a name
    // here.
    return InnerBrLookup.keysById.get(brId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from another module is absent from the table, so this yields 0, the switch is
    // skipped, and the method returns null.
    int localizedLayoutId = localIdsByLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is what ties the inflated view to a layout name. A known layout whose
      // view has no tag fails immediately, before any binding is built.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout name wrapped as "layout/<name>_0".
      // For example, for R.layout.acitivty_news_paper with tag "layout/acitivty_news_paper_0" it
      // returns a new AcitivtyNewsPaperBindingImpl. Any other tag value, including a tag that is
      // not a String, throws IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACITIVTYNEWSPAPER: {
          // The call is made on the string literal, so equals works for any tag object and is
          // false unless the tag is an equal String.
          if ("layout/acitivty_news_paper_0".equals(tag)) {
            return new AcitivtyNewsPaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acitivty_news_paper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSPAPERDETAIL: {
          if ("layout/activity_news_paper_detail_0".equals(tag)) {
            return new ActivityNewsPaperDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_paper_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWATCHTVLIVE: {
          if ("layout/activity_watch_tv_live_0".equals(tag)) {
            return new ActivityWatchTvLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_watch_tv_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAYOUTBROADCASTLIVE: {
          if ("layout/fragment_layout_broadcast_live_0".equals(tag)) {
            return new FragmentLayoutBroadcastLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_layout_broadcast_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAYOUTWATCHTVLIVE: {
          if ("layout/fragment_layout_watch_tv_live_0".equals(tag)) {
            return new FragmentLayoutWatchTvLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_layout_watch_tv_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSPAPERDIALOGINDEX: {
          if ("layout/fragment_news_paper_dialog_index_0".equals(tag)) {
            return new FragmentNewsPaperDialogIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_paper_dialog_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSPAPERDIRECTORYLIST: {
          if ("layout/fragment_news_paper_directory_list_0".equals(tag)) {
            return new FragmentNewsPaperDirectoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_paper_directory_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGPOSTERSSHARE: {
          if ("layout/layout_dialog_posters_share_0".equals(tag)) {
            return new LayoutDialogPostersShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_posters_share is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGPOSTERSSHAREITEM: {
          if ("layout/layout_dialog_posters_share_item_0".equals(tag)) {
            return new LayoutDialogPostersShareItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_posters_share_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGTIMESELECTITEM: {
          if ("layout/layout_dialog_time_select_item_0".equals(tag)) {
            return new LayoutDialogTimeSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_time_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMBROADCASTLIVE: {
          if ("layout/layout_item_broadcast_live_0".equals(tag)) {
            return new LayoutItemBroadcastLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_broadcast_live is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMWATCHTVLIVE: {
          if ("layout/layout_item_watch_tv_live_0".equals(tag)) {
            return new LayoutItemWatchTvLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_watch_tv_live is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWSPAPERDEPARTMENTITEMTEXT: {
          if ("layout/layout_news_paper_department_item_text_0".equals(tag)) {
            return new LayoutNewsPaperDepartmentItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_news_paper_department_item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWSPAPERREADIMAGEITEM: {
          if ("layout/layout_news_paper_read_image_item_0".equals(tag)) {
            return new LayoutNewsPaperReadImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_news_paper_read_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWSPAPERREADINDEXITEM: {
          if ("layout/layout_news_paper_read_index_item_0".equals(tag)) {
            return new LayoutNewsPaperReadIndexItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_news_paper_read_index_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWSPAPERTITLEITEM: {
          if ("layout/layout_news_paper_title_item_0".equals(tag)) {
            return new LayoutNewsPaperTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_news_paper_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWSPAPERTITLELISTITEM: {
          if ("layout/layout_news_paper_title_list_item_0".equals(tag)) {
            return new LayoutNewsPaperTitleListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_news_paper_title_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in localIdsByLayoutId; every known layout either
    // returns a binding or throws above.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag, so callers test for a
    // single "no layout" result.
    if (tag == null) {
      return 0;
    }
    // The map stores Integer objects, so a miss gives null, which is turned into 0 here instead of
    // being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Covers bindings built from several root views. A null or empty array returns null before any
    // lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = localIdsByLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for layouts in this module's table; a
      // missing tag there throws.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // None of this module's layouts has a case for multiple roots, so the method returns null
    // whenever it does not throw.
    return null;
  }

  /**
   * Kept in a nested class so the Java class-initialisation rules build this map only when
   * getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, and values are the
     * matching R.layout ids, so this map reverses that check. The capacity of 17 matches the entry
     * count.
     */
    static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(17);

    static {
      idsByName.put("layout/acitivty_news_paper_0", com.pribevan.xsb_news.R.layout.acitivty_news_paper);
      idsByName.put("layout/activity_news_paper_detail_0", com.pribevan.xsb_news.R.layout.activity_news_paper_detail);
      idsByName.put("layout/activity_watch_tv_live_0", com.pribevan.xsb_news.R.layout.activity_watch_tv_live);
      idsByName.put("layout/fragment_layout_broadcast_live_0", com.pribevan.xsb_news.R.layout.fragment_layout_broadcast_live);
      idsByName.put("layout/fragment_layout_watch_tv_live_0", com.pribevan.xsb_news.R.layout.fragment_layout_watch_tv_live);
      idsByName.put("layout/fragment_news_paper_dialog_index_0", com.pribevan.xsb_news.R.layout.fragment_news_paper_dialog_index);
      idsByName.put("layout/fragment_news_paper_directory_list_0", com.pribevan.xsb_news.R.layout.fragment_news_paper_directory_list);
      idsByName.put("layout/layout_dialog_posters_share_0", com.pribevan.xsb_news.R.layout.layout_dialog_posters_share);
      idsByName.put("layout/layout_dialog_posters_share_item_0", com.pribevan.xsb_news.R.layout.layout_dialog_posters_share_item);
      idsByName.put("layout/layout_dialog_time_select_item_0", com.pribevan.xsb_news.R.layout.layout_dialog_time_select_item);
      idsByName.put("layout/layout_item_broadcast_live_0", com.pribevan.xsb_news.R.layout.layout_item_broadcast_live);
      idsByName.put("layout/layout_item_watch_tv_live_0", com.pribevan.xsb_news.R.layout.layout_item_watch_tv_live);
      idsByName.put("layout/layout_news_paper_department_item_text_0", com.pribevan.xsb_news.R.layout.layout_news_paper_department_item_text);
      idsByName.put("layout/layout_news_paper_read_image_item_0", com.pribevan.xsb_news.R.layout.layout_news_paper_read_image_item);
      idsByName.put("layout/layout_news_paper_read_index_item_0", com.pribevan.xsb_news.R.layout.layout_news_paper_read_index_item);
      idsByName.put("layout/layout_news_paper_title_item_0", com.pribevan.xsb_news.R.layout.layout_news_paper_title_item);
      idsByName.put("layout/layout_news_paper_title_list_item_0", com.pribevan.xsb_news.R.layout.layout_news_paper_title_list_item);
    }
  }

  /**
   * Property-id-to-name table used by convertBrIdToString. Ids 0 to 4 are given names: 0 is stored
   * as "_all", and the others are camel-case names such as "viewModel" for 4.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> keysById = new SparseArray<String>(5);

    static {
      keysById.put(0, "_all");
      keysById.put(1, "bean");
      keysById.put(2, "model");
      keysById.put(3, "selected");
      keysById.put(4, "viewModel");
    }
  }
}

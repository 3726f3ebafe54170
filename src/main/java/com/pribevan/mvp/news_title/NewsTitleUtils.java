package com.pribevan.mvp.news_title;

import android.view.View;
import android.view.ViewGroup;

import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.R;

import java.util.LinkedHashMap;
import java.util.Map;

/** The pages that show a news title bar, by tab name, and the building of their title bars. */
public class NewsTitleUtils {
    private static final NewsTitleUtils INSTANCE = new NewsTitleUtils();
    private final Map<String, BaseTitleFragment> fragmentMap = new LinkedHashMap<>();

    public static NewsTitleUtils getInstance() {
        return INSTANCE;
    }

    public Map<String, BaseTitleFragment> getFragmentMap() {
        return fragmentMap;
    }

    /** Builds the title bar of the page's MainTabBean into the newsTitleView_parent of its layout. */
    public void initNewsTitleView(BaseTitleFragment<?> fragment, View root) {
        MainTabBean bean = fragment.getMainTabBean();
        ViewGroup parent = root.findViewById(R.id.newsTitleView_parent);
        // Without a bean or a newsTitleView_parent, the page gets no title bar and is not
        // registered in fragmentMap.
        if (bean == null || parent == null) return;
        NewsTitleView titleView = new NewsTitleView(root.getContext());
        // Index 0 puts the bar before the parent's other children.
        parent.addView(titleView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The fragment is linked before inflateView builds the items, which are handed this view.
        titleView.setBaseFragment(fragment);
        fragment.newsTitleView = titleView;
        titleView.inflateView(bean);
        // Pages are keyed by title name. A null name becomes the key "null", and a later page with
        // the same name replaces the earlier one.
        fragmentMap.put(String.valueOf(bean.title_name), fragment);
    }
}

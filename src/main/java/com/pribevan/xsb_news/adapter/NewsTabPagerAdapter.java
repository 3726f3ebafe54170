package com.pribevan.xsb_news.adapter;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pribevan.xsb_news.fragment.HomeNewsWebTabFragment;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news_common.bean.NewsTab;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the channel tabs: a web page for a link tab, a news list otherwise. Each page gets
 * its tab (argument "NewsTab") and whether the tabs come from a title bar (argument "isTab"), whose
 * channels are named by code.
 */
public class NewsTabPagerAdapter extends FragmentStatePagerAdapter {
    private final List<NewsTab> data = new ArrayList<>();
    /**
     * Pages by position: those the pager holds, plus any made early by getFragment.
     */
    private final SparseArray<NewsTabFragment> fragments = new SparseArray<>();
    private NewsTabFragment currentFragment;
    private boolean isTab;

    public NewsTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public boolean isTab() {
        return isTab;
    }

    public void setTab(boolean tab) {
        isTab = tab;
    }

    public List<NewsTab> getData() {
        return data;
    }

    /** Replaces the tabs; with notify the pager is told at once. */
    public void setData(List<NewsTab> tabs, boolean notify) {
        data.clear();
        if (tabs != null) data.addAll(tabs);
        // After the count changes, the pager expects notifyDataSetChanged before its next layout.
        if (notify) notifyDataSetChanged();
    }

    /** The page at position; one the pager has not made yet is made here and handed to the pager later. */
    public NewsTabFragment getFragment(int position) {
        // A page made here is stored, so the pager's later getItem returns this same instance.
        // Positions out of range give null.
        if (fragments.get(position) == null && position >= 0 && position < data.size()) fragments.put(position, (NewsTabFragment) getItem(position));
        return fragments.get(position);
    }

    public NewsTabFragment getCurrentFragment() {
        return currentFragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Reusing a page made by getFragment keeps the caller and the pager on one instance.
        if (fragments.get(position) != null) return fragments.get(position);
        NewsTab tab = data.get(position);
        // Only a nav_type of "link" gives a web page. Any other value, null included, gives a news
        // list.
        NewsTabFragment fragment = "link".equals(tab.nav_type) ? new HomeNewsWebTabFragment() : new NewsTabFragment();
        Bundle args = new Bundle();
        args.putParcelable("NewsTab", tab);
        args.putBoolean("isTab", isTab);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // The pager may return a restored fragment rather than one from getItem, and the cache
        // follows whatever it returns.
        fragments.put(position, (NewsTabFragment) fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The entry is removed only if it is this object, so another page cached at the position
        // survives.
        if (fragments.get(position) == object) fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // This is the page the pager last made primary. It is null until the first such call.
        currentFragment = (NewsTabFragment) object;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).name;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so new tabs at old
        // positions get new pages.
        return POSITION_NONE;
    }
}

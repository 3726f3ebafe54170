package com.pribevan.xsb_news;

import androidx.viewpager.widget.ViewPager;

import com.pribevan.xsb_news.adapter.NewsTabPagerAdapter;

/** A page of channel tabs, as NewsFragmentPagerListener sees it. */
public interface INewsFragment {
    /**
     * NewsFragmentPagerListener reaches the tab pages through the adapter and the pager.
     */
    NewsTabPagerAdapter getPagerAdapter();

    /** The tab that was shown before the one now selected, or -1. */
    int getBeforeIndex();

    ViewPager getViewPager();

    void notifyFragmentFlash();
}

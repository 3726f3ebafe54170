/*
 * Reacts to page changes in a news ViewPager by loading the newly shown tab fragment, which it
 * gets from the host's pager adapter. Before loading, it releases the shared video player. If the
 * fragment is not ready yet, the load is retried once after 300 ms. On a real page selection it
 * also sends channel-switch analytics and pauses the previously selected tab before resuming the
 * new one. invokePageSelected repeats only the release-and-load part, for when a page must be
 * loaded without a swipe.
 */
package com.pribevan.xsb_news;

import android.os.Handler;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import cn.daily.news.analytics.Analytics;

import com.pribevan.utils.LogUtils;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_statistics.SWUtil;

public class NewsFragmentPagerListener  extends ViewPager.SimpleOnPageChangeListener {

    /**
     * Supplies the pager adapter and the index of the previously selected page; every callback
     * reads both through this reference.
     */
    INewsFragment host;
    public NewsFragmentPagerListener(INewsFragment fragment){
        host = fragment;
    }
    /**
     * Only calls the base behaviour; scrolling triggers no loading.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    private void loadFragmentDelayed(NewsTabFragment fragmentLoad) {
        loadFragmentData(fragmentLoad);
    }

    /**
     * 手动触发ViewPager选中页的数据加载
     */
    public void invokePageSelected(int positionShow){
        VideoPlayerViewManager.getInstance().release();
        // A null adapter or a null fragment at that position makes the method do nothing after
        // releasing the player.
        NewsTabFragment fragmentLoad = host.getPagerAdapter() == null ? null : host.getPagerAdapter().getFragment(positionShow);

        if (fragmentLoad != null) {
            LogUtils.log("-------------onPageSelectedInvoke-----1111--->");
            // A fragment counts as ready when it is added and its presenter and the presenter's
            // view both exist. The delayed path calls loadData without checking readiness again.
            if (fragmentLoad.isAdded() && fragmentLoad.presenter != null && fragmentLoad.presenter.view != null) {
                loadFragmentData(fragmentLoad);

            } else {
                // 页面尚未就绪时延迟加载
                // Handler() with no Looper binds to the calling thread's looper, so this must be
                // called from a thread that has one.
                new Handler().postDelayed(() -> loadFragmentDelayed(fragmentLoad), 300);
            }
        }
    }

    public void loadFragmentData(NewsTabFragment fragmentLoad) {
        fragmentLoad.loadData(LoadType.LOAD);
    }

    @Override
    public void onPageSelected(int positionShow) {
        // The shared player is released first, so video from the outgoing page is stopped before
        // the new tab loads.
        VideoPlayerViewManager.getInstance().release();
        NewsTabFragment fragmentLoad = host.getPagerAdapter() == null ? null : host.getPagerAdapter().getFragment(positionShow);
        if (fragmentLoad != null) {
            LogUtils.log("-------------onPageSelected-----22222--->");
            if (fragmentLoad.isAdded() && fragmentLoad.presenter != null && fragmentLoad.presenter.view != null) {
                loadFragmentData(fragmentLoad);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFragmentData(fragmentLoad);
                    }
                }, 300);
            }
            // Analytics and the tab switch run only when the fragment has a NewsTab. The object id
            // sent is nav_parameter, or the tab id when nav_parameter is empty.
            final NewsTab newsTab = fragmentLoad.getTab();
            if (newsTab != null) {
                Analytics.create(fragmentLoad.getContext(), "20001", "首页", false)
                        .setObjectId(TextUtils.isEmpty(newsTab.nav_parameter) ? newsTab.id : newsTab.nav_parameter)
                        .setActionName("频道切换")
                        .setObjectName(newsTab.name)
                        .build()
                        .send();
                SWUtil.track(SWUtil.newEvent("tab_click").put("top_tab_name", newsTab.name));
                // 通知之前的频道暂停
                NewsTabFragment beforeFragment = host.getPagerAdapter() == null ? null : host.getPagerAdapter().getFragment(host.getBeforeIndex());
                if (beforeFragment != null) {
                    beforeFragment.onCreateAnalytics(true, false);
                    beforeFragment.onTabPause();
                }
                fragmentLoad.onTabResume();
            }
        }

    }
}

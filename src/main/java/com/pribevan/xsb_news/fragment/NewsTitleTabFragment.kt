/*
 * Hosts a ViewPager of news channel tabs, where the tab strip and the tab data are handed in from
 * outside. The callback from getNewsTitleViewInitTitleTabLayout stores the tab layout and the
 * NewsTitleTabBean list. onViewCreated then passes both to initViewPagerData, so that callback has
 * to run before the view is created, or the pager starts with no tab layout and no tabs.
 * initViewPagerData builds the adapter and the page listener and converts the beans to NewsTab.
 * tabSuccess and updateTabs then fill the adapter and select the default page.
 */
package com.pribevan.xsb_news.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.pribevan.mvp.BaseTitleFragment
import com.pribevan.mvp.news_title.NewsTitleTabBean
import com.pribevan.mvp.news_title.NewsTitleView
import com.pribevan.mvp.presenter.IBasePresenter
import com.pribevan.utils.Utils
import com.pribevan.view.tablayout.ViewPagerTabLayout
import com.pribevan.xsb_news.INewsFragment
import com.pribevan.xsb_news.NewsFragmentPagerListener
import com.pribevan.xsb_news.adapter.NewsTabPagerAdapter
import com.pribevan.xsb_news.databinding.NewsFragmentNewsTitleWithTabBinding
import com.pribevan.xsb_news_common.bean.NewsTab

class NewsTitleTabFragment : BaseTitleFragment<IBasePresenter<*>>(), INewsFragment {

    private var newsPagerAdapter: NewsTabPagerAdapter? = null
    /**
     * Index of the tab that was selected before the latest tab change, written by the tab layout
     * listener; it stays -1 until a change happens, and is -1 when the layout has no content
     * layout.
     */
    private var beforeIndex: Int = -1
    private var pageChangeListener: NewsFragmentPagerListener? = null

    /**TAB 标题栏*/
    private var viewPagerTabLayout: ViewPagerTabLayout? = null
    private var newsTitleTabBeans: List<NewsTitleTabBean>? = null//接口获取到的Tab情况，需要转换为NewsTab
    private var mBinding: NewsFragmentNewsTitleWithTabBinding? = null
    override fun layoutAnnInitBind(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        mBinding = NewsFragmentNewsTitleWithTabBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun initView(view: View?, presenter: IBasePresenter<*>?) {
    }

    /**
     * 初始化viewpager数据
     */
    private fun initViewPagerData(viewPagerTabLayout: ViewPagerTabLayout?, newsTitleTabBeans: List<NewsTitleTabBean>?) {
        // The adapter is created here and has to exist before updateTabs runs, because updateTabs
        // dereferences it with !!.
        newsPagerAdapter = NewsTabPagerAdapter(childFragmentManager).apply {
            this.isTab = true
        }
        mBinding?.newsTitleTabViewPagerNews?.adapter = newsPagerAdapter
        viewPagerTabLayout?.setupWithViewPager(mBinding?.newsTitleTabViewPagerNews)
        mBinding?.newsTitleTabViewPagerNews?.let { newsTitleTabViewPagerNews ->
            newsTitleTabViewPagerNews.addOnPageChangeListener(NewsFragmentPagerListener(this).also { pageChangeListener = it })
        }
        // Tabs of type 1 become link tabs carrying link, and every other type gets a null nav_type
        // and carries related_channel; a missing name_type defaults to 1.
        val newsTabs = newsTitleTabBeans?.map {
            NewsTab().apply {
                this.name = it.name
                this.name_type = it.name_type ?: 1
                this.dark_img = it.dark_img
                this.light_img = it.light_img
                this.nav_type = if (it.type == 1) "link" else null
                this.nav_parameter = if (it.type == 1) it.link else it.related_channel
            }
        }
        //获取上次选择index
        viewPagerTabLayout?.setOnTabViewPagerChangeListener { before, _ -> beforeIndex = viewPagerTabLayout.contentLayout?.indexOfChild(before) ?: -1 }
        // indexOfFirst gives -1 when no tab is flagged default, and the whole result is null when
        // the list is null; tabSuccess treats both like 0.
        val indexDefault = newsTitleTabBeans?.indexOfFirst { it.is_default == true }//默认选中的TAB
        tabSuccess(newsTabs, indexDefault)
    }

    /**
     * tab栏目加载数据
     *
     */
    private fun tabSuccess(tabs: List<NewsTab>?, defaultPosition: Int? = 0) {
        updateTabs(tabs)
        // Only a positive index moves the pager: a default at index 2 fires page-selected for 2
        // and then jumps there, while 0, -1 or null only fire page-selected for 0, since the pager
        // already shows its first page.
        if ((defaultPosition ?: 0) > 0)//定位到默认选中的tab
        {
            pageChangeListener?.invokePageSelected(defaultPosition ?: 0)
            mBinding?.newsTitleTabViewPagerNews?.setCurrentItem(defaultPosition ?: 0)
        } else pageChangeListener?.invokePageSelected(0)
    }

    private fun updateTabs(data: List<NewsTab>?) {
        // Returns only when both the incoming list and the adapter's current list are empty; an
        // empty list is still applied when the adapter had tabs, which clears them.
        if (Utils.getSize(data) == 0 && Utils.getSize(newsPagerAdapter!!.getData()) == 0) return
        disMissProgress()
        // An offscreen limit equal to the tab count keeps every tab page alive once it has been
        // created.
        mBinding?.newsTitleTabViewPagerNews?.offscreenPageLimit = Utils.getSize(data)
        // Tab animation is switched off only while the data is swapped, so the rebuild itself is
        // not animated.
        viewPagerTabLayout?.setNeedAnim(false)//关闭动画
        newsPagerAdapter?.setData(data, false)
        newsPagerAdapter?.notifyDataSetChanged()
        viewPagerTabLayout?.setNeedAnim(true)
        //当前显示的fragment手动调用onTabResume
        if (newsPagerAdapter!!.getCurrentFragment() != null) newsPagerAdapter!!.getCurrentFragment().onTabResume()
    }

    override fun getBeforeIndex() = beforeIndex

    override fun getNewsTitleViewInitTitleTabLayout(): NewsTitleView.InitTitleTabLayout {
        return NewsTitleView.InitTitleTabLayout { viewPagerTabLayout: ViewPagerTabLayout?, newsTitleTabBeans: MutableList<NewsTitleTabBean>? ->
            this.viewPagerTabLayout = viewPagerTabLayout
            this.newsTitleTabBeans = newsTitleTabBeans
        }
    }

    override fun getPagerAdapter() = newsPagerAdapter


    override fun getViewPager() = mBinding?.newsTitleTabViewPagerNews
    override fun notifyFragmentFlash() {
        // Only the page at the pager's current item is told to refresh.
        val currentIndex = mBinding?.newsTitleTabViewPagerNews?.currentItem
        newsPagerAdapter?.getFragment(currentIndex ?: -1)?.notifyFragmentFlash()
    }

    override fun isNewsTitleTabFragment() = true


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPagerData(viewPagerTabLayout, newsTitleTabBeans)
    }
}

/*
 * initView builds the pager, its tab row and the pull layout, then sends two requests whose
 * replies come back by request code: CHANNELS fills the pager adapter and UNDER_FLOOR_CONFIG
 * configures both under-floor views. The pull gesture is split between this fragment's
 * SmartRefreshLayout and each channel page's own: notifyHasUnderFloorData turns one on and the
 * other off, and a page created later reads hasUnderFloorData itself. A moving header grows the
 * under-floor, and the drag offset kept in pullOffset decides on release whether it opens.
 */
package com.pribevan.xsb_news.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.pribevan.application.NewsApplication
import com.pribevan.mvp.BaseTitleFragment
import com.pribevan.mvp.presenter.IBasePresenter
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.StatusBarUtils
import com.pribevan.refresh.RefreshLayoutHeader
import com.pribevan.view.tablayout.ViewPagerTabLayout
import com.pribevan.view.webview.BaseWebView
import com.pribevan.widget.underFloor.NewsUnderFloorResponse
import com.pribevan.widget.underFloor.NewsUnderFloorView
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news.INewsFragment
import com.pribevan.xsb_news.NewsFragmentPagerListener
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.adapter.NewsTabPagerAdapter
import com.pribevan.xsb_news.databinding.NewsFragmentNewsNewWithUnderfloorBinding
import com.pribevan.xsb_news.response.NewsTabResponse
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

/**
 * The news home tab: its title bar (from the MainTabBean argument), the channel tabs and their
 * lists, and the under-floor. The channels (app_nav/list) and the under-floor configuration
 * (minus1floor/config, kept in the app tag that the under-floor views read) come from the backend.
 * Pulling the home down past the under-floor's threshold opens the under-floor; a shorter pull
 * refreshes the shown channel.
 */
open class NewsFragment<P : IBasePresenter<*>> : BaseTitleFragment<P>(), INewsFragment {
    lateinit var binding: NewsFragmentNewsNewWithUnderfloorBinding
    @JvmField
    var hfl_floatView: View? = null
    /** The link that opens after the login it waits for (request LOGIN_TO_JUMP). */
    var jumpPath: String? = null
    var isHide = false
    /**
     * Set only by notifyHasUnderFloorData; NewsTabFragment reads it when building a page to choose
     * whether its own pull layout starts enabled.
     */
    var hasUnderFloorData = false
        private set
    private var pagerAdapter: NewsTabPagerAdapter? = null
    private var pagerListener: NewsFragmentPagerListener? = null
    private var tabLayout: ViewPagerTabLayout? = null
    /**
     * Position of the tab view left on the last tab change, -1 before any; read through
     * getBeforeIndex.
     */
    private var beforeIndex = -1
    /**
     * Offset of the ongoing drag, kept only while dragging so the spring-back does not overwrite
     * it; 0 between pulls.
     */
    private var pullOffset = 0
    private lateinit var pullHeader: RefreshLayoutHeader

    override fun layoutAnnInitBind(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NewsFragmentNewsNewWithUnderfloorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView(rootView: View?, presenter: P?) {
        val adapter = NewsTabPagerAdapter(childFragmentManager).also { pagerAdapter = it }
        binding.mvpNews.adapter = adapter
        val tabs = ViewPagerTabLayout(requireContext()).also { tabLayout = it }
        // Width 0 with weight 1 fills what the row's other children leave; index 0 puts the tabs
        // first.
        binding.llTabs.addView(tabs, 0, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        tabs.setupWithViewPager(binding.mvpNews)
        tabs.setOnTabViewPagerChangeListener { before, _ -> beforeIndex = tabs.contentLayout.indexOfChild(before) }
        binding.mvpNews.addOnPageChangeListener(NewsFragmentPagerListener(this).also { pagerListener = it })
        initPull()
        binding.newsUnderFloorViewId.setInitHeight(resources.getDimensionPixelSize(R.dimen.news_title_height))
        binding.newsUnderFloorViewId.newsFragment = this
        showHeaderUnderFloor()
        // A tap on the loading view's error page retries only the channel list, not the
        // under-floor configuration.
        binding.lvLoading.setListener {
            loadChannels()
            true
        }
        loadChannels()
        CreateTaskFactory.createTask(this, NewsApplication.getApi().underFloorConfig, UNDER_FLOOR_CONFIG)
    }

    private fun loadChannels() {
        binding.lvLoading.startLoading()
        CreateTaskFactory.createTask(this, NewsApplication.getApi().appNavList, CHANNELS)
    }

    private fun initPull() {
        val refresh = binding.smartRefreshLayout
        pullHeader = RefreshLayoutHeader(requireContext(), refresh, true)
        refresh.setRefreshHeader(pullHeader)
        refresh.setEnableRefresh(false)
        refresh.setEnableLoadMore(false)
        refresh.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                // While openStatus is not 0 the header's movement leaves the under-floor alone.
                if (getUnderFloorView().openStatus != 0) return
                getUnderFloorView().setHeightAdd(offset.toFloat())
                if (isDragging) pullOffset = offset
            }

            override fun onHeaderReleased(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) {
                val floor = getUnderFloorView()
                // Example: with showUnderFloorHeight 300, a drag to 320 then release opens the
                // under-floor and its callback closes the header at once; a drag to 200 does not
                // open it.
                if (pullOffset >= floor.showUnderFloorHeight) floor.open(refresh) { refresh.finishRefresh(0) }
                // Cleared so the next release counts only a new drag.
                pullOffset = 0
            }

            override fun onRefresh(layout: RefreshLayout) {
                // Returns without finishRefresh, so a header that opened the under-floor is
                // finished by the open callback instead.
                if (getUnderFloorView().openStatus != 0) return
                pagerAdapter?.currentFragment?.notifyFragmentFlash()
                layout.finishRefresh()
            }
        })
    }

    @MvpNetResult(netRequestCode = CHANNELS)
    fun onChannels(response: NewsTabResponse?) {
        binding.lvLoading.stopLoading()
        // A null response or nav_list gives an empty pager.
        val tabs = response?.nav_list ?: emptyList()
        pagerAdapter?.setData(tabs, true)
        // A limit equal to the channel count keeps every created channel page alive while swiping;
        // ViewPager takes no limit below 1.
        binding.mvpNews.offscreenPageLimit = maxOf(1, tabs.size)
        val defaultIndex = tabs.indexOfFirst { it.is_default == 1 }
        // Example: flags [0,0,1] give 2 and moving the pager fires its page listener; flags [1,0]
        // give 0, where the pager already is, so invokePageSelected(0) is called by hand; no flag
        // gives -1 and the same path.
        if (defaultIndex > 0) binding.mvpNews.currentItem = defaultIndex
        else pagerListener?.invokePageSelected(0)
    }

    @MvpNetResult(netRequestCode = CHANNELS, isSuccess = false)
    fun onChannelsFail(message: String?, code: Int) {
        binding.lvLoading.showError(code)
    }

    /** Keeps the configuration for the under-floor views built from now on, and rebuilds these. */
    @MvpNetResult(netRequestCode = UNDER_FLOOR_CONFIG)
    fun onUnderFloorConfig(response: NewsUnderFloorResponse?) {
        // The tag is app-wide, so it outlives this fragment and each reply, null included,
        // replaces it.
        XSBCoreApplication.getInstance().setTag(R.id.news_main_NewsUnderFloorResponse, response)
        binding.newsUnderFloorViewId.response = response
        binding.newsUnderFloorViewId.newsFragment = this
        binding.newsHeaderUnderFloorView.response = response
        showHeaderUnderFloor()
    }

    /**
     * Called from initView and after each configuration reply; the title bar is set up only when
     * update leaves the header view visible and a configuration is present.
     */
    private fun showHeaderUnderFloor() {
        with(binding.newsHeaderUnderFloorView) {
            newsFragment = this@NewsFragment
            headerUnderFloorTitleBg = binding.headerUnderFloorTitleBg
            update()
            val config = response?.config
            if (visibility == View.VISIBLE && config != null) {
                binding.ntvHeaderUnderFloorTitleParent.visibility = if (config.display_navigation_bar) View.VISIBLE else View.GONE
                binding.ntvHeaderUnderFloorTitle.baseFragment = this@NewsFragment
                binding.ntvHeaderUnderFloorTitle.inflateView(config)
                setImageTitle(binding.headerUnderFloorTitleBg, config)
            }
        }
    }

    fun notifyHasUnderFloorData(hasData: Boolean, text: String) {
        hasUnderFloorData = hasData
        pullHeader.setTip(text)
        // After each call one pull layer is active: with data the home's layout takes the gesture
        // and created pages' are off, without data the reverse.
        binding.smartRefreshLayout.setEnableRefresh(hasData)
        val adapter = pagerAdapter ?: return
        // getFragment can give null for pages not created yet; those read hasUnderFloorData in
        // their own onCreateView instead.
        for (i in 0 until adapter.count) adapter.getFragment(i)?.setRefreshEnable(!hasData)
    }

    fun getUnderFloorView(): NewsUnderFloorView = binding.newsUnderFloorViewId

    fun openUnderFloorView() {
        binding.newsUnderFloorViewId.openNow(binding.smartRefreshLayout)
    }

    fun loadUnderfloorWeb(webView: BaseWebView, url: String?) {
        webView.loadUrl(XSBCoreApplication.handleUrl(url, false))
    }

    /** The status bar of the shown page: the open under-floor's, else the tab's. */
    fun setAndroidNativeLightStatusBar() {
        val floor = binding.newsUnderFloorViewId
        // `!= false` counts a missing configuration or flag as dark. Example: an open under-floor
        // whose config says isStatusBarDark false gives false.
        val dark = if (floor.isOpened()) floor.config?.isStatusBarDark != false else mainTabBean?.isStatusBarDark != false
        activity?.let { StatusBarUtils.setAndroidNativeLightStatusBar(it, dark) }
    }

    /** The home's authorization-code bar; this build hands out no codes, so it stays hidden. */
    fun showInputCodeLayout() {
        // Reading binding before layoutAnnInitBind set it would throw, so an early call does
        // nothing.
        if (!::binding.isInitialized) return
        binding.flInputCode.visibility = View.GONE
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isHide = hidden
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val path = jumpPath
        if (requestCode == LOGIN_TO_JUMP && resultCode == Activity.RESULT_OK && path != null) {
            // Cleared before jumping so a later result cannot repeat the jump; a cancelled login
            // keeps it.
            jumpPath = null
            JumpUtils.activityJump(this, path)
        }
    }

    override fun getPagerAdapter() = pagerAdapter

    override fun getBeforeIndex() = beforeIndex

    override fun getViewPager() = binding.mvpNews

    override fun notifyFragmentFlash() {
        pagerAdapter?.getFragment(binding.mvpNews.currentItem)?.notifyFragmentFlash()
    }

    /**
     * CHANNELS and UNDER_FLOOR_CONFIG route replies to the MvpNetResult methods above;
     * LOGIN_TO_JUMP is an activity request code checked in onActivityResult.
     */
    companion object {
        const val CHANNELS = 1
        const val UNDER_FLOOR_CONFIG = 2
        const val LOGIN_TO_JUMP = 4
    }
}

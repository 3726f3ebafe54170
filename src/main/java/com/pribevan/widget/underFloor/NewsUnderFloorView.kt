/*
 * Implements a pull-down panel above the news home list. Pulling stretches it through
 * setHeightAdd, open or openNow expand it to the main view's full height while pushing a related
 * view down by the same amount, and close shrinks it back to its initial height. The content comes
 * from a NewsUnderFloorResponse, read in init from an application tag or assigned later, and
 * initUnderFloorDataView renders it once newsFragment is set, either as a paged news list fetched
 * by getNewsData or as a web page. openStatus drives most behaviour: touches are handled only at
 * 2, pulls are ignored at 1, and the end of each open or close sets the status bar, bottom tab,
 * fragment padding and float view for the new state. Icons arrive by local broadcast, and a global
 * layout listener on the main view keeps the heights in step with its size.
 */
package com.pribevan.widget.underFloor

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Region
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.pribevan.application.NewsApplication
import com.pribevan.listener.OnItemClickListener
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.StatusBarUtils
import com.pribevan.refresh.RefreshLayoutHeader
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.NewsJumpUtils
import com.pribevan.utils.Utils
import com.pribevan.view.webview.IBaseWebView
import com.pribevan.view.webview.OnWebViewLoadListener
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.LoadType.FLASH
import com.pribevan.view.xrecyclerview.LoadType.LOAD
import com.pribevan.view.xrecyclerview.LoadType.MORE
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.databinding.NewsHeaderUnderfloorViewBinding
import com.pribevan.xsb_news.databinding.NewsLayoutNewsUnderFloorViewBinding
import com.pribevan.xsb_news.fragment.NewsFragment
import com.pribevan.xsb_news.request.NewsListRequest
import com.pribevan.xsb_news.response.NewsListResponse
import com.pribevan.xsb_news_common.VideoPlayerViewManager
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter
import com.pribevan.xsb_news_common.bean.NewsBean

/**
 * 负一楼view
 */
class NewsUnderFloorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Reused on every draw and reset first; it holds the shape kept clear of the white fill, a
     * rectangle whose bottom edge is straight when open and a downward curve otherwise.
     */
    private var mPath: Path
    /**
     * The activity's main content view, found in init; its measured height becomes screenHeight,
     * the full open height.
     */
    var mainView: View?
    private var newsBeanListAdapter: NewsBeanListAdapter? = null

    /**
     * Open状态    0-关闭  1-打开中/加载中 2-已打开   3-关闭中
     */
    var openStatus = 0
        private set
    /**
     * Depth in pixels of the curved bottom edge drawn while not fully open; it is 20dp, so 60px at
     * density 3.
     */
    private var quadHeight: Int
    /**
     * Pull distance, 50dp rounded to pixels (density 3 gives 150), below which the panel stays
     * transparent and no curve is drawn; it also sets how fast the content scales in setHeightAdd.
     */
    var flashHeight: Int
    /**
     * Pull distance at which the panel's alpha reaches 1 and the cover starts to fade; it is
     * showFactor times flashHeight, e.g. 300 for a flashHeight of 150.
     */
    var showUnderFloorHeight: Int
    val mBinding: NewsLayoutNewsUnderFloorViewBinding
    /**
     * Height of the list header's background area. onRecyclerViewScrolled fades the title
     * background in over this height minus the title height, and a value of 0 turns that fade off.
     */
    var imgBgHeight = 0

    /**
     * The view pushed down by its topMargin while the panel opens, kept so close() and layout
     * updates can move it again; open() with a null view leaves the stored one unchanged.
     */
    private var relevancyView: View? = null

    /**
     * 记录皮肤模式
     *
     */
    private var isNewsFragmentStatusBarDark = true

    private val showFactor = 2f
    private var toUnderFloorText: String = "新闻二楼，发现更多精彩，请下拉访问"
    private val openDuration = 280L
    private val closeDuration = 280L
    /**
     * The latest root-height animator from open() or close(), held so onDetachedFromWindow can
     * cancel it; the margin animators are not stored.
     */
    private var animator: ValueAnimator? = null

    /**
     * 屏幕高度
     */
    private var screenHeight = DensityUtil.getScreenHeight(XSBCoreApplication.getInstance()) + StatusBarUtils.getStatusBarHeight(
        XSBCoreApplication.getInstance()
    )
    /**
     * Setting icons passes them straight to the title's weather logo, subject to the checks in
     * setWeatherLogo.
     */
    var icons: List<String>? = null
        set(icons) {
            field = icons
            setWeatherLogo()
        }

    /**
     * 滑动的总距离
     */
    var totalScrollY = 0

    /**
     * 记录是否存在负一楼
     */
    var hasUnderFloorData = false
    /**
     * Assigning the fragment tags the web view with it and records its tab's status bar mode,
     * which is true unless the tab bean says false (also true when the fragment or bean is null).
     * It then re-renders from the current response.
     */
    var newsFragment: NewsFragment<*>? = null
        set(newsFragment) {
            field = newsFragment
            mBinding.webNews.setTag(R.id.tag_fragment, newsFragment)
            isNewsFragmentStatusBarDark = newsFragment?.mainTabBean?.isStatusBarDark != false
            getUnderFloorData()
        }
    /**
     * Icons are applied only when under-floor data exists, the title is visible and the list is
     * non-empty; icons that arrive earlier are applied when initUnderFloorDataView calls this
     * again.
     */
    private fun setWeatherLogo() {
        if (hasUnderFloorData && mBinding.ntvTitle.visibility == VISIBLE && icons != null && icons!!.isNotEmpty()) {
            mBinding.ntvTitle.setWeatherLogo(icons)
        }
    }
    /**
     * 监听mainView的布局变化，更新内容高度
     */
    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateClUnderFloorContentHeight()
    }

    /**
     * 获取二楼数据，触发UI展示
     */
    private fun getUnderFloorData() {
        // Renders from whatever response is held now, which init may have read from the
        // application tag.
        initUnderFloorDataView(this.response)
    }

    /**
     * Set in init from the application tag or by callers; initUnderFloorDataView reads its config
     * and underFloorType.
     */
    var response: NewsUnderFloorResponse? = null

    /**
     * The config of the last response that passed initUnderFloorDataView's checks; open, close and
     * the scroll handling read it.
     */
    var config: NewsUnderFloorConfig? = null
    /**
     * When true, openEnd and onRecyclerViewScrolled pass true for the status bar mode; nothing in
     * this class sets it.
     */
    var titleBgError = false

    /**
     * 是否还有底部内容
     */
    private fun hasBottom(): Boolean {
        // Web content counts as having no bottom, so the swipe-up-to-close gesture is off for web
        // pages.
        if (mBinding.webNews.visibility == VISIBLE) {
            return false
        }
        // The cast expects the list's layout manager to be a LinearLayoutManager or a subclass of
        // it.
        val manager = mBinding.rlvNews.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition =
            manager.findLastCompletelyVisibleItemPosition()
        val lastView = manager.findViewByPosition(lastVisibleItemPosition)
        // Groups as (last fully visible item is the load-more footer and no more pages remain) or
        // (the list cannot scroll up), so it is also true whenever the list sits at its top, e.g.
        // a short first page.
        return lastVisibleItemPosition != -1 && lastView != null
                && lastView == mBinding.rlvNews.loadMoreView
                && !mBinding.rlvNews.isHasMore || !mBinding.rlvNews.canScrollVertically(-1)
    }

    /**
     * With a main view, this waits one post so the view has been measured before the content is
     * sized; otherwise it recomputes screenHeight from the display height plus the status bar
     * height.
     */
    private fun initHeight() {
        if (mainView != null) {
            mainView!!.post { updateClUnderFloorContentHeight() }
        } else {
            screenHeight = DensityUtil.getScreenHeight(XSBCoreApplication.getInstance()) + StatusBarUtils.getStatusBarHeight(context)
        }
    }

    /**
     * True only when a config exists and its replace_home_page flag is set.
     */
    fun isOpenNow(): Boolean {
        return response?.config != null && response?.config!!.replace_home_page
    }

    fun isOpened(): Boolean {
        return openStatus == 2
    }

    /**
     * Ends the pull-to-refresh header after delay milliseconds; both network callbacks pass 0.
     */
    fun closeSmartRefreshLayout(delay: Int) {
        mBinding.smartRefreshLayout.finishRefresh(delay)
    }

    /**
     * 负一楼下拉加载更多相关
     */
    private fun getNewsData(loadType: LoadType?) {
        // The anonymous callback's two methods are marked by MvpNetResult as the failure and
        // success handlers; each takes a loadType so it can finish the matching refresh or
        // load-more state.
        object : NetCallBack() {
            @MvpNetResult(isSuccess = false)
            fun fail(errorMsg: String, code: Int, loadType: LoadType?) {
                // The full-page error is shown only when nothing has loaded yet; once items are
                // listed, only the footer shows the load-more error text.
                if (newsBeanListAdapter?.getData() == null || newsBeanListAdapter?.getData()!!
                        .isEmpty()
                ) {
                    Utils.showLoadingError(mBinding.underFloorLoadingView, code)
                }
                mBinding.rlvNews.stopFlashOrLoad(loadType,
                    context.getString(R.string.news_load_more_error))
                closeSmartRefreshLayout(0)
            }

            @MvpNetResult(isSuccess = true)
            fun success(response: NewsListResponse?, loadType: LoadType?) {
                // A null response still completes the load, with an empty list and no further
                // pages.
                mBinding.underFloorLoadingView.stopLoading()
                mBinding.rlvNews.notifyComplete(
                    loadType,
                    response?.article_list ?: ArrayList<NewsBean>(),
                    response?.has_more == true
                )
                closeSmartRefreshLayout(0)
            }
        }.let {
            // Builds the request for the under-floor article list. MORE continues from the last
            // listed item's sort_number, while FLASH and LOAD start over with no start value.
            CreateTaskFactory.createTask(
                it, loadType,
                NewsApplication.getApi().getUnderFloorArticleList(
                    NewsListRequest().apply {
                        start =
                            if (loadType == MORE) newsBeanListAdapter?.getData()?.last()?.sort_number else null
                        size = 20
                        // With 40 items already listed, a MORE request sends list_count 40; every
                        // other load type sends 0.
                        list_count = if (loadType == MORE) newsBeanListAdapter?.getData()?.size ?: 0 else 0
                    }), 0)
        }

    }

    /**
     * 滑动监听 控制recycleView的滑动事件
     */
    private var downY = -1f
    /**
     * Consumes nothing unless the panel is fully open, so touches while opening, closing or closed
     * reach the views behind it. When open and hasBottom holds, an upward swipe of more than 150px
     * that neither starts nor ends on the float view calls close(). The event is dispatched to the
     * children in either case.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (openStatus != 2) {
            return false
        }

        if (hasBottom() && ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A touch that starts on the float view stores a large negative value, so at
                    // release ev.rawY minus it stays far above -150 and that swipe can never close
                    // the panel.
                    downY =
                        if (isTouchPointInView(
                                getFloorFloatView(),
                                ev.rawX, ev.rawY
                            )
                        ) (-1000000).toFloat() else ev.rawY
                }
                MotionEvent.ACTION_UP -> {
                    // A negative value means the finger moved up: down at 900 and up at 700 gives
                    // -200, which closes the panel.
                    val upY = ev.rawY - downY
                    downY = -1f
                    // Reset after each release; an UP with no recorded DOWN then measures against
                    // -1, which gives a positive value that never closes.
                    if (upY < -150 && !isTouchPointInView(
                            getFloorFloatView(),
                            ev.rawX, ev.rawY
                        )
                    ) {
                        close()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Finds the float view inside the list header added for background type 2; the result is null
     * when no such header is present.
     */
    fun getFloorFloatView(): View? {
        return mBinding.rlvNews.getheaderViews().firstOrNull { it.id == R.id.newsHeaderUnderFloorViewParent }
            ?.findViewById<View>(R.id.newsUnderFloorFloatView)
    }

    /**
     * 根据数据 刷新整个页面的ui
     *
     * @param response
     */
    fun initUnderFloorDataView(response: NewsUnderFloorResponse?) {
        // Computed before the early return, so a closed or unsupported response also clears the
        // flag, and that stops pulling, opening and the custom drawing.
        hasUnderFloorData = response?.config?.open == true && response.underFloorType == 0
        // 无数据或无配置直接返回
        if (response == null || response.underFloorType != 0 || response.config?.open == false
            || response.config == null
        ) {
            return
        }
        config = response.config
        // Keeps the current prompt text when the config gives none, then passes the text and the
        // flag to the fragment.
        toUnderFloorText = config!!.enter_words ?: toUnderFloorText
        newsFragment?.notifyHasUnderFloorData(hasUnderFloorData, toUnderFloorText)
        with(mBinding.ntvTitle) {
            civ_titleBg.visibility = GONE
            setShowBg(false)
            // With a navigation bar, the title is shown and built from the config. Without one, a
            // status bar placeholder is shown instead and the config's status bar mode is forced
            // to 1.
            if (config!!.display_navigation_bar) {
                mBinding.viewStatusBar.viewStatusBar.visibility = GONE
                mBinding.titleBg.visibility = VISIBLE
                visibility = VISIBLE
                baseFragment = newsFragment
                inflateView(config!!)
                this@NewsUnderFloorView.setWeatherLogo()
            } else { // 不显示title的时候，强制状态栏为深色模式
                // config was just taken from response.config, so both calls set the same object.
                response.config?.apply {
                    config?.set_status_bar_dark(1)
                    set_status_bar_dark(1)
                }
                mBinding.viewStatusBar.viewStatusBar.visibility = VISIBLE
                mBinding.titleBg.visibility = GONE
                visibility = GONE
            }
            if (mBinding.titleBg.visibility == VISIBLE) {
                // Background type 1 loads the configured image at full size and full opacity. Any
                // other type uses the bundled title background, and for list content types 2 and 3
                // then set its alpha to 0.
                if (config!!.background_type != null && config!!.background_type == 1) {
                    mBinding.titleBg.alpha = 1f
                    Glide.with(mBinding.titleBg).load(config!!.title_bg).override(Target.SIZE_ORIGINAL)
                        .into(mBinding.titleBg)
                } else {
                    mBinding.titleBg.setImageResource(R.drawable.news_under_floor_title_bg)
                }
            }

            // content_type 1 shows a refreshable news list, 2 a web page, and any other value
            // hides both.
            when (config!!.content_type) {
                1 -> {//列表
                    // Headers from an earlier render are removed so a re-render does not stack
                    // them.
                    mBinding.rlvNews.removeAllHeaderView()
                    mBinding.underFloorLoadingView.startLoading()
                    mBinding.webNews.visibility = GONE
                    mBinding.smartRefreshLayout.visibility = VISIBLE
                    // The adapter and its scroll listener are created once and reused across
                    // re-renders.
                    if (newsBeanListAdapter == null) {
                        initNewsBeanListAdapter()
                    }
                    when (config!!.background_type) {
                        // Types 2 and 3 start with a transparent title background that
                        // onRecyclerViewScrolled fades in; only type 2 adds the big-background
                        // header.
                        2, 3 -> {
                            mBinding.titleBg.alpha = 0f
                            if (config?.background_type == 2) {
                                val headerView = NewsHeaderUnderfloorViewBinding.inflate(
                                    LayoutInflater.from(this@NewsUnderFloorView.context),
                                    mBinding.rlvNews, false
                                )

                                headerView.run {
                                    // The background pager and its index show only when background
                                    // images exist and the navigation bar is displayed.
                                    val visible =
                                        if (config!!.title_bg_list.isNullOrEmpty() || !config!!.display_navigation_bar) GONE else VISIBLE
                                    flVpBigBgViewPagerParent.visibility = visible
                                    llViewPagerIndex.visibility = visible
                                    vpBigBgViewPager.setShowPointIndex(false)
                                    vpBigBgViewPager.showOnlyViewPager(true, null)
                                    rlvTopRecommend.visibility =
                                        if (config!!.function_entrance_list.isNullOrEmpty()) GONE else VISIBLE
                                    // Places the recommendation grid below the status bar, the
                                    // title height and a 20dp gap.
                                    val topRecommendTopMargin =
                                        StatusBarUtils.getStatusBarHeight(
                                            this@NewsUnderFloorView.context
                                        ) + this@NewsUnderFloorView.resources.getDimensionPixelOffset(R.dimen.news_title_height) + DensityUtil.dip2px(
                                            this@NewsUnderFloorView.context, 20f
                                        )
                                    if (rlvTopRecommend.visibility == VISIBLE) {
                                        (rlvTopRecommend.layoutParams as MarginLayoutParams).topMargin =
                                            topRecommendTopMargin
                                        rlvTopRecommend.layoutManager = GridLayoutManager(
                                            rlvTopRecommend.context,
                                            config!!.recommendsSpanCount
                                        )
                                        // Tapping an item opens its link, through the fragment
                                        // when there is one and from the grid's context otherwise.
                                        val adapter =
                                            UnderFloorRecommendAdapter(
                                                config!!.function_entrance_list,
                                                R.layout.news_item_underfloor_recommend_layout
                                            )
                                        adapter.setOnItemClickListener(object :
                                            OnItemClickListener<NewsUnderFloorRecommend> {
                                            override fun onItemClick(
                                                itemView: View?,
                                                itemData: NewsUnderFloorRecommend?,
                                                position: Int
                                            ) {
                                                if (newsFragment != null) {
                                                    JumpUtils.activityJump(newsFragment, itemData?.link)
                                                } else {
                                                    JumpUtils.activityJump(
                                                        rlvTopRecommend.context,
                                                        itemData?.link
                                                    )
                                                }
                                            }
                                        })
                                        rlvTopRecommend.adapter = adapter
                                    }
                                    // With the image background shown, imgBgHeight is the second
                                    // value from setImageTitle. When that result is null, it is
                                    // the grid's top margin plus the grid's measured height (60dp
                                    // if not yet measured), and that sum also becomes the pager's
                                    // height.
                                    if (flVpBigBgViewPagerParent.visibility == VISIBLE) {
                                        /*  说明是实图背景 需要获取高度来配合colorView*/
                                        val setImageTitleResultPair: Pair<Int, Int>? =
                                            setImageTitle(newsFragment,
                                                vpBigBgViewPager,
                                                flVpBigBgViewPagerParent,
                                                llViewPagerIndex,
                                                config!!
                                            )
                                        // The float layer shows only when float_open is true and
                                        // the current time in milliseconds lies within
                                        // float_start..float_end; a missing float_end counts as 0,
                                        // which keeps the layer hidden.
                                        initViewPagerIndex(
                                            config!!.title_bg_list?.size ?: 0,
                                            vpBigBgViewPager,
                                            llViewPagerIndex
                                        )
                                        // 浮层数据绑定
                                        // 是否开启浮层显示
                                        val isOpenFloat =
                                            response.config?.let { it.float_open == true && (it.float_start ?: 0) <= (System.currentTimeMillis()) && (System.currentTimeMillis()) <= (it.float_end ?: 0) }
                                                ?: false
                                        // 负一楼浮层view
                                        setFloatViewData(
                                            newsUnderFloorFloatView, response.config!!.float_list,
                                            isOpenFloat, response.config!!.float_position, response.config!!.float_show_close,
                                            mBinding.ntvTitle, newsFragment)
                                        if (setImageTitleResultPair == null) {
                                            imgBgHeight = topRecommendTopMargin + (if (rlvTopRecommend.measuredHeight == 0) DensityUtil.dip2px(
                                                    this@NewsUnderFloorView.context,
                                                    60f
                                                ) else rlvTopRecommend.measuredHeight)
                                            flVpBigBgViewPagerParent.layoutParams.height = imgBgHeight
                                        } else {
                                            imgBgHeight = setImageTitleResultPair.second
                                        }
                                    } else {
                                        // Without the image background, and for type 3 below,
                                        // imgBgHeight takes the fixed value 420, so the scroll
                                        // fade still has a non-zero range.
                                        imgBgHeight = 420
                                    }
                                    // The header is added whether or not its pager and grid are
                                    // visible.
                                    mBinding.rlvNews.addHeaderView(root)
                                }
                            } else {
                                imgBgHeight = 420
                            }
                        }
                        else -> {
                            // Other background types keep the title background opaque and
                            // constrain the list below the title rather than behind it.
                            mBinding.titleBg.alpha = 1f
                            (mBinding.smartRefreshLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                                layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                                layoutParams.topToBottom = R.id.ntvTitle
                            }
                        }
                    }
                    // Only pull-to-refresh is enabled here; paging goes through the list's
                    // loadMore callback.
                    with(mBinding.smartRefreshLayout) {
                        setEnableRefresh(true)
                        setEnableLoadMore(false)
                        setEnableOverScrollBounce(false)
                        setRefreshHeader(RefreshLayoutHeader(this@NewsUnderFloorView.context, this, false))
                    }
                    with(mBinding.rlvNews) {
                        setIsHuiTan(false)
                        setFlashEnable(false)
                    }
                    // A pull on the refresh layout and the list's own flash both reload page one;
                    // loadMore appends.
                    mBinding.smartRefreshLayout.setOnRefreshListener { getNewsData(FLASH) }
                    mBinding.rlvNews.setXRecyclerViewListener(object :
                        XRecyclerView.XRecyclerViewListener {
                        override fun onFlash() {
                            getNewsData(FLASH)
                        }

                        override fun loadMore() {
                            getNewsData(MORE)
                        }
                    })
                    // Starts the first page right after the wiring above, with the loading view
                    // already running.
                    getNewsData(LOAD)
                }
                2 -> {// webView 类型
                    // Forces background_type to 2 on the shared config before the layout checks
                    // below, so openEnd treats web content as type 2 when it chooses the status
                    // bar mode.
                    config!!.background_type = 2
                    (mBinding.webNews.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                        topToBottom =
                            if (config!!.background_type == 3) ConstraintLayout.LayoutParams.UNSET else R.id.ntvTitle
                        topToTop = if (config!!.background_type == 3) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
                        mBinding.webNews.setLayoutParams(this)
                    }
                    mBinding.underFloorLoadingView.stopLoading()
                    mBinding.webNews.visibility = VISIBLE
                    mBinding.smartRefreshLayout.visibility = GONE
                    // The fragment loads the external link into the web view; the loading view is
                    // hidden once the page finishes or fails.
                    newsFragment?.loadUnderfloorWeb(
                        mBinding.webNews,
                        config!!.external_link
                    )
                    mBinding.webNews.setOnWebViewLoadListener(object : OnWebViewLoadListener {
                        override fun onLoadUrlErrorCode(webView: IBaseWebView?, errorCode: Int) {
                            mBinding.underFloorLoadingView.visibility = GONE
                        }

                        override fun onLoadUrlFinish(webView: IBaseWebView?, url: String?) {
                            mBinding.underFloorLoadingView.visibility = GONE
                        }
                    })
                }
                else -> {
                    mBinding.underFloorLoadingView.stopLoading()
                    mBinding.webNews.visibility = GONE
                    mBinding.smartRefreshLayout.visibility = GONE
                }
            }
            // 默认的cl content的高度
            val params = mBinding.clUnderFloorContent.layoutParams
            // The content area is always sized to the full open height while the root grows to
            // reveal it; updateClUnderFloorContentHeight keeps the two in step later.
            params.height = screenHeight
            mBinding.clUnderFloorContent.layoutParams = params
            mBinding.bottomToMain.visibility = if (response.config!!.display_homepage_btn) VISIBLE else GONE
            // 如果是替换首页的负一楼，这里直接执行打开负一楼的操作
            if (response.config!!.replace_home_page && hasUnderFloorData) {
                // A replace-home-page config opens the panel through the fragment as soon as it is
                // rendered.
                newsFragment?.openUnderFloorView()
            }
            // 标题显示时设置标题模式
            if (mBinding.ntvTitle.visibility == VISIBLE) {
                // Mode 2 matches the scroll handler's state at or below half fade, which is the
                // state at the top of the list.
                mBinding.ntvTitle.setTitleMode(2)
            }
        }
    }

    /**
     * Collapses the panel. The root height animates back to initiallyHeight while the related
     * view's top margin animates to 1, both over closeDuration. The end of the margin animation
     * restores the closed-state UI and sets openStatus to 0.
     */
    fun close() {
        openStatus = 3
        // Fades the cover in and the whole panel out alongside the height change.
        mBinding.viewOver.animate().alpha(1f).start()
        animate().alpha(0f).start()
        // underFloor 的 height
        val animator = ValueAnimator.ofInt(mBinding.root.layoutParams.height, initiallyHeight).also { this.animator = it }
        // Each frame writes the animated value into the root's height.
        animator.addUpdateListener {
            val params = mBinding.root.layoutParams
            params.height = it.animatedValue as Int
            mBinding.root.layoutParams = params
        }
        animator.duration = closeDuration
        animator.start()
        // 被影响的view的topMargin
        // Without an affected view this slide still runs (from 1 to 1), since its end restores the
        // closed state.
        val relevancyView = this.relevancyView
        run {
            val marginAnimator = ValueAnimator.ofInt(
                (relevancyView?.layoutParams as MarginLayoutParams?)?.topMargin ?: 1,
                1
            )
            marginAnimator.addUpdateListener {
                if (relevancyView == null) return@addUpdateListener
                val params = relevancyView.layoutParams as MarginLayoutParams
                params.topMargin = it.animatedValue as Int
                relevancyView.layoutParams = params
            }
            marginAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    // 恢复显示浮层
                    newsFragment?.hfl_floatView?.alpha = 1f
                    // Passes true when the placeholder status bar is shown, and otherwise the mode
                    // recorded from the fragment's tab.
                    StatusBarUtils.setAndroidNativeLightStatusBar(
                        context as Activity,
                        if (mBinding.viewStatusBar.viewStatusBar.visibility == VISIBLE) true else isNewsFragmentStatusBarDark
                    )
                    openStatus = 0
                    activityBottomView?.visibility = VISIBLE
                    activityDownloadProgress?.alpha = 1f
                    // Restores the fragment root's bottom padding, which openEnd set to 0.
                    val parent = fragmentContentView
                    if (parent != null) {
                        parent.setPadding(
                            parent.paddingLeft,
                            parent.paddingTop,
                            parent.paddingRight,
                            resources.getDimension(R.dimen.main_content_paddingBottom).toInt()
                        )
                    }
                    // Any video playing in the list is released once the panel has closed.
                    VideoPlayerViewManager.getInstance().release()
                    // For list content, scrolling back to the top and zeroing totalScrollY means
                    // the next open starts unscrolled; types 2 and 3 with a navigation bar hide
                    // the title background again.
                    if (mBinding.smartRefreshLayout.visibility == VISIBLE) {
                        (mBinding.rlvNews.layoutManager as? LinearLayoutManager?)?.scrollToPositionWithOffset(
                            0,
                            0
                        )
                        totalScrollY = 0
                        mBinding.ntvTitle.setTitleMode(2)
                        if (config?.background_type == 2 || config?.background_type == 3) {
                            if (config?.display_navigation_bar == true) {
                                mBinding.titleBg.alpha = 0f
                            }
                        }
                    }
                }

                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            marginAnimator.duration = closeDuration
            marginAnimator.start()
        }
    }

    /**
     * After the children draw, this paints white over the view everywhere outside a path that
     * covers the root from its top to its bottom edge, so the area under that edge is filled
     * white.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        if (!hasUnderFloorData) {
            return
        }
        mPath.reset()
        // Nothing is drawn until the root has grown by at least flashHeight past its initial
        // height: with initiallyHeight 187 and flashHeight 150, a root of 300 draws nothing and a
        // root of 400 draws.
        if (mBinding.root.measuredHeight - initiallyHeight < flashHeight) {
            return
        }
        mPath.moveTo(0f,
            mBinding.root.measuredHeight.toFloat() - if (openStatus == 2) 0 else quadHeight)
        mPath.lineTo(0f, 0f)
        mPath.lineTo(mBinding.root.measuredWidth.toFloat(), 0f)
        mPath.lineTo(mBinding.root.measuredWidth.toFloat(),
            mBinding.root.measuredHeight.toFloat() - if (openStatus == 2) 0 else quadHeight)
        if (openStatus == 2) {
            mPath.lineTo(0f, mBinding.root.measuredHeight.toFloat())
        } else {
            // The curve runs from the right edge back to the left at height h minus quadHeight,
            // with its control point at h plus quadHeight. Its lowest point, midway across,
            // therefore lies exactly at h: 0.25(h-q) + 0.5(h+q) + 0.25(h-q) = h.
            mPath.quadTo((mBinding.root.measuredWidth / 2).toFloat(),
                mBinding.root.measuredHeight.toFloat() + quadHeight, 0f,
                mBinding.root.measuredHeight.toFloat() - quadHeight)
        }
        // clipOutPath exists from API 26; older versions get the same exclusion through a
        // DIFFERENCE clip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas?.clipOutPath(mPath)
        } else {
            canvas?.clipPath(mPath, Region.Op.DIFFERENCE)
        }
        canvas?.drawColor(Color.WHITE)
    }

    fun onResume() {
    }

    /**
     * Finishes any opening: notifies the listener, picks the status bar mode, hides the activity's
     * bottom tab and download progress, and marks the panel open.
     */
    private fun openEnd(listener: XRecyclerView.XRecyclerViewOpenUnderFloorOpenedListener?) {
        listener?.onOpened()
        // If the list is already scrolled, the mode last chosen by onRecyclerViewScrolled is
        // reapplied when it differs from the fragment's. Otherwise the config's mode is considered
        // only when it differs from the fragment's.
        if (totalScrollY > 0) {
            if (isNewsFragmentStatusBarDark != currentStatus) {
                StatusBarUtils.setAndroidNativeLightStatusBar(context as Activity, currentStatus)
            }
        } else {
            val modeDiffers = config?.isStatusBarDark != isNewsFragmentStatusBarDark
            if (modeDiffers) {
                // True is forced by a title background error, by type 2 or 3 with the title
                // background more than half visible, or by the placeholder status bar; otherwise
                // the config's flag decides.
                val realLight = if (titleBgError ||
                    (config?.background_type == 2 || config?.background_type == 3)
                    && mBinding.titleBg.alpha > 0.5f
                ) {
                    true
                } else if (mBinding.viewStatusBar.viewStatusBar.visibility == VISIBLE) {
                    true
                } else {
                    config?.isStatusBarDark == true
                }
                // 切成配置config的状态栏处理
                StatusBarUtils.setAndroidNativeLightStatusBar(
                    context as Activity, realLight
                )
            }
        }
        activityBottomView?.visibility = GONE
        activityDownloadProgress?.alpha = 0f
        // Deferred by 1ms: clears the fragment root's bottom padding, hides the fragment's float
        // view and shows the back-to-home button.
        postDelayed({
            val parent = fragmentContentView
            if (parent != null) {
                parent.setPadding(parent.paddingLeft, parent.paddingTop, parent.paddingRight, 0)
            }
            newsFragment?.hfl_floatView?.alpha = 0f
            mBinding.bottomToMain.alpha = 1f
        }, 1)
        // Set last, so the listener and the calls above still see openStatus 1 from the opening
        // call.
        openStatus = 2
    }

    /**
     * Looked up in the hosting activity on every access; null when the context is not an Activity
     * or the view is absent.
     */
    private val activityBottomView: View?
        private get() = (context as? Activity)?.findViewById<View>(R.id.news_main_bottom_tab_id)
    private val activityDownloadProgress: View?
        private get() = (context as? Activity)?.findViewById<View>(R.id.news_main_llDownloadProgress)
    private val fragmentContentView: View?
        private get() = if (newsFragment == null) null else newsFragment!!.view

    /**
     * Animates the root to screenHeight over the given duration and slides relevancyView's top
     * margin from 0 to screenHeight alongside it; openEnd runs when the height animator ends.
     * Nothing happens while already opening, without data, or when the fragment is hidden.
     */
    fun open(
        relevancyView: View?,
        duration: Long,
        listener: XRecyclerView.XRecyclerViewOpenUnderFloorOpenedListener?
    ) {
        if (openStatus == 1 || !hasUnderFloorData) {
            return
        }
        if (newsFragment != null && newsFragment!!.isHide) {//当前Fragment不可见时不执行动画
            return
        }
        openStatus = 1
        newsFragment?.hfl_floatView?.alpha = 0f//打开时隐藏浮层
        // Clears any partial scale and cover left by a pull, so the content appears at full size.
        mBinding.clUnderFloorContent.animate().scaleX(1f).start()
        mBinding.clUnderFloorContent.animate().scaleY(1f).start()
        mBinding.viewOver.animate().alpha(0f).start()
        // 被影响的view的topMargin
        if (relevancyView != null) {
            this.relevancyView = relevancyView
            val marginAnimator = ValueAnimator.ofInt(0, screenHeight)
            marginAnimator.addUpdateListener {
                val params = relevancyView.layoutParams as MarginLayoutParams
                params.topMargin = it.animatedValue as Int
                relevancyView.layoutParams = params
            }
            // Both animators use the same duration, so the panel and the pushed view move
            // together.
            marginAnimator.duration = duration
            marginAnimator.start()
        }
        // underFloor 的 height
        val animator = ValueAnimator.ofInt(mBinding.root.layoutParams.height, screenHeight).also { this.animator = it }
        animator.addUpdateListener {
            val params = mBinding.root.layoutParams
            params.height = it.animatedValue as Int
            mBinding.root.layoutParams = params
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                openEnd(listener)
            }

            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        animator.duration = duration
        animator.start()
    }

    /**
     * Resizes to the main view's measured height whenever it differs from screenHeight. A measured
     * height of 0 is skipped, so a main view that is not yet laid out never collapses the panel.
     * Without a main view, screenHeight is simply reapplied to the content.
     */
    private fun updateClUnderFloorContentHeight() {
        // 创建时机mainView中
        if (mainView == null || screenHeight != mainView!!.measuredHeight) {
            if (mainView == null || mainView!!.measuredHeight != 0) {
                mainView?.requestLayout()
                screenHeight = mainView?.measuredHeight ?: screenHeight
                val contentParams = mBinding.clUnderFloorContent.layoutParams
                contentParams.height = screenHeight
                mBinding.clUnderFloorContent.layoutParams = contentParams
                // 打开状态下 root的高度也要更新
                if (openStatus == 2) {
                    // When open, the root and the pushed view follow the new height, e.g. both
                    // move from 2000 to 1900 if the main view shrinks, so nothing behind is
                    // uncovered.
                    val params = mBinding.root.layoutParams
                    params.height = screenHeight
                    mBinding.root.layoutParams = params
                    // 被影响的view的topMargin也要变化
                    if (relevancyView != null) {
                        val layoutParams = relevancyView!!.layoutParams
                        (layoutParams as? MarginLayoutParams)?.topMargin = screenHeight
                        relevancyView!!.layoutParams = layoutParams
                    }
                }
            }
        }
    }
    /**
     * Closed height of the root. close() restores it, and it is the base for the pull height and
     * the curve threshold; setInitHeight sets it.
     */
    private var initiallyHeight: Int = 0 // 初始高度

    /**
     * 设置二楼起始高度
     *
     * @param height 初始高度
     */
    fun setInitHeight(height: Int) {
        // A height of 0 or less falls back to 187 for initiallyHeight.
        initiallyHeight = if (height <= 0) 187 else height
        // The root height is applied only while closed, so a call during opening or while open
        // leaves it alone.
        if (openStatus == 0) { //初次 需要初始化
            val layoutParams = mBinding.root.layoutParams
            layoutParams.height = height
            mBinding.root.layoutParams = layoutParams
        }
    }

    /**
     * 滑动需要改变的view
     *
     * @param distance
     */
    fun setHeightAdd(distance: Float) {
        // Follows the pull distance in pixels; ignored without data or while an open animation is
        // running.
        if (!hasUnderFloorData || openStatus == 1) {
            return
        }
        // Panel alpha rises from 0 at flashHeight to 1 at showUnderFloorHeight: with 150 and 300,
        // a pull of 225 gives 0.5. If the two heights were equal, the division would be by zero,
        // so that case stays at 0.
        val alpha =
            if (distance >= flashHeight && showUnderFloorHeight - flashHeight != 0) (distance - flashHeight) / (showUnderFloorHeight - flashHeight) else 0f
        this.alpha = alpha
        val params = mBinding.root.layoutParams
        // The root grows pixel for pixel with the pull.
        params.height = initiallyHeight + distance.toInt()
        mBinding.root.layoutParams = params
        // The cover fades as the pull goes from showUnderFloorHeight to 2.7 times it; e.g. at
        // 200px and 300px pulled, coverAlpha = (600 - 300) / 400 = 0.75.
        if (distance >= showUnderFloorHeight && distance <= showUnderFloorHeight * 2.7) {
            val coverAlpha =
                (showUnderFloorHeight * 3f - distance) / (showUnderFloorHeight * 2)
            if (!java.lang.Float.isNaN(coverAlpha)) {
                mBinding.viewOver.alpha = coverAlpha
            }
        }
        // The content scales from startScale toward 1 over four times flashHeight: with 0.9 and
        // 150, a 300px pull gives 0.95 and a 600px pull reaches the cap of 1. The NaN check covers
        // a zero flashHeight with no pull.
        var scale = startScale + distance * (1 - startScale) / (flashHeight * 4f)
        if (scale > 1) {
            scale = 1f
        }
        if (!java.lang.Float.isNaN(scale)) {
            mBinding.clUnderFloorContent.scaleY = scale
            mBinding.clUnderFloorContent.scaleX = scale
        }
    }

    /**
     * Shared by item and icon taps; repeated taps that ClickTracker reports as double clicks are
     * dropped, and only NewsBean items navigate.
     */
    fun onItemClick(itemView: View?, itemData: Any?, position: Int) {
        if (ClickTracker.isDoubleClick()) {
            return
        }
        //处理item逻辑
        if (itemData is NewsBean) NewsJumpUtils.jumpToNews(itemData, newsFragment, itemView)
    }

    /**
     * The last mode onRecyclerViewScrolled passed to the status bar; openEnd reapplies it when the
     * panel reopens onto a scrolled list.
     */
    var currentStatus = true
    /**
     * Creates the list adapter and adds one scroll listener that drives both the title fade and
     * the adapter's own scroll handling; initUnderFloorDataView calls it once.
     */
    private fun initNewsBeanListAdapter() {
        newsBeanListAdapter = NewsBeanListAdapter(context).apply {
            setOnItemClickListener(this@NewsUnderFloorView::onItemClick)
            // 图标点击事件，也用item点击的处理
            addItemClickListener(this@NewsUnderFloorView::onItemClick)
            setMarginLeftRight(
                XSBCoreApplication.getInstance().resources.getBoolean(R.bool.news_list_marginLeftRight)
            )
        }
        mBinding.rlvNews.adapter = newsBeanListAdapter
        newsBeanListAdapter?.listName = "负一楼"
        newsBeanListAdapter?.listSource = "首页"
        mBinding.rlvNews.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                newsBeanListAdapter?.onScrollStateChanged(mBinding.rlvNews, newState)
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onRecyclerViewScrolled(recyclerView, dx, dy)
                newsBeanListAdapter?.onScrolled(mBinding.rlvNews, dx, dy)
            }
        })
    }

    /**
     * Fades the title background in as the list scrolls, for background types 2 and 3 only.
     * totalScrollY accumulates dy and is divided by imgBgHeight minus the title height, clamped to
     * 0..1: with 420 and 120, a 150px scroll gives 0.5. statusBarDarkFlag makes the status bar and
     * title mode change only when the fade crosses 0.5, not on every frame.
     */
    fun onRecyclerViewScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 配置为空、图高为0或未打开时不处理滑动的透明渐变
        if (config == null || imgBgHeight == 0 || openStatus == 0) {
            return
        }
        if (config?.background_type == 2 || config?.background_type == 3) {
            totalScrollY += dy
            var alpha: Float =
                if (totalScrollY * 1f / (imgBgHeight - mBinding.ntvTitle.measuredHeight) > 1) 1f else totalScrollY * 1f / (imgBgHeight - mBinding.ntvTitle.measuredHeight)
            if (alpha < 0f) {
                alpha = 0f
            }
            when {
                // Above half, this branch passes true to the status bar and sets title mode 3.
                alpha > 0.5f -> {
                    //状态栏色值处理
                    if (statusBarDarkFlag != 0) {
                        statusBarDarkFlag = 0
                        if (titleBgError) {
                            currentStatus = true
                        } else {
                            if (config?.background_type == 2 || config?.background_type == 3) {//自定义透明背景
                                currentStatus = true
                            } else {
                                currentStatus =
                                    if (mBinding.viewStatusBar.viewStatusBar.visibility == VISIBLE) true else
                                        config!!.isStatusBarDark
                            }
                        }
                        StatusBarUtils.setAndroidNativeLightStatusBar(context as Activity, currentStatus)
                        mBinding.ntvTitle.setTitleMode(3)
                    }
                }
                else -> {
                    // At or below half, the placeholder status bar forces true, otherwise the
                    // config's flag is used, and the title returns to mode 2.
                    if (statusBarDarkFlag != 1) {
                        var dark = true
                        statusBarDarkFlag = 1
                        if (mBinding.viewStatusBar.viewStatusBar.visibility != VISIBLE) {
                            dark = config?.isStatusBarDark == true
                        }
                        currentStatus = dark
                        StatusBarUtils.setAndroidNativeLightStatusBar(context as Activity, currentStatus)
                        mBinding.ntvTitle.setTitleMode(2)
                    }
                }
            }
            //背景颜色切换
            mBinding.titleBg.alpha = alpha
        }
    }
    //状态栏切换标识
    var statusBarDarkFlag: Int = -1

    /**
     * Opens with the default openDuration of 280ms.
     */
    fun open(relevancyView: View?, listener: XRecyclerView.XRecyclerViewOpenUnderFloorOpenedListener?) {
        open(relevancyView,
            openDuration, listener)
    }

    /**
     * Opens instantly without animation: sets the full height, pushes the related view down,
     * resets the pull visuals and calls openEnd directly.
     */
    fun openNow(relevancyView: View?) {
        mBinding.underFloorLoadingView.startLoading()
        this.relevancyView = relevancyView
        openStatus = 1
        alpha = 1f
        mBinding.viewOver.alpha = 0f
        mBinding.clUnderFloorContent.scaleY = 1f
        mBinding.clUnderFloorContent.scaleX = 1f
        // 被影响的view的topMargin也要变化
        if (relevancyView != null) {
            val layoutParams = relevancyView.layoutParams
            (layoutParams as? MarginLayoutParams)?.topMargin = screenHeight
            relevancyView.layoutParams = layoutParams
        }
        // underFloor 的 height
        val params = mBinding.root.layoutParams
        params.height = screenHeight
        mBinding.root.layoutParams = params
        mBinding.bottomToMain.alpha = 0f
        openEnd(null)
        // After 450ms the config's status bar mode is applied, which replaces whatever openEnd
        // chose.
        postDelayed({
            response?.config?.let {
                StatusBarUtils.setAndroidNativeLightStatusBar(
                    context as Activity,
                    it.isStatusBarDark
                )
            }
        }, 450L)
        newsFragment?.hfl_floatView?.alpha = 0f
    }

    /**
     * Content scale at the start of a pull; setHeightAdd grows it to 1.
     */
    private val startScale = 0.9f
    /**
     * Passes the application's unread message count to the title's sidebar badge.
     */
    fun updateSideMessageCount() {
        mBinding.ntvTitle.updateSidebarMessage(XSBCoreApplication.getInstance().unReadMessageCount)
    }

    /**
     * Stops the stored height animator and removes the layout listener and the broadcast receiver.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        mainView?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Registers for local broadcasts with the action com.icons.action; this first access
        // creates the lazy receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(
            receiver, IntentFilter("com.icons.action")
        );
    }

    /**
     * 接收图标更新的广播
     */
    private val receiver: BroadcastReceiver by lazy {
        // Broadcasts with no extras are ignored; otherwise the iconsKey string list, which may be
        // null, replaces icons.
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val bundle = intent?.extras ?: Bundle()
                if (bundle.isEmpty) {
                    return
                }
                val icons = intent?.getStringArrayListExtra("iconsKey")
                this@NewsUnderFloorView.icons = icons
            }
        }
    }

    /**
     * Reads a cached response from the application, inflates and attaches the layout, derives the
     * pull thresholds and the curve depth, and hooks the main view's layout changes. The response
     * is rendered later, when newsFragment is assigned.
     */
    init {
        val responseTag =
            XSBCoreApplication.getInstance().getTag(R.id.news_main_NewsUnderFloorResponse, false)
        if (responseTag is NewsUnderFloorResponse) {
            response = responseTag
        }
        mBinding = NewsLayoutNewsUnderFloorViewBinding.inflate(LayoutInflater.from(context),
            this,
            false)
        mBinding.viewStatusBar.viewStatusBar.visibility = GONE
        addView(mBinding.root)
        quadHeight = DensityUtil.dip2px(context, 20f)
        mPath = Path()
        flashHeight = (50 * context.resources.displayMetrics.density + 0.5f).toInt()
        showUnderFloorHeight = (flashHeight * showFactor).toInt()
        StatusBarUtils.setStatusBarHeight(mBinding.root)
        // The panel stays transparent until a pull passes flashHeight or the panel opens.
        alpha = 0f
        mBinding.bottomToMain.setOnClickListener { close() }
        mainView = (context as? Activity)?.findViewById<View>(R.id.news_main_fl_main)
        // Removing the listener first keeps a single registration of it.
        mainView?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        mainView?.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)
        initHeight()
        // A retry from the loading view reloads page one and reports the event as handled.
        mBinding.underFloorLoadingView.setListener { view: View? ->
            getNewsData(LOAD)
            true
        }
        downY = -1f
    }

}

/*
 * onCreate creates the presenter and onViewCreated gives it this fragment as its view, after
 * onCreateView has built the list, pull layout and loading view. Every load goes through loadData,
 * which reads the adapter's items to decide whether a first load is needed and where the next page
 * starts; the reply returns to onNewsList or onNewsListFail with the same load type. The parent
 * NewsFragment decides whether the pull layout starts enabled and switches it later through
 * setRefreshEnable.
 */
package com.pribevan.xsb_news.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.daily.news.analytics.Analytics
import com.lorvivan.base.BaseViewModel
import com.pribevan.mvp.BaseFragment
import com.pribevan.mvp.BaseVBActivity
import com.pribevan.refresh.RefreshLayoutHeader
import com.pribevan.utils.NewsJumpUtils
import com.pribevan.utils.Utils
import com.pribevan.view.LoadingView
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter
import com.pribevan.xsb_news.response.NewsListResponse
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter
import com.pribevan.xsb_news_common.bean.NewsBean
import com.pribevan.xsb_news_common.bean.NewsTab
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The news list of one channel tab (argument "NewsTab"): the first page when the tab is first
 * shown, pull to refresh, the next page at the end of the list; a tap opens the item.
 */
open class NewsTabFragment : BaseFragment() {
    @JvmField
    var presenter: NewsFragmentPresenter? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var rlvNews: XRecyclerView? = null
    private var loadingView: LoadingView? = null
    private var adapter: NewsBeanListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = NewsFragmentPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.news_fragment_news_tab, container, false)
        val list: XRecyclerView = root.findViewById(R.id.rlvNews)
        val refresh: SmartRefreshLayout = root.findViewById(R.id.smartRefreshLayout)
        rlvNews = list
        refreshLayout = refresh
        loadingView = root.findViewById(R.id.lv_loading)
        adapter = NewsBeanListAdapter(inflater.context).apply {
            newsTab = getTab()
            // Two listeners open the same item; the second only when the tapped item is a
            // NewsBean.
            setOnItemClickListener { v, item, _ -> NewsJumpUtils.jumpToNews(item, this@NewsTabFragment, v) }
            addItemClickListener { v, item, _ -> if (item is NewsBean) NewsJumpUtils.jumpToNews(item, this@NewsTabFragment, v) }
        }
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                adapter?.onScrollStateChanged(list, newState)
            }
        })
        list.setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
            // The list's own refresh and end-of-list callbacks map to FLASH and MORE.
            override fun onFlash() = loadData(LoadType.FLASH)
            override fun loadMore() = loadData(LoadType.MORE)
        })
        refresh.setRefreshHeader(RefreshLayoutHeader(inflater.context, refresh, false))
        refresh.setEnableLoadMore(false)
        // A page created after the parent learned of under-floor data starts with its pull off;
        // outside a NewsFragment it starts on.
        refresh.setEnableRefresh((parentFragment as? NewsFragment<*>)?.hasUnderFloorData != true)
        refresh.setOnRefreshListener { loadData(LoadType.FLASH) }
        // The error page's tap retries the first load.
        loadingView?.setListener {
            loadData(LoadType.LOAD)
            true
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.view = this
    }

    open fun getTab(): NewsTab? = arguments?.getParcelable("NewsTab")

    /** LOAD: the first page, once; FLASH: the first page again; MORE: the page after the last item. */
    open fun loadData(loadType: LoadType) {
        // Before onCreateView the adapter is null, and without a NewsTab argument there is nothing
        // to ask for; both return silently.
        val items = adapter?.data ?: return
        val tab = getTab() ?: return
        if (loadType == LoadType.LOAD) {
            // A tab shown again with items keeps them; FLASH is the way to reload.
            if (items.isNotEmpty()) return
            loadingView?.startLoading()
        }
        val more = loadType == LoadType.MORE
        // Only MORE sends a start and count. Example: 20 items whose last has sort_number 981 ask
        // with start 981 and list_count 20; LOAD and FLASH send null and 0. The isTab argument
        // picks lookup by code over lookup by id.
        presenter?.getNewsList(tab, arguments?.getBoolean("isTab") == true, loadType,
            if (more) items.lastOrNull()?.sort_number else null, if (more) items.size else 0)
    }

    @MvpNetResult
    fun onNewsList(response: NewsListResponse?, loadType: LoadType?) {
        loadingView?.stopLoading()
        // A null response counts as an empty page with no more to follow.
        rlvNews?.notifyComplete(loadType, response?.article_list ?: emptyList<NewsBean>(), response?.has_more == true)
        refreshLayout?.finishRefresh()
    }

    @MvpNetResult(isSuccess = false)
    fun onNewsListFail(message: String?, code: Int, loadType: LoadType?) {
        // The full error page replaces only an empty list; shown items stay and the list shows its
        // load-more error text.
        if (adapter?.data.isNullOrEmpty()) Utils.showLoadingError(loadingView, code)
        rlvNews?.stopFlashOrLoad(loadType, getString(R.string.news_load_more_error))
        // false reports a failed refresh to the header.
        refreshLayout?.finishRefresh(false)
    }

    /** Reports leaving (end) or showing (start) the channel. */
    open fun onCreateAnalytics(end: Boolean, start: Boolean) {
        // end picks the leave event and action, otherwise the enter ones, with the tab's name as
        // the object.
        Analytics.create(context, if (end) "A0010" else "A0000", "新闻列表页", false)
            .setObjectName(getTab()?.name).setActionName(if (end) "离开频道" else "进入频道").build().send()
    }

    /** Whether this tab is the one shown (between onTabResume and onTabPause). */
    var isVisibleOnTab = false
        private set

    override fun onTabResume() {
        isVisibleOnTab = true
    }

    override fun onTabPause() {
        isVisibleOnTab = false
    }

    /** Shows the view model's loading state in the loading view; a tap on its error page calls retry. */
    fun initLoadingView(viewModel: BaseViewModel?, loadingView: LoadingView?, retry: () -> Unit) =
        BaseVBActivity.initLoadingView(viewLifecycleOwner, viewModel, loadingView, retry)

    /**
     * Called by NewsFragment.notifyHasUnderFloorData for each created page.
     */
    fun setRefreshEnable(enable: Boolean) {
        refreshLayout?.setEnableRefresh(enable)
    }

    override fun notifyFragmentFlash() {
        // The list goes to the top first; autoRefresh, when it runs, reaches loadData through the
        // refresh listener set in onCreateView.
        rlvNews?.scrollToPosition(0)
        // The refresh layout is off while the home has an under-floor panel: the page loads itself.
        if (refreshLayout?.autoRefresh() != true) loadData(LoadType.FLASH)
    }
}

package com.pribevan.xsb_news.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pribevan.view.webview.BaseWebView
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.web.IWebView
import com.pribevan.xsb_core_net.application.XSBCoreApplication

/** A link tab of the news home (nav_type "link"): the web page of its nav_parameter. */
class HomeNewsWebTabFragment : NewsTabFragment(), IWebView {
    private var webView: BaseWebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BaseWebView(inflater.context, null).also { webView = it }

    override fun getWebView(): BaseWebView? = webView

    /** Opens the link the first time the tab is shown, and again on a refresh. */
    override fun loadData(loadType: LoadType) {
        val web = webView ?: return
        // A LOAD only opens the link while the page has none, so showing the tab again keeps the
        // page as it is; any other type always reloads it.
        if (loadType != LoadType.LOAD || web.url == null) web.loadUrl(XSBCoreApplication.handleUrl(getTab()?.nav_parameter, false))
    }

    override fun notifyFragmentFlash() = loadData(LoadType.FLASH)

    /** A web tab of the bottom bar has no pager to load it: it loads when its tab shows. */
    override fun onTabResume() {
        super.onTabResume()
        loadData(LoadType.LOAD)
    }
}

/*
 * Hosts a single WatchTvLiveFragment under a white title bar with refresh and share buttons, and
 * passes the intent extras to it as arguments. The fragment gets tab pause and resume calls along
 * with the activity lifecycle. A refresh click reloads it, and a share click shares the name,
 * share_link and pic of its current entry, if there is one. The class is open, so subclasses can
 * override these callbacks.
 */
package com.lorvivan.tvlive.ui

import android.annotation.SuppressLint
import android.view.View

import com.lorvivan.tvlive.ui.fragment.WatchTvLiveFragment
import com.pribevan.mvp.BaseVBActivity
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.utils.ShareUtils
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.databinding.ActivityWatchTvLiveBinding

@SuppressLint("CommitTransaction")
open class WatchTvLiveActivity : BaseVBActivity<ActivityWatchTvLiveBinding>() {
    private var currentFragment: WatchTvLiveFragment? = null
    override fun initView(mViewBinding: ActivityWatchTvLiveBinding) {
        setTitleView(mViewBinding.titleView)
        currentFragment = WatchTvLiveFragment()
        mViewBinding.titleView.setTitle("看电视")
        mViewBinding.titleView.setBackgroundResource(R.color.color_ffffff)
        mViewBinding.titleView.setRightOneImge(R.drawable.nav_bar_refresh_btn_normal)
        mViewBinding.titleView.setRightTwoImge(R.drawable.app_navigation_icon_share)
        // Set before the commit, so the fragment's arguments are in place before it is added.
        currentFragment?.arguments=intent?.extras
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, currentFragment!!).commit()

    }

    override fun onPause() {
        super.onPause()
        currentFragment?.onTabPause()
    }

    override fun onResume() {
        super.onResume()
        currentFragment?.onTabResume()
    }

    override fun onRightOneClick(view: View?) {
        super.onRightOneClick(view)
        currentFragment?.reload()
    }

    override fun onRightTwoClick(view: View?) {
        super.onRightTwoClick(view)
        (currentFragment?.getCurrentData())?.apply {
            ShareUtils.share(
                this@WatchTvLiveActivity,
                UMengToolsInit.ShareBean(name, share_link, pic, ""), null
            )
        }

    }
}

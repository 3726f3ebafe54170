/*
 * Base for bottom-anchored dialog fragments backed by data binding: a subclass supplies the layout
 * and setup hooks, and onCreateView inflates the binding, styles the dialog window, then calls
 * initView, initRefreshLayout and bindViewModel in that order. A view model attached through
 * bindViewModel(Class) pushes LoadingType values, which updateLoadingType turns into loading,
 * error or empty states on an optional LoadingView, ending any pending refresh on an optional
 * SmartRefreshLayout. Window size comes from the overridable width and height hooks in onStart,
 * and show() attaches the dialog to the current foreground activity.
 */
package com.lorvivan.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.pribevan.mvp.R
import com.pribevan.mvp.utils.AppManager
import com.pribevan.utils.DensityUtil
import com.pribevan.view.LoadingView
import com.pribevan.xsb_core_net.application.XSBCoreApplication

/**
 * Funtion:封装 DialogFragment 懒加载、数据源加载成功失败占位图显示、
 */
abstract class BaseBottomDialogFragment<VDB : ViewDataBinding> : DialogFragment() {
    /**
     * Null until onCreateView inflates layoutId(); subclasses reach their views through it after
     * that point.
     */
    protected var mBinding: VDB? = null
    /**
     * True after resume, un-hide or a visible hint, and false after pause, hide or a hidden hint.
     */
    private var isFragmentVisible = false
    /**
     * Looked up in the binding root by the ids from getSmartRefreshLayoutId and
     * getLoadingLayoutId; stays null when no such view exists, and every later ?. call then does
     * nothing.
     */
    private var refreshLayout: SmartRefreshLayout? = null
    private var loadingView: LoadingView? = null
    private var mViewModel: BaseViewModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are handled once, before any view exists, so onArgumentsHandle always runs
        // ahead of initView.
        arguments?.let { onArgumentsHandle(it) }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // Window setup and the three init hooks sit inside this block, so they run only when the
        // fragment has a dialog window.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 设置window对话框背景为透明色,让mainView的圆角透出
            setGravity(getGravity())//设置位置 只需要修改头部和底部的区别，中部的显示|居中效果保持一致
            // A value of 0 or less keeps the window's default animation; the default here is the
            // bottom in/out style.
            if (getWindowAnimations() > 0)
                attributes.windowAnimations = getWindowAnimations() //设置动画
            if (isFullScreenDialog()) {
                // These flags let the window lay out across the whole screen, past the system
                // decor bounds.
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR)
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
            if (mBinding == null && layoutId() > 0) {
                mBinding = DataBindingUtil.inflate<VDB>(inflater, layoutId(), container, false)
            }
            // The order matters: views are set up first, then the refresh and loading views are
            // found, and only then is the view model bound, so its first LoadingType already
            // reaches them.
            initView()
            initRefreshLayout()
            bindViewModel()
        }
        return mBinding?.root
    }


    abstract fun bindViewModel()

    abstract fun layoutId(): Int

    abstract fun initView()

    fun show() {
        // Uses whatever activity AppManager reports as current; if it is not a FragmentActivity,
        // nothing is shown. The class name is the tag, so each subclass gets its own tag.
        val topActivity = AppManager.getAppManager().currentActivity()
        try {
            if (topActivity is FragmentActivity) {
                super.show(topActivity.supportFragmentManager, javaClass.name)
            }

        } catch (e: Exception) {
            // Any exception from show is printed and swallowed, leaving no dialog instead of a
            // crash.
            e.printStackTrace()
        }

    }

    public fun <VM : BaseViewModel> bindViewModel(viewModelClass: Class<VM>): VM? {
        // ViewModelProvider(this) scopes the model to this fragment, so repeated calls with the
        // same class return the same instance.
        mViewModel = ViewModelProvider(this).get(viewModelClass)
        // The observer follows this fragment's lifecycle; each posted LoadingType goes to
        // updateLoadingType.
        mViewModel?.loadingLiveData?.observe(this) {
            updateLoadingType(it)
        }
        return mViewModel as VM?
    }

    override fun onStart() {
        super.onStart()
        //在start方法中获取最新的LayoutParams,不要在onCreate中获取,因为有可能你修改的布局大小还未生成
        dialog?.window?.setLayout(getExpectWindowWidth(), getExpectWindowHeight())
    }

    open fun getSmartRefreshLayoutId() = 0

    /**
     * 获取加载布局id
     */
    fun getLoadingViewId() = 0

    /**
     * 是否启用下拉刷新
     * @return Boolean
     */
    open fun enableRefresh() = true

    /**
     * 获取加载布局id
     */
    open fun getLoadingLayoutId() = 0

    /**
     * 是否启用上拉加载
     * @return Boolean
     */
    open fun enableLoadMore() = true

    fun onArgumentsHandle(bundle: Bundle) {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onInvisible()
        } else {
            onVisible()
        }
    }

    /**
     * 是否全屏显示,用于一些播放类页面全屏显示
     * @return Boolean
     */
    open fun isFullScreenDialog() = false


    private fun onVisible() {
        isFragmentVisible = true
    }

    private fun onInvisible() {
        isFragmentVisible = false
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onPause() {
        super.onPause()
        onInvisible()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            onVisible()
        } else {
            onInvisible()
        }
    }

    open fun getWindowAnimations() = R.style.dialog_bottom_in_out

    /**
     * 期望的   window layout  width
     * 默认 屏幕的宽
     * @return Int
     */
    open fun getExpectWindowWidth(): Int {
        return DensityUtil.getScreenWidth(XSBCoreApplication.getInstance())
    }

    /**
     * 期望的   window layout   height
     * 默认 WRAP_CONTENT
     * @return Int
     */
    open fun getExpectWindowHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * 对话框在 Window 中的位置
     * 默认在底部
     */
    open fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    private fun initRefreshLayout() {
        mBinding?.let {
            refreshLayout = it.root.findViewById(getSmartRefreshLayoutId())
            loadingView = it.root.findViewById(getLoadingLayoutId())
            refreshLayout?.apply {
                setEnableRefresh(enableRefresh())//是否启用下拉刷新功能
                setEnableLoadMore(enableLoadMore())
                // Pull-to-refresh and load-more gestures route to onRefresh and onLoadMore; the
                // next updateLoadingType ends both animations.
                setOnRefreshListener { onRefresh() }
                setOnLoadMoreListener { onLoadMore() }
            }
        }
    }

    /**
     * LOADING starts the spinner, ERROR shows the network picture with the no-network text, EMPTY
     * shows the empty picture with fixed text, and NONE and NO_MORE only stop the spinner.
     */
    protected fun updateLoadingType(type: LoadingType) {
        when (type) {
            LoadingType.LOADING -> {
                loadingView?.startLoading()
            }
            LoadingType.ERROR -> {
                loadingView?.stopLoadingError(R.mipmap.defaultpage_network, getString(R.string.xsb_core_net_noNet), true)
            }
            LoadingType.EMPTY -> {
                loadingView?.stopLoadingError(R.drawable.defaultpage_mission, "暂无数据", false)
            }
            LoadingType.NONE, LoadingType.NO_MORE -> loadingView?.stopLoading()
        }
        // This runs for every type, including LOADING, so any refresh or load-more in progress is
        // finished on each update.
        refreshLayout?.apply {
            finishRefresh()
            finishLoadMore()
        }
    }

    protected fun onRefresh() {}

    protected fun onLoadMore() {}

}

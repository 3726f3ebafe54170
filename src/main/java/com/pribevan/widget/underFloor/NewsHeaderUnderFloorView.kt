/*
 * Builds the home page's underfloor header from a NewsUnderFloorResponse cached on the application
 * tag. initUnderFloorDataView reads the `response` field and hides the whole view when it is
 * missing or switched off. Otherwise it shows a grid of function entrances and an article list,
 * then picks a layout by `background_type`. Type 2 shows a big-background pager and a time-limited
 * float view. Type 3 hides both of those. Any other type shows a plain header with an optional
 * title bar. Clicks on articles, entrances and background images jump through the fragment when
 * `newsFragment` is set, or through a view's context when it is not.
 */
package com.pribevan.widget.underFloor

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pribevan.listener.OnItemClickListener
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.StatusBarUtils
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.NewsJumpUtils
import com.pribevan.utils.Utils
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.databinding.NewsLayoutNewsFragmentIncludeUnderFloorBinding
import com.pribevan.xsb_news.fragment.NewsFragment
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter
import com.pribevan.xsb_news_common.bean.NewsBean

/**
 * 首页：常用菜单-业务部分
 */
class NewsHeaderUnderFloorView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attributeSet, defStyle) {
    /**
     * Passed on to setFloatViewData. The view id `R.id.headerUnderFloorTitleBg` is also what
     * setImageTitle checks to skip resizing and to load images at their original size.
     */
    var headerUnderFloorTitleBg: View? = null
    val headerLayout = R.layout.news_header_underfloor_view
    /**
     * Starts at 300 and is replaced only in the background_type 2 branch, from the pager setup
     * result. getImageHeaderHeight subtracts from it.
     */
    var imgHeight = 300
    /**
     * Built in init, because init assigns it to the list. Both click hooks go to onItemClick, so
     * either path gets the same double-click guard.
     */
    val newsBeanListAdapter: NewsBeanListAdapter by lazy {
        NewsBeanListAdapter(context).apply {
            setOnItemClickListener { view, item, position -> this@NewsHeaderUnderFloorView.onItemClick(view, item, position) }
            addItemClickListener { view, item, position -> this@NewsHeaderUnderFloorView.onItemClick(view, item, position) }
            isMarginLeftRight = XSBCoreApplication.getInstance().resources.getBoolean(R.bool.news_list_marginLeftRight)
            listName = "负一楼"
            //首页
            listSource = "首页"
        }
    }
    /**
     * Read once, when the view is constructed. update() re-renders this field but does not read
     * the application tag again, so callers must assign `response` to show new data.
     */
    var response: NewsUnderFloorResponse? = XSBCoreApplication.getInstance().getTag(R.id.news_main_NewsUnderFloorResponse, false) as? NewsUnderFloorResponse
    var newsFragment: NewsFragment<*>? = null
    /**
     * Inflated without attaching, then added as the only child in init.
     */
    val mBinding: NewsLayoutNewsFragmentIncludeUnderFloorBinding = NewsLayoutNewsFragmentIncludeUnderFloorBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(mBinding.root)
        // 列表作为头部内容展示，自身不滚动
        mBinding.headerUnderFloorView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        mBinding.headerUnderFloorView.adapter = newsBeanListAdapter
    }

    /**
     * Example: with imgHeight 300 and a titleHeight of 88, the result is 212. It can be negative
     * when the title is taller than imgHeight.
     */
    fun getImageHeaderHeight(titleHeight: Int): Int {
        return imgHeight - titleHeight
    }

    /**
     * Double clicks are dropped, and only NewsBean items open anything. Other item types are
     * ignored without notice.
     */
    fun onItemClick(view: View?, item: Any?, position: Int) {
        if(!ClickTracker.isDoubleClick()){
            if (item is NewsBean) {
                NewsJumpUtils.jumpToNews(item, newsFragment, view)
            }
        }
    }

    /**
     * Hides the view when the response is null, underFloorType is 0, config is null or config.open
     * is false. Every later `!!` depends on this check.
     */
    fun initUnderFloorDataView() {
        if (response == null || response!!.underFloorType == 0 || response!!.config == null || !response!!.config!!.open) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        if (response!!.config != null) {
            val rlvUnderFloorHeaderTopRecommend = mBinding.rlvUnderFloorHeaderTopRecommend
            // The entrance grid is shown only when function_entrance_list is non-null and
            // non-empty.
            rlvUnderFloorHeaderTopRecommend.visibility =
                    if (response!!.config!!.function_entrance_list == null || response!!.config!!.function_entrance_list!!.isEmpty()) View.GONE else View.VISIBLE
            // Places the grid below the status bar, the title bar and 20dp of spacing. The margin
            // is applied only when the grid is visible.
            val topMargin = StatusBarUtils.getStatusBarHeight(context) + resources.getDimensionPixelOffset(R.dimen.news_title_height) + DensityUtil.dip2px(context, 20f)
            if (rlvUnderFloorHeaderTopRecommend.visibility == View.VISIBLE) {
                val layoutParams =
                        rlvUnderFloorHeaderTopRecommend.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = topMargin
                // The column count comes straight from config. A new GridLayoutManager and a new
                // adapter are set on every call.
                val spanCount = response!!.config!!.recommendsSpanCount
                rlvUnderFloorHeaderTopRecommend.layoutManager =
                    GridLayoutManager(rlvUnderFloorHeaderTopRecommend.context, spanCount)
                val underFloorRecommendAdapter =
                    UnderFloorRecommendAdapter(
                        response!!.config!!.function_entrance_list,
                        R.layout.news_item_underfloor_recommend_layout
                    )
                // Uses the fragment for the jump when there is one, otherwise the grid's context.
                // A null item passes a null link.
                underFloorRecommendAdapter.setOnItemClickListener(OnItemClickListener<NewsUnderFloorRecommend> { view, item, position ->
                    if (newsFragment != null) {
                        JumpUtils.activityJump(newsFragment, item?.link)
                    } else {
                        JumpUtils.activityJump(rlvUnderFloorHeaderTopRecommend.context, item?.link)
                    }
                })
                rlvUnderFloorHeaderTopRecommend.adapter = underFloorRecommendAdapter
            }
            // Runs for every background type, so the article list is filled even when the
            // background is hidden.
            setAdapterData(response)

            // Type 2 shows the big-background pager, shows the header image and hides the title
            // bar.
            if (response!!.config!!.background_type == 2) {
                Utils.setVisibility(mBinding.flBigBg, View.VISIBLE)
                Utils.setVisibility(mBinding.imgUnderFloorHeaderImg, View.VISIBLE)
                Utils.setVisibility(mBinding.underHeaderTitle, View.GONE)
                mBinding.vpBigBgViewPager.setShowPointIndex(false)
                mBinding.vpBigBgViewPager.showOnlyViewPager(true, null)
                val info: Pair<Int, Int>? = setImageTitle(newsFragment, mBinding.vpBigBgViewPager, mBinding.flViewPagerParent, mBinding.llViewPagerIndex, response!!.config)
                // Falls back to 300 when the pager setup returns null or has no second value.
                imgHeight = info?.second ?: 300
                val count = response!!.config?.title_bg_list?.size ?: 0
                initViewPagerIndex(count, mBinding.vpBigBgViewPager, mBinding.llViewPagerIndex)
                // The float view is shown only when float_open is true and the current time lies
                // between float_start and float_end, inclusive. A missing float_end counts as 0,
                // so the float view stays hidden unless an end time is set.
                val currentTimeMillis = System.currentTimeMillis()
                setFloatViewData(mBinding.newsUnderFloorFloatView,
                        response!!.config!!.float_list,
                        response!!.config!!.float_open == true && currentTimeMillis >= (response!!.config!!.float_start
                                ?: 0L) && currentTimeMillis <= (response!!.config!!.float_end
                                ?: 0L),
                        response!!.config!!.float_position,
                        response!!.config!!.float_show_close, headerUnderFloorTitleBg, newsFragment)
            } else if (response!!.config!!.background_type == 3) {
                Utils.setVisibility(mBinding.flBigBg, View.GONE)
                mBinding.newsUnderFloorFloatView.root.visibility = View.GONE
            } else {
                mBinding.newsUnderFloorFloatView.root.visibility = View.GONE
                mBinding.flViewPagerParent.visibility = View.GONE
                mBinding.llViewPagerIndex.visibility = View.GONE
                Utils.setVisibility(mBinding.imgUnderFloorHeaderImg, View.GONE)

                // In the fallback layout, the title bar's visibility follows
                // display_navigation_bar alone.
                if(response!!.config!!.display_navigation_bar){
                    Utils.setVisibility(mBinding.underHeaderTitle, View.VISIBLE)
                }else Utils.setVisibility(mBinding.underHeaderTitle, View.GONE)
            }

        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Replaces the list data with article_list. A null response or a null list gives the adapter
     * null.
     */
    fun setAdapterData(response: NewsUnderFloorResponse?) {
        newsBeanListAdapter.data = response?.article_list
    }

    /**
     * Does nothing if either argument is null. For any image other than the title background, it
     * sizes the header image from w and h query parameters in title_bg. It then sets a click jump
     * and loads title_bg with Glide.
     */
    fun setImageTitle(imageView: ImageView?, underFloorConfig: NewsUnderFloorConfig?) {
        underFloorConfig?.also { config ->
            imageView?.also {
                if (it.id != R.id.headerUnderFloorTitleBg) {
                    var titleBg = underFloorConfig.title_bg
                    // Every "?" after the first becomes "&" so that Uri reads all parameters.
                    // Example: "a.jpg?w=750?h=300" becomes "a.jpg?w=750&h=300".
                    if (titleBg.contains("?")) {
                        val indexOfSign = titleBg.indexOf("?")
                        val path = titleBg.subSequence(0, indexOfSign)
                        val queryStart = indexOfSign + 1
                        val length = titleBg.length
                        // queryStart can exceed length only if the index were past the end; since
                        // "?" was found, this branch yields "" just when nothing follows the sign,
                        // e.g. "a.jpg?".
                        val param = when {
                            queryStart > length -> {
                                ""
                            }
                            else -> {
                                titleBg.subSequence(queryStart, length).replace("\\?".toRegex(), "&")
                            }
                        }
                        val uri = Uri.parse("$path?$param")
                        val w = uri.getQueryParameter("w")?.toIntOrNull()
                        val h = uri.getQueryParameter("h")?.toIntOrNull()
                        // Resizes only when both w and h parse as integers and neither is 0, so
                        // the division below never sees a zero width. Otherwise the layout size is
                        // left as it is.
                        if (w != null && h != null && w != 0 && h != 0) {
                            val width =
                                    DensityUtil.getScreenWidth(imageView.context)
                            // Scales height to the screen width while keeping the source
                            // ratio, e.g. w=750, h=300 at a width of 1080 gives
                            // 300*1080/750 = 432. Multiplying before dividing keeps integer
                            // precision.
                            val height = h * width / w
                            // Changes mBinding.imgUnderFloorHeaderImg, whichever ImageView was
                            // passed in.
                            mBinding.imgUnderFloorHeaderImg?.apply {
                                val layoutParams = layoutParams
                                layoutParams.width = width
                                layoutParams.height = height
                                this.layoutParams = layoutParams
                            }
                        }
                    }
                }
                // Set whether or not size parsing succeeded. The link is jump_link_bg from the
                // config.
                it.setOnClickListener {
                    if (newsFragment != null) {
                        JumpUtils.activityJump(newsFragment, config.jump_link_bg)
                    } else {
                        JumpUtils.activityJump(imageView.context, config.jump_link_bg)
                    }
                }
                // Loads the full title_bg string, query included. Both listener callbacks return
                // false, so Glide still sets the image and the placeholder as usual.
                var request =
                        Glide.with(imageView).load(config.title_bg).listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                return false
                            }
                        })
                // Only the title background view loads at the image's own size rather than the
                // view's size.
                if (imageView.id == R.id.headerUnderFloorTitleBg) {
                    request = request.override(Target.SIZE_ORIGINAL)
                }
                // The placeholder and the error image use the same color.
                request.placeholder(R.color.color_img_bg_line).error(R.color.color_img_bg_line)
                        .into(imageView)
            }
        }
    }

    /**
     * Re-renders from the current `response` field.
     */
    fun update() {
        this.initUnderFloorDataView()
    }

    /**
     * Passes the application's unread message count to the title bar's sidebar badge.
     */
    fun updateSideMessageCount() {
        mBinding.underHeaderTitle.updateSidebarMessage(
            XSBCoreApplication.getInstance().unReadMessageCount
        )
    }

}

/*
 * Builds each widget of a news navigation bar from a configuration bean, and later restyles those
 * widgets when the bar's display mode changes. createViewById picks a layout from the title bean's
 * id and fills it in. It wires the click, adds the widget to the given LinearLayout slot and tags
 * it with the bean. setViewMode, upDateSign and upDateSignView walk a slot's direct children,
 * match them by view id and read that tag back, so they only restyle views built here. getColor
 * turns configured colour strings into ints, and setImage sends every image load through Glide on
 * the main thread. middleLayout inspects a slot's children, so it must run after that slot has
 * been filled.
 */
package com.pribevan.mvp.news_title

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.pribevan.mvp.BaseTitleFragment
import com.pribevan.mvp.R
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.view.RoundTextView
import com.pribevan.view.tablayout.ViewPagerTabLayout
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import java.util.Locale

/**
 *
 * @description: 导航栏View创建器
 */
class NewsTitleViewCreateView {

    /**
     * Every member lives in the companion, so callers use the class statically and it holds no
     * per-instance state.
     */
    companion object {
        /**
         * These values are compared with MainTabTitleBean.id in createViewById. TITLE_ID has no
         * branch of its own: it falls into the custom branch, which then shows the title text and
         * hides the logo.
         */
        const val TITLE_ID = 100 //多栏目设置标题ID

        /**
         * A weather item produces a view only when the MainTabBean carries a weather object;
         * otherwise nothing is added to the slot.
         */
        const val WEATHER_ID = 101 //天气

        const val SEARCH_ID = 104 //搜索

        const val NOTIFY_ID = 121 //消息

        /**
         * A sign item produces a view only when the application-wide sign switch tag reads true.
         */
        const val SIGN_ID = 119 //签到

        const val CX_TITLE_ID = 122 //CX

        const val TAB_TYPE = 123 //TAB

        /**
         * After a sidebar item is added, the unread message count is pushed to newsTitleView when
         * the added view's id is clSidebar.
         */
        const val SIDEBAR = 124 //侧边栏

        /**
         * 创建View组件
         * @param mainTabTitleBean 标题配置对象
         */
        fun createViewById(
            mainTabBean: MainTabBean?,
            mainTabTitleBean: MainTabTitleBean?,
            context: Context?,
            parent: LinearLayout?,
            newsTitleView: NewsTitleView?
        ): View? {
            // Stays null for branches that decide to show nothing. A null view is neither added
            // nor tagged, but the slot's visibility is still recomputed at the end.
            var view: View? = null
            // Any missing argument returns before the parent is touched, so its visibility is left
            // as it was.
            if (mainTabBean == null || mainTabTitleBean == null || context == null || parent == null || newsTitleView == null) return null
            when (mainTabTitleBean.id) {
                WEATHER_ID -> {
                    /*天气没有数据不显示*/
                    if (mainTabBean.weather == null) {
                        view = null
                    } else {
                        view = LayoutInflater.from(context)
                            .inflate(R.layout.news_layout_weather, parent, false)
                        val currentTmp: TextView = view.findViewById(R.id.rtv_tem)
                        // The temperature is visible only when showTmp is 0 and both low and high
                        // values are non-empty. The text is formatted even when hidden, with an
                        // empty string standing in for a null value.
                        val showTmp = (mainTabTitleBean.showTmp == 0)
                                && !TextUtils.isEmpty(mainTabBean.weather.low_tmp)
                                && !TextUtils.isEmpty(mainTabBean.weather.high_tmp)
                        currentTmp.visibility =
                            if (showTmp) View.VISIBLE else View.GONE
                        currentTmp.text = String.format(
                            Locale.getDefault(),
                            context.resources.getString(R.string.news_homeWeatherStringFormat),
                            mainTabBean.weather.low_tmp ?: "",
                            mainTabBean.weather.high_tmp ?: ""
                        )
                        currentTmp.setTextColor(newsTitleView.textColor)
                        val imageView: ImageView = view.findViewById(R.id.img_weatherLogo)
                        // A weatherAppearanceType of 1 picks weather_logo_url; any other value
                        // picks weather_logo_url_mode.
                        setImage(imageView, if (mainTabTitleBean.weatherAppearanceType==1)mainTabBean.weather.weather_logo_url
                            else mainTabBean.weather.weather_logo_url_mode)//天气logo，可能为空
                        // When ClickTracker reports a double click the tap is dropped, and the
                        // same guard is used by most click handlers in this method.
                        view.setOnClickListener(OnClickListener {
                            if (ClickTracker.isDoubleClick()) {
                                return@OnClickListener
                            }
                            // The share URL is read from mainTabBean when the tap happens, not
                            // when the view is built.
                            JumpUtils.activityJump(context, mainTabBean.weather.h5_share_url)
                        })
                    }
                }
                NOTIFY_ID -> {
                    view = LayoutInflater.from(context)
                        .inflate(R.layout.news_layout_title_message_new, parent, false)
                    // Kept on newsTitleView as view_messageRight, so code there can reach this
                    // instance later; a second message item would replace the stored reference.
                    newsTitleView.view_messageRight = view
                    view.setOnClickListener(OnClickListener {
                        if (ClickTracker.isDoubleClick()) {
                            return@OnClickListener
                        }
                        // Logged-out users are sent to the login route and logged-in users to the
                        // notify page with getAdviseBundle. Either jump prefers newsTitleView's
                        // fragment and uses its activity when there is no fragment, each with its
                        // own request code.
                        if (!XSBCoreApplication.getInstance().isLogin) {
                            //需要登录
                            newsTitleView.baseFragment?.let {
                                JumpUtils.activityJump(
                                    it,
                                    context.resources
                                        .getString(R.string.loginregister_login_path),
                                    11033
                                )
                            }
                                ?: newsTitleView.baseActivity?.let {
                                    JumpUtils.activityJump(
                                        it,
                                        context.resources
                                            .getString(R.string.loginregister_login_path),
                                        11033
                                    )
                                }

                        } else {
                            newsTitleView.baseFragment?.let {
                                JumpUtils.activityJump(
                                    it,
                                    context.resources
                                        .getString(R.string.message_NotifyActivity),
                                    BaseTitleFragment.getAdviseBundle(),
                                    11034
                                )
                            }
                                ?: newsTitleView.baseActivity?.let {
                                    JumpUtils.activityJump(
                                        it,
                                        context.resources
                                            .getString(R.string.message_NotifyActivity),
                                        BaseTitleFragment.getAdviseBundle(),
                                        11034
                                    )
                                }
                        }
                    })
                    // The icon is swapped only inside a fragment flagged isNewsTitleTabFragment;
                    // elsewhere the layout's own drawable stays. A light status bar
                    // (isStatusBarDark false) gets the white icon, and a dark one gets the dark
                    // icon.
                    if (newsTitleView.baseFragment?.isNewsTitleTabFragment == true) {
                        view.findViewById<ImageView>(R.id.img_messageNotify)?.let {
                            it.setImageResource(
                                //是否白天:黑晚
                                when (mainTabBean.isStatusBarDark) {
                                    //消息按钮
                                    false -> R.drawable.mvp_message_white_btn
                                    else -> R.drawable.mvp_message_dark_btn
                                }
                            )
                        }
                    }
                }
                // Set-up runs only when the layout's root is a NewsTitleSearchView. Otherwise the
                // inflated view is still added below, but with no styling or listeners.
                SEARCH_ID -> {
                    view = LayoutInflater.from(context)
                        .inflate(R.layout.news_title_view_search_frame, parent, false)
                    (view as? NewsTitleSearchView)?.let {
                        ClickTracker.setVisibility(view, View.VISIBLE)
                        // The QR icon and its divider are both shown only when isShowQR is exactly
                        // 1, and hidden for any other value.
                        ClickTracker.setVisibility(
                            it.view_searchLine,
                            if (mainTabTitleBean.isShowQR == 1) View.VISIBLE else View.GONE
                        )
                        ClickTracker.setVisibility(
                            it.tv_Qr,
                            if (mainTabTitleBean.isShowQR == 1) View.VISIBLE else View.GONE
                        )
                        // A light status bar switches the background, divider, QR icon, search
                        // icon and text to the white set. A dark one only sets the normal
                        // background and leaves the layout's defaults for the rest.
                        if (!mainTabBean.isStatusBarDark) {
                            //定制设计
                            it.setBackgroundResource(R.drawable.mvp_news_home_title_search_bg_white)
                            it.view_searchLine?.setBackgroundColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.mvp_title_view_searchLine_bg_white,
                                    null
                                )
                            )
                            it.tv_Qr?.setImageResource(R.mipmap.mvp_title_qr_white)
                            it.imgSearchBar?.setImageResource(R.drawable.app_navigation_searchbar_search_white)
                            it.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white, null
                                )
                            )

                        } else {
                            it.setBackgroundResource(R.drawable.mvp_news_home_title_search_bg)
                        }
                        // One listener is shared by three children and branches on the clicked
                        // view's id. The search icon and the text switcher both call jump, and the
                        // QR icon opens the scan route.
                        val listener = OnClickListener { v ->
                            if (ClickTracker.isDoubleClick()) {
                                return@OnClickListener
                            }
                            when (v.id) {
                                R.id.textSearchSwitcher, R.id.imgSearchBar -> //search
                                    it.jump()
                                R.id.tv_Qr -> //扫描二维码
                                    JumpUtils.activityJump(
                                        context,
                                        R.string.xsb_mvp_Search_QR_JumpPath
                                    )
                            }
                        }
                        it.imgSearchBar?.setOnClickListener(listener)
                        it.textSearchSwitcher?.setOnClickListener(listener)
                        it.tv_Qr?.setOnClickListener(listener)
                    }
                }
                CX_TITLE_ID -> {
                    //cx view
                    view = LayoutInflater.from(context)
                        .inflate(R.layout.xsb_view_cx_layout_view_frame, parent, false)
                    (view as? CXView)?.let {
                        // The bean is assigned before initView runs with the bean's cxStyleType.
                        // Taps open title_url through JumpUtils.
                        it.mainTabTitleBean = mainTabTitleBean
                        it.initView(mainTabTitleBean.cxStyleType)
                        it.setOnClickListener(OnClickListener {
                            JumpUtils.activityJump(context, mainTabTitleBean.title_url)
                        })
                    }
                }
                TAB_TYPE -> {
                    view = LayoutInflater.from(context)
                        .inflate(R.layout.mvp_layout_title_tablayout, parent, false)
                    // The one parsed colour is used for normal text, selected text and the
                    // indicator. The tab list is handed to initTitleTabLayout, and if that is null
                    // the tab layout is added without tabs.
                    val mvpTitleTab: ViewPagerTabLayout = view.findViewById(R.id.mvpTitleTab)
                    // A null, empty or unparsable textColor yields getColor's default colour.
                    val color = getColor(mainTabTitleBean.textColor)
                    mvpTitleTab.textColor = color //默认字体颜色
                    mvpTitleTab.selectColor = color //选中字体颜色
                    mvpTitleTab.tabLayoutStripColor = color //tablayout指示器颜色
                    mvpTitleTab.tabGravity = 4
                    newsTitleView.initTitleTabLayout?.initTitleTab(
                        mvpTitleTab,
                        mainTabTitleBean.tabs
                    )
                }
                SIDEBAR -> {
                    //侧边栏
                    view = LayoutInflater.from(context)
                        .inflate(R.layout.news_layuot_title_sidebar, parent, false)
                    val imageView: ImageView = view.findViewById(R.id.imgSidebar)
                    // The URL choice depends on the status bar. For example, a dark bar with
                    // title_ImgUrl "" loads title_ImgUrl_mode, while a light bar with
                    // title_ImgUrl_mode null loads title_ImgUrl.
                    if (mainTabBean.isStatusBarDark) //黑色就用白的,默认选项
                        when {
                        mainTabTitleBean.title_ImgUrl.isNullOrEmpty() ->
                            setImage(imageView, mainTabTitleBean.title_ImgUrl_mode)
                        else -> //白天模式默认显示
                            setImage(imageView, mainTabTitleBean.title_ImgUrl)
                    }
                    else when {
                        mainTabTitleBean.title_ImgUrl_mode.isNullOrEmpty() ->
                            setImage(imageView, mainTabTitleBean.title_ImgUrl)
                        else -> //黑夜模式默认显示
                            setImage(imageView, mainTabTitleBean.title_ImgUrl_mode)
                    }
                    
                    // The icon is pinned to the parent's left edge, centred, or pinned to the
                    // right edge to match the slot it sits in. In any other parent the layout's own
                    // constraints stay.
                    when (parent.id) {
                        //防止点击不到
                        R.id.ll_left -> {
                            (imageView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                                it.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                                it.rightToRight = ConstraintLayout.LayoutParams.UNSET
                                // Assigning the modified params back makes the view request a
                                // layout with the new constraints.
                                imageView.layoutParams = it
                            }
                        }
                        R.id.ll_middle -> {
                            (imageView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                                it.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                                it.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                                imageView.layoutParams = it
                            }
                        }
                        R.id.ll_right -> {
                            //右边
                            (imageView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                                it.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                                it.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                                imageView.layoutParams = it
                            }
                        }
                    }
                    
                    view.setOnClickListener {
                        if (ClickTracker.isDoubleClick()) return@setOnClickListener
                        // Navigation goes through newsTitleView.jumpNew with the bean's needLogin
                        // flag and TURN_LOGIN_REQUEST, the same call the sign and custom items
                        // use.
                        newsTitleView.jumpNew(mainTabTitleBean.title_url, TURN_LOGIN_REQUEST, mainTabTitleBean.needLogin)
                    }
                }
                SIGN_ID -> {
                    // Read from an application tag that defaults to false. Any value other than
                    // true produces no view, so nothing is added for the sign item.
                    val supportSign =
                        XSBCoreApplication.getInstance().getTag(R.id.member_sign_switch, false)
                    // The signed state needs both the tag and a logged-in user, so a logged-out
                    // user always sees the unsigned state.
                    val hasSign = (XSBCoreApplication.getInstance()
                        .getTag(R.id.member_has_sign, false) == true) &&
                            XSBCoreApplication.getInstance().isLogin
                    
                    if (supportSign == true) {//支持签到功能
                        view = LayoutInflater.from(context)
                            .inflate(R.layout.news_layuot_sign, parent, false)
                        // Text mode is on when either the bean's right_sign_text is 1 or the
                        // resource flag is true.
                        val hasText =
                            mainTabTitleBean.right_sign_text == 1 || context.resources.getBoolean(
                                R.bool.right_sign_text
                            ) //未签到是否显示文本
                        val signIcon: ImageView = view.findViewById(R.id.civ_sign) //签到imageView
                        val signText: RoundTextView = view.findViewById(R.id.rtvSign) //签到docuText
                        val signDot: RoundTextView = view.findViewById(R.id.tvPoint) //红点
                        
                        // Text mode hides the icon and shows the red dot only while unsigned. Icon
                        // mode hides both text and dot and signals the state through the drawable
                        // alone.
                        if (hasText) {
                            signIcon.visibility = View.GONE
                            signText.visibility = View.VISIBLE
                            if (hasSign) {
                                signDot.visibility = View.GONE
                                signText.setText(R.string.right_sign_text_title_has) //已签到
                                // A signType of 2 gives white text, and any other value gives the
                                // news title colour. The same rule picks white or red icons in
                                // icon mode.
                                signText.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        if (mainTabTitleBean.signType == 2) R.color.white else R.color.xsb_textColor_newsTitle,
                                        null
                                    )
                                )
                                //未签到
                            } else {
                                signDot.visibility = View.VISIBLE
                                signText.setText(R.string.right_sign_text_title) //未签到
                                signText.setTextColor(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        if (mainTabTitleBean.signType == 2) R.color.white else R.color.xsb_textColor_newsTitle,
                                        null
                                    )
                                )
                            }
                            //全部的都是icon,不显示文本,红点
                        } else {
                            signIcon.visibility = View.VISIBLE
                            signText.visibility = View.GONE
                            signDot.visibility = View.GONE
                            if (hasSign) {
                                signIcon.setImageResource(
                                    if (mainTabTitleBean.signType == 2) R.drawable.mvp_sign_whrite_btn else R.drawable.mvp_sign_red_btn
                                )
                            } else {
                                signIcon.setImageResource(
                                    if (mainTabTitleBean.signType == 2) R.drawable.mvp_unsign_whrite_btn else R.drawable.mvp_unsign_red_btn
                                )
                            }
                        }
                        //签到点击事件
                        view.setOnClickListener {
                            if (ClickTracker.isDoubleClick()) return@setOnClickListener
                            newsTitleView.jumpNew(mainTabTitleBean.title_url, TURN_LOGIN_REQUEST, mainTabTitleBean.needLogin)
                        }
                    }
                }
                else -> {
                    // Reached by TITLE_ID and by every id not matched above. The inflated view is
                    // used only if it ends up showing an image or text.
                    val customView = LayoutInflater.from(context)
                        .inflate(R.layout.news_layuot_title_custom, parent, false)
                    val imageView: ImageView = customView.findViewById(R.id.imgSrc)
                    // Forcing WRAP_CONTENT width lets the logo take the width of the loaded image,
                    // which loadImage requests at original size.
                    val imgLP = imageView.layoutParams
                    if (imgLP != null) {
                        imgLP.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        imageView.layoutParams = imgLP
                    }
                    if (!mainTabTitleBean.title_ImgUrl.isNullOrEmpty()) setImage(
                        imageView,
                        mainTabTitleBean.title_ImgUrl
                    )
                    val textView: TextView = customView.findViewById(R.id.tvText)

                    /*处理字体大小与颜色*/
                    if (parent.id == R.id.ll_middle) {
                        textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            parent.resources.getDimension(R.dimen.mvp_news_middle_title_textSize)
                        )
                        textView.setTextColor(getColor(mainTabTitleBean.textColor))
                    } else {
                        textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            parent.resources.getDimension(R.dimen.mvp_news_side_title_textSize)
                        )
                        textView.setTextColor(
                            ResourcesCompat.getColor(
                                parent.resources,
                                R.color.mvp_news_side_title_textColor,
                                null
                            )
                        )
                    }
                    textView.text = mainTabTitleBean.title_name
                    // TITLE_ID shows only the text. Any other id shows only the image, and only
                    // when title_ImgUrl is non-empty.
                    if (mainTabTitleBean.id == NewsTitleViewCreateView.TITLE_ID) {
                        //logo不显示,标题显示
                        imageView.visibility = View.GONE
                        textView.visibility = View.VISIBLE
                    } else {
                        imageView.visibility =
                            if (!mainTabTitleBean.title_ImgUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
                        textView.visibility = View.GONE
                    }
                    /*根据图片文字切换显示*/
                    val resultView =
                        if (imageView.visibility == View.GONE && textView.visibility == View.GONE)
                            null
                        else customView
                    view = resultView

                    if (resultView != null) {
                        resultView.setOnClickListener(OnClickListener {
                            if (ClickTracker.isDoubleClick()) {
                                return@OnClickListener
                            }
                            newsTitleView.jumpNew(
                                mainTabTitleBean.title_url,
                                TURN_LOGIN_REQUEST,
                                mainTabTitleBean.needLogin
                            )
                        })
                    }
                }
            }
            // The view is added first and then tagged with its bean. setViewMode and
            // upDateSignView read this tag to restyle it later.
            if (view != null) {
                parent.addView(view)
                view.setTag(R.id.new_title_mainTabTitleBean, mainTabTitleBean)
                // The sidebar shows the application's current unread count as soon as it is
                // created.
                if (view.id == R.id.clSidebar) {
                    /*刷新侧边栏的消息*/
                    newsTitleView.updateSidebarMessage(XSBCoreApplication.getInstance().unReadMessageCount)
                }
            }
            //没有一个显示则隐藏
            parent.visibility = if (parent.childCount == 0) View.INVISIBLE else View.VISIBLE
            return view
        }
        
        /**
         * 支持16进制RGB和JSON格式的颜色
         * 示例：#FFFFFF
         */
        fun getColor(colorText: String?): Int {
            // Starts from the default title colour, which is returned whenever colorText is null,
            // empty or fails to parse.
            var color: Int = ResourcesCompat.getColor(
                XSBCoreApplication.getInstance().resources,
                R.color.news_title_textColor,
                null
            )
            try {
                if (!TextUtils.isEmpty(colorText)) {
                    // Strings starting with "#" and shorter than 7 characters are read as
                    // shorthand from characters 1 to 3. For example, "#F0A" gives r 15*17=255, g
                    // 0, b 10*17=170, fully opaque. Longer strings go to Color.parseColor, which
                    // accepts #RRGGBB or #AARRGGBB.
                    if (colorText!!.startsWith("#")) {
                        if (colorText.length < 7) {
                            // 简写形式每位扩展为两位，如 F -> FF
                            val r = colorText.substring(1, 2).toLong(16).toInt() * 17
                            val g = colorText.substring(2, 3).toLong(16).toInt() * 17
                            val b = colorText.substring(3, 4).toLong(16).toInt() * 17
                            color = Color.argb(255, r, g, b)
                        } else {
                            color = Color.parseColor(colorText) //#FF121212
                        }
                    } else {
                        //json字符串
                        val json = JSON.parseObject(colorText)
                        val a = json.getInteger("a")
                        val r = json.getInteger("r")
                        val g = json.getInteger("g")
                        val b = json.getInteger("b")
                        color = Color.argb(a, r, g, b)
                        //a代表透明度,红色,绿色,蓝色
                    }
                }
            } catch (e: Exception) {
                // Any parse or conversion exception is printed and swallowed, so the caller gets
                // the default colour instead of an error.
                e.printStackTrace()
            }
            return color
        }
        
        /**
         * 加载图片
         */
        fun loadImage(imageView: ImageView, url: String?) {
            // Glide is bound to the application, so the request is not tied to an activity's
            // lifecycle. SIZE_ORIGINAL loads the image at its own size rather than the view's
            // size.
            Glide.with(XSBCoreApplication.getInstance())
                .load(url)
                .override(SIZE_ORIGINAL)
                .placeholder(R.color.color_img_bg_line)
                .into(imageView)
        }
        
        /**
         * 设置logo图片地址
         */
        fun setImage(imageView: ImageView, url: String?) {
            // Glide's into must be called on the main thread, so calls from other threads are
            // posted to the main looper and run later.
            if (Looper.myLooper() == Looper.getMainLooper()) //主线程
            {
                loadImage(imageView, url)
            } else {
                Handler(Looper.getMainLooper()).post { loadImage(imageView, url) }
            }
        }
        
        /**
         * Request code passed to jumpNew by the sidebar, sign and custom items.
         */
        const val TURN_LOGIN_REQUEST = 1219
        
        /**
         * 处理自定义标题的画面布局
         *
         * @param llMiddle：中间的区域
         */
        fun middleLayout(llMiddle: LinearLayout?) {
            // A child with the ll_search or mvpTitleTab id counts as search content. Without
            // either, the slot is constrained to both parent edges and its links to neighbouring
            // views are cleared, centring it across the bar. A null slot is left unchanged.
            var hasSearch = false
            llMiddle?.let {
                //中间布局是否包含搜索与tabLayout框
                for (x in 0 until it.childCount) {
                    val view: View = it.getChildAt(x)
                    if (view.id == R.id.ll_search || view.id == R.id.mvpTitleTab) {
                        hasSearch = true
                    }
                }
            }
            if (!hasSearch) {
                (llMiddle?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    it.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    it.rightToLeft = ConstraintLayout.LayoutParams.UNSET
                    it.leftToRight = ConstraintLayout.LayoutParams.UNSET
                }
            }
        }

        /*更新导航栏*/
        fun upDateSign(parent: LinearLayout?, titleMode: Int, hasBanner: Boolean){
            // Each direct child with the ll_sign id is refreshed; a null parent is ignored.
            if (parent != null){
                for (x in 0 until parent.childCount) {
                    val view: View = parent.getChildAt(x)
                    if (view.id == R.id.ll_sign) {
                        upDateSignView(view,titleMode,hasBanner)
                    }
                }
            }
        }
        fun upDateSignView(signView: View?,titleMode: Int, hasBanner: Boolean){
            // The bean comes from the tag set in createViewById. A view without that tag, or a
            // null view, is left unchanged.
            val mainTabTitleBean: MainTabTitleBean? =  signView?.getTag(R.id.new_title_mainTabTitleBean) as? MainTabTitleBean
            signView?.let { childView ->
                mainTabTitleBean?.let {
                    val signIcon: ImageView = childView.findViewById(R.id.civ_sign) //签到imageView
                    val signText: TextView = childView.findViewById(R.id.rtvSign) //签到docuText
                    val signDot: TextView = childView.findViewById(R.id.tvPoint) //红点
                    //签到成功另外处理
                    val hasSign = (XSBCoreApplication.getInstance()
                        .getTag(R.id.member_has_sign, false) == true) &&
                            XSBCoreApplication.getInstance().isLogin
                    // The dot follows the text visibility chosen at creation: it shows in text
                    // mode only while unsigned, and never in icon mode.
                    if (signText.visibility == View.VISIBLE){
                        signDot.visibility = if (hasSign) View.GONE else View.VISIBLE
                    }else {
                        signDot.visibility = View.GONE
                    }
                    val textColor: Int
                    val drawableRes:Int
                    if (hasSign) { //已签到
                        // Banner styling applies when hasBanner is true and titleMode is not 1.
                        // With titleMode 3 it always uses the red set. Other banner modes invert
                        // the creation rule, so signType 2 gets red and any other signType gets
                        // white. Without a banner, signType 2 gets white as at creation. For
                        // example, signType 1 with hasBanner true and titleMode 2 gives white text
                        // and the white icon.
                        if (hasBanner && titleMode != 1) {
                            //定制模式就用红色
                            if (titleMode ==3){
                                textColor = ResourcesCompat.getColor(
                                    childView.resources,
                                    R.color.xsb_textColor_newsTitle,
                                    null
                                )
                                drawableRes = R.drawable.mvp_sign_red_btn
                            }else {
                                textColor = ResourcesCompat.getColor(
                                    childView.resources,
                                    if (mainTabTitleBean.signType == 2) R.color.xsb_textColor_newsTitle else R.color.white,
                                    null
                                )
                                drawableRes = if (mainTabTitleBean.signType == 2) R.drawable.mvp_sign_red_btn else R.drawable.mvp_sign_whrite_btn
                            }
                        } else {
                            textColor = ResourcesCompat.getColor(
                                childView.resources,
                                if (mainTabTitleBean.signType == 2) R.color.white else R.color.xsb_textColor_newsTitle,
                                null
                            )
                            drawableRes = if (mainTabTitleBean.signType == 2) R.drawable.mvp_sign_whrite_btn else R.drawable.mvp_sign_red_btn
                        }
                    } else {
                        if (hasBanner && titleMode !=1) {
                            //定制模式就用红色
                            if (titleMode ==3){
                                textColor = ResourcesCompat.getColor(
                                    childView.resources,
                                    R.color.xsb_textColor_newsTitle,
                                    null
                                )
                                drawableRes = R.drawable.mvp_unsign_red_btn
                            }else {
                                textColor = ResourcesCompat.getColor(
                                    childView.resources,
                                    if (mainTabTitleBean.signType == 2) R.color.xsb_textColor_newsTitle else R.color.white,
                                    null
                                )
                                drawableRes = if (mainTabTitleBean.signType == 2) R.drawable.mvp_unsign_red_btn else R.drawable.mvp_unsign_whrite_btn
                            }
                        } else {
                            textColor = ResourcesCompat.getColor(
                                childView.resources,
                                if (mainTabTitleBean.signType == 2) R.color.white else R.color.xsb_textColor_newsTitle,
                                null
                            )
                            drawableRes = if (mainTabTitleBean.signType == 2) R.drawable.mvp_unsign_whrite_btn else R.drawable.mvp_unsign_red_btn
                        }
                    }
                    // Text, colour and icon are all set, whichever of text or icon is visible.
                    signText.setText(if (hasSign) R.string.right_sign_text_title_has else R.string.right_sign_text_title)
                    signText.setTextColor(textColor)
                    signIcon.setImageResource(drawableRes)
                }
            }
        }

        /*更新导航栏*/
        fun setViewMode(
            mainTabBean: MainTabBean?,
            newsTitleView: NewsTitleView,
            parent: LinearLayout?,
            titleMode: Int,
            hasBanner:Boolean,
            titleNavColorMode:Int
        ) {
            // A null bean restyles nothing. isWhiteMode is true when the status bar is not dark
            // and drives every branch when banner styling is off.
            if (mainTabBean == null) return
            val isWhiteMode = !mainTabBean.isStatusBarDark
            if (parent != null)
                for (x in 0 until parent.childCount) {
                val view: View = parent.getChildAt(x)
                    // Null when the child was not built by createViewById, in which case the
                    // branches below read null bean fields.
                    val mainTabTitleBean: MainTabTitleBean? = view.getTag(R.id.new_title_mainTabTitleBean) as? MainTabTitleBean
                when (view.id) {
                    //天气
                    R.id.ll_weatherView -> {
                        /*天气logo刷新*/
                        val imgUrl=if (hasBanner&& titleMode != 1)
                            if (titleMode == 3)
                                if(mainTabTitleBean?.weatherAppearanceType == 1)mainTabBean.weather.weather_logo_url
                                else mainTabBean.weather.weather_logo_url_mode
                            else
                                mainTabBean.weather.weather_logo_url_mode
                        else
                            mainTabBean.weather.weather_logo_url
                        val imageView: ImageView = view.findViewById(R.id.img_weatherLogo)
                        setImage(imageView,imgUrl)
                        val currentTmp: RoundTextView = view.findViewById(R.id.rtv_tem)
                        // With banner styling, titleNavColorMode 1 gives white text unless
                        // titleMode is 3, and every other case gives the title colour. Without a
                        // banner, the colour comes from newsTitleView.getColor on the
                        // MainTabBean's textColor.
                        if (hasBanner && titleMode != 1){
                            //定制模式就用黑色
                            currentTmp.setTextColor(ResourcesCompat.getColor(
                                newsTitleView.resources,
                                if (titleMode ==3) R.color.news_title_textColor
                                else if (titleNavColorMode == 1) R.color.white
                                else R.color.news_title_textColor,
                                null
                            ))
                        } else {
                            currentTmp.setTextColor(newsTitleView.getColor(mainTabBean.textColor)
                            )
                        }
                    }
                    // 搜索框
                    R.id.ll_search -> {
                        // With banner styling, titleNavColorMode 1 picks the white set. Without a
                        // banner, isWhiteMode decides. The same choice drives the background, text
                        // colour, search icon, QR icon and divider below.
                        view.setBackgroundResource(
                            if (hasBanner && titleMode != 1)
                                if (titleNavColorMode == 1) R.drawable.mvp_news_home_title_search_bg_white
                                else R.drawable.mvp_news_home_title_search_bg
                            else
                                if (isWhiteMode)
                                    R.drawable.mvp_news_home_title_search_bg_white
                                else
                                    R.drawable.mvp_news_home_title_search_bg)
                        // 颜色变化
                        (view as? NewsTitleSearchView)?.let {
                            it.setTextColor(
                                ResourcesCompat.getColor(
                                    newsTitleView.resources,
                                    if (hasBanner && titleMode != 1){
                                         if (titleNavColorMode == 1) R.color.white else R.color.news_title_searchTextColor
                                    } else {
                                        if (isWhiteMode) R.color.white else R.color.news_title_searchTextColor

                                    },
                                    null
                                )
                            )
                            it.imgSearchBar?.setImageResource(
                                if (hasBanner && titleMode != 1)
                                    if (titleNavColorMode == 1) R.drawable.app_navigation_searchbar_search_white
                                    else R.drawable.app_navigation_searchbar_search
                                else
                                    if (isWhiteMode)
                                        R.drawable.app_navigation_searchbar_search_white
                                    else
                                        R.drawable.app_navigation_searchbar_search)
                            it.tv_Qr?.setImageResource(
                                if (hasBanner && titleMode != 1)
                                    if (titleNavColorMode == 1) R.drawable.mvp_title_qr_white else R.drawable.mvp_title_qr
                                else
                                    if (isWhiteMode) R.drawable.mvp_title_qr_white else R.drawable.mvp_title_qr
                                        )
                            it.view_searchLine?.setBackgroundColor(
                                ResourcesCompat.getColor(
                                    newsTitleView.resources,
                                    if (hasBanner && titleMode != 1){
                                        if (titleNavColorMode == 1) R.color.white else R.color.view_searchLine_Bg
                                    } else {
                                        if (isWhiteMode) R.color.white else R.color.view_searchLine_Bg
                                    },
                                    null
                                )
                            )
                        }
                    }
                    // 刷新签到状态
                    R.id.ll_sign -> {
                        // Sign items are restyled by upDateSignView using the same titleMode and
                        // hasBanner.
                        upDateSignView(view,titleMode,hasBanner)
                    }
                    // 刷新消息图标
                    R.id.fl_unReadMessage -> {
                        // With banner styling, titleMode 3 forces the dark icon, and otherwise
                        // titleNavColorMode 1 picks white. Without a banner, isWhiteMode picks
                        // white.
                        view.findViewById<ImageView>(R.id.img_messageNotify).setImageResource(
                            if (hasBanner && titleMode != 1)
                                if (titleMode == 3) R.drawable.mvp_message_dark_btn
                                else if (titleNavColorMode == 1) R.drawable.mvp_message_white_btn
                                else R.drawable.mvp_message_dark_btn
                            else
                                if (isWhiteMode) R.drawable.mvp_message_white_btn else R.drawable.mvp_message_dark_btn
                                )
                    }
                    // 设置字体颜色
                    R.id.ll_custom -> {
                        // With titleMode 3, custom items are left exactly as they are.
                        if (titleMode != 3){
                            val imageView: ImageView = view.findViewById(R.id.imgSrc)
                            val textView: TextView = view.findViewById(R.id.tvText)
                            if (hasBanner && titleMode != 1){
                                textView.setTextColor(ResourcesCompat.getColor(
                                    newsTitleView.resources,
                                    if (titleNavColorMode == 1) R.color.white else R.color.news_title_textColor,
                                    null
                                ))
                            }else {
                                // Without banner styling, colours are restored as at creation: the
                                // configured colour in the middle slot and the fixed side colour
                                // elsewhere.
                                when(parent.id){
                                    R.id.ll_middle ->
                                        textView.setTextColor(getColor((mainTabTitleBean?.textColor)))
                                    else -> textView.setTextColor(
                                        ResourcesCompat.getColor(
                                            parent.resources,
                                            R.color.mvp_news_side_title_textColor,
                                            null
                                        )
                                    )
                                }
                            }
                            var imgUrl:String? = null
                            // Banner styling loads title_ImgUrl_mode and otherwise title_ImgUrl,
                            // with no fallback between them. A null URL is still passed to
                            // setImage.
                            if (hasBanner && titleMode != 1){
                                imgUrl = mainTabTitleBean?.title_ImgUrl_mode }
                            else {
                                imgUrl = mainTabTitleBean?.title_ImgUrl
                            }
                            setImage(imageView,imgUrl)
                        }
                    }
                    // 刷新侧边栏图标
                    R.id.clSidebar -> {
                        // The sidebar icon is reloaded on each call, even if the chosen URL has
                        // not changed.
                        val imageView: ImageView = view.findViewById(R.id.imgSidebar)
                        var imgUrl:String? = null
                        if (hasBanner && titleMode != 1){
                            // A null or empty preferred URL falls back to the other one, as at
                            // creation.
                            imgUrl=mainTabTitleBean?.title_ImgUrl_mode?.ifEmpty { null } ?: mainTabTitleBean?.title_ImgUrl
                        } else {
                            imgUrl=mainTabTitleBean?.title_ImgUrl?.ifEmpty { null } ?: mainTabTitleBean?.title_ImgUrl_mode
                        }
                        setImage(imageView,imgUrl)
                    }
                    // 刷新CX图标
                    R.id.cxView -> {
                        // With banner styling, titleMode 3 uses style 1, and other modes swap the
                        // configured style: cxStyleType 2 gives 1, and anything else gives 2.
                        // Without a banner, cxStyleType is used as is, or 0 when the bean is
                        // missing.
                        if (hasBanner && titleMode != 1)
                            //定制界面
                            if (titleMode == 3) (view as? CXView)?.initView(1)
                            else (view as? CXView)?.let {
                                it.initView(
                                    if(mainTabTitleBean?.cxStyleType == 2) 1 else 2
                                )
                            }
                        else
                            (view as? CXView)?.initView(mainTabTitleBean?.cxStyleType ?: 0)
                    }
                    R.id.mvpTitleTab-> {
                        // Only isWhiteMode is considered here; hasBanner, titleMode and
                        // titleNavColorMode do not affect the tab layout.
                        if (isWhiteMode){
                        //白色模式
                        (view as? ViewPagerTabLayout)?.setWhiteMode()
                        }else {
                            //黑色模式
                            (view as? ViewPagerTabLayout)?.setDefaultMode()
                        }
                    }

                }
            }
        }
    }
}

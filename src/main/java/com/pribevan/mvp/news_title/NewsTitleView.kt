/*
 * Hosts the news title bar layout and fills its three slots from a MainTabBean. inflateView
 * removes items built earlier (children tagged with new_title_mainTabTitleBean) and has
 * NewsTitleViewCreateView build new ones, so it can run again with a new bean. setTitleMode
 * restyles the slots using the stored bean, so it needs inflateView first. Weather icons are
 * remembered so that a rebuilt bar shows them again. Jumps go through the owning fragment when
 * baseFragment is set, so results return to that fragment.
 */
package com.pribevan.mvp.news_title

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.pribevan.mvp.BaseTitleFragment
import com.pribevan.mvp.R
import com.pribevan.mvp.databinding.NewsLayoutTitleNewBinding
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.DensityUtil
import com.pribevan.view.tablayout.ViewPagerTabLayout
import com.pribevan.xsb_core_net.application.XSBCoreApplication

/**
 * The news title bar: the items of a MainTabBean's left, middle and right slots, built by
 * NewsTitleViewCreateView. Its mode (1 plain, 2 over a banner, 3 over a scrolled banner) restyles them.
 */
class NewsTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun interface InitTitleTabLayout {
        fun initTitleTab(viewPagerTabLayout: ViewPagerTabLayout?, newsTitleTabBeans: MutableList<NewsTitleTabBean>?)
    }

    private val titleBinding = NewsLayoutTitleNewBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmField
    val civ_titleBg: View = titleBinding.civTitleBg
    var baseFragment: BaseTitleFragment<*>? = null
    val baseActivity: Activity? get() = context as? Activity
    var view_messageRight: View? = null
    private var mainTabBean: MainTabBean? = null
    private var weatherIcons: List<String>? = null
    /**
     * Null until baseFragment is set, and null whenever that fragment supplies no callback.
     */
    val initTitleTabLayout: InitTitleTabLayout? get() = baseFragment?.newsTitleViewInitTitleTabLayout
    val textColor: Int get() = getColor(mainTabBean?.textColor)

    fun inflateView(bean: MainTabBean) {
        mainTabBean = bean
        val slots = listOf(titleBinding.llLeft to bean.title_left, titleBinding.llMiddle to bean.title_middle, titleBinding.llRight to bean.title_right)
        for ((slot, items) in slots) {
            // Walks backwards so that removeViewAt does not shift the indexes of children not yet
            // checked; untagged children that belong to the layout itself stay.
            for (i in slot.childCount - 1 downTo 0) if (slot.getChildAt(i).getTag(R.id.new_title_mainTabTitleBean) != null) slot.removeViewAt(i)
            items?.forEach { NewsTitleViewCreateView.createViewById(bean, it, context, slot, this) }
        }
        NewsTitleViewCreateView.middleLayout(titleBinding.llMiddle)
        // Reapplies the icons last passed to setWeatherLogo so a rebuild keeps them; before any
        // such call they are null and the box is only cleared.
        setWeatherLogo(weatherIcons)
    }

    fun setShowBg(show: Boolean) {
        civ_titleBg.visibility = if (show) VISIBLE else GONE
    }

    fun setTitleMode(titleMode: Int) {
        for (slot in listOf(titleBinding.llLeft, titleBinding.llMiddle, titleBinding.llRight)) {
            // Mode 1 passes false and 0, mode 2 passes true and 1, and mode 3 (any other value)
            // passes true and 0.
            NewsTitleViewCreateView.setViewMode(mainTabBean, this, slot, titleMode, titleMode != 1, if (titleMode == 2) 1 else 0)
        }
    }

    /** Shows the weather warning icons beside the weather item. */
    fun setWeatherLogo(icons: List<String>?) {
        // Stored before the lookup, so icons given while no ll_weatherIcons box exists still
        // appear after the next inflateView.
        weatherIcons = icons
        val box = findViewById<LinearLayout>(R.id.ll_weatherIcons) ?: return
        box.removeAllViews()
        // Each icon is a 20dp square loaded by Glide.
        val size = DensityUtil.dip2px(context, 20f)
        icons?.forEach { url ->
            val icon = ImageView(context)
            box.addView(icon, LinearLayout.LayoutParams(size, size))
            Glide.with(icon).load(url).into(icon)
        }
    }

    fun updateSidebarMessage(count: Int) {
        val badge = findViewById<TextView>(R.id.rtvSidebarCount) ?: return
        // A count of 150 shows "99+"; a count of 0 or less hides the badge.
        badge.text = if (count > 99) "99+" else count.toString()
        badge.visibility = if (count > 0) VISIBLE else GONE
    }

    /** Opens url; when needLogin and signed out, the login page for requestCode first. */
    fun jumpNew(url: String?, requestCode: Int, needLogin: Boolean) {
        // When signed out, the login route replaces url under the same requestCode; url itself is
        // not opened afterwards here.
        val target = if (needLogin && !XSBCoreApplication.getInstance().isLogin) context.getString(R.string.loginregister_login_path) else url
        val fragment = baseFragment
        // Starting through the fragment sends the result to the fragment's onActivityResult rather
        // than to the activity.
        if (fragment != null) JumpUtils.activityJump(fragment, target, requestCode)
        else JumpUtils.activityJump(context, target, requestCode)
    }

    fun getColor(colorText: String?): Int = NewsTitleViewCreateView.getColor(colorText)
}

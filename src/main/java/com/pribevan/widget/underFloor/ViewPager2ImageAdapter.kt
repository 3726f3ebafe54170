/*
 * Generic ViewPager2 adapter that loads each ImageItem's picture with Glide and opens its jump URL
 * on click. It fakes endless paging by reporting a count far larger than the list and mapping each
 * adapter position back with modulo. Clicks go through onItemClick. If an item needs login and the
 * user is not logged in, that sends them to the login page. Otherwise it jumps from the fragment
 * if one was given, or from the view's context.
 */
package com.pribevan.widget.underFloor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.databinding.NewsItemUnderFloorBigBgImgBinding
import com.pribevan.xsb_news.fragment.NewsFragment

/**
 * 这是个ViewPager2 适配器
 */
 open class ViewPager2ImageAdapter<T:ImageItem>(var fragment: Fragment?,private var dataList: List<T>? = null) :
    RecyclerView.Adapter<ViewPager2ImageViewHolder<NewsItemUnderFloorBigBgImgBinding>>() {

    override fun getItemCount(): Int {
        // Lists of two or more are repeated 10000 times: three items report 30000, and position
        // 30001 maps to index 2.
        return if (dataList.isNullOrEmpty()) 0 else if(dataList!!.size == 1) 1 else dataList!!.size * 10000
    }

    fun onItemClick(view: View,position: Int){
        dataList?.let {
            // Modulo accepts either a raw adapter position or an already reduced index.
            val item = it[position % it.size]
            val jumpUrl = item.getJumpUrl()
            if(!jumpUrl.isNullOrEmpty()){
                // When login is required and the user is not logged in, the login page is opened
                // with request code LOGIN_TO_JUMP instead of the target.
                if(item.needLogin() == true && !XSBCoreApplication.getInstance().isLogin) {
                    if (fragment is NewsFragment<*>){
                        (fragment as NewsFragment<*>).jumpPath = jumpUrl
                        JumpUtils.activityJump(fragment, R.string.loginregister_login_path, NewsFragment.LOGIN_TO_JUMP)
                    }else JumpUtils.activityJump(view.context, R.string.loginregister_login_path, NewsFragment.LOGIN_TO_JUMP)
                }else{
                    fragment?.run {
                        JumpUtils.activityJump(fragment,jumpUrl)
                    }?:let {
                        JumpUtils.activityJump(view.context,jumpUrl)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewPager2ImageViewHolder<NewsItemUnderFloorBigBgImgBinding>, position: Int) {
        // Reduces the adapter position to a list index before binding; a null list divides by 1
        // and binds nothing.
        onBindViewHolder(holder.vBinding,position % (dataList?.size?:1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPager2ImageViewHolder<NewsItemUnderFloorBigBgImgBinding> {
        val viewBinding =
            NewsItemUnderFloorBigBgImgBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewPager2ImageViewHolder(viewBinding)
    }

    private fun onBindViewHolder(vb: NewsItemUnderFloorBigBgImgBinding,position: Int)  {
        dataList?.get(position)?.let {
            // Loads at the image's original pixel size, transparent while loading and a line color
            // on failure.
            Glide.with(vb.imgItem)
                .load(it.getImageUrl())
                .override(Target.SIZE_ORIGINAL)
                .placeholder(R.color.transparent)
                .error(R.color.color_img_bg_line)
                .into(vb.imgItem)

            // The listener captures the reduced index, so the modulo in onItemClick leaves it
            // unchanged.
            vb.imgItem.setOnClickListener { v->onItemClick(v,position) }
        }
    }


}

/*
 * Shows each picture URL with Glide in the row's ivPic view. The layout passed as layoutRes must
 * contain an ImageView with that id.
 */
package com.tormenix.xsb_richEditText.fragment

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.tormenix.xsb_richEditTex.R

/** The pictures attached to a post. */
class ForumImageAdapter(urls: List<String>?, layoutRes: Int) : BaseRecyclerAdapter<String, BaseRecycleViewHolder>(urls, layoutRes) {
    override fun setViewData(holder: BaseRecycleViewHolder, url: String, position: Int) {
        val image = holder.getView<ImageView>(R.id.ivPic)
        Glide.with(image).load(url).into(image)
    }
}

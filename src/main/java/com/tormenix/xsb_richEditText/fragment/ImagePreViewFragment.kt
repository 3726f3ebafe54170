/*
 * Full-screen picture viewer. The caller sets the URLs and start index through the setters before
 * showing it. A ViewPager2 with an inline adapter gives one full-size ImageView per URL, and
 * tapping any picture closes the dialog. A counter shows the page position as a one-based
 * "n/total" and follows page changes.
 */
package com.tormenix.xsb_richEditText.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.tormenix.xsb_richEditTex.R

/** Pictures full screen, one a page, from the one tapped; a tap closes it. */
class ImagePreViewFragment : DialogFragment() {
    /**
     * Zero-based; the counter shows it plus one.
     */
    private var currentIndex = 0
    private var fromForumDetail = false
    private var hasDel = false
    /**
     * setData keeps the caller's list itself, so later changes to that list show up here.
     */
    private var urls: ArrayList<String> = ArrayList()

    fun setCurrentIndex(index: Int) { currentIndex = index }
    fun setIsFromForumNewImageTextDetailFragment(from: Boolean) { fromForumDetail = from }
    /** Whether pictures can be deleted here (the editor's preview); a post's cannot. */
    fun setHasDel(hasDel: Boolean) { this.hasDel = hasDel }
    fun setData(urls: ArrayList<String>) { this.urls = urls }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Black, full-screen, with no title bar.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.forum_fragment_image_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val index = view.findViewById<TextView>(R.id.tvIndex)
        val pager = view.findViewById<ViewPager2>(R.id.vpImages)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // ViewPager2 throws unless every page fills it, hence MATCH_PARENT on both sides.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setOnClickListener { dismiss() }
            }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                Glide.with(holder.itemView).load(urls[position]).into(holder.itemView as ImageView)
            }

            override fun getItemCount() = urls.size
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // For example, position 1 of 3 URLs gives "2/3".
                index.text = "${position + 1}/${urls.size}"
            }
        })
        // Jumps without animation. When the start index is 0 the page does not change, so
        // onPageSelected may not fire.
        pager.setCurrentItem(currentIndex, false)
        // Set here as well so the counter is right even without a page change; index 0 of 3 gives
        // "1/3".
        index.text = "${currentIndex + 1}/${urls.size}"
    }
}

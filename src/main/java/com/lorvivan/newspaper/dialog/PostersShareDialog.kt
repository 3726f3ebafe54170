/*
 * Shows a bottom sheet with the page image, its title and a QR code that encodes the same image
 * URL, with a two-row action list below them. Either row first draws the poster view into a bitmap
 * and inserts it into the media store. If that works, the first row shows a toast and the second
 * opens a share chooser for the stored image. Both then close the dialog.
 */
package com.lorvivan.newspaper.dialog

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import androidx.databinding.DataBindingUtil
import com.lorvivan.base.BaseBottomDialogFragment
import com.lorvivan.base.utils.QrCodeUtil
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.databinding.LayoutDialogPostersShareBinding
import com.pribevan.xsb_news.databinding.LayoutDialogPostersShareItemBinding
import com.pribevan.xsb_news_common.utils.GlideAppUtils

/**
 * 版面海报: the page's image and title with a QR code of the image, saved to the gallery or shared
 * as a picture.
 */
class PostersShareDialog(private val newsImg: String = "", private val title: String = "") :
    BaseBottomDialogFragment<LayoutDialogPostersShareBinding>() {
    /**
     * Row order matters: the click handler treats position 0 as save and any other position as
     * share, so reordering this list swaps the actions.
     */
    private val items = listOf(
        "保存图片" to android.R.drawable.ic_menu_save,
        "分享" to android.R.drawable.ic_menu_share
    )
    private val itemAdapter =
        object : BaseRecyclerAdapter<Pair<String, Int>, BaseRecycleViewHolder>(R.layout.layout_dialog_posters_share_item) {
            override fun setViewData(holder: BaseRecycleViewHolder, data: Pair<String, Int>, position: Int) {
                // A null binding from bind leaves the row unfilled rather than failing.
                DataBindingUtil.bind<LayoutDialogPostersShareItemBinding>(holder.itemView)?.apply {
                    name.text = data.first
                    icon.setImageResource(data.second)
                }
            }
        }

    override fun layoutId() = R.layout.layout_dialog_posters_share

    override fun bindViewModel() {}

    override fun initView() {
        mBinding?.apply {
            GlideAppUtils.disPlay(requireContext(), newsImg, posterImage)
            posterTitle.text = title
            // The QR side length in pixels comes from a dimension resource, so width and height
            // are equal and scale with screen density.
            val qrSize = resources.getDimensionPixelSize(R.dimen.DIMEN_50DP)
            qrCode.setImageBitmap(QrCodeUtil.generateQRCode(newsImg, qrSize, qrSize))
            recyclerView.adapter = itemAdapter
            itemAdapter.setData(items)
            // savePoster runs for both rows, so sharing also leaves a copy in the gallery. When it
            // returns null, the handler returns early and the dialog stays open.
            itemAdapter.setOnItemClickListener { _, _, position ->
                val uri = savePoster() ?: return@setOnItemClickListener
                if (position == 0) {
                    ToastUtils.show(requireContext(), "已保存到相册")
                } else {
                    // The stream extra is the media-store URI of the drawn poster, not the image
                    // URL, so the receiving app gets the whole composed card.
                    val send = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(Intent.createChooser(send, title))
                }
                dismiss()
            }
            cancel.setOnClickListener { dismiss() }
        }
    }

    /** The poster as drawn, put in the gallery; null when it cannot be saved. */
    private fun savePoster(): Uri? {
        val poster = mBinding?.poster ?: return null
        // A view not yet laid out has zero size, and Bitmap.createBitmap throws for zero width or
        // height, so this returns null instead.
        if (poster.width == 0 || poster.height == 0) return null
        val bitmap = Bitmap.createBitmap(poster.width, poster.height, Bitmap.Config.ARGB_8888)
        poster.draw(Canvas(bitmap))
        // insertImage returns the new entry's content URI as text, or null when the insert fails.
        // The title becomes the image title, with no description.
        val saved = MediaStore.Images.Media.insertImage(requireContext().contentResolver, bitmap, title, null)
        return saved?.let { Uri.parse(it) }
    }
}

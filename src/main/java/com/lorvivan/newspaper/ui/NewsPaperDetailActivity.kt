/*
 * Shows one newspaper article. The b_id, paper_id and id arguments, each empty when missing, are
 * passed to NewsPaperViewModel.getPaperDetail. Each value posted to newPaperDetailLiveData is
 * bound to the layout, and its HTML content is loaded into the WebView. The share button reads the
 * same LiveData, so it only shares once a detail has arrived.
 */
package com.lorvivan.newspaper.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import com.pribevan.mvp.BaseVBActivity
import com.pribevan.mvp.R
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.utils.ShareUtils
import com.pribevan.xsb_news.databinding.ActivityNewsPaperDetailBinding

class NewsPaperDetailActivity : BaseVBActivity<ActivityNewsPaperDetailBinding>() {
    private var viewModel: NewsPaperViewModel? = null
    private var bId = ""
    private var paperId = ""
    private var id = ""

    override fun onArgumentsHandle(bundle: Bundle) {
        bId = bundle.getString("b_id", "")
        paperId = bundle.getString("paper_id", "")
        id = bundle.getString("id", "")
    }

    override fun onRightOneClick(v: View?) {
        viewModel?.apply {
            // Until the detail loads the value is null and a tap does nothing; once it is there,
            // the share carries the article title and the share URL, with the remaining two
            // arguments left empty.
            newPaperDetailLiveData.value?.let {
                ShareUtils.share(
                    this@NewsPaperDetailActivity, UMengToolsInit.ShareBean(
                        it.news_title,
                        it.shareInfo?.url,
                        "", ""
                    ), null
                )
            }
        }
    }
    @RequiresApi(Build.VERSION_CODES.N)
    override fun initView(viewBinding: ActivityNewsPaperDetailBinding?) {
        viewModel = ViewModelProvider(this)[NewsPaperViewModel::class.java]
        viewBinding?.apply {
            title.setTitle("")
            title.setRightOneImge(R.drawable.app_navigation_icon_share)
            setTitleView(title)
            initLoadingView(viewModel, loading) {
                // Retrying from the loading view sends the same three ids again.
                viewModel?.getPaperDetail(bId, paperId, id)
            }
        }
        viewModel?.apply {
            newPaperDetailLiveData.observe(this@NewsPaperDetailActivity) {
                viewBinding?.model = it
                // With a null base URL, relative links in the content are not resolved against any
                // site.
                viewBinding?.web?.loadDataWithBaseURL(null, it.content, "text/html", "UTF-8", null)
            }
            getPaperDetail(bId, paperId, id)
        }
    }

}

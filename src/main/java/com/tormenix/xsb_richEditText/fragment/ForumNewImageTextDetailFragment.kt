/*
 * Shows a forum post's detail. One recycler view holds the post as a header above a paged comment
 * list. initView inflates the header binding and attaches it to xrvContent, whose adapter is the
 * comment adapter. The base class then calls back with the post, its likes and its comment pages.
 * onGetForumDetail fills the header: HTML body in a web view, author row, attachment images,
 * subject and topics. The comment count is kept as a string and adjusted by the adapter's add and
 * delete callbacks. The web view and its JavaScript interface also receive activity results and
 * permission results, and initView must run before the callbacks that dereference
 * contentLayoutBinding with !!.
 */
package com.tormenix.xsb_richEditText.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumDetailContentNewImgTextLayoutBinding
import com.tormenix.xsb_richEditTex.databinding.FragmentForumNewImgTextDetailBinding
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumLikeListData
import com.tormenix.xsb_richEditText.models.ReplyData
import com.tormenix.xsb_richEditText.models.ReplyListData
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.utils.RequestUtil
import com.tormenix.xsb_richEditText.utils.repairHtmlContent
import com.tormenix.xsb_richEditText.widget.ForumCommentAdapter
import com.tormenix.xsb_richEditText.widget.ForumDetailCallback
import com.tormenix.xsb_richEditText.widget.ForumDetailContentView
import com.tormenix.xsb_richEditText.widget.ForumDetailContentView.Companion.getUrlParamsString
import com.tormenix.xsb_richEditText.widget.ForumDetailContentView.Companion.setForumLikes
import com.tormenix.xsb_richEditText.widget.ForumDetailContentView.Companion.setSubjectName
import com.tormenix.xsb_richEditText.widget.ForumDetailContentView.Companion.setTitleStatus
import com.tormenix.xsb_richEditText.widget.ForumDetailContentView.Companion.setUserNameWithMedalBean
import com.tormenix.xsb_richEditText.widget.ForumDetailContentView.Companion.tvStateText
import com.tormenix.xsb_richEditText.widget.addTopicText
import com.tormenix.xsb_richEditText.widget.getPlaceText
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.getScreenWidth
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.Utils
import com.pribevan.view.webview.IBaseWebView
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.web.BaseWebPresenter
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.web.weblistener.NewsOnWebOperationListener
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news.ItemDecoration.GridDividerItemDecoration
import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import com.pribevan.xsb_news_common.widget.NewsReadCountdownView

class ForumNewImageTextDetailFragment : BaseForumDetailFragment<FragmentForumNewImgTextDetailBinding>() {

    /**
     * Selected comment tab index (0 or 1 from forumNewHotTitle); it is passed to getReplyData on
     * tab switches and on load-more, so later pages stay on the chosen tab.
     */
    var commentLoadType = 0
    /**
     * Header binding, null until initView inflates it; several methods use !! on it and so require
     * initView to have run first.
     */
    var contentLayoutBinding: ForumDetailContentNewImgTextLayoutBinding? = null
    var urlCss: String? = null
    private var events: Zjrb_Save_cp_subscribe_event? = null
    var javaScriptObjectInterface_: NewsJavaScriptObjectInterface<*>? = null
    var urlJs: String? = null
    /**
     * Kept as text because it comes straight from forumDetailData.commentNum; the adapter
     * callbacks parse it before adjusting, and text that does not parse is shown unchanged.
     */
    internal var commentCount: String? = "0"

    /**
     * Built on first access, which can be the adapter assignment in initView, before
     * forumDetailData exists; allowPicture is then false, and onGetForumDetail corrects it through
     * setShowCommentPic. Adding a comment turns "12" into "13".
     */
    private val commentAdapter by lazy {
        val allowReplyImg = forumDetailData?.allowReplyImg == 1
        ForumCommentAdapter(onCommentAdded = {
            val count = commentCount?.toIntOrNull()
            setCommentNum(if (count == null) commentCount else (count + 1).toString())
        }, privateGroup = false, allowPicture =allowReplyImg).apply {
            //删除评论后评论数减一
            setDelCallBackLambda { _, _ ->
                val count = commentCount?.toIntOrNull()
                // No lower bound is applied, so deleting while the count reads "0" shows "-1".
                setCommentNum(if (count == null) commentCount else (count - 1).toString())
            }
        }
    }

    /**
     * Not shown in verify mode; the countdown value comes from the activity intent and is turned
     * into a time, and a time of zero or less adds no view. Each call adds another
     * NewsReadCountdownView to flCountdown, and initView calls it once.
     */
    private fun addReadCountdown() {
        if (isForumVerify) return
        val countdown = JumpUtils.getString(null, activity?.intent)
        val readCountdownFromUrl = NewsCommonUtils.getReadCountdownFromUrl(countdown)
        val time = NewsCommonUtils.getDefaultReadCountdownTime(readCountdownFromUrl)
        if (time <= 0) return
        val countDownView = NewsReadCountdownView(requireContext())
        countDownView.setCountdownTime(time)
        mBinding.flCountdown.addView(countDownView)
        countDownView.startCountdown()
    }

    private fun initHeaderIsReporter(forumDetailData: ForumDetailData) {
        // Uses !! on contentLayoutBinding, so it must run after initView; the like block is hidden
        // in verify mode.
        ForumDetailContentView.rewardAuthor(this, contentLayoutBinding!!.imgRewardReporter, forumDetailData, contentLayoutBinding!!.includeUser.root)
        contentLayoutBinding!!.includeLike.root.visibility = if (isForumVerify) View.GONE else
            View.VISIBLE
    }

    //region 点赞功能
    /**
     * 点赞
     */
    private fun onClickLike() {
        // Does nothing without post data, and stops when the login check returns true.
        if (forumDetailData == null) return
        if (RequestUtil.checkLoginAndToLogin(this.context, 10)) return
        forumDetailData?.apply {
            // Sends forumLike with the post id; the callback is an empty anonymous object, so no
            // response handling happens here.
            CreateTaskFactory.createTask(object {},
                NetApiInstance.getNetApi().forumLike(ForumIdRequest(id)), 0)

        }
    }

    /**
     * 滚动到评论
     */
    private fun scrollToComment() {
        // Targets 1 and 3 both scroll to the comments; 3 also opens the comment input dialog once
        // the scroll has been issued.
        val scrollToTarget = scrollToTarget
        if (scrollToTarget == 1 || scrollToTarget == 3) {
            // The scroll and the dialog run 500 ms after onGetForumDetail, not at once.
            mBinding.xrvContent.postDelayed({
                val layoutManager = mBinding.xrvContent.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // Scrolls only when the layout manager is linear, placing adapter position 2
                    // at an offset equal to the comment title height dimension.
                    layoutManager.scrollToPositionWithOffset(2, resources.getDimensionPixelOffset(R.dimen.forum_detail_comment_title_height))
                }
                if (scrollToTarget == 3) {
                    openCommentInputDialog()
                }
            }, 500)
        }
    }
    //endregion

    /**
     * 设置评论数量
     *
     * @param commentCount
     */
    fun setCommentNum(commentCount: String?) {
        // Stores and shows the count in parentheses; a null count is formatted as "(null)". The
        // comment section is hidden in verify mode.
        this.commentCount = commentCount
        contentLayoutBinding?.tvComment?.text = "精彩评论"
        contentLayoutBinding?.tvCommentCount?.text = String.format("(%s)", commentCount)
        contentLayoutBinding?.llComment?.visibility = if (isForumVerify) View.GONE else View.VISIBLE
    }

    override fun hasJsProxy(): Boolean {
        return true
    }

    /**
     * 评论成功回调
     *
     * @param replyData
     */
    override fun addComment(replyData: ReplyData) {
        // Passes the reply to the adapter, whose onCommentAdded callback increments the count.
        commentAdapter.assembleReplyList(replyData)
    }

    override fun clickAddForumLikes(zanNumIncrease: Boolean, show: Boolean) {
        // Delegates to the base overload, passing the header's like block.
        clickAddForumLikes(zanNumIncrease, show, contentLayoutBinding?.includeLike)
    }

    override fun getJavaScriptObjectInterface(): NewsJavaScriptObjectInterface<*>? {
        return javaScriptObjectInterface_
    }


    override fun getSubscribeEvent(): Zjrb_Save_cp_subscribe_event? {
        return events
    }

    override fun getWebView(): IBaseWebView? {
        return contentLayoutBinding?.webView
    }

    override fun getWebViewParentView(): View? {
        return contentLayoutBinding?.topContainer
    }

    /**
     * 不作网络请求
     */
    override fun initRequestData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        contentLayoutBinding?.webView?.onActivityResult(requestCode, resultCode, data)
        // The web view gets every result, but request codes 1001, 3001 and 4001 are not passed on
        // to the JavaScript interface.
        if (requestCode != 1001 && requestCode != 3001 && requestCode != 4001)
            NewsJavaScriptObjectInterface.onActivityResult(javaScriptObjectInterface_, resultCode, requestCode, contentLayoutBinding?.webView, data)
    }

    /**
     * 帖子详情回调
     *
     * @param forumDetailData
     */
    override fun onGetForumDetail(forumDetailData: ForumDetailData?) {
        // Picture support and report mode are set on the adapter even when the post is null.
        commentAdapter.setShowCommentPic(forumDetailData?.allowReplyImg == 1)
        commentAdapter.setReport(0)
        if (forumDetailData != null) {
            // Computed before the content is wrapped below, so both branches use the original
            // emptiness.
            val isEmpty = TextUtils.isEmpty(forumDetailData.content)
            //是否显示爆
            val recommendHotTag: Int = forumDetailData.recommendHotTag ?: 0
            // Hot-tag posts with an empty body show the native hot image. Otherwise the body is
            // wrapped in a div with class isFormHotTag and the image is hidden, so the marker
            // travels inside the HTML instead.
            if (recommendHotTag == 1) {
                if (isEmpty){
                    contentLayoutBinding?.imgForumHot?.visibility = View.VISIBLE
                }else{
                    forumDetailData.content = "<div class='isFormHotTag'>".plus(forumDetailData.content!!).plus("</div>")
                    contentLayoutBinding?.imgForumHot?.visibility = View.GONE
                }
            } else {
                contentLayoutBinding?.imgForumHot?.visibility = View.GONE
            }

            // An empty body hides the web view. Otherwise the JS and CSS parameters are read, the
            // view takes focus and the default text size, and initHtmlWebView loads the repaired
            // HTML, returning the interface used later for results and permissions.
            if (isEmpty) {
                contentLayoutBinding?.webView?.visibility = View.GONE
            } else {
                urlJs = getUrlParamsString("jsjs", context)
                urlCss = getUrlParamsString("csscss", context)
                if (contentLayoutBinding?.webView != null) {
                    contentLayoutBinding?.webView?.requestFocus()
                    contentLayoutBinding?.webView?.requestFocusFromTouch()
                    contentLayoutBinding?.webView?.requestFocus(View.FOCUS_DOWN)
                    contentLayoutBinding?.webView?.setUrlJsAndCss(urlJs, urlCss)
                    contentLayoutBinding?.webView?.apply { setTextSize(resources.getInteger(R.integer.are_forum_default_text_size)) }
                }
                contentLayoutBinding?.webView?.visibility = View.VISIBLE
                val baseWebPresenter = BaseWebPresenter(this)
                javaScriptObjectInterface_ = baseWebPresenter.initHtmlWebView(contentLayoutBinding?.webView, repairHtmlContent(forumDetailData.content), forumDetailData.contentJsUrl, forumDetailData.contentCssUrl, null, jsProxy)
                contentLayoutBinding?.webView?.setOnWebOperationListener(NewsOnWebOperationListener.get(this, true))
            }
            setTitleStatus(null, contentLayoutBinding?.tvAuthorFail, forumDetailData, isForumVerify)
            contentLayoutBinding?.tvLocation?.text = forumDetailData.location
            contentLayoutBinding?.tvLocation?.visibility = if (TextUtils.isEmpty(forumDetailData.location)) View.GONE else View.VISIBLE

            // Raw count first; updateLikeContainer below replaces it with the formatted text.
            contentLayoutBinding?.includeLike?.tvLikeCount?.text = forumDetailData.zanNumCount.toString()
            setCommentNum(forumDetailData.commentNum)
            setUserNameWithMedalBean(contentLayoutBinding?.includeUser!!, forumDetailData.apiSimpleUserVO, isForumVerify, this)
            tvStateText(forumDetailData, contentLayoutBinding?.includeUser!!)
            // When the user intro is visible, tvState drops its left-to-right constraint (-1
            // clears it) and aligns its left edge with flHeader's left, with zero margin.
            contentLayoutBinding?.includeUser?.tvUserIntro!!.apply {
                if (visibility == View.VISIBLE) {
                    val layoutParams = contentLayoutBinding?.includeUser?.tvState?.layoutParams
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        layoutParams.leftToRight = -1
                        layoutParams.leftToLeft = contentLayoutBinding?.includeUser?.flHeader!!.id
                        layoutParams.leftMargin = 0
                    }
                }
            }
            initHeaderIsReporter(forumDetailData)
            // 设置官方进行圈子
            setSubjectName(contentLayoutBinding!!.llSubjectName, contentLayoutBinding!!.imgTopicIcon, contentLayoutBinding!!.rtvSubjectName, forumDetailData)
            //更新点赞UI
            updateLikeContainer(forumDetailData.isZan==1, forumDetailData.zanNumCount)
            //附件图片
            val attachmentImageUrls = forumDetailData.attachmentImageUrls
            // Hidden when the list is null or empty.
            contentLayoutBinding?.recyclerImage?.visibility = if (attachmentImageUrls.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            attachmentImageUrls?.apply {
                // Exactly four images get two columns and a narrower grid. With a 1080 px screen
                // and 30 px margins on each side, the width is (1080 - 60) * 2 / 3 = 680.
                if (size == 4) {
                    (contentLayoutBinding?.recyclerImage?.layoutManager as? GridLayoutManager)?.spanCount = 2
                    (contentLayoutBinding?.recyclerImage?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        width = (getScreenWidth() - leftMargin - rightMargin) * 2 / 3
                    }
                }
            }
            contentLayoutBinding?.recyclerImage?.apply {
                // A new adapter is set on every call. A tap opens ImagePreViewFragment at the
                // tapped position, without delete, on the adapter's data cast to
                // ArrayList<String>.
                adapter = ForumImageAdapter(forumDetailData.attachmentImageUrls, R.layout.xsb_richtext_item_forum_new_text_img_pic)
                (adapter as? ForumImageAdapter)?.apply {
                    setOnItemClickListener{ _, _, position ->
                        val fragment = ImagePreViewFragment()
                        fragment.setCurrentIndex(position)
                        fragment.setIsFromForumNewImageTextDetailFragment(true)
                        fragment.setHasDel(false)
                        fragment.setData(data as ArrayList<String>)
                        fragment.show(childFragmentManager, "ImagePreViewFragment")
                    }
                }
            }
            // Added only when no decoration exists, so repeated detail callbacks do not stack the
            // 6 dp spacing.
            if (contentLayoutBinding?.recyclerImage?.itemDecorationCount == 0)
            contentLayoutBinding?.recyclerImage?.addItemDecoration(GridDividerItemDecoration(DensityUtil.dip2px(context, 6f), ResourcesCompat.getColor(resources, R.color.translucent, null)))


            // With the subject row visible, topic text waits for post so that llSubjectName has a
            // measured width for getPlaceText; without it, topics are added with no placeholder.
            if (contentLayoutBinding!!.llSubjectName.visibility == View.VISIBLE) {
                contentLayoutBinding!!.llSubjectName.post {
                    val w = contentLayoutBinding!!.llSubjectName.measuredWidth
                    val place = getPlaceText(w,contentLayoutBinding!!.rtvTopicText)
                    contentLayoutBinding!!.rtvTopicText.addTopicText(forumDetailData.relatedTopicList, place)
                }
            } else {
                contentLayoutBinding!!.rtvTopicText.addTopicText(forumDetailData.relatedTopicList)
            }
            // The shared row is shown when either the subject or the topic text is visible.
            contentLayoutBinding!!.topicAndSubjectLayout.visibility = if (contentLayoutBinding!!.llSubjectName.visibility == View.VISIBLE
                || contentLayoutBinding!!.rtvTopicText.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            //滚动到评论区
            scrollToComment()
        }
        (activity as? ForumDetailActivity)?.disMissProgress()
    }

    /**
     * 获取点赞列表
     *
     * @param forumLikeListData
     */
    override fun onGetForumLikes(forumLikeListData: ForumLikeListData) {
        // When the like state changes, the callback records isZan as 1 or 0, reloads the like list
        // and tells the activity to adjust its own count.
        setForumLikes(this, forumDetailData, forumLikeListData, contentLayoutBinding?.includeLike, object : ForumDetailCallback {
            //更新点赞UI
            override fun onClickLike(isLike: Boolean) {
                forumDetailData?.isZan = if (isLike) 1 else 0
                //更新点赞列表
                getLikeList(true, isLike)
                (activity as? ForumDetailActivity)?.setZanNum(isLike)
            }
        }, 133)
    }

    /**
     * 获取评论列表
     *
     * @param replyListData
     * @param loadType
     * @param hasMore
     */
    override fun onGetForumReply(replyListData: ReplyListData?, loadType: LoadType, hasMore: Boolean) {
        // Hands the page's records (null when the data is null) and the more flag to the recycler,
        // which ends the load for that load type.
        mBinding.xrvContent.notifyComplete(loadType, replyListData?.records, hasMore)
    }

    /**
     * 获取评论列表失败回调
     *
     * @param loadType
     */
    override fun onGetForumReplyFail(loadType: LoadType) {
        // Ends the pending load for this type and shows the load-more error text.
        mBinding.xrvContent.stopFlashOrLoad(loadType, XSBCoreApplication.getInstance().getString(R.string.news_load_more_error))
    }

    override fun onGetLikeList() {
        // Requests the like list with both flags false, unlike the like callback, which passes
        // true and the new state.
        getLikeList(false, false)
    }

    override fun onLoadUrlTitle(view: IBaseWebView?, title: String?) {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        contentLayoutBinding?.webView?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the web view and to the JavaScript interface, in that order; the second call
        // dereferences the web view with !!.
        NewsJavaScriptObjectInterface.onRequestPermissionsResult(javaScriptObjectInterface_, requestCode, permissions, grantResults, contentLayoutBinding?.webView!!)
    }

    override fun registerNetReceiver() {
    }

    override fun saveSubscribeEvent(events: Zjrb_Save_cp_subscribe_event?) {
        this.events = events
    }

    override fun subscribe_event(event: String?, dataKey: String?, dataValue: String?, _cp_event: String?) {
        // Builds a fresh presenter per event and targets the header web view.
        BaseWebPresenter(this).subscribe_event(getWebView(), event, dataKey, dataValue, _cp_event)
    }

    /**
     * Counts of zero or less are shown as plain numbers, e.g. 0 gives "0", while positive counts
     * pass through Utils.formatCount.
     */
    fun updateLikeContainer(liked: Boolean, likeCount: Long) {
        // The formatting helper is called only for positive counts.
        var likeText = likeCount.toString()
        if (likeCount > 0) {
            likeText = Utils.formatCount(likeCount, true)
        }
        contentLayoutBinding?.includeLike?.tvLikeCount?.text = likeText
    }

    override fun FragmentForumNewImgTextDetailBinding.initView() {
        // Inflated with xrvContent as parent for layout params but not attached; addHeaderView
        // places it above the comments.
        contentLayoutBinding = ForumDetailContentNewImgTextLayoutBinding.inflate(layoutInflater, xrvContent, false)
        xrvContent.apply {
            // Pull-to-refresh is disabled; only load-more is handled, and it requests the next
            // page for the current tab.
            setFlashEnable(false).setIsHuiTan(false)
            addHeaderView(contentLayoutBinding?.root)
            layoutManager = LinearLayoutManager(context)
            adapter = commentAdapter
            setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
                override fun loadMore() {
                    //加载更多评论
                    getReplyData(LoadType.MORE,commentLoadType)
                }

                override fun onFlash() {
                }
            })
        }
        contentLayoutBinding?.forumNewHotTitle?.setOnItemSelect {
            when (it) {
                // Tabs 0 and 1 store the type and reload from the first page; other indices are
                // ignored.
                0 -> {
                    commentLoadType = 0
                    getReplyData(LoadType.LOAD, commentLoadType)
                }
                1 -> {
                    commentLoadType = 1
                    getReplyData(LoadType.LOAD, commentLoadType)
                }

            }
        }
        //添加帖子阅读倒计时
        addReadCountdown()
    }

}

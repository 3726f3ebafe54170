/*
 * Base for a post's page. onCreateView inflates the ViewBinding named by the subclass's type
 * argument. onViewCreated then runs the subclass hooks and loads the post. Only a successful load
 * goes on to onGetLikeList and to the first page of comments, newest first. Results reach the
 * subclass only while the fragment is added. The like count, comment pages and comment sending
 * also run here. replyPage holds the comment paging state between calls.
 */
package com.tormenix.xsb_richEditText.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.view.webview.IBaseWebView
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event
import com.pribevan.web.weblistener.JsProxy
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumDetailLikeLayoutBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumLikeListData
import com.tormenix.xsb_richEditText.models.ReplyData
import com.tormenix.xsb_richEditText.models.ReplyListData
import com.tormenix.xsb_richEditText.request.ForumReplyRequest
import com.tormenix.xsb_richEditText.utils.RequestUtil
import java.lang.reflect.ParameterizedType

/**
 * A forum post's page (id, isVerify and scrollToTarget from the screen's route): loads the post,
 * then its likers and its first comments, and hands each to the subclass.
 */
abstract class BaseForumDetailFragment<VB : ViewBinding> : Fragment() {
    /**
     * Set in onCreateView; reading it earlier throws, as for any lateinit.
     */
    lateinit var mBinding: VB
    /**
     * Set only by a successful detail load; clickAddForumLikes does nothing while it is null.
     */
    var forumDetailData: ForumDetailData? = null
    var jsProxy: JsProxy? = null
    /**
     * Read from the host activity's intent on each access, so it is null once the fragment is
     * detached.
     */
    val forumId: String? get() = JumpUtils.getString("id", activity?.intent)
    val isForumVerify: Boolean get() = JumpUtils.getInt("isVerify", activity?.intent) == 1
    /** 1: scroll to the comments, 3: and open the comment input. */
    val scrollToTarget: Int get() = JumpUtils.getInt("scrollToTarget", activity?.intent)
    /**
     * The last comment page that loaded successfully.
     */
    private var replyPage = 1

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Works only when the concrete class extends this one directly with a concrete binding
        // class, such as BaseForumDetailFragment<FooBinding>; otherwise the casts throw.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) with attach
        // false, because the fragment attaches the returned root itself.
        mBinding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before initView, so the subclass's view setup can use it.
        if (hasJsProxy()) jsProxy = JsProxy()
        // Runs with mBinding as receiver, so the subclass reaches the binding's views without
        // qualifying them.
        mBinding.initView()
        registerNetReceiver()
        initRequestData()
        getForumDetail()
    }

    fun getForumDetail() {
        // The code 0 passed with the task matches netRequestCode on both annotated methods, which
        // is how the result is routed to success or fail.
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            fun success(data: ForumDetailData?) {
                // The response can arrive after the fragment left its activity; the subclass hooks
                // are then skipped.
                if (!isAdded) return
                forumDetailData = data
                onGetForumDetail(data)
                // The likers and the first comment page, sortType 0, are requested only after the
                // post loads; when it fails, neither is requested.
                onGetLikeList()
                getReplyData(LoadType.LOAD, 0)
            }

            @MvpNetResult(isSuccess = false, netRequestCode = 0)
            fun fail(msg: String, code: Int) {
                if (!isAdded) return
                ToastUtils.show(context, msg)
                // null tells the subclass the post could not be loaded.
                onGetForumDetail(null)
            }
        }, NetApiInstance.getNetApi().getForumDetail(forumId), 0)
    }

    /** Loads the first likers again: after the user liked (isLike) or took the like back. */
    fun getLikeList(afterLike: Boolean, isLike: Boolean) {
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            fun success(data: ForumLikeListData?) {
                // A null body becomes an empty page (no records, total 0), so onGetForumLikes
                // never gets null.
                if (isAdded) onGetForumLikes(data ?: ForumLikeListData())
            }
        }, NetApiInstance.getNetApi().getForumLikeList(1, LIKE_PAGE_SIZE, forumId), 0)
    }

    /** The first page (LOAD) or the next one (MORE) of the comments in sortType order. */
    fun getReplyData(loadType: LoadType, sortType: Int) {
        // MORE asks for the page after replyPage, and any other load type restarts at 1. For
        // example, after pages 1 and 2, MORE asks for 3. replyPage moves only on success, so a
        // failed MORE is retried with the same page.
        val page = if (loadType == LoadType.MORE) replyPage + 1 else 1
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            fun success(data: ReplyListData?) {
                if (!isAdded) return
                replyPage = page
                // hasMore: with page 2 and 10 per page, 20 < total 25 gives true; page 3 gives 30,
                // so false. A null body counts as total 0, so false.
                onGetForumReply(data, loadType, page * REPLY_PAGE_SIZE < (data?.total ?: 0))
            }

            @MvpNetResult(isSuccess = false, netRequestCode = 0)
            fun fail(msg: String, code: Int) {
                if (isAdded) onGetForumReplyFail(loadType)
            }
        }, NetApiInstance.getNetApi().getReplyList(forumId, page, REPLY_PAGE_SIZE, sortType), 0)
    }

    /** Shows the like count one up (or down) in the like row; show: tell the user too. */
    fun clickAddForumLikes(zanNumIncrease: Boolean, show: Boolean, likeBinding: ForumDetailLikeLayoutBinding?) {
        val data = forumDetailData ?: return
        // Only the local copy changes; nothing is sent from here.
        data.zanNumCount += if (zanNumIncrease) 1 else -1
        // With no like row given, the count still changes but is not shown.
        likeBinding?.tvLikeCount?.text = data.zanNumCount.toString()
        if (show) ToastUtils.show(context, if (zanNumIncrease) "点赞成功" else "已取消点赞")
    }

    /** An input for a comment on the post; a sent one goes to addComment. */
    fun openCommentInputDialog() {
        // When RequestUtil.checkLoginAndToLogin returns true, no input is shown.
        if (RequestUtil.checkLoginAndToLogin(context, 10)) return
        val input = EditText(requireContext())
        // The text is read when send is tapped; an empty text is still sent.
        AlertDialog.Builder(requireContext()).setView(input).setPositiveButton(R.string.forum_comment_send) { _, _ ->
            CreateTaskFactory.createTask(object : NetCallBack() {
                @MvpNetResult(isSuccess = true, netRequestCode = 0)
                fun success(reply: ReplyData?) {
                    // A null reply is dropped, so addComment always gets a comment.
                    if (isAdded && reply != null) addComment(reply)
                }

                @MvpNetResult(isSuccess = false, netRequestCode = 0)
                fun fail(msg: String, code: Int) = ToastUtils.show(context, msg)
            }, NetApiInstance.getNetApi().forumReply(ForumReplyRequest(forumId, input.text.toString())), 0)
        }.show()
    }

    abstract fun VB.initView()
    abstract fun hasJsProxy(): Boolean
    abstract fun addComment(replyData: ReplyData)
    abstract fun clickAddForumLikes(zanNumIncrease: Boolean, show: Boolean)
    abstract fun getJavaScriptObjectInterface(): NewsJavaScriptObjectInterface<*>?
    abstract fun getSubscribeEvent(): Zjrb_Save_cp_subscribe_event?
    abstract fun getWebView(): IBaseWebView?
    abstract fun getWebViewParentView(): View?
    abstract fun initRequestData()
    abstract fun onGetForumDetail(forumDetailData: ForumDetailData?)
    abstract fun onGetForumLikes(forumLikeListData: ForumLikeListData)
    abstract fun onGetForumReply(replyListData: ReplyListData?, loadType: LoadType, hasMore: Boolean)
    abstract fun onGetForumReplyFail(loadType: LoadType)
    abstract fun onGetLikeList()
    abstract fun onLoadUrlTitle(view: IBaseWebView?, title: String?)
    abstract fun registerNetReceiver()
    abstract fun saveSubscribeEvent(events: Zjrb_Save_cp_subscribe_event?)
    abstract fun subscribe_event(event: String?, dataKey: String?, dataValue: String?, _cp_event: String?)

    companion object {
        // Also used by ForumVideoZanRequestCallBack to work out whether more likers remain.
        const val LIKE_PAGE_SIZE = 10
        // The same constant is sent as the page size and used in the hasMore test, so the two
        // always agree.
        const val REPLY_PAGE_SIZE = 10
    }
}

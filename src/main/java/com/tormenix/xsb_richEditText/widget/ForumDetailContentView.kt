/*
 * Fills the parts of a post's detail page: topic labels, the like row, the author block, the title
 * and review state, the circle name and the tip button. The helpers keep no fields and write
 * straight into the views or bindings the caller passes in. The like tap is the one path that goes
 * out to the network. It checks sign-in, sends a like request and reports the toggled state to
 * ForumDetailCallback so the caller can redraw.
 */
package com.tormenix.xsb_richEditText.widget

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.tormenix.xsb_richEditTex.databinding.ForumDetailLikeLayoutBinding
import com.tormenix.xsb_richEditTex.databinding.ForumDetailUserLayoutBinding
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumLikeListData
import com.tormenix.xsb_richEditText.models.SimpleUserData
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.utils.RequestUtil

interface ForumDetailCallback {
    fun onClickLike(isLike: Boolean)
}

/** Where the topic text may go: the width left beside the circle name. */
class Place(val availableWidth: Int)

/**
 * The space left is the parent's width minus width. With no parent view it is 0 - width, a
 * negative value that addTopicText ignores. For example, a parent of 720 and a width of 200 give
 * 520.
 */
fun getPlaceText(width: Int, textView: TextView) = Place(((textView.parent as? View)?.width ?: 0) - width)

/** Shows the topics as "#a #b", or hides the view when there are none. */
fun TextView.addTopicText(list: List<ForumTopicBean>?, place: Place? = null) {
    /**
     * Null and empty names are dropped before the count decides visibility, so a list of blank
     * topics hides the view.
     */
    val names = list.orEmpty().mapNotNull { it.topicName }.filter { it.isNotEmpty() }
    visibility = if (names.isEmpty()) View.GONE else View.VISIBLE
    /**
     * A name that already starts with # gets no second one: [a, #b] shows as "#a #b".
     */
    text = names.joinToString(" ") { if (it.startsWith("#")) it else "#$it" }
    /**
     * maxWidth is narrowed only when there is positive room; otherwise the earlier maxWidth stays.
     */
    if (place != null && place.availableWidth > 0) maxWidth = place.availableWidth
}

/** The parts of a post's page shared by the post detail screens. */
class ForumDetailContentView {
    companion object {
        /** The tip button shows on a reporter's post. */
        fun rewardAuthor(fragment: Fragment, button: ImageView, data: ForumDetailData, userView: View) {
            button.visibility = if (data.isReporter == 1) View.VISIBLE else View.GONE
        }

        /** A parameter of the screen's route (e.g. an extra script for the page). */
        fun getUrlParamsString(name: String, context: Context?): String? = JumpUtils.getString(name, (context as? Activity)?.intent)

        /** The like row: the like button, the first likers that fit in maxWidthDp and the count; a tap on the likers lists them all. */
        fun setForumLikes(fragment: Fragment, data: ForumDetailData?, likes: ForumLikeListData, binding: ForumDetailLikeLayoutBinding?,
                          callback: ForumDetailCallback, maxWidthDp: Int) {
            binding ?: return
            // liked is captured when the row is bound, and a tap reports !liked. The row has to be
            // bound again after a change for the next tap to flip back.
            val liked = data?.isZan == 1
            binding.tvLike.isSelected = liked
            binding.tvLikeCount.text = likes.total.toString()
            // Old avatars are removed first so that binding again does not stack them.
            binding.llLikeUsers.removeAllViews()
            val size = DensityUtil.dip2px(binding.root.context, 24f)
            // One 24 dp avatar per 24 dp of width: a maxWidthDp of 200 allows 200 / 24 = 8 likers,
            // and a width under 24 shows none.
            likes.records.orEmpty().take(maxWidthDp / 24).forEach { user ->
                val avatar = ImageView(binding.root.context).apply { contentDescription = user.nickName }
                binding.llLikeUsers.addView(avatar, size, size)
                Glide.with(avatar).load(user.headImg).into(avatar)
            }
            binding.llLikeUsers.setOnClickListener { (fragment.activity as? ForumDetailActivity)?.showLikers() }
            binding.tvLike.setOnClickListener {
                // No request is sent without data or while signed out; 10 is the request code
                // passed on to the sign-in screen.
                if (data == null || RequestUtil.checkLoginAndToLogin(fragment.context, 10)) return@setOnClickListener
                // Request code 0 ties this call to the success and fail handlers marked with
                // netRequestCode 0.
                CreateTaskFactory.createTask(object : NetCallBack() {
                    @MvpNetResult(isSuccess = true, netRequestCode = 0)
                    fun success(result: Any?) {
                        // The result is dropped once the fragment is no longer added, so the
                        // callback only reaches an attached screen.
                        if (fragment.isAdded) callback.onClickLike(!liked)
                    }

                    @MvpNetResult(isSuccess = false, netRequestCode = 0)
                    fun fail(msg: String, code: Int) = ToastUtils.show(fragment.context, msg)
                }, NetApiInstance.getNetApi().forumLike(ForumIdRequest(data.id)), 0)
            }
        }

        fun setSubjectName(layout: View, icon: ImageView, name: TextView, data: ForumDetailData) {
            // The row is hidden for a null or empty subject name, and the text is set either way.
            layout.visibility = if (data.subjectName.isNullOrEmpty()) View.GONE else View.VISIBLE
            name.text = data.subjectName
        }

        /** The failed-review notice (status 2) above the post, except while reviewing it. */
        fun setTitleStatus(title: TextView?, status: TextView?, data: ForumDetailData, isVerify: Boolean) {
            title?.text = data.title
            status?.visibility = if (data.status == 2 && !isVerify) View.VISIBLE else View.GONE
            status?.text = "审核未通过"
        }

        fun setUserNameWithMedalBean(binding: ForumDetailUserLayoutBinding, user: SimpleUserData?, isVerify: Boolean, fragment: Fragment) {
            binding.tvUserName.text = user?.nickName
            binding.tvUserIntro.text = user?.userIntro
            binding.tvUserIntro.visibility = if (user?.userIntro.isNullOrEmpty()) View.GONE else View.VISIBLE
            Glide.with(fragment).load(user?.headImg).into(binding.ivHeader)
        }

        fun tvStateText(data: ForumDetailData, binding: ForumDetailUserLayoutBinding) {
            binding.tvState.text = data.publishTime
        }
    }
}

interface ForumInputHintPopupWindowInterface {
    fun onRequestAddNewTopic(name: String?)
    fun onSelectTopic(bean: ForumTopicBean)
}

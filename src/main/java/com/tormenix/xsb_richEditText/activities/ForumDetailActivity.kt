package com.tormenix.xsb_richEditText.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.utils.ToastUtils
import com.pribevan.view.LoadingView
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.dialog.ForumTransferDialog
import com.tormenix.xsb_richEditText.fragment.BaseForumDetailFragment
import com.tormenix.xsb_richEditText.fragment.ForumNewImageTextDetailFragment
import com.tormenix.xsb_richEditText.fragment.ForumVideoZanFragment
import com.tormenix.xsb_richEditText.request.ForumTransferRequest

/** A forum post (route extra id): its page, its like count, and for a circle manager the move to another circle. */
class ForumDetailActivity : AppCompatActivity() {
    /**
     * Looked up on every access, so it follows the fragment restored after recreation; null until
     * that fragment is attached.
     */
    private val detailFragment get() = supportFragmentManager.findFragmentByTag(DETAIL) as? BaseForumDetailFragment<*>
    private var zanNum = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.forum_activity_detail)
        findViewById<LoadingView>(R.id.loadingView).startLoading()
        // After recreation the FragmentManager restores the tagged fragment; adding again would
        // stack a second page.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, ForumNewImageTextDetailFragment(), DETAIL).commit()
        }
        // A move dialog restored with the screen has lost its callback; it gets this one again.
        (supportFragmentManager.findFragmentByTag("ForumTransferDialog") as? ForumTransferDialog)?.onConfigClick = { transfer(it) }
        findViewById<View>(R.id.tvForumMove).setOnClickListener {
            // Before the post has loaded this passes null to the dialog.
            ForumTransferDialog.showDialog(this, detailFragment?.forumDetailData) { transfer(it) }
        }
    }

    /** The post has loaded (or failed to): shows its title, like count and, to a manager, the move. */
    fun disMissProgress() {
        findViewById<LoadingView>(R.id.loadingView).stopLoading()
        // On a failed load only the spinner stops; title, count and move button stay as they were.
        val data = detailFragment?.forumDetailData ?: return
        title = data.title
        zanNum = data.zanNumCount
        showZanNum()
        // Only isManager 1 shows the move; any other value hides it.
        findViewById<View>(R.id.tvForumMove).visibility = if (data.isManager == 1) View.VISIBLE else View.GONE
    }

    /** The user liked the post, or took the like back. */
    fun setZanNum(isLike: Boolean) {
        // Changed here only, with no request; the next disMissProgress resets it from the loaded
        // post.
        zanNum += if (isLike) 1 else -1
        showZanNum()
    }

    private fun showZanNum() {
        // For example the label, a space and 12.
        findViewById<TextView>(R.id.tvZanNum).text = getString(R.string.forum_detail_like) + " " + zanNum
    }

    /** The users who liked the post, over its page. */
    fun showLikers() {
        // Added over the page and put on the back stack, so Back removes only the likers.
        supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, ForumVideoZanFragment.getInstance(true)).addToBackStack(null).commit()
    }

    private fun transfer(request: ForumTransferRequest) {
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            fun success(result: Any?) {
                ToastUtils.show(this@ForumDetailActivity, "转移成功")
                // Loading the post again also reloads its likers and first comment page.
                detailFragment?.getForumDetail()
            }

            @MvpNetResult(isSuccess = false, netRequestCode = 0)
            fun fail(msg: String, code: Int) = ToastUtils.show(this@ForumDetailActivity, msg)
        }, NetApiInstance.getNetApi().forumTransfer(request), 0)
    }

    companion object {
        private const val DETAIL = "ForumDetail"
    }
}

/*
 * Robolectric tests of ForumNewImageTextDetailFragment inside ForumDetailActivity, opened on post
 * p2. Setup starts the backend, opens the route, waits for the title 周末去哪儿 and for ten comment
 * rows, and keeps the activity and its single detail fragment. content() gives the fragment's
 * header binding, and comments() binds each comment position afresh to read its text. With these
 * the tests check the post body, tags, author, likes, images, comment paging and the second sort
 * tab, and the paging of the likers list.
 */
package com.tormenix.xsb_richEditText.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.pribevan.backend.BackendServer
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.forumBackend
import com.tormenix.xsb_richEditText.forumPost
import com.tormenix.xsb_richEditText.models.SimpleUserData
import com.tormenix.xsb_richEditText.routeIntent
import com.tormenix.xsb_richEditText.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ForumNewImageTextDetailFragmentTest {
    private lateinit var server: BackendServer
    private lateinit var activity: ForumDetailActivity
    private lateinit var page: ForumNewImageTextDetailFragment

    @Before
    fun openPostByRoute() {
        server = forumBackend()
        activity = Robolectric.buildActivity(ForumDetailActivity::class.java, routeIntent("xsb://forum/detail?id=p2")).setup().get()
        // The title is the sign that the post has loaded; single() then fails if the activity
        // holds zero or several detail fragments.
        waitFor { activity.title == "周末去哪儿" }
        page = activity.supportFragmentManager.fragments.filterIsInstance<ForumNewImageTextDetailFragment>().single()
        // Ten rows is the first page of comments; the paging test counts up from here.
        waitFor { comments().size == 10 }
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * The !! makes a test fail at once if the header binding is not set yet.
     */
    private fun content() = page.contentLayoutBinding!!

    /** The comment rows as the list binds them (after the post's header, before the footer). */
    private fun comments(): List<String> {
        val list = page.mBinding.xrvContent
        val rows = list.adapter!!
        // Skips the header at position 0 and the footer at the end: with 12 adapter items this
        // reads positions 1 to 10. Each row is created and bound through the adapter itself, so
        // all comments are read, not just the rows on screen.
        return (1 until rows.itemCount - 1).map { position ->
            val holder = rows.createViewHolder(list, rows.getItemViewType(position))
            rows.bindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(R.id.tvContent).text.toString()
        }
    }

    @Test
    fun showsTheBodyTagsAuthorAndLikers() {
        // The HTML is read from the WebView's shadow, the last data loaded with a base URL.
        val html = shadowOf(content().webView).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("<div class='isFormHotTag'><p>推荐几家店</p></div>"))
        assertEquals("#城市漫步", content().rtvTopicText.text.toString())
        assertEquals("美食圈", content().rtvSubjectName.text.toString())
        assertEquals("粉丝1", content().includeUser.tvUserName.text.toString())
        assertEquals("05-08 10:00", content().includeUser.tvState.text.toString())
        waitFor { content().includeLike.llLikeUsers.childCount > 0 }
        assertEquals("12", content().includeLike.tvLikeCount.text.toString())
        // Integer division, so 5 liker avatars are expected in the row.
        assertEquals(133 / 24, content().includeLike.llLikeUsers.childCount)
        // The header shows the total of 12 in brackets although only ten comments are bound on the
        // first page.
        assertEquals("(12)", content().tvCommentCount.text.toString())

        waitFor { content().recyclerImage.childCount == 2 }
        content().recyclerImage.getChildAt(1).performClick()
        // The preview lives in the page's child fragment manager, not the activity's, and is read
        // only once it has a view.
        waitFor { page.childFragmentManager.findFragmentByTag("ImagePreViewFragment")?.view != null }
        val preview = page.childFragmentManager.findFragmentByTag("ImagePreViewFragment")!!.requireView()
        assertEquals("2/2", preview.findViewById<TextView>(R.id.tvIndex).text.toString())
    }

    @Test
    fun aLikeChangesTheCountOnTheStandIn() {
        waitFor { content().includeLike.llLikeUsers.childCount > 0 }
        // A like must add u1 to the stored post's likes, raise the count from 12 to 13, select the
        // button and update the activity's tvZanNum label.
        content().includeLike.tvLike.performClick()
        waitFor { content().includeLike.tvLikeCount.text.toString() == "13" }
        assertTrue(forumPost(server, "p2")!!.getJSONArray("likes").contains("u1"))
        assertTrue(content().includeLike.tvLike.isSelected)
        assertEquals("赞 13", activity.findViewById<TextView>(R.id.tvZanNum).text.toString())
    }

    @Test
    fun commentsPageInAndTheHottestComeFirstOnTheirTab() {
        // The default order starts at 评论12; load more must add two rows, the last being 评论1.
        assertEquals("评论12", comments()[0])
        page.mBinding.xrvContent.loadMoreView.performClick()
        waitFor { comments().size == 12 }
        assertEquals("评论1", comments()[11])
        // The second child of forumNewHotTitle switches order, restarting at one page of ten led
        // by 评论5.
        content().forumNewHotTitle.getChildAt(1).performClick()
        waitFor { comments()[0] == "评论5" }
        assertEquals(10, comments().size)
    }

    @Test
    fun theLikersListPages() {
        waitFor { content().includeLike.llLikeUsers.childCount > 0 }
        content().includeLike.llLikeUsers.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is ForumVideoZanFragment } }
        val likers = activity.supportFragmentManager.fragments.filterIsInstance<ForumVideoZanFragment>().single()
        val list = likers.requireView().findViewById<XRecyclerView>(R.id.rvList)
        waitFor { likers.adapter.data.size == 10 }
        assertEquals("粉丝1", likers.adapter.data[0].nickName)
        assertEquals(View.GONE, likers.requireView().findViewById<View>(R.id.loadView).visibility)
        // Runs the main-looper tasks due within the next 100 ms of fake time before load more is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        list.loadMoreView.performClick()
        // The second page raises the list from 10 to 12 users, ending with 粉丝12.
        waitFor { likers.adapter.data.size == 12 }
        assertEquals("粉丝12", likers.adapter.data.map(SimpleUserData::nickName).last())
    }
}

/*
 * Robolectric tests of ForumTransferDialog, opened from the move button of ForumDetailActivity on
 * post p2, each with its own backend. Each test clicks the button, finds the dialog by fragment
 * tag, waits until isRequestingCircles is false and then drives its binding: open the circle list,
 * pick a circle from the nested list of a category row, optionally add a notice, and confirm.
 * Success is checked on the toast, the server's stored post and message, and in the first test on
 * the detail page itself.
 */
package com.tormenix.xsb_richEditText.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.backend.BackendServer
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.forumBackend
import com.tormenix.xsb_richEditText.fragment.ForumNewImageTextDetailFragment
import com.tormenix.xsb_richEditText.forumPost
import com.tormenix.xsb_richEditText.routeIntent
import com.tormenix.xsb_richEditText.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ForumTransferDialogTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = forumBackend()
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * Reads rtvName from each laid-out row, for the category rows and for the circles inside one
     * alike.
     */
    private fun RecyclerView.names() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.rtvName).text.toString() }

    @Test
    fun movesAPostOfAManagedCircleToTheChosenCircleWithANotice() {
        val activity = Robolectric.buildActivity(ForumDetailActivity::class.java, routeIntent("xsb://forum/detail?id=p2")).setup().get()
        val move = activity.findViewById<View>(R.id.tvForumMove)
        // The button is not assumed visible at setup; the test clicks only once it shows.
        waitFor { move.visibility == View.VISIBLE }
        move.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("ForumTransferDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("ForumTransferDialog") as ForumTransferDialog
        // The circle list is driven only once the dialog reports that its circle request is over.
        waitFor { !dialog.isRequestingCircles }
        val binding = dialog.mBinding
        // Confirming before any circle is chosen must be refused with the 请选择圈子 toast.
        binding.tvConfirm.performClick()
        assertEquals("请选择圈子", ShadowToast.getTextOfLatestToast())

        binding.tvSelectCircles.performClick()
        assertEquals(View.VISIBLE, binding.rvCircles.visibility)
        waitFor { binding.rvCircles.childCount == 2 }
        assertEquals(listOf("生活", "城市"), binding.rvCircles.names())
        // The second category row, 城市, holds its own rvList of circles, expected to be 交通圈 alone.
        val city = binding.rvCircles.getChildAt(1).findViewById<RecyclerView>(R.id.rvList)
        waitFor { city.childCount == 1 }
        assertEquals(listOf("交通圈"), city.names())
        // Picking a circle must copy its name into tvSelectCircles and hide the list again.
        city.getChildAt(0).performClick()
        assertEquals("交通圈", binding.tvSelectCircles.text.toString())
        assertEquals(View.GONE, binding.rvCircles.visibility)

        // With the notice on, the typed text must be stored as the first forum message, addressed
        // to f1.
        binding.tvNotifyUserYes.performClick()
        binding.etInput.setText("已移至交通圈")
        binding.tvConfirm.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "转移成功" }
        assertEquals("s3", forumPost(server, "p2")!!.getString("subjectId"))
        val notice = server.store.getJSONObject("forum").getJSONArray("messages").getJSONObject(0)
        assertEquals("f1", notice.getString("to"))
        assertEquals("已移至交通圈", notice.getString("content"))
        // After the move the detail page must show the new circle name, and its image list must
        // still have exactly one item decoration.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ForumNewImageTextDetailFragment>().single().contentLayoutBinding!!
        waitFor { page.rtvSubjectName.text.toString() == "交通圈" }
        assertEquals(1, page.recyclerImage.itemDecorationCount)
    }

    @Test
    fun aMoveDialogRestoredWithItsScreenStillMovesThePost() {
        val controller = Robolectric.buildActivity(ForumDetailActivity::class.java, routeIntent("xsb://forum/detail?id=p2")).setup()
        val move = controller.get().findViewById<View>(R.id.tvForumMove)
        waitFor { move.visibility == View.VISIBLE }
        move.performClick()
        waitFor { controller.get().supportFragmentManager.findFragmentByTag("ForumTransferDialog") != null }
        // recreate() replaces the activity with one rebuilt from saved state, so the dialog found
        // below is the restored one and controller.get() is read again.
        controller.recreate()

        val dialog = controller.get().supportFragmentManager.findFragmentByTag("ForumTransferDialog") as ForumTransferDialog
        // The restored dialog must fetch its circles again and still move the post, here without a
        // notice.
        waitFor { !dialog.isRequestingCircles }
        val binding = dialog.mBinding
        binding.tvSelectCircles.performClick()
        waitFor { binding.rvCircles.childCount == 2 }
        val city = binding.rvCircles.getChildAt(1).findViewById<RecyclerView>(R.id.rvList)
        waitFor { city.childCount == 1 }
        city.getChildAt(0).performClick()
        binding.tvConfirm.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "转移成功" }
        assertEquals("s3", forumPost(server, "p2")!!.getString("subjectId"))
    }
}

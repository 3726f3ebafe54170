/*
 * Robolectric tests of the live room screen against a BackendServer whose JSON store the tests
 * both seed and inspect. The @Before step signs in as u1 on both sides: it writes a session into
 * the store and puts the same session and account into XSBCoreApplication. open builds
 * LiveRoomActivity from a routed intent and, unless told not to, waits until the loading view is
 * gone, the tasks are loaded and the booking label has a tag. Each test then drives the views and
 * asserts on both the screen and the store, reading room 101 through liveRoom.
 */
package com.pribevan.xsb_live.mvvm.view

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.core.network.BaseTask
import com.pribevan.backend.BackendServer
import com.pribevan.utils.NewsJumpUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.Account
import com.pribevan.xsb_live.mvvm.view.adapter.LiveTaskAdapter
import com.pribevan.xsb_news_common.bean.NewsBean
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class LiveRoomActivityTest {
    private lateinit var server: BackendServer
    private lateinit var controller: ActivityController<LiveRoomActivity>
    /**
     * These are getters rather than stored values. controller is reassigned by open, and liveRoom
     * looks the room up in the store again on each read, so assertions see changes that requests
     * have made.
     */
    private val room get() = controller.get()
    private val liveRoom get() = BackendServer.find(server.store.getJSONObject("live").getJSONArray("rooms"), "id", "101")

    @Before
    fun signIn() {
        server = BackendServer.create().start(0)
        BaseTask.setBaseUrl(server.baseUrl())
        // Registers s-live for u1 in the server's sessions, under the same id the application is
        // given below.
        server.store.getJSONObject("sessions")["s-live"] = "u1"
        XSBCoreApplication.getInstance().sessionId = XSBCoreApplication.SessionId().apply { id = "s-live"; account_id = "u1" }
        XSBCoreApplication.getInstance().account = Account().apply { id = "u1"; nick_name = "读者小王" }
    }

    @After
    fun stop() = server.stop()

    private fun open(route: String = "xsb://live/room?id=101", loaded: Boolean = true) {
        controller = Robolectric.buildActivity(LiveRoomActivity::class.java, routeIntent(route)).setup()
        // All three conditions are awaited because they settle separately; the summaryState tag is
        // also what the booking test later reads as true or false.
        if (loaded) waitFor { room.binding.loadingView.visibility == View.GONE && room.liveVM.tasks.value != null && room.binding.summaryState.tag != null }
    }

    /**
     * A depth-first search that returns the first view of the given type, the view itself
     * included, or null if none matches. It is used to reach text inside the loading view and the
     * input and button inside the comment dialog.
     */
    private fun <T : View> View.first(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).first(type) } }

    @Test
    fun theNewsItemOpensTheRoomWhichPlaysItsStreamShowsTheCoverOnErrorAndReportsTheReadTime() {
        val item = BackendServer.find(server.store.getJSONArray("articles"), "id_2", "l101").toJavaObject(NewsBean::class.java)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        NewsJumpUtils.jumpToNews(item, null, View(home))
        // The intent that NewsJumpUtils started from the home activity is replayed into
        // LiveRoomActivity, so the route taken from the news item is what opens the room.
        controller = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        waitFor { room.binding.loadingView.visibility == View.GONE && room.readTimePair != null && room.binding.summaryState.tag != null }
        assertTrue(room.binding.videoPlayer.path.endsWith("/live/stream/101-1.mp4"))
        assertTrue(room.binding.videoPlayer.player != null)
        assertEquals(2, room.binding.includeTabView.multiStationList.childCount)
        assertEquals("预约", room.binding.summaryState.text.toString())
        assertEquals("分享 2", room.binding.tvShare.text.toString())
        waitFor { room.binding.ivCoverImg.visibility == View.VISIBLE }
        assertEquals(View.GONE, room.binding.videoPlayer.visibility)
        // Destroying the room sends the read-time report, so the wait polls the store until the
        // server has recorded an entry.
        controller.pause().stop().destroy()
        waitFor { server.store.getJSONObject("live").getJSONArray("read_times").isNotEmpty() }
        val read = server.store.getJSONObject("live").getJSONArray("read_times").getJSONObject(0)
        assertEquals(listOf("l101", "1101", true), listOf(read["id"], read["mlf_id"], read["is_live"]))
    }

    @Test
    fun anUnknownRoomShowsTheErrorPageAndALapsedSignInLoadsAgain() {
        open("xsb://live/room?id=999", loaded = false)
        // Room 999 is not in the store, so loading ends with an error text inside the loading
        // view, which stays visible.
        waitFor { room.binding.loadingView.first(TextView::class.java)?.text?.toString() == "直播不存在" }
        assertEquals(View.VISIBLE, room.binding.loadingView.visibility)

        open()
        // With the store's tokens cleared, getLiveDetail goes through loading again, and the size
        // check expects exactly one token issued during that reload.
        server.store.getJSONObject("live").getJSONObject("tokens").clear()
        room.getLiveDetail()
        waitFor { room.binding.loadingView.visibility == View.VISIBLE }
        waitFor { room.binding.loadingView.visibility == View.GONE }
        assertEquals(1, server.store.getJSONObject("live").getJSONObject("tokens").size)
    }

    @Test
    fun bookingTogglesOnTheStandInAndInTheLabel() {
        open()
        room.binding.summaryState.performClick()
        // Each click is awaited through the tag before the label and the appointed list are
        // checked, because the toggle goes through the server.
        waitFor { room.binding.summaryState.tag == true }
        assertEquals("已预约", room.binding.summaryState.text.toString())
        assertEquals(listOf("u1"), liveRoom.getJSONArray("appointed"))
        room.binding.summaryState.performClick()
        waitFor { room.binding.summaryState.tag == false }
        assertEquals("预约", room.binding.summaryState.text.toString())
        assertTrue(liveRoom.getJSONArray("appointed").isEmpty())
    }

    @Test
    fun aCommentPostsAndAppearsOnTheNextRead() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        open()
        room.binding.sendMsg.performClick()
        val dialog = room.binding.sendMsg.dialog!!.window!!.decorView
        dialog.first(EditText::class.java)!!.setText("跑起来")
        dialog.first(Button::class.java)!!.performClick()
        // The comment must come back in the view model's list under the signed-in nickname, and be
        // stored last among the room's comments.
        waitFor { room.liveVM.comments.value.orEmpty().any { it.nickName == "读者小王" && it.text == "跑起来" } }
        assertEquals("跑起来", (liveRoom.getJSONArray("comments").last() as JSONObject)["text"])
    }

    @Test
    fun signedOutCommentingOpensTheSignInFirst() {
        // Only the session id is cleared; the account set in @Before stays, and that is enough for
        // the room to treat the user as signed out.
        XSBCoreApplication.getInstance().sessionId = null
        open()
        room.binding.sendMsg.performClick()
        assertEquals("xsb://loginregister/login", shadowOf(room).nextStartedActivityForResult.intent.dataString)
        assertEquals(null, room.binding.sendMsg.dialog)
    }

    @Test
    fun likesAreSentAsOneBatch() {
        open()
        // The label changes at once: 13 after three clicks means the room held 10 likes. The
        // server must still receive the clicks as a single batch, and currentLikeClickCount back
        // at 0 shows the pending clicks were sent.
        repeat(3) { room.binding.tvLike.performClick() }
        assertEquals("赞 13", room.binding.tvLike.text.toString())
        waitFor { liveRoom.getIntValue("likeBatches") == 1 && room.currentLikeClickCount == 0 }
        assertEquals(13, liveRoom.getIntValue("likeNum"))
        assertEquals("赞 13", room.binding.tvLike.text.toString())
    }

    @Test
    fun theCommentTaskCompletes() {
        open()
        val adapter = room.binding.rvTask.adapter as LiveTaskAdapter
        // A row is created and bound by hand for position 0 rather than waiting for the
        // RecyclerView to lay it out.
        val row = adapter.createViewHolder(room.binding.rvTask, 0).also { adapter.bindViewHolder(it, 0) }
        assertEquals("去完成", row.button.text.toString())
        row.button.performClick()
        // Completing the comment task adds u1 to the task's doneBy list and posts a comment, which
        // is last in the store.
        waitFor { adapter.tasks[0].done }
        assertEquals(listOf("u1"), liveRoom.getJSONArray("tasks").getJSONObject(0).getJSONArray("doneBy"))
        assertEquals("加油", (liveRoom.getJSONArray("comments").last() as JSONObject)["text"])
    }
}

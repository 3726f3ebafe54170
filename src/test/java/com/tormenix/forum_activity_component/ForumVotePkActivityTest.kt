/*
 * Tests ForumVotePkActivity, the vote and PK editor, reached the way the post editor reaches it:
 * through the app router, for a result. It runs against a forum BackendServer signed in as u1.
 * openEditor builds the activity with its type and optional edit data, then waits for its
 * fragment; small helpers fill EditTexts, reach RecyclerView rows and read the result extra.
 * publish calls uploadActivityComponent on a main-thread coroutine and waits for its callback,
 * while vote reads back what the server stored. Cases cover a new vote, editing a PK, validation
 * toasts, a reply arriving in the background, and recreation keeping edits.
 */
package com.tormenix.forum_activity_component

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.pribevan.backend.BackendServer
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.ForumVoteQuestionData
import com.tormenix.forum_activity_component.data.ForumVoteQuestionSelectorData
import com.tormenix.forum_activity_component.fragment.ForumVoteFragment
import com.tormenix.xsb_richEditText.forumBackend
import com.tormenix.xsb_richEditText.routeIntent
import com.tormenix.xsb_richEditText.waitFor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ForumVotePkActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun signedInWithBackend() {
        server = forumBackend()
    }

    @After
    fun stopBackend() = server.stop()

    /** The editor as the post editor opens it: by its route, for a result. */
    private fun openEditor(type: Int, edit: ForumActivityComponentDetailData? = null): ForumVotePkActivity {
        // For a new vote the edit extra is still put, holding null.
        val extras = bundleOf(ForumVotePkActivity.INTENT_VOTE_TYPE to type, ForumVotePkActivity.INTENT_EDIT_DATA to edit)
        // The intent comes from the router for this route, so the way the activity reads its
        // extras is tested too.
        val editor = Robolectric.buildActivity(ForumVotePkActivity::class.java, routeIntent("xsb://forum/vote", extras)).setup().get()
        // The form lives in a fragment, so the test waits until one is attached before touching
        // its views.
        waitFor { editor.supportFragmentManager.fragments.isNotEmpty() }
        return editor
    }

    private fun ForumVotePkActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * !! makes a row that is not yet laid out fail at once instead of later.
     */
    private fun RecyclerView.row(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * resultIntent stays null until setResult runs, so an editor that saved nothing gives null.
     */
    private fun ForumVotePkActivity.result() =
        shadowOf(this).resultIntent?.getSerializableExtra(ForumVotePkActivity.INTENT_VOTE_INPUT_RESULT) as ForumActivityComponentDetailData?

    private fun publish(data: ForumActivityComponentDetailData, id: String?): Triple<Boolean, String, String> {
        var reply: Triple<Boolean, String, String>? = null
        MainScope().launch { uploadActivityComponent(data, id) { ok, voteId, msg -> reply = Triple(ok, voteId, msg) } }
        waitFor { reply != null }
        return reply!!
    }

    /**
     * Looks up an entry by vote_id in the store's forum_votes array; callers use !! because the
     * entry may be absent.
     */
    private fun vote(id: String) = BackendServer.find(server.store.getJSONArray("forum_votes"), "vote_id", id)

    @Test
    fun filledVoteReturnsItsDataAndPublishingStoresIt() {
        val editor = openEditor(1)
        // Type 1 opens the vote form, whose title is 投票; type 2 gives PK.
        assertEquals("投票", editor.title)
        editor.type(R.id.inputTitle, "周末活动")
        val questions = editor.findViewById<RecyclerView>(R.id.rvQuestions)
        // List rows exist only after layout, so each level of the nested lists is waited for
        // before use.
        waitFor { questions.findViewHolderForAdapterPosition(0) != null }
        questions.row(0).findViewById<EditText>(R.id.etInputTitle).setText("去哪儿")
        val options = questions.row(0).findViewById<RecyclerView>(R.id.rvSelector)
        // Waiting for option row 1 ensures both starting option rows are present.
        waitFor { options.findViewHolderForAdapterPosition(1) != null }
        options.row(0).findViewById<EditText>(R.id.etQuestionSelector).setText("公园")
        options.row(1).findViewById<EditText>(R.id.etQuestionSelector).setText("博物馆")
        // Save is enabled only once the title, question and both options are filled; with only a
        // title it stays disabled.
        assertTrue(editor.mBinding.tvSave.isEnabled)
        editor.mBinding.tvSave.performClick()

        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val data = editor.result()!!
        assertEquals("周末活动", data.title)
        assertEquals(1, data.activity_type)
        // A vote reports template 3, while a PK reports 9.
        assertEquals(3, data.default_template)
        assertEquals(listOf(ForumVoteQuestionData("去哪儿", listOf(ForumVoteQuestionSelectorData("公园"), ForumVoteQuestionSelectorData("博物馆")))), data.items)

        // start_time is in milliseconds in the result, while the server stores seconds, so the
        // stored value must be startMs / 1000.
        val startMs = data.start_time!!
        // A new vote with no id is created, and the server answers with v1.
        assertEquals(Triple(true, "v1", ""), publish(data, null))
        val stored = vote("v1")!!.getJSONObject("data")
        assertEquals("周末活动", stored.getString("title"))
        assertEquals(startMs / 1000, stored.getLongValue("start_time"))
        assertEquals("博物馆", stored.getJSONArray("items").getJSONObject(0).getJSONArray("options").getJSONObject(1).getString("name"))
    }

    @Test
    fun editingAPkSendsAnUpdate() {
        // Seeded so the update targets an existing vote held by the signed-in user u1.
        server.store.getJSONArray("forum_votes").add(JSONObject().fluentPut("vote_id", "v9").fluentPut("account_id", "u1"))
        val old = ForumActivityComponentDetailData().apply {
            // Times here are in seconds: the result turns end_time 1_700_600_000 into
            // 1_700_600_000_000 ms, and the server stores 1_700_600_000 again.
            title = "甜粽咸粽"; start_time = 1_700_000_000; end_time = 1_700_600_000
            items = listOf(ForumVoteQuestionData("甜粽咸粽", listOf(ForumVoteQuestionSelectorData("甜"), ForumVoteQuestionSelectorData("咸"))))
        }
        val editor = openEditor(2, old)
        assertEquals("PK", editor.title)
        // The second option of the first question fills the blue side.
        assertEquals("咸", editor.findViewById<EditText>(R.id.inputBlue).text.toString())
        editor.type(R.id.inputBlue, "咸的好吃")
        editor.mBinding.tvSave.performClick()

        val data = editor.result()!!
        assertEquals(2, data.activity_type)
        assertEquals(9, data.default_template)
        assertEquals(1_700_600_000_000L, data.end_time)
        assertEquals(Triple(true, "v9", ""), publish(data, "v9"))
        val stored = vote("v9")!!.getJSONObject("data")
        // Changing the blue side alters the second stored option of the first item.
        assertEquals("咸的好吃", stored.getJSONArray("items").getJSONObject(0).getJSONArray("options").getJSONObject(1).getString("name"))
        assertEquals(1_700_600_000L, stored.getLongValue("end_time"))
        // Updating an unknown id fails, with an empty vote id and the server's message.
        assertEquals(Triple(false, "", "活动不存在"), publish(data, "v404"))
    }

    @Test
    fun voteWithAnEmptyQuestionShowsTheHintAndReturnsNothing() {
        val editor = openEditor(1)
        editor.type(R.id.inputTitle, "周末活动")
        // With only a title, save is disabled, yet a click still runs validation and shows the
        // hint toast.
        assertFalse(editor.mBinding.tvSave.isEnabled)
        editor.mBinding.tvSave.performClick()
        assertEquals("请填写正确数据", ShadowToast.getTextOfLatestToast())
        assertFalse(editor.isFinishing)
        assertNull(editor.result())
    }

    @Test
    fun pkNeedsBothSidesAndAnEndAfterTheStart() {
        // End lies 600_000 s before start. The first click stops at the missing red side; only
        // once both sides are filled does the time order produce its own toast.
        val editor = openEditor(2, ForumActivityComponentDetailData().apply { start_time = 1_700_600_000; end_time = 1_700_000_000 })
        editor.type(R.id.inputTitle, "甜粽咸粽")
        editor.type(R.id.inputBlue, "咸")
        editor.mBinding.tvSave.performClick()
        assertEquals("请输入红方观点", ShadowToast.getTextOfLatestToast())
        editor.type(R.id.inputRed, "甜")
        editor.mBinding.tvSave.performClick()
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast())
        assertFalse(editor.isFinishing)
        assertNull(editor.result())
    }

    @Test
    fun defaultVoteArrivingWhileInTheBackgroundShowsTheVoteOnReturn() {
        val controller = Robolectric.buildActivity(ForumVotePkActivity::class.java,
            routeIntent("xsb://forum/vote", bundleOf(ForumVotePkActivity.INTENT_VOTE_TYPE to 1)))
        // The stand-in answers only once the store is free, so the screen is saved in the background first.
        synchronized(server.store) { controller.setup().pause().stop().saveInstanceState(Bundle()) }
        val editor = controller.get()
        waitFor { editor.supportFragmentManager.fragments.isNotEmpty() }
        controller.restart().resume()
        // single() fails if the fragment was added twice, for instance once more on restart.
        assertTrue(editor.supportFragmentManager.fragments.single() is ForumVoteFragment)
        editor.type(R.id.inputTitle, "周末活动")
        assertEquals("周末活动", editor.findViewById<EditText>(R.id.inputTitle).text.toString())
    }

    @Test
    fun recreatedVoteEditorKeepsItsPageAndEditsAndStillSaves() {
        val old = ForumActivityComponentDetailData().apply {
            title = "周末活动"; items = listOf(ForumVoteQuestionData("去哪儿", listOf(ForumVoteQuestionSelectorData("公园"), ForumVoteQuestionSelectorData("博物馆"))))
        }
        val extras = bundleOf(ForumVotePkActivity.INTENT_VOTE_TYPE to 1, ForumVotePkActivity.INTENT_EDIT_DATA to old)
        val controller = Robolectric.buildActivity(ForumVotePkActivity::class.java, routeIntent("xsb://forum/vote", extras)).setup()
        controller.get().type(R.id.inputTitle, "周末去哪儿")
        // recreate destroys and rebuilds the activity, so the typed title must come back from
        // saved state, not from the edit data's older title.
        controller.recreate()

        val editor = controller.get()
        waitFor { editor.supportFragmentManager.fragments.isNotEmpty() }
        // Exactly one fragment: the restored one, with no second added on top.
        assertEquals(1, editor.supportFragmentManager.fragments.size)
        assertEquals("周末去哪儿", editor.findViewById<EditText>(R.id.inputTitle).text.toString())
        // Clearing and refilling the title toggles save, showing validation still follows the
        // restored views.
        editor.type(R.id.inputTitle, "")
        assertFalse(editor.mBinding.tvSave.isEnabled)
        editor.type(R.id.inputTitle, "周末去哪儿")
        assertTrue(editor.mBinding.tvSave.isEnabled)
        editor.mBinding.tvSave.performClick()
        assertEquals("周末去哪儿", editor.result()!!.title)
        // Options from the edit data survive recreation and reach the result.
        assertEquals("博物馆", editor.result()!!.items!![0].options!![1]!!.name)
    }
}

/*
 * Robolectric test of ForumInputHintPopupWindow, fed as the post editor feeds it. It attaches the
 * popup to an EditText in a bare AppCompatActivity and types a topic prefix. It then runs the
 * searchTopic request through CreateTaskFactory with a callback that passes the results, plus a
 * bean for a new topic, to onUpdateInput. Last it checks the rows' texts and which listener method
 * each row click reaches.
 */
package com.tormenix.xsb_richEditText.widget

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.backend.BackendServer
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.forumBackend
import com.tormenix.xsb_richEditText.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForumInputHintPopupWindowTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = forumBackend()
    }

    @After
    fun stopBackend() = server.stop()

    /** As the post editor does: a typed "#城" asks for the topics so named and shows them, with a new-topic row. */
    @Test
    fun aTypedPrefixListsTheMatchingTopicsAndAPickedOneIsHandedBack() {
        val editor = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val input = EditText(editor).also { editor.setContentView(it) }
        var picked: ForumTopicBean? = null
        var added: String? = null
        // The listener only records what it gets in picked and added, so the asserts can tell
        // which callback a row click reached.
        val popup = ForumInputHintPopupWindow.showForumInputHintPopupWindow(true, input, 0, editor, object : ForumInputHintPopupWindowInterface {
            override fun onRequestAddNewTopic(name: String?) { added = name }
            override fun onSelectTopic(bean: ForumTopicBean) { picked = bean }
        })
        input.setText("#城")
        // The request code 0 passed last to createTask is the same code as the netRequestCode on
        // success.
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            fun success(topics: List<ForumTopicBean>?) {
                // topics may be null, and orEmpty() then leaves the new-topic bean as the only
                // row; two found topics give three rows.
                popup.onUpdateInput((topics.orEmpty() + ForumTopicBean().apply { topicName = "城" }).toMutableList())
            }
        }, NetApiInstance.getNetApi().searchTopic("城"), 0)
        val rows = popup.contentView as RecyclerView
        waitFor { rows.childCount == 3 }
        val texts = (0 until 3).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() to rows.getChildAt(it).findViewById<TextView>(R.id.tvCommentCount).text.toString() }
        assertEquals(listOf("#城市漫步" to "12讨论", "#城市美食" to "3讨论", "#城" to "添加新话题"), texts)
        rows.getChildAt(1).performClick()
        assertEquals("tp2", picked!!.id)
        // The last row, 城 shown with 添加新话题, must reach onRequestAddNewTopic with the bare name,
        // not onSelectTopic.
        rows.getChildAt(2).performClick()
        assertEquals("城", added)
    }
}

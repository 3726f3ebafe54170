/*
 * Robolectric tests for SelectCirclesActivity, each run against its own backend started before the
 * test and stopped after it. The activity is opened from a route URI. Without a categoryId it
 * shows a by-category list of title rows and nested grids of circle chips; with one it shows that
 * category's circles and a search box. A chip click either opens a tag dialog whose confirm ends
 * the activity, or ends it at once. result() then reads the chosen subject id and tag ids from the
 * result intent.
 */
package com.tormenix.xsb_richEditText.activities

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.backend.BackendServer
import com.pribevan.view.LoadingView
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.forumBackend
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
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

@RunWith(RobolectricTestRunner::class)
class SelectCirclesActivityTest {
    /**
     * Assigned anew before each test and stopped after it, so each test gets its own server
     * instance.
     */
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = forumBackend()
    }

    @After
    fun stopBackend() = server.stop()

    /**
     * setup() runs the activity through create, start, resume and visible, so its views exist when
     * the activity is returned.
     */
    private fun open(route: String) = Robolectric.buildActivity(SelectCirclesActivity::class.java, routeIntent(route)).setup().get()

    /**
     * Reads rtvName from each row, or the row itself as a TextView when it has none; only rows the
     * RecyclerView has laid out are seen.
     */
    private fun RecyclerView.texts() = (0 until childCount).map { (getChildAt(it).findViewById<TextView>(R.id.rtvName) ?: getChildAt(it) as TextView).text.toString() }

    /** The circle chips of the by-category list: title rows and grids alternate. */
    private fun circle(picker: SelectCirclesActivity, name: String): View {
        val rows = picker.findViewById<RecyclerView>(R.id.rvList)
        // Four children means two title rows and two grids are laid out; the chip search below
        // only sees laid-out views.
        waitFor { rows.childCount == 4 }
        // Skips title rows, flattens the chips of every grid and takes the one whose text is name;
        // single() throws on no match or several.
        return (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<RecyclerView>()
            .flatMap { grid -> (0 until grid.childCount).map { grid.getChildAt(it) } }.single { (it as TextView).text == name }
    }

    @Suppress("UNCHECKED_CAST")
    private fun result(picker: SelectCirclesActivity): Pair<String?, List<String?>> {
        // The extras are read only after the result code is checked to be RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val data = shadowOf(picker).resultIntent
        val subject = data.getSerializableExtra(SelectCirclesActivity.EXTRA_SUBJECT) as ForumSubjectData
        // A circle with one chosen tag gives a pair such as ("s1", ["t1"]); the tag list cast is
        // unchecked, hence the suppression.
        return subject.id to (data.getSerializableExtra(SelectCirclesActivity.EXTRA_TAGS) as List<ForumTagData>).map { it.id }
    }

    @Test
    fun aCircleWithTagsOpensTheTagChoiceAndReturnsCircleAndTags() {
        val picker = open("xsb://forum/selectCircles?publishType=1")
        circle(picker, "美食圈").performClick()
        waitFor { picker.supportFragmentManager.findFragmentByTag("TagSelectDialog") != null }
        val tags = (picker.supportFragmentManager.findFragmentByTag("TagSelectDialog") as DialogFragment).requireView()
        val list = tags.findViewById<RecyclerView>(R.id.rvList)
        waitFor { list.childCount == 2 }
        assertEquals(listOf("探店", "家常菜"), list.texts())
        // Picking the first row, 探店, then confirming is what must return t1 together with s1.
        list.getChildAt(0).performClick()
        tags.findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(picker.isFinishing)
        assertEquals("s1" to listOf("t1"), result(picker))
    }

    @Test
    fun aCircleWithoutTagsReturnsAtOnce() {
        val picker = open("xsb://forum/selectCircles?publishType=1")
        circle(picker, "交通圈").performClick()
        // There is no dialog step here: the click alone must finish the activity, with an empty
        // tag list.
        waitFor { picker.isFinishing }
        assertEquals("s3" to emptyList<String>(), result(picker))
    }

    @Test
    fun aCategorysCirclesListHottestFirstAndASearchWithoutMatchShowsTheEmptyPage() {
        val picker = open("xsb://forum/selectCircles?publishType=1&categoryId=c1")
        val list = picker.findViewById<RecyclerView>(R.id.xrvContent)
        waitFor { list.childCount >= 2 }
        assertEquals(listOf("美食圈", "旅行圈"), (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.rtvName).text.toString() })
        assertEquals("全部圈子", picker.findViewById<TextView>(R.id.tvSearchTitle).text.toString())

        val search = picker.findViewById<TextView>(R.id.retSearch)
        search.text = "不存在"
        // Acts as the keyboard's search key would on the query 不存在.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val loading = picker.findViewById<LoadingView>(R.id.loadingView)
        waitFor { loading.visibility == View.VISIBLE && loading.findViewsWithText("暂无内容") }
    }

    /**
     * True when any view in this subtree contains text, case-insensitively as FIND_VIEWS_WITH_TEXT
     * matches; the list only collects the hits.
     */
    private fun View.findViewsWithText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
}

/*
 * Hosts one of two circle-picking fragments, chosen from the categoryId extra, and keeps
 * categoryId and publishType as public fields. A fragment reports the pick through
 * onSelectedCircles. That method moves the circle to the front of the shared
 * userRecentPublishCircle list, returns the circle and its tags as the result, and closes the
 * screen.
 */
package com.tormenix.xsb_richEditText.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pribevan.mvp.utils.JumpUtils
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.fragment.SelectCircleNormalFragment
import com.tormenix.xsb_richEditText.fragment.SelectCircleSingleCategoryFragment
import com.tormenix.xsb_richEditText.models.ForumCategoryData
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.userRecentPublishCircle

/**
 * Picks the circle (and its tags) of a new post (route extras publishType and categoryId): all
 * circles by category, or those of one category with search. Returns RESULT_OK with extras
 * subject and tags.
 */
class SelectCirclesActivity : AppCompatActivity() {
    var categoryId: String? = null
    var publishType = 0
    var forumCategoryDataList: List<ForumCategoryData>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before super.onCreate, which recreates saved fragments, so these
        // fields are already set if a fragment reads them at that point.
        categoryId = JumpUtils.getString("categoryId", intent)
        publishType = JumpUtils.getInt("publishType", intent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.forum_activity_select_circles)
        if (savedInstanceState == null) {
            // A null, empty or "0" categoryId picks SelectCircleNormalFragment, and "12" picks
            // SelectCircleSingleCategoryFragment. On a restore the saved fragment is kept and no
            // second one is added.
            val fragment = if (categoryId.isNullOrEmpty() || categoryId == "0") SelectCircleNormalFragment() else SelectCircleSingleCategoryFragment()
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment).commit()
        }
    }

    fun onSelectedCircles(subject: ForumSubjectData, tags: List<ForumTagData>) {
        // Any entry with the same id is dropped before the insert, so the list holds each circle
        // once. For example, picking B from [A, B, C] gives [B, A, C].
        userRecentPublishCircle.removeAll { it.id == subject.id }
        userRecentPublishCircle.add(0, subject)
        // The tags are copied into an ArrayList because putExtra takes that concrete type, not a
        // List.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_SUBJECT, subject).putExtra(EXTRA_TAGS, ArrayList(tags)))
        finish()
    }

    companion object {
        const val EXTRA_SUBJECT = "subject"
        const val EXTRA_TAGS = "tags"
    }
}

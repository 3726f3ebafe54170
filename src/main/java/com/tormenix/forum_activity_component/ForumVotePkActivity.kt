/*
 * Hosts either the PK page or the vote editing page in one container and connects the shared save
 * button to it. The intent extras read in onCreate pick the page type and may supply the data to
 * edit. initView then builds the matching fragment and gives it a callback that enables or
 * disables the save button. Without edit data, the default vote is fetched through the view model
 * and the page is added once it arrives; otherwise the page is added at once with the given data.
 */
package com.tormenix.forum_activity_component

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.tormenix.forum_activity_component.base.BaseUIActivity
import com.tormenix.forum_activity_component.base.BaseUIFragment
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.UploadActivityComponentData
import com.tormenix.forum_activity_component.databinding.ActivityForumVotePkBinding
import com.tormenix.forum_activity_component.fragment.ForumPKFragment
import com.tormenix.forum_activity_component.fragment.ForumVoteFragment
import com.tormenix.forum_activity_component.fragment.IForumActivityCallback
import com.tormenix.forum_activity_component.fragment.IForumActivityFragment
import kotlinx.coroutines.launch

class ForumVotePkActivity :
    BaseUIActivity<ActivityForumVotePkBinding>() {
    var currentType: Int = 0
    var requestActivityComponent: UploadActivityComponentData? = null
    var editData: ForumActivityComponentDetailData? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        intent?.extras?.let {
            // A missing key gives 1, and only 2 selects the PK page in initView, so 1 or any other
            // value opens the vote page.
            currentType = it.getInt(INTENT_VOTE_TYPE, 1)
            if (it.getSerializable(INTENT_EDIT_DATA) != null) {
                // as? leaves editData null when the stored value is of another type, which sends
                // initView down the default-fetch path.
                editData = it.getSerializable(INTENT_EDIT_DATA) as? ForumActivityComponentDetailData
            }
            if (it.getSerializable(INTENT_ACTIVITY_COMPONENT_DATA) != null) {
                requestActivityComponent =
                    it.getSerializable(INTENT_ACTIVITY_COMPONENT_DATA) as? UploadActivityComponentData
            }
        }
        super.onCreate(savedInstanceState)
    }

    val forumActivityComponentViewModel: ForumActivityComponentViewModel by lazy {
        ViewModelProvider(this).get(ForumActivityComponentViewModel::class.java)
    }

    override fun initObserve() {
    }

    override fun ActivityForumVotePkBinding.initView() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment: BaseUIFragment<*>
        if (currentType == 2) {
            title = resources.getString(R.string.forum_type_pk)
            fragment = ForumPKFragment(object : IForumActivityCallback {
                override fun isSaveButtonEnable(isEnable: Boolean) {
                    mBinding.tvSave.isEnabled = isEnable
                }
            })
        } else {
            title = resources.getString(R.string.forum_type_vote)
            fragment = ForumVoteFragment(object : IForumActivityCallback {
                override fun isSaveButtonEnable(isEnable: Boolean) {
                    mBinding.tvSave.isEnabled = isEnable
                }
            })
        }
        // After a recreation the fragment manager has already restored the page with its edits: it
        // takes the callback built above, and no second page is added.
        val restored = supportFragmentManager.findFragmentById(mBinding.fragmentContainer.id) as? IForumActivityFragment
        if (restored != null) {
            // The new fragment is cast to IForumActivityFragment, as both page types are here and
            // at the save listener below. Only its callback is used, and this instance is never
            // added.
            restored.iForumActivityCallback = (fragment as IForumActivityFragment).iForumActivityCallback
            mBinding.tvSave.setOnClickListener { restored.onSaveEdit() }
            return
        }
        if (editData == null) {
            lifecycleScope.launch {
                // If the default response has no vote, the fragment is added without arguments.
                editData = forumActivityComponentViewModel.getVoteDefault().vote
                editData?.let {
                    fragment.arguments = bundleOf(INTENT_EDIT_DATA to it)
                }
                // The transaction is committed inside the coroutine, after the request returns; the
                // activity state may already be saved by then (the page is added anyway, and a
                // recreation from that state loads the default again).
                fragmentTransaction.add(mBinding.fragmentContainer.id, fragment)
                fragmentTransaction.commitAllowingStateLoss()
            }
        } else {
            fragment.arguments = bundleOf(INTENT_EDIT_DATA to editData)
            fragmentTransaction.add(mBinding.fragmentContainer.id, fragment)
            // This branch commits synchronously within initView, so it uses a plain commit rather
            // than the state-loss variant used in the coroutine.
            fragmentTransaction.commit()
        }
        // The listener targets the fragment instance built above. On the fetch path it is set
        // before that fragment has been added.
        mBinding.tvSave.setOnClickListener {
            (fragment as IForumActivityFragment).onSaveEdit()
        }
    }

    override fun initRequestData() {
    }

    /**
     * Extra keys shared with the callers that build the intent for this activity.
     */
    companion object {
        const val INTENT_VOTE_INPUT_RESULT = "intent_vote_input_result"
        const val INTENT_VOTE_TYPE = "intent_vote_type"
        const val INTENT_EDIT_DATA = "intent_edit_data"
        const val INTENT_ACTIVITY_COMPONENT_DATA = "intent_activity_component_data"
    }
}

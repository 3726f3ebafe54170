/*
 * Function objects that pass a share panel's events to a forum item's listener; a null listener
 * makes each do nothing.
 */
package com.pribevan.xsb_main

import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsNoPicForumItemViewHolder.OnForumShareOperateListener

/** A forum post's share result, handed to the list item's listener. */
class ForumShareCallback(private val listener: OnForumShareOperateListener?) : (PlatformType?, String?) -> Unit {
    /**
     * Only the platform is passed on; type is dropped.
     */
    override fun invoke(platform: PlatformType?, type: String?) {
        listener?.onShared(platform)
    }
}

/**
 * The title of the clicked panel item is passed on unchanged.
 */
class ForumShareItemClickCallback(private val listener: OnForumShareOperateListener?) : (String) -> Unit {
    override fun invoke(title: String) {
        listener?.onItemClick(title)
    }
}

class ForumSharePosterClickCallback(private val listener: OnForumShareOperateListener?) : () -> Unit {
    override fun invoke() {
        listener?.onPosterClick()
    }
}

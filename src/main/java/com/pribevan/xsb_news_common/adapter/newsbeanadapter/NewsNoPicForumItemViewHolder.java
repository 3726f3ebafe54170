package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import com.pribevan.umeng_tools.common.PlatformType;

/** The forum post item without pictures; only its share listener is used so far. */
public class NewsNoPicForumItemViewHolder {

    /** What happened on a post's share sheet. */
    public interface OnForumShareOperateListener {
        /** A share to the platform succeeded; null when the link was copied. */
        void onShared(PlatformType platform);

        /** A post item of the sheet (report, delete, move) was clicked. */
        void onItemClick(String title);

        /**
         * Called when the poster entry of the share sheet is tapped.
         */
        void onPosterClick();
    }
}

package com.pribevan.utils;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * Opens a news item.
 */
public class NewsJumpUtils {

    /**
     * Opens the item's link through the router, from the fragment when there is one, and marks
     * the item read.
     */
    public static void jumpToNews(NewsBean bean, Fragment fragment, View view) {
        // With no item or no link, nothing opens and the item is not marked read.
        if (bean == null || TextUtils.isEmpty(bean.url)) {
            return;
        }
        // Only this in-memory bean is marked read.
        bean.mark_read = 1;
        if (fragment != null) {
            JumpUtils.activityJump(fragment, bean.url);
        } else {
            // Without a fragment, view must be non-null, as its context is used for the jump.
            JumpUtils.activityJump(view.getContext(), bean.url);
        }
    }
}

/*
 * Keeps a single play/pause tab at the right edge of whichever activity AppManager reports as
 * current. setIsPlay records the playing flag and the last known item, but it draws only after
 * showFloatingWindow has set mHasShown. Each redraw first calls attach, which moves the tab to a
 * newly current screen.
 */
package com.lorvivan.listen_news.floatview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvivan.listen_news.service.ListenNewsServiceManager;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * The mini-player of ListenNewsServices: a tab at the right edge of the app's current screen with
 * the playing item's state and title; a tap plays or pauses. It follows the user to the screen on
 * top at each change of state.
 */
public class SideFloatHelper {
    public boolean mHasShown;
    private TextView view;
    private boolean playing;
    private NewsBean bean;

    public void showFloatingWindow(NewsBean bean) {
        mHasShown = true;
        setIsPlay(playing, bean);
    }

    public void setIsPlay(boolean isPlay, NewsBean bean) {
        playing = isPlay;
        // A null bean keeps the previous item, so a state change without an item still shows that
        // item's title.
        if (bean != null) this.bean = bean;
        if (!mHasShown) return;
        attach();
        if (view != null) {
            // The pause glyph shows while playing, because a tap then reaches changePlay, which
            // pauses.
            view.setText((isPlay ? "❚❚ " : "▶ ") + (this.bean == null || this.bean.doc_title == null ? "听新闻" : this.bean.doc_title));
        }
    }

    public void bufferAnimation(boolean buffering) {
        if (view != null) view.setAlpha(buffering ? 0.5f : 1f);
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        mHasShown = false;
    }

    private void attach() {
        Activity activity = AppManager.getAppManager().currentActivity();
        // Skips the rebuild when the tab already belongs to the current activity.
        if (activity == null || (view != null && view.getContext() == activity)) return;
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        // destroy removes the tab from the previous screen but also clears mHasShown, so the flag
        // is set again right after.
        destroy();
        mHasShown = true;
        float density = activity.getResources().getDisplayMetrics().density;
        view = new TextView(activity);
        view.setTextColor(Color.WHITE);
        view.setSingleLine(true);
        view.setMaxWidth((int) (160 * density));
        view.setPadding((int) (10 * density), (int) (8 * density), (int) (10 * density), (int) (8 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC333333);
        // The radii pairs run top-left, top-right, bottom-right, bottom-left, so only the left
        // corners are rounded and the tab sits flush against the right edge.
        background.setCornerRadii(new float[]{20 * density, 20 * density, 0, 0, 0, 0, 20 * density, 20 * density});
        view.setBackground(background);
        view.setOnClickListener(v -> ListenNewsServiceManager.getInstance().changePlay());
        content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }
}

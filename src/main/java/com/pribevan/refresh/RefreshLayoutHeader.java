/*
 * Builds a text-only header for the SmartRefreshLayout pull-to-refresh component and changes its
 * label each time the layout reports a new state. The constructor adds one centered TextView.
 * onStateChanged sets a label for three states and leaves the text unchanged for every other
 * state. setTip can be called at any time, because the tip is read only when the next pull-down
 * state begins.
 */
package com.pribevan.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-to-refresh header: tells what a release does. With showTip, the pull shows the tip set on
 * it (the home's "pull further for the under-floor" text) instead.
 */
public class RefreshLayoutHeader extends SimpleComponent implements RefreshHeader {
    private final TextView text;
    private final boolean showTip;
    private CharSequence tip;

    public RefreshLayoutHeader(Context context, RefreshLayout layout, boolean showTip) {
        super(context, null, 0);
        this.showTip = showTip;
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        // The height is 60 dp converted to pixels by the screen density and truncated, so density
        // 3 gives 180 px.
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * context.getResources().getDisplayMetrics().density)));
    }

    public void setTip(CharSequence tip) {
        this.tip = tip;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (newState == RefreshState.PullDownToRefresh) {
            // The tip replaces the default pull label only when showTip was set at construction
            // and a tip has been given; a null tip falls back to the default text.
            text.setText(showTip && tip != null ? tip : "下拉刷新");
        } else if (newState == RefreshState.ReleaseToRefresh) {
            text.setText("释放刷新");
        } else if (newState == RefreshState.Refreshing) {
            text.setText("正在刷新…");
        }
    }
}

package com.pribevan.xsb_main.maintab;

import android.content.Context;
import android.widget.LinearLayout;

import com.pribevan.xsb_main.R;

/** The main screen's bottom bar: a row of MainTabViews of which one is checked. */
public class MainTabViewGroup extends LinearLayout {
    public MainTabViewGroup(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // Starts with the opaque background.
        setBackground(false);
    }

    public void addTab(MainTabView tab) {
        // Width 0 with weight 1 gives every tab an equal share of the row.
        addView(tab, new LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.DIMEN_49DP), 1f));
    }

    public MainTabView getChildView(int index) {
        // The cast expects every child to be a MainTabView, as addTab adds.
        return (MainTabView) getChildAt(index);
    }

    /** A page that reaches under the bar (paddingBottomZero) sees through it. */
    public void setBackground(boolean paddingBottomZero) {
        setBackgroundResource(paddingBottomZero ? R.color.main_tab_bar_bg_transparent : R.color.main_tab_bar_bg);
    }

    /** Unchecks every tab but the clicked one. */
    public void onChildClick(MainTabView clicked) {
        for (int i = 0; i < getChildCount(); i++) {
            // The clicked tab's own check state is left to the caller.
            if (getChildAt(i) != clicked) getChildView(i).setCheck(false);
        }
    }
}

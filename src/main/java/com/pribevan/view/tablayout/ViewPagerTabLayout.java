/*
 * Keeps a row of text tabs in step with a ViewPager. setupWithViewPager hooks a page listener and
 * an adapter observer, then populate builds one tab per page title. Taps on a tab move the pager,
 * and page changes call select. select recolours the tabs, tells the change listener and scrolls
 * the tab to the middle. dispatchDraw draws the strip under the selected tab. Colour setters
 * recolour the existing tabs at once.
 */
package com.pribevan.view.tablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs that follows a ViewPager: one tab per page title, a tap selects its page, the
 * selected tab is coloured and underlined. The change listener gets the tab left and the tab selected.
 */
public class ViewPagerTabLayout extends HorizontalScrollView {
    public interface OnTabViewPagerChangeListener {
        void onChange(View before, View after);
    }

    private static final int DEFAULT_TEXT = 0xFF666666, DEFAULT_SELECT = 0xFFE8413D;
    private final LinearLayout contentLayout;
    private final Paint stripPaint = new Paint();
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private View selectedTab;
    private OnTabViewPagerChangeListener listener;
    private int textColor = DEFAULT_TEXT, selectColor = DEFAULT_SELECT, tabLayoutStripColor = DEFAULT_SELECT, tabGravity;
    /**
     * Controls both the page animation on a tab tap and whether select scrolls smoothly or jumps.
     */
    private boolean needAnim = true;

    /**
     * Any adapter data change rebuilds every tab.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public ViewPagerTabLayout(Context context) {
        this(context, null);
    }

    public ViewPagerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab row to at least this view's width when the tabs are narrower.
        setFillViewport(true);
        setWillNotDraw(false);
        contentLayout = new LinearLayout(context);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(contentLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager pager) {
        // Unhooks the previous pager and adapter, so they no longer drive this row.
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        viewPager = pager;
        // The adapter is taken at setup time, so an adapter set on the pager later is not
        // observed.
        adapter = pager == null ? null : pager.getAdapter();
        if (pager != null) pager.addOnPageChangeListener(pageListener);
        if (adapter != null) adapter.registerDataSetObserver(observer);
        populate();
    }

    private void populate() {
        // Old tabs are gone, so the selection is cleared. select then picks the pager's current
        // item with before as null.
        contentLayout.removeAllViews();
        selectedTab = null;
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(16);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // The index is looked up at click time, so it stays right after a rebuild.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(contentLayout.indexOfChild(v), needAnim));
            contentLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // A count above zero means an adapter exists, and that in turn means a pager exists.
        if (count > 0) select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        View tab = contentLayout.getChildAt(position);
        View before = selectedTab;
        // Stops when the position has no tab or is already selected, so the listener only hears
        // real changes.
        if (tab == null || tab == before) return;
        selectedTab = tab;
        applyColors();
        // before is null on the first selection after a rebuild.
        if (listener != null) listener.onChange(before, tab);
        // Centres the tab: with left 300, tab width 100 and view width 400, the scroll is 300 −
        // 150 = 150.
        if (needAnim) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        else scrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    private void applyColors() {
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            // The selected state lets state-list backgrounds on the tab react.
            child.setSelected(child == selectedTab);
            ((TextView) child).setTextColor(child == selectedTab ? selectColor : textColor);
        }
        // Redraws so the strip moves under the new tab.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // No strip is drawn when there are no tabs or none is selected yet.
        if (selectedTab == null) return;
        stripPaint.setColor(tabLayoutStripColor);
        float h = 3 * getResources().getDisplayMetrics().density;
        // The strip covers the middle third: a 90 px tab gives a 30 px inset on each side, with a
        // strip 3 dp high at the bottom.
        float inset = selectedTab.getWidth() / 3f;
        canvas.drawRect(selectedTab.getLeft() + inset, getHeight() - h, selectedTab.getRight() - inset, getHeight(), stripPaint);
    }

    public void setOnTabViewPagerChangeListener(OnTabViewPagerChangeListener listener) {
        this.listener = listener;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // Applies to the existing tabs at once, not just to later ones.
        applyColors();
    }

    public int getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        applyColors();
    }

    public int getTabLayoutStripColor() {
        return tabLayoutStripColor;
    }

    public void setTabLayoutStripColor(int tabLayoutStripColor) {
        this.tabLayoutStripColor = tabLayoutStripColor;
        // Only the strip uses this colour, so a redraw is enough.
        invalidate();
    }

    public int getTabGravity() {
        return tabGravity;
    }

    public void setTabGravity(int tabGravity) {
        this.tabGravity = tabGravity;
    }

    /** White tabs, for a dark or pictured title bar. */
    public void setWhiteMode() {
        // The strip turns white too.
        textColor = selectColor = tabLayoutStripColor = Color.WHITE;
        applyColors();
    }

    public void setDefaultMode() {
        textColor = DEFAULT_TEXT;
        selectColor = tabLayoutStripColor = DEFAULT_SELECT;
        applyColors();
    }
}

/*
 * Builds a fixed title bar in code: ll_left with a back-arrow TextView at the start, a centred
 * title, tv_right_one at the end and tv_right_two just before it, plus a 1px grey line along the
 * bottom. Both right buttons start hidden, and each setter that gives one of them text or an icon
 * makes it visible. The views are public fields, so screens reach them directly to add listeners
 * or restyle them.
 */
package com.pribevan.mvp.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The title bar of the app's screens: a back button, a title and up to two buttons on the right. */
public class TitleView extends RelativeLayout {
    public LinearLayout ll_left;
    public TextView tv_left_one;
    public TextView tv_title;
    public TextView tv_right_one;
    public TextView tv_right_two;
    private final View view_line;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp of side padding and a 44dp minimum height, converted to pixels by dp.
        int padding = dp(12);
        setMinimumHeight(dp(44));
        ll_left = new LinearLayout(context);
        ll_left.setGravity(Gravity.CENTER_VERTICAL);
        ll_left.setPadding(padding, 0, padding, 0);
        tv_left_one = text(context, 15);
        // The default left icon is AppCompat's back arrow; setLeftOneImge replaces it.
        tv_left_one.setCompoundDrawablesWithIntrinsicBounds(androidx.appcompat.R.drawable.abc_ic_ab_back_material, 0, 0, 0);
        ll_left.addView(tv_left_one);
        // MATCH_PARENT height makes the left area span the bar's full height.
        addView(ll_left, rule(RelativeLayout.ALIGN_PARENT_START, LayoutParams.MATCH_PARENT));
        tv_title = text(context, 17);
        // Centred in the whole bar, not between the side views.
        addView(tv_title, rule(RelativeLayout.CENTER_IN_PARENT, LayoutParams.WRAP_CONTENT));
        tv_right_one = text(context, 15);
        // A generated id gives tv_right_two's START_OF rule an anchor; without an id that rule
        // could not refer to this view.
        tv_right_one.setId(View.generateViewId());
        tv_right_one.setPadding(padding, 0, padding, 0);
        tv_right_one.setVisibility(GONE);
        addView(tv_right_one, rule(RelativeLayout.ALIGN_PARENT_END, LayoutParams.MATCH_PARENT));
        tv_right_two = text(context, 15);
        // Only the start is padded; the gap on the end side comes from tv_right_one's own padding.
        tv_right_two.setPadding(padding, 0, 0, 0);
        tv_right_two.setVisibility(GONE);
        LayoutParams two = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        two.addRule(RelativeLayout.START_OF, tv_right_one.getId());
        addView(tv_right_two, two);
        view_line = new View(context);
        view_line.setBackgroundColor(0xFFE5E5E5);
        // Height 1 is one pixel, not 1dp.
        LayoutParams line = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        line.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(view_line, line);
    }

    /**
     * Every text view is black, sized in sp and centred.
     */
    private TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * WRAP_CONTENT width with the single RelativeLayout rule given.
     */
    private LayoutParams rule(int verb, int height) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        params.addRule(verb);
        return params;
    }

    /**
     * Truncates: 44dp at density 2.625 is 115.5, giving 115.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setLeftOne(String text) {
        tv_left_one.setText(text);
    }

    /**
     * A res of 0 removes the left icon.
     */
    public void setLeftOneImge(int res) {
        tv_left_one.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }

    /**
     * Text and an icon can both be set on tv_right_one; each setter shows it.
     */
    public void setRightOneText(String text) {
        tv_right_one.setText(text);
        tv_right_one.setVisibility(VISIBLE);
    }

    public void setRightOneImge(int res) {
        tv_right_one.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        tv_right_one.setVisibility(VISIBLE);
    }

    public void setRightTwoImge(int res) {
        tv_right_two.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        tv_right_two.setVisibility(VISIBLE);
    }

    /**
     * Lets screens hide or recolour the divider.
     */
    public View getView_line() {
        return view_line;
    }
}

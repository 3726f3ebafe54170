package com.pribevan.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pribevan.utils.DensityUtil;

/**
 * Frame of a home float panel: it and its children stay within a third of the screen's height.
 */
public class HomeMaxHeightFrameLayout extends FrameLayout {
    public HomeMaxHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = DensityUtil.getScreenHeight(getContext()) / 3;
        // An UNSPECIFIED height, or one over a third of the screen, becomes AT_MOST a third; a
        // 2400 px screen gives at most 800. A smaller limit is kept as given.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * Places every adapter item left to right and wraps to a new line when the next item would pass
 * the right padding edge; each line is as tall as its tallest item. With maxLines above zero,
 * layout stops at the first item that would open a line past the limit. That cut, or the image
 * view being selected, decides whether the image view shows.
 */
package com.pribevan.xsb_mine.widget.layoutManager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right, wrapping into lines, at most maxLines lines (0: all). The expand
 * button given by setImageView shows when items were left out, or while it is selected (expanded).
 */
public class LinesFlexBoxLayoutManager extends RecyclerView.LayoutManager {
    private ImageView imageView;
    private int maxLines;

    public LinesFlexBoxLayoutManager(Context context) {
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
        requestLayout();
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Attached views go to scrap so getViewForPosition below can reuse them, and the pass
        // rebuilds from item 0.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        int x = left, y = getPaddingTop(), lineHeight = 0, line = 1;
        boolean clipped = false;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // Wrap only when the line already holds an item, so an item wider than the row
            // overflows on its own line instead of leaving an empty line; e.g. right 300, x 250, w
            // 80 wraps.
            if (x + w > right && x > left) {
                // At the limit the fetched view goes back to the recycler unused and the loop
                // ends, so no later item is placed even if it would fit.
                if (maxLines > 0 && line == maxLines) {
                    recycler.recycleView(child);
                    clipped = true;
                    break;
                }
                line++;
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            addView(child);
            layoutDecoratedWithMargins(child, x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        if (imageView != null) {
            imageView.setVisibility(clipped || imageView.isSelected() ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Gives every item the same right and bottom gap, whatever its position, so the last item of each
 * line and of the list gets them too; nothing is drawn into the gaps.
 */
package com.pribevan.xsb_news.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Space right of and below each item of a flow of labels. */
public class NewsSearchItemDecoration extends RecyclerView.ItemDecoration {
    private final int right, bottom;

    public NewsSearchItemDecoration(int right, int bottom) {
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, right, bottom);
    }
}

package com.pribevan.listener;

import android.view.View;

/**
 * Click on one item of a list: the clicked view, its item and its position.
 */
public interface OnItemClickListener<T> {
    /**
     * position is -1 when the view carries no position tag.
     */
    void onItemClick(View view, T item, int position);
}

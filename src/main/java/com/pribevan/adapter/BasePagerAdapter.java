/*
 * Each page is a new view inflated from one layout, filled by the subclass's initViewData and
 * added to the pager's container. That view is also the key object the pager tracks, so
 * isViewFromObject compares by identity and destroyItem removes the same view. No view is reused
 * between pages.
 */
package com.pribevan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter that inflates one layout per page and lets the subclass fill it.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {
    protected List<T> datas;
    protected int layoutId;

    public BasePagerAdapter(List<T> datas, int layoutId) {
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks instantiateItem for one.
        return datas == null ? 0 : datas.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Passing false lets the addView call below attach the page exactly once, while the
        // container still supplies its layout params.
        View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        initViewData(view, datas.get(position), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    protected abstract void initViewData(View view, T bean, int index);
}

package com.pribevan.xsb_mine.widget.banner.holder;

import android.view.ViewGroup;

/**
 * 创建ViewHolder的方式。
 */
public interface IViewHolder<T, VH> {

    /**
     * 创建ViewHolder
     */
    VH createViewHolder(ViewGroup parent, int viewType);

    /**
     * 绑定数据
     *
     * @param holder    VH
     * @param data      数据
     * @param position  位置
     * @param pageSize  所有数据的个数
     */
    void bindViewHolder(VH holder, T data, int position, int pageSize);
}

/*
 * onBindViewHolder stores each row's item and position as tags on its root view and gives every
 * row one shared click listener. onItemClick reads those tags back and passes them to the listener
 * set with setOnItemClickListener. Subclasses fill rows in setViewData and can vary the layout or
 * holder through getLayoutRes and createViewHolder.
 */
package com.pribevan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items, one layout for all rows; a row's view carries its item and
 * position as tags, and a tap on it reaches the item click listener.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecycleViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Kept non-null: the list constructor ignores null, and setData swaps null for an empty list,
     * which getItemCount and onBindViewHolder rely on.
     */
    protected List<T> data = new ArrayList<>();
    protected int layoutRes;
    private OnItemClickListener<T> onItemClickListener;
    /**
     * One listener object serves every row, so binding creates no listener per row.
     */
    private final View.OnClickListener rowClick = this::onItemClick;

    public BaseRecyclerAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public BaseRecyclerAdapter(List<T> data, int layoutRes) {
        this(layoutRes);
        if (data != null) {
            this.data = data;
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    protected int getLayoutRes(int viewType) {
        return layoutRes;
    }

    @SuppressWarnings("unchecked")
    protected VH createViewHolder(View view, int viewType) {
        // The default only builds a plain BaseRecycleViewHolder, so a subclass with a narrower VH
        // type overrides this.
        return (VH) new BaseRecycleViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T item = data.get(position);
        holder.itemView.setTag(R.id.xsb_view_tag_item, item);
        // The position stored here is what onItemClick reports; for example, a row bound at index
        // 1 reports 1.
        holder.itemView.setTag(R.id.xsb_view_tag_item_position, position);
        holder.itemView.setOnClickListener(rowClick);
        setViewData(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @SuppressWarnings("unchecked")
    public void onItemClick(View v) {
        if (onItemClickListener != null && v != null) {
            Object position = v.getTag(R.id.xsb_view_tag_item_position);
            // A view without the position tag reports -1. The item is whatever tag was stored,
            // cast unchecked to T.
            onItemClickListener.onItemClick(v, (T) v.getTag(R.id.xsb_view_tag_item),
                    position instanceof Integer ? (Integer) position : -1);
        }
    }

    protected abstract void setViewData(VH holder, T data, int position);

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public BaseRecyclerAdapter setData(List<T> data) {
        // The caller's list object is kept, not copied, so later changes to it appear on the next
        // redraw.
        this.data = data == null ? new ArrayList<>() : data;
        // Every row is redrawn, because no comparison with the old list is made.
        notifyDataSetChanged();
        return this;
    }

    public List<T> getData() {
        return data;
    }
}

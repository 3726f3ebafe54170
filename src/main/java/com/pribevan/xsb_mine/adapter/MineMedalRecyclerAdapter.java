/*
 * An abstract medal adapter: the subclass supplies a ViewBinding through initVb, and its root
 * becomes each holder's itemView. onBindViewHolder casts itemView to ImageView, so the binding
 * root must be an ImageView or binding throws ClassCastException. Taps are forwarded to a Kotlin
 * Function1 that is set from outside.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.pribevan.xsb_mine.bean.MineMedalBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Medal icons of the account; the item binding (initVb) has an ImageView root. A tap opens the medal page. */
public abstract class MineMedalRecyclerAdapter<VB extends ViewBinding> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never null: the setter replaces a null list with an empty one.
     */
    private List<MineMedalBean> mineMedalBeanList = new ArrayList<>();
    private Function1<View, Unit> jumpToMineMedalUrl;

    @NonNull
    public abstract VB initVb(@NonNull ViewGroup parent);

    public void setJumpToMineMedalUrl(Function1<View, Unit> jumpToMineMedalUrl) {
        this.jumpToMineMedalUrl = jumpToMineMedalUrl;
    }

    public void setMineMedalBeanList(List<MineMedalBean> list) {
        mineMedalBeanList = list == null ? new ArrayList<>() : list;
        // Redraws the whole list, since any number of medals may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(initVb(parent).getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Glide.with(holder.itemView).load(mineMedalBeanList.get(position).getIcon()).into((ImageView) holder.itemView);
        // The listener reads the field when tapped, so a callback set after binding still takes
        // effect; with no callback the tap does nothing, and the returned Unit is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (jumpToMineMedalUrl != null) jumpToMineMedalUrl.invoke(v);
        });
    }

    @Override
    public int getItemCount() {
        return mineMedalBeanList.size();
    }
}

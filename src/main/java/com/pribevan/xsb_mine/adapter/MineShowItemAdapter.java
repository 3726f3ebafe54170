/*
 * Binds MineShowItem entries into the same entry layout as MineBottomAdapter. It turns each item's
 * pointCount and showPoint into that adapter's badge codes and reuses its static showPoint.
 */
package com.pribevan.xsb_mine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.R;

import java.util.List;

/** The quick entries of the Mine page (messages, notices, ...), each with its unread badge. */
public class MineShowItemAdapter extends BaseRecyclerAdapter<MineShowItemAdapter.MineShowItem, BaseRecycleViewHolder> {
    public static final int STYLE_DEFAULT = 0;

    public MineShowItemAdapter(List<MineShowItem> data) {
        super(data, R.layout.xsb_mine_item_entry);
    }

    public void addItem(MineShowItem item) {
        // Appends without notifying; the caller must refresh the list for the new item to appear.
        data.add(item);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, MineShowItem item, int position) {
        holder.setText(R.id.tvName, item.name);
        Glide.with(holder.itemView).load(item.icon).into(holder.<ImageView>getView(R.id.ivIcon));
        // A count beats a dot: pointCount 3 with showPoint true shows "3"; 0 with true passes -1
        // (dot); 0 with false passes -2 (hidden).
        MineBottomAdapter.showPoint(holder.getView(R.id.tvMessagePointNumber), item.pointCount > 0 ? item.pointCount : item.showPoint ? -1 : -2);
    }

    public static class MineShowItem {
        public int type;
        public String icon;
        public String name;
        public String url;
        public boolean needLogin;
        public boolean showPoint;
        public int pointCount;
        public int itemStyle;

        /**
         * needLogin, showPoint, pointCount and itemStyle keep their defaults (false, false, 0, 0);
         * itemStyle 0 equals STYLE_DEFAULT.
         */
        public MineShowItem(int type, String icon, String name, String url) {
            this.type = type;
            this.icon = icon;
            this.name = name;
            this.url = url;
        }
    }
}

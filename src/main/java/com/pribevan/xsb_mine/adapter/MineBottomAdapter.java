/*
 * Binds configured entries into the xsb_mine_item_entry layout. Each item's LinearLayout root is
 * horizontal when singleColumn is 1 and vertical otherwise. unreadMessageCount is a single value
 * for the whole adapter. Only rows whose url contains the message-page string show it; every other
 * row is given -2. showPoint is static and shared with MineShowItemAdapter, which maps its own
 * items onto the same badge codes.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineFragmentLayoutBean;
import com.pribevan.xsb_mine.i.IMineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The configured entry list of the Mine page: rows (singleColumn 1) or grid cells (0). The
 * message entry carries the unread badge: a count above 0, -1 a bare dot, -2 none.
 */
public class MineBottomAdapter extends BaseRecyclerAdapter<MineFragmentLayoutBean, BaseRecycleViewHolder> {
    protected final IMineFragment mineFragment;
    private final int singleColumn;
    /**
     * Starts at -2 so no badge shows until a count is set.
     */
    private int unreadMessageCount = -2;

    public MineBottomAdapter(IMineFragment mineFragment, int singleColumn) {
        super(R.layout.xsb_mine_item_entry);
        this.mineFragment = mineFragment;
        this.singleColumn = singleColumn;
    }

    public void setDataWithNoNotify(List<MineFragmentLayoutBean> list) {
        // A null list becomes an empty one. Nothing is notified, so the caller must refresh the
        // list afterwards.
        data = list == null ? new ArrayList<>() : list;
        String invite = XSBCoreApplication.getInstance().getString(R.string.member_InviteFriendsActivity);
        for (MineFragmentLayoutBean bean : data) {
            // Only ever sets the invite flag to true: a list without the invite entry never clears
            // it.
            if (bean.url != null && bean.url.contains(invite)) mineFragment.setHasYaoQingHaoyou(true);
        }
    }

    /** The unread badge of the message entry; position -1 redraws every row. */
    public void setUnreadMessageCount(int count, int position) {
        unreadMessageCount = count;
        if (position == -1) {
            // -1 redraws every row, because the caller may not know which position holds the
            // message entry; MineGroupShowItemAdapter always passes -1.
            notifyDataSetChanged();
        } else {
            notifyItemChanged(position);
        }
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, MineFragmentLayoutBean item, int position) {
        ((LinearLayout) holder.itemView).setOrientation(singleColumn == 1 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        holder.setText(R.id.tvName, item.name);
        Glide.with(holder.itemView).load(item.icon).into(holder.<ImageView>getView(R.id.ivIcon));
        String message = XSBCoreApplication.getInstance().getString(R.string.xsb_mine_activity_MineMessageActivity);
        // Non-message rows get -2, so only the message entry can show the shared count.
        showPoint(holder.getView(R.id.tvMessagePointNumber), item.url != null && item.url.contains(message) ? unreadMessageCount : -2);
    }

    /** A badge: the count above 0 (99+ past 99), a bare dot for -1, hidden otherwise. */
    static void showPoint(TextView point, int count) {
        // Worked cases: 150 shows "99+", 5 shows "5", -1 shows an empty visible badge (a dot), and
        // 0 or -2 hide it.
        point.setVisibility(count > 0 || count == -1 ? View.VISIBLE : View.GONE);
        point.setText(count > 99 ? "99+" : count > 0 ? String.valueOf(count) : "");
    }
}

/*
 * Adds a card-background switch to MineBottomAdapter. isGrid true maps to singleColumn 0 (vertical
 * cells) and false to 1 (horizontal rows).
 */
package com.pribevan.xsb_mine.adapter;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineFragmentLayoutBean;
import com.pribevan.xsb_mine.i.IMineFragment;

/** The grouped entries of the Mine page, as grid cells or rows, on a card background or not. */
public class MineGroupShowItemAdapter extends MineBottomAdapter {
    private boolean bgWithShadow;

    public MineGroupShowItemAdapter(IMineFragment mineFragment, boolean isGrid) {
        super(mineFragment, isGrid ? 0 : 1);
    }

    public void setBgWithShadow(boolean bgWithShadow) {
        this.bgWithShadow = bgWithShadow;
    }

    public void setUnreadMessageCount(int count) {
        // Position -1 makes the base class redraw every row.
        setUnreadMessageCount(count, -1);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, MineFragmentLayoutBean item, int position) {
        super.setViewData(holder, item, position);
        // Resource 0 clears the background, so a recycled row loses the card when the flag is off.
        // setBgWithShadow notifies nothing, so a change shows only on the next bind.
        holder.itemView.setBackgroundResource(bgWithShadow ? R.drawable.mine_shadow_item_new_bg : 0);
    }
}

/*
 * Tells DiffUtil how two entry lists differ. Entries count as the same entry when their url
 * matches. Their content counts as the same when name, icon and needLogin also match. A null list
 * counts as empty.
 */
package com.pribevan.xsb_mine.callback;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.pribevan.xsb_mine.bean.MineFragmentLayoutBean;

import java.util.List;

/** Difference of two configured entry lists: same entry by link, same content by name and icon too. */
public class MinePersonalSidebarContentItemDiffCallback extends DiffUtil.Callback {
    private final List<MineFragmentLayoutBean> oldList;
    private final List<MineFragmentLayoutBean> newList;

    public MinePersonalSidebarContentItemDiffCallback(List<MineFragmentLayoutBean> oldList, List<MineFragmentLayoutBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // Null gives size 0, so DiffUtil never calls get on a null list through the item checks.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // TextUtils.equals treats two null urls as equal, so entries without a link all match one
        // another.
        return TextUtils.equals(oldList.get(oldItemPosition).url, newList.get(newItemPosition).url);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MineFragmentLayoutBean o = oldList.get(oldItemPosition), n = newList.get(newItemPosition);
        // desc is not compared, so a change in desc alone counts as unchanged and that row is not
        // rebound.
        return areItemsTheSame(oldItemPosition, newItemPosition) && TextUtils.equals(o.name, n.name)
                && TextUtils.equals(o.icon, n.icon) && o.needLogin == n.needLogin;
    }
}

/*
 * Extends the no-picture holder with a ViewPager2 whose inner PageAdapter reads the items field.
 * bindData first binds the title through the superclass, then replaces items with the item's
 * column_news_list, refreshes the pager and jumps to the first page without animation. Each page
 * shows the first of the item's list_pics and its title, and passes its tap to itemClickListener.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.databinding.NewsLayoutNewsListHorizontalImgBinding;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.List;

/**
 * Featured row: a pager of the column's items, one picture and title per page; a tap
 * opens the item.
 */
public class NewsHorizontalLayoutViewHolder extends NewsNoPicViewHolder {
    public View layoutContainer;
    final ViewPager2 pager;
    OnItemClickListener<NewsBean> itemClickListener;
    List<NewsBean> items;

    NewsHorizontalLayoutViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        pager = itemView.findViewById(R.id.mvp_horizontal);
        // layoutContainer is the pager itself.
        layoutContainer = pager;
        // Each holder creates one adapter; later binds change only items and notify it.
        pager.setAdapter(new PageAdapter());
    }

    public NewsHorizontalLayoutViewHolder setItemClickListener(OnItemClickListener<NewsBean> listener) {
        itemClickListener = listener;
        return this;
    }

    @Override
    public void bindData(int position, NewsBean bean) {
        super.bindData(position, bean);
        // This list is shared with PageAdapter; a null list gives zero pages.
        items = bean.column_news_list;
        pager.getAdapter().notifyDataSetChanged();
        // Without this reset, a recycled holder would open on the page index left from its
        // previous item; false skips the scroll animation.
        pager.setCurrentItem(0, false);
    }

    class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            NewsLayoutNewsListHorizontalImgBinding page = NewsLayoutNewsListHorizontalImgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // ViewPager2 requires its pages to match its size and throws otherwise.
            page.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The binding is kept as the root's tag, so onBindViewHolder finds it without a custom
            // holder class.
            page.getRoot().setTag(page);
            return new RecyclerView.ViewHolder(page.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            NewsLayoutNewsListHorizontalImgBinding page = (NewsLayoutNewsListHorizontalImgBinding) holder.itemView.getTag();
            NewsBean item = items.get(position);
            // A null or empty list_pics passes null to displayImg.
            displayImg(page.civHorizontal, NewsCommonUtils.isListEmpty(item.list_pics) ? null : item.list_pics.get(0));
            page.tvHorizontalTitle.setText(item.list_title);
            // A new listener is set on every bind and captures this page's item and position.
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, item, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }
}

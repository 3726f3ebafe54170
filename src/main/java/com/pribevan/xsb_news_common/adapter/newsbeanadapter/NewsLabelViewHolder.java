/*
 * Shows a row of label images above a ViewPager2 of headline pages, one page per label, with the
 * pager looping in both directions. bindData inflates one image per label, hands the labels to
 * VpContentAdapter and starts the pager at count * 100; the adapter reports labels.size() * 1000
 * items and maps each position back to a label with modulo. selectedIndex is shared by the page
 * callback, which swaps the selected and unselected pictures, and by the label click listener,
 * which either opens the selected label's link or moves the pager to the tapped label. Headline
 * clicks go to the listener set through setItemClickListener.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsBeanLabelBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.zjrb.core.common.glide.GlideApp;
import com.zjrb.core.common.glide.GlideRequest;

import java.util.List;

public class NewsLabelViewHolder extends NewsBeanViewHolder {

    LinearLayout labelContainer;
    ViewPager2 contentPager;
    /**
     * Corner radius from resources; 0 or less means images are loaded without rounding.
     */
    int imageRadius = 0;
    VpContentAdapter contentAdapter;
    OnItemClickListener itemClickListener;
    /**
     * Index of the label image currently drawn as selected. bindData resets it to 0, the page
     * callback updates it, and the label click listener reads it.
     */
    int selectedIndex;

    public NewsLabelViewHolder(@NonNull View itemView, int viewType) {
        super(itemView, viewType);
        labelContainer = itemView.findViewById(R.id.ll_label);
        contentPager = itemView.findViewById(R.id.vp_content);
        contentAdapter = new VpContentAdapter();
        contentPager.setAdapter(contentAdapter);
        contentPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Maps the looped page back to a label, e.g. with 3 labels page 301 gives 301 % 3
                // = 2.
                int realSelectedIndex = position % labelContainer.getChildCount();
                if (realSelectedIndex < labelContainer.getChildCount()) {
                    // The previously selected image gets its unselected picture back, using the
                    // label bean stored as a tag in bindData.
                    ImageView imageView = (ImageView) labelContainer.getChildAt(selectedIndex);
                    NewsBeanLabelBean labelBean = (NewsBeanLabelBean) imageView.getTag(R.id.news_list_imgLabelBean);
                    loadLabelImage(imageView, labelBean.pic_unselected);

                    imageView = (ImageView) labelContainer.getChildAt(realSelectedIndex);
                    labelBean = (NewsBeanLabelBean) imageView.getTag(R.id.news_list_imgLabelBean);
                    loadLabelImage(imageView, labelBean.pic_selected);
                    selectedIndex = realSelectedIndex;
                }
            }

        });
        labelClickListener = v -> {
            // Tapping the label that is already selected opens its link, and repeat taps are
            // dropped by ClickTracker. Tapping another label moves the pager to index + count *
            // 100, e.g. tapping index 1 of 3 goes to page 301, which is in the same block as the
            // start page 300, wherever the user has swiped.
            if (labelContainer.indexOfChild(v) == selectedIndex) {
                if (ClickTracker.isDoubleClick()) {
                    return;
                }
                NewsBeanLabelBean labelBean = (NewsBeanLabelBean) v.getTag(R.id.news_list_imgLabelBean);
                JumpUtils.activityJump(v.getContext(), labelBean.link);
            } else {
                contentPager.setCurrentItem(labelContainer.indexOfChild(v) + labelContainer.getChildCount() * 100);
            }
        };
        imageRadius = (int) itemView.getResources().getDimension(R.dimen.news_label_img_radius);
    }

    /**
     * Click listener built in the constructor and shared by every label image.
     */
    View.OnClickListener labelClickListener;

    /**
     * Listener for headline clicks inside the pages; returns this holder.
     */
    public NewsBeanViewHolder setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    @Override
    public void bindData(int position, NewsBean bean) {
        // Reset so the first label is the selected one, matching the start page chosen below.
        selectedIndex = 0;
        labelContainer.removeAllViews();
        int count = bean.label_list == null ? 0 : bean.label_list.size();
        int contentSize = 0;
        for (int i = 0; i < count; i++) {
            NewsBeanLabelBean labelBean = bean.label_list.get(i);
            ImageView imageView = (ImageView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.news_item_news_list_news_label_img_layout, labelContainer, false);
            imageView.setTag(R.id.news_list_imgLabelBean, labelBean);
            // The first label shows its selected picture and the others show their unselected
            // pictures.
            loadLabelImage(imageView, i == 0 ? labelBean.pic_selected : labelBean.pic_unselected);
            imageView.setOnClickListener(labelClickListener);
            labelContainer.addView(imageView);
            // Tracks the largest content_list size among the labels.
            contentSize = labelBean.content_list == null || contentSize > labelBean.content_list.size() ? contentSize : labelBean.content_list.size();
        }
        contentAdapter.setLabels(bean.label_list);
        // ViewPager2 needs a limit of at least 1, and count + 1 stays at least 1 even when there
        // are no labels.
        contentPager.setOffscreenPageLimit(count + 1);
        // count * 100 always maps to label 0, e.g. 4 labels start at page 400 of 4000, which
        // leaves room to swipe backwards. The jump is made without animation.
        contentPager.setCurrentItem(count * 100, false);
    }


    /**
     * Loads a label picture with a line color as placeholder and error. With a positive radius,
     * the picture is center-cropped before the corners are rounded.
     */
    public void loadLabelImage(ImageView imageView, String imageUrl) {
        GlideRequest<Drawable> request = GlideApp.with(imageView)
                .load(imageUrl)
                .error(R.color.color_img_bg_line)
                .placeholder(R.color.color_img_bg_line);
        if (imageRadius > 0) {
            //支持圆角
            request.apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(imageRadius))).into(imageView);
        } else {
            request.into(imageView);
        }
    }

    /**
     * One headline page with three title views that share one click listener. Each view's tag is
     * set in onBindViewHolder. The reported position is the looped adapter position, not the label
     * index.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleOne, titleTwo, titleThree;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleOne = itemView.findViewById(R.id.rtv_one);
            titleTwo = itemView.findViewById(R.id.rtv_two);
            titleThree = itemView.findViewById(R.id.rtv_three);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                /**
                 * Called when a view has been clicked.
                 *
                 * @param v The view that was clicked.
                 */
                @Override
                public void onClick(View v) {
                    // Views without a NewsBean tag are ignored, which covers titles that were
                    // never bound. The bean is marked isUseSelfChannelId before it is passed on.
                    if (v.getTag() instanceof NewsBean) {
                        if (itemClickListener != null) {
                            NewsBean bean = (NewsBean) v.getTag();
                            bean.isUseSelfChannelId = true;
                            itemClickListener.onItemClick(v, bean, ViewHolder.this.getAdapterPosition());
                        }
                    }
                }
            };
            titleOne.setOnClickListener(onClickListener);
            titleTwo.setOnClickListener(onClickListener);
            titleThree.setOnClickListener(onClickListener);
        }
    }

    /**
     * Adapter for the looping headline pages. Its item count is a multiple of the label count, and
     * every position is folded back onto a label.
     */
    public class VpContentAdapter extends RecyclerView.Adapter<ViewHolder> {

        List<NewsBeanLabelBean> labels;

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Folds the looped position onto a label, e.g. position 1001 with 4 labels gives label
            // 1.
            NewsBeanLabelBean labelBean = labels.get(position % labels.size());
            int count = labelBean.content_list == null ? 0 : labelBean.content_list.size();
            // Shows at most the first three entries of content_list and hides the unused views
            // with GONE.
            if (count == 0) {
                NewsCommonUtils.setVisibility(holder.titleOne, View.GONE);
                NewsCommonUtils.setVisibility(holder.titleTwo, View.GONE);
                NewsCommonUtils.setVisibility(holder.titleThree, View.GONE);
            } else if (count == 1) {
                holder.titleOne.setText(labelBean.content_list.get(0).list_title);
                holder.titleOne.setTag(labelBean.content_list.get(0));
                NewsCommonUtils.setVisibility(holder.titleOne, View.VISIBLE);
                NewsCommonUtils.setVisibility(holder.titleTwo, View.GONE);
                NewsCommonUtils.setVisibility(holder.titleThree, View.GONE);
            } else if (count == 2) {
                holder.titleOne.setText(labelBean.content_list.get(0).list_title);
                holder.titleOne.setTag(labelBean.content_list.get(0));
                holder.titleTwo.setText(labelBean.content_list.get(1).list_title);
                holder.titleTwo.setTag(labelBean.content_list.get(1));
                NewsCommonUtils.setVisibility(holder.titleOne, View.VISIBLE);
                NewsCommonUtils.setVisibility(holder.titleTwo, View.VISIBLE);
                NewsCommonUtils.setVisibility(holder.titleThree, View.GONE);
            } else {
                holder.titleOne.setText(labelBean.content_list.get(0).list_title);
                holder.titleOne.setTag(labelBean.content_list.get(0));
                holder.titleTwo.setText(labelBean.content_list.get(1).list_title);
                holder.titleTwo.setTag(labelBean.content_list.get(1));
                holder.titleThree.setText(labelBean.content_list.get(2).list_title);
                holder.titleThree.setTag(labelBean.content_list.get(2));
                NewsCommonUtils.setVisibility(holder.titleOne, View.VISIBLE);
                NewsCommonUtils.setVisibility(holder.titleTwo, View.VISIBLE);
                NewsCommonUtils.setVisibility(holder.titleThree, View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // Reports 1000 pages per label; with the start at size * 100 this leaves about 100
            // blocks for swiping back and 900 for swiping forward.
            return labels == null ? 0 : labels.size() * 1000;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_news_list_news_label_vp_item, parent, false));
        }

        /**
         * Keeps the given list reference and rebinds every page.
         */
        public void setLabels(List<NewsBeanLabelBean> labels) {
            this.labels = labels;
            notifyDataSetChanged();
        }
    }
}

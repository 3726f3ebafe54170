/*
 * Binds the title, the source line and the more button of a list item; each view is looked up once
 * and may be absent from a given layout. When the layout has the vs_topTitle stub, the constructor
 * inflates it with the list title layout before the lookups, so the title bar and title inside it
 * are found. bindData goes through setData, which sets the title, shows or hides zanLayout and
 * writes channel_name into the source.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

/**
 * List item without a picture: the title (in a title bar for column cards, whose top-title stub
 * it inflates) and the source line.
 */
public class NewsNoPicViewHolder extends NewsBeanViewHolder {
    public boolean isShowLiveButton = true;
    AlignCornerTextView tvTitle;
    View titleBar;
    View zanLayout;
    TextView sourceView;

    public NewsNoPicViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        ViewStub topTitle = itemView.findViewById(R.id.vs_topTitle);
        // Only some layouts have this stub. It must be inflated before the findViewById calls
        // below, or their views would not exist yet.
        if (topTitle != null) {
            topTitle.setLayoutResource(R.layout.news_layout_list_title);
            topTitle.inflate();
        }
        titleBar = itemView.findViewById(R.id.news_list_title);
        tvTitle = itemView.findViewById(R.id.tv_title);
        zanLayout = itemView.findViewById(R.id.ll_zan);
        sourceView = itemView.findViewById(R.id.rtv_source);
    }

    @Override
    public void bindData(int position, NewsBean bean) {
        setData(bean);
    }

    public void setData(NewsBean bean) {
        setTv_title(bean);
        NewsCommonUtils.setVisibility(zanLayout, isShowLl_zanGone(bean) ? View.GONE : View.VISIBLE);
        if (sourceView != null) {
            sourceView.setText(bean.channel_name);
        }
    }

    public NewsNoPicViewHolder setTv_title(NewsBean bean) {
        // The title is shown only when list_title is non-empty and is_show_list_title is non-zero;
        // for example, a title with a flag of 0 hides both the title bar and the title.
        boolean show = !TextUtils.isEmpty(bean.list_title) && bean.is_show_list_title != 0;
        NewsCommonUtils.setVisibility(titleBar, show ? View.VISIBLE : View.GONE);
        if (tvTitle != null) {
            NewsCommonUtils.setVisibility(tvTitle, show ? View.VISIBLE : View.GONE);
            // The line limit depends on the holder's view type.
            tvTitle.setMaxLines(getMaxLine(getItemViewType()));
            tvTitle.setText(bean.list_title);
            // Items with mark_read 1 get the read colour; handleItemClick sets that flag when an
            // item is tapped.
            tvTitle.setTextColor(resources.getColor(bean.mark_read == 1 ? R.color.news_listTitleTextColor_hasRead : R.color.news_listTitleTextColor));
        }
        // The more button shows only when channel_url is non-empty.
        NewsCommonUtils.setVisibility(itemView.findViewById(R.id.rtv_more), TextUtils.isEmpty(bean.channel_url) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * The source line is hidden for items of local accounts unless forceNoShowDiFangHao is set.
     */
    public boolean isShowLl_zanGone(NewsBean bean) {
        return !forceNoShowDiFangHao && NewsCommonUtils.isDiFangHao(bean);
    }

    public static int stringLength(String text) {
        // A null text counts as length 0.
        return text == null ? 0 : text.length();
    }

    public void setVideoTimeDrawable(TextView timeView) {
        if (timeView != null) {
            // Puts the video icon on the left; the zeros clear the other three sides.
            timeView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.app_list_icon_video, 0, 0, 0);
        }
    }
}

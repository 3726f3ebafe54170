/*
 * Base view holder for news list rows that sizes picture containers and loads their images. The
 * constructor caches spacing dimensions and sets screenWidth to the screen width minus both side
 * margins. getWidth picks a pixel width by view type from screenWidth and that spacing. setWidth
 * pairs it with getAspect, which prefers ratios carried by the bean and falls back to a per-type
 * fraction resource, to fix the view's width and height. The displayImg overloads size a view and
 * then load the URL through Glide. setItemMargin and forumLeftRightSpace change state that
 * getWidth reads, so they take effect from the next sizing call.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.utils.DensityUtil;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.childAdapter.NewsRecommendForumHorizontalAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.zjrb.core.common.glide.GlideApp;
import com.zjrb.core.common.glide.GlideRequest;

public abstract class NewsBeanViewHolder extends BaseRecycleViewHolder {
    /**
     * Pixels a row may use. By default this is the screen width minus twice
     * new_news_itemView_MarginLeft_Right. setItemMargin(false) widens it to the full screen, and
     * setScreenWidth replaces it outright.
     */
    protected float screenWidth;
    protected final float new_news_item_space;
    protected final float picSpace;
    protected final float itemPadding;
    protected final float news_item_Horizontal_pic_space;
    protected Resources resources;
    public boolean forceNoShowDiFangHao;
    /**
     * Outer adapter holding this row, set through setNewsBeanListAdapter. Nested adapters read it
     * to find list and tab names for click tracking.
     */
    BaseRecyclerAdapter newsBeanListAdapter;
    /**
     * Extra pixels taken off the width in most getWidth branches. It starts at 0, so by default
     * nothing extra is removed. The PADDED_CARD and PADDED_LIST branches ignore it.
     */
    int needSubtractionLeftAnRightSpace = 0;
    /**
     * When true, the spaced single-picture and three-picture branches of getWidth each lose a
     * further 2 × 15dp.
     */
    boolean forumLeftRightSpace = false;
    /**
     * Read once from a bool resource. When false, getMaxLine returns 2 for every type.
     */
    private boolean isNeedTitleMaxLine;
    boolean isSetLeftAndRightMargin;
    boolean isNestingInside = false;

    public NewsBeanViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        Context context = itemView.getContext();
        // The screen width comes from this view's context, while the margin comes from the
        // application's resources.
        screenWidth = DensityUtil.getScreenWidth(context)-XSBCoreApplication.getInstance().getResources().getDimension(R.dimen.new_news_itemView_MarginLeft_Right)*2;
        new_news_item_space = context.getResources().getDimension(R.dimen.new_news_item_space);
        picSpace = context.getResources().getDimension(R.dimen.news_item_pic_space);
        itemPadding = context.getResources().getDimension(R.dimen.new_news_img_item_space);
        // getDimensionPixelSize rounds to a whole pixel size, unlike the float getDimension values
        // above.
        news_item_Horizontal_pic_space = context.getResources().getDimensionPixelSize(R.dimen.news_item_Horizontal_pic_space);
        resources = context.getResources();
        isNeedTitleMaxLine = context.getResources().getBoolean(R.bool.isNeedTitleMaxLine);
    }

    public float getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(float screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setForceNoShowDiFangHao(boolean forceNoShowDiFangHao) {
        this.forceNoShowDiFangHao = forceNoShowDiFangHao;
    }

    protected void setWidth(View layout, NewsBean bean) {
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        // The width is written to both the layout params and a local. The height is width ×
        // aspect, so the aspect acts as a height-to-width ratio: width 326 with aspect 0.5625
        // gives height 183. An unknown type makes getWidth return 0, so both sides become 0.
        int width = lp.width = getWidth(getItemViewType());
        lp.height = (int) (width * getAspect(bean));
        layout.setLayoutParams(lp);
    }

    protected int getWidth(int newsItemType) {
        if (newsItemType == NewsBeanListAdapter.THREE_PIC) {
            // The cast applies to the bracketed sum and then integer division truncates. With
            // screenWidth 1020, picSpace 6, itemPadding 15 and no extra space: (1020 − 12 − 30) /
            // 3 = 326.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace * 2 - itemPadding * 2) / 3;
        } else if (newsItemType == NewsBeanListAdapter.THREE_PIC_SPACED||newsItemType== NewsRecommendForumHorizontalAdapter
                .Companion.getThreePic() ) {
            // Same as THREE_PIC, but when forumLeftRightSpace is set it also removes 15dp per
            // side, converted with dip2px.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace * 2 - itemPadding * 2 - (forumLeftRightSpace?(DensityUtil.dip2px(XSBCoreApplication.getInstance(), 15f)*2):0)) / 3;
        } else if (newsItemType == NewsBeanListAdapter.TWO_PIC) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace - itemPadding * 2) / 2;
        } else if (newsItemType == NewsBeanListAdapter.FOUR_PIC) {
            // Two columns with one picSpace gap, less a further fixed 6 pixels.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace - 6 - itemPadding * 2) / 2;
        } else if (newsItemType == NewsBeanListAdapter.ONE_PIC || newsItemType == NewsBeanListAdapter.ONE_PIC_LEFT ||
                newsItemType == NewsBeanListAdapter.VIDEO ||
                newsItemType == NewsBeanListAdapter.ONE_PIC_MORE || newsItemType == NewsBeanListAdapter.ONE_PIC_SMALL || newsItemType
                == NewsBeanListAdapter.ONE_PIC_SMALL_LEFT) {
            // Single-picture thumbnails get one third of the row, the same as one cell of a
            // three-picture row.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace * 2 - itemPadding * 2) / 3;
        } else if (newsItemType == NewsBeanListAdapter.ONE_PIC_SPACED || newsItemType == NewsBeanListAdapter.ONE_PIC_LEFT_SPACED||newsItemType== NewsRecommendForumHorizontalAdapter
                .Companion.getSinglePic() || newsItemType == NewsRecommendForumHorizontalAdapter.Companion.getSinglePic_left()) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace * 2 - itemPadding * 2 - (forumLeftRightSpace?(DensityUtil.dip2px(XSBCoreApplication.getInstance(), 15f)*2):0)) / 3;
        } else if ((newsItemType == NewsBeanListAdapter.ACTIVITY_BIG || newsItemType == NewsBeanListAdapter.LIVE_BIG ||
                newsItemType == NewsBeanListAdapter.SINGLE_PIC_BIG || newsItemType == NewsBeanListAdapter.VIDEO_BIG || newsItemType ==
                NewsBeanListAdapter.TOPIC_BIG || newsItemType == NewsBeanListAdapter.VIDEO_ALBUM) || newsItemType == NewsBeanListAdapter.VOICE_ALBUM_BIG||newsItemType== NewsBeanListAdapter.FULL_WIDTH) {
            // Full-width types take the whole row minus padding, with no split.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - itemPadding*2);
        } else if (newsItemType == NewsBeanListAdapter.HORIZONTAL) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace-news_item_Horizontal_pic_space -itemPadding*2) / 2;
        } else if (newsItemType == NewsBeanListAdapter.HORIZONTAL_MORE) {
            // Removes three horizontal gaps and splits what is left into five.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace-news_item_Horizontal_pic_space*3 -itemPadding*2) / 5;
        } else if (newsItemType == NewsBeanListAdapter.PADDED_CARD) {
            // 将dp值转换为对应的像素px值
            float px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15,
                    XSBCoreApplication.getInstance().getResources().getDisplayMetrics()
            );
            // Only 15dp per side is removed from screenWidth. At a density of 3 that is 45px, so
            // 1020 − 90 = 930.
            return (int) (screenWidth - 2 * px);
        } else if (newsItemType == NewsBeanListAdapter.PADDED_LIST) {
            // 将dp值转换为对应的像素px值
            float px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15,
                    XSBCoreApplication.getInstance().getResources().getDisplayMetrics()
            );
            // Computed the same way as PADDED_CARD.
            return (int) (screenWidth - 2 * px);
        } else if (newsItemType == NewsBeanListAdapter.ONE_PIC_LIST) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace-picSpace*2-itemPadding*2) / 3;
        }  else{
            // Unlisted types yield 0, which setWidth then applies to the view.
            return 0;
        }
    }

    /**
     * 是否保留左右外边距，并据此重新计算可用宽度
     */
    public void setItemMargin(boolean needMargin) {
        // The flag is stored and screenWidth is recomputed from the screen, discarding any value
        // set through setScreenWidth. Views already sized keep their size until setWidth runs
        // again.
        isSetLeftAndRightMargin = needMargin;
        if(!needMargin) {
            screenWidth = DensityUtil.getScreenWidth(itemView.getContext());
        }else{
            screenWidth = DensityUtil.getScreenWidth(itemView.getContext())-XSBCoreApplication.getInstance().getResources().getDimension(R.dimen.new_news_itemView_MarginLeft_Right)*2;
        }
    }

    /**
     * 计算图片宽度时是否额外扣除左右各15dp的间距
     */
    public void forumLeftRightSpace(boolean needMargin) {
        forumLeftRightSpace = needMargin;
    }

    /**
     * Returns the URL unchanged. Both Glide loaders route every URL through this method, so a
     * subclass can override it to rewrite the URL per ImageView.
     */
    public String getDisplayImgUrl(String imgUrl, ImageView iv) {
        return imgUrl;
    }

    /**
     * Empty by default; subclasses fill the row here.
     */
    public void bindData(int position, NewsBean bean) {
    }

    @SuppressLint("CheckResult")
    void displayImg(NewsBean bean, ImageView imageView, String imgUrl) {
        // Defaults to resizing the view before loading.
        displayImg(bean, imageView, imgUrl, true);
    }

    @SuppressLint("CheckResult")
    void displayImg(NewsBean bean, ImageView imageView, String imgUrl, boolean needSetWidth) {
        // A null view skips both sizing and loading.
        if (imageView == null) {
            return;
        }
        if (needSetWidth) {
            setWidth(imageView, bean);
        }
        displayImg(imageView, imgUrl);
    }

    public void displayImg(ImageView imageView, String imgUrl) {
        // The corner radius dimension is truncated to whole pixels. A value of 0 disables rounding
        // below.
        int imgRadius = (int) imageView.getResources().getDimension(R.dimen.new_news_list_img_radios);
        // TextUtils.isEmpty covers null and "". Empty URLs show a transparent placeholder and
        // error; others show color_img_bg_line.
        GlideRequest<Drawable> glideRequest = GlideApp.with(imageView)
                .load(getDisplayImgUrl(imgUrl, imageView))
                .error(TextUtils.isEmpty(imgUrl)?R.color.transparent: R.color.color_img_bg_line)
                .placeholder(TextUtils.isEmpty(imgUrl)?R.color.transparent: R.color.color_img_bg_line);
        if (imgRadius > 0) {
            // The return value is dropped, so this relies on apply changing glideRequest itself.
            // CenterCrop runs before RoundedCorners so the corners are cut on the cropped image.
            glideRequest.apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(imgRadius)));
        }
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    @SuppressLint("CheckResult")
    void displayImg(NewsBean bean, ViewGroup layout, ImageView imageView, String imgUrl) {
        if (imageView == null) {
            return;
        }
        // Unlike the ImageView overloads, this always resizes the container layout, not the
        // ImageView. The image then loads the same way as in displayImg(ImageView, String).
        setWidth(layout, bean);
        int imgRadius = (int) imageView.getResources().getDimension(R.dimen.new_news_list_img_radios);
        GlideRequest<Drawable> glideRequest = GlideApp.with(imageView).load(getDisplayImgUrl(imgUrl,
                imageView))
                .error(TextUtils.isEmpty(imgUrl)?R.color.transparent: R.color.color_img_bg_line)
                .placeholder(TextUtils.isEmpty(imgUrl)?R.color.transparent: R.color.color_img_bg_line);
        if (imgRadius > 0) {
            glideRequest.apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(imgRadius)));
        }
        glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 图片的宽高比
     */
    protected float getAspect(NewsBean newsBean) {
        // Ratios come from the bean in a fixed order: custom fields first, then the header image
        // (only for list_type SINGLE_PIC_BIG), then the list image. A value of -1 means the fields give no
        // ratio.
        float aspect;
        if ((aspect = newsBean.getHeightWidthProportion(newsBean.customImgWidth, newsBean
                .customImgHeight)) != -1) {
            return aspect;
        } else if ((aspect = newsBean.getHeightWidthProportion(newsBean.custom_img_width, newsBean
                .custom_img_height)) != -1) {
            return aspect;
        }
        if ((aspect = newsBean.getHeightWidthProportion(newsBean.header_img_width, newsBean
                .header_img_height)) != -1 && newsBean.list_type == NewsBeanListAdapter.SINGLE_PIC_BIG) {
            return aspect;
        }
        if ((aspect = newsBean.getHeightWidthProportion(newsBean.img_width, newsBean.img_height)) != -1) {
            return aspect;
        }
        int ratioRes;
        // Reached only when none of the bean's width/height pairs gives a ratio. The view type
        // passes through getAspectType, so subclasses can map their type onto an entry in this
        // table.
        int newsItemType = getAspectType(getItemViewType());
        if (newsItemType == NewsBeanListAdapter.ACTIVITY_BIG) {//活动全屏图片类型的宽高比例
            ratioRes = R.fraction.news_list_one_Activity_ratio;
        } else if (newsItemType == NewsBeanListAdapter.VIDEO_BIG) {//视频全屏图片类型的宽高比例
            ratioRes = R.fraction.news_list_one_big_video_pic_ratio;
        } else if (newsItemType == NewsBeanListAdapter.LIVE_BIG) {//直播全屏图片类型的宽高比例
            ratioRes = R.fraction.news_list_one_big_live_pic_ratio;
        } else if (newsItemType == NewsBeanListAdapter.TOPIC_BIG) {//专题全屏图片类型的宽高比例
            ratioRes = R.fraction.news_list_one_Topic_ratio;
        } else if (newsItemType == NewsBeanListAdapter.ONE_PIC || newsItemType == NewsBeanListAdapter.ONE_PIC_LEFT
                || newsItemType == NewsBeanListAdapter.ONE_PIC_MORE || newsItemType == NewsBeanListAdapter.ONE_PIC_SMALL || newsItemType
                == NewsBeanListAdapter.ONE_PIC_SMALL_LEFT || newsItemType == NewsBeanListAdapter.ONE_PIC_SPACED || newsItemType == NewsBeanListAdapter.ONE_PIC_LEFT_SPACED) {//其他的单图头图的宽高比例
            ratioRes = R.fraction.news_list_one_pic_ratio;
        } else if (newsItemType == NewsRecommendForumHorizontalAdapter.Companion.getSinglePic() || newsItemType == NewsRecommendForumHorizontalAdapter.Companion.getSinglePic_left()) {//子版块矛头单图头图的宽高比例
            ratioRes = R.fraction.news_list_one_pic_ratio_forum_horizontal;
        } else if (newsItemType == NewsBeanListAdapter.VOICE_ALBUM_BIG) {
            ratioRes = R.fraction.news_list_one_voice_albumBig_ratio;
        } else if (newsItemType == NewsBeanListAdapter.TWO_PIC) {
            ratioRes = R.fraction.news_list_two_pic_ratio;
        } else if (newsItemType == NewsBeanListAdapter.THREE_PIC) {
            ratioRes = R.fraction.news_list_three_pic_ratio;
        } else if (newsItemType == NewsBeanListAdapter.THREE_PIC_SPACED) {
            ratioRes = R.fraction.news_list_three_pic_ratio;
        } else if (newsItemType == NewsRecommendForumHorizontalAdapter.Companion.getThreePic()) {
            ratioRes = R.fraction.news_list_one_pic_ratio_forum_horizontal;
        }else if (newsItemType == NewsBeanListAdapter.FOUR_PIC) {
            ratioRes = R.fraction.news_list_four_pic_ratio;
        } else if (newsItemType == NewsBeanListAdapter.HORIZONTAL) {//全文列表-横版
            ratioRes = R.fraction.news_list_horizontal_ratio;
        } else if (newsItemType == NewsBeanListAdapter.HORIZONTAL_MORE) {
            ratioRes = R.fraction.news_horizontal_more_item;
        } else if (newsItemType == NewsBeanListAdapter.VIDEO_ALBUM) {
            ratioRes = R.fraction.news_list_one_VideoAlbum_ratio;
        } else if (newsItemType == NewsBeanListAdapter.VIDEO) {//视频标准类型的宽高比例
            ratioRes = R.fraction.news_video_list_ratio;
        } else if (newsItemType == NewsBeanListAdapter.BANNER) {
            ratioRes = R.fraction.news_banner_item_ratio;
        } else if (newsItemType == NewsBeanListAdapter.SINGLE_PIC_BIG) {
            ratioRes = R.fraction.news_single_pic_big_ratio;
        } else if (newsItemType == NewsBeanListAdapter.ONE_PIC_LIST) {//单图列表
            ratioRes = R.fraction.news_list_one_pic_ratio;
        } else {
            ratioRes = 0;
        }
        // getFraction with base 1 yields the plain fraction, so 56.25% becomes 0.5625. A type with
        // no entry gets 1, a square box.
        return ratioRes != 0 ? resources.getFraction(ratioRes, 1, 1) : 1;
    }

    public int getAspectType(int newsItemType) {
        // Identity mapping by default.
        return newsItemType;
    }

    public boolean isNestingInside() {
        return isNestingInside;
    }

    public void setNestingInside(boolean nestingInside) {
        isNestingInside = nestingInside;
    }

    public void setNewsBeanListAdapter(BaseRecyclerAdapter newsBeanListAdapter) {
        this.newsBeanListAdapter = newsBeanListAdapter;
    }

    /**
     * The same bordered white background for any bean, including null, and any position.
     */
    public int getItemBackground(@Nullable NewsBean bean, int position) {
        return R.drawable.bg_list_item_white_border;
    }

    public int getMaxLine(int newsItemType) {
        // Only HORIZONTAL, HORIZONTAL_FEATURED and HORIZONTAL_LIST get 1 line. Every other branch
        // and the fallthrough return 2.
        if (isNeedTitleMaxLine) {
            if (newsItemType == NewsBeanListAdapter.THREE_PIC || newsItemType == NewsBeanListAdapter.THREE_PIC_SPACED) {//多图列表
                return 2;
            } else if (newsItemType == NewsBeanListAdapter.TWO_PIC) {//多图列表
                return 2;
            } else if (newsItemType == NewsBeanListAdapter.ONE_PIC || newsItemType == NewsBeanListAdapter.ONE_PIC_LEFT) {//单图列表
                return 2;
            } else if (newsItemType == NewsBeanListAdapter.VIDEO_BIG) {//视频大图列表
                return 2;
            } else if (newsItemType == NewsBeanListAdapter.TOPIC_BIG) {//专题大图列表
                return 2;
            } else if (newsItemType == NewsBeanListAdapter.ACTIVITY_BIG) {//活动大图列表
                return 2;
            } else if (newsItemType == NewsBeanListAdapter.HORIZONTAL) {//全文列表-横版
                return 1;
            } else if (newsItemType == NewsBeanListAdapter.HORIZONTAL_FEATURED) {
                return 1;
            } else if (newsItemType == NewsBeanListAdapter.HORIZONTAL_LIST) {
                return 1;
            }
            return 2;
        } else {
            return 2;
        }
    }

    /**
     * Empty overload for comment beans.
     */
    public void  bindData(int position, NewsCommentBean bean) {

    }

    /**
     * No-op by default.
     */
    public void setHeaderBannerMode(int headerMode) {
    }
}

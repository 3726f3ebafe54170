/*
 * Shows a news list item whose picture area is a live web page, on top of the text layout of
 * NewsNoPicViewHolder. bindData sizes the container, the fallback image and the web view to one
 * box, loads bean.web_view_url, then wires load, navigation, download and item-click listeners.
 * The web view's R.id.news_web_viewHolder_error tag carries the last load error code from one load
 * to the next, so a reload after a failure keeps the fallback picture up until a load finishes.
 * The bean's is_jump_new_page flag chooses between opening in-page links in a new page and opening
 * the whole URL on item click.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.webview.OnWebOperationListener;
import com.pribevan.view.webview.OnWebViewLoadListener;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.NewsListItemWebViewParent;

import java.util.List;

public class NewsRecommendWebViewViewHolder extends NewsNoPicViewHolder {
    BaseWebView webView;
    ImageView webReplaceImage;
    View webContainer;
    NewsListItemWebViewParent webContent;
    int defaultLimit = 1000;

    NewsRecommendWebViewViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        webView = itemView.findViewById(R.id.webView);
        webContent = itemView.findViewById(R.id.llWebContent);
        webContainer = itemView.findViewById(R.id.flWebView);
        webReplaceImage = itemView.findViewById(R.id.imgWebReplace);
    }

    @Override
    public NewsNoPicViewHolder setTv_title(NewsBean item) {
        return super.setTv_title(item);

    }

    @Override
    public int getItemBackground(@Nullable NewsBean item, int position) {
        // Every item of this type gets a white background, whatever the bean or position.
        return R.color.white;
    }

    @Override
    public int getMaxLine(int itemViewType) {
        // Titles are limited to one line for any view type.
        return 1;
    }

    private void openUrlExternally(NewsBean bean, String url, String userAgent,
                                   String contentDisposition, String mimetype,
                                   long contentLength) {
        // Called from the download listener; it opens a non-empty URL through an ACTION_VIEW
        // intent only when the item is not in jump-new-page mode, and any exception from
        // startActivity, such as no activity for the URI, is caught so binding and scrolling go
        // on.
        if (!TextUtils.isEmpty(url)&&!bean.is_jump_new_page) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                itemView.getContext().startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    private static void handleItemClick(NewsBean bean, View view) {
        // Double taps are dropped first; after that only items in jump-new-page mode react, by
        // opening web_view_url in a new page.
        if (ClickTracker.isDoubleClick())
            return;
        if (bean.is_jump_new_page) {
            //需要跳新页面时，直接打开网页地址
            JumpUtils.activityJump(view.getContext(), bean.web_view_url);
        }

    }


    @Override
    public void bindData(int position, NewsBean bean) {
        super.bindData(position, bean);
        // The cast assumes the container sits in a parent whose layout params support margins.
        ViewGroup.MarginLayoutParams containerLayoutParams = (ViewGroup.MarginLayoutParams) webContainer.getLayoutParams();
        float heightWidthProportion = NewsBean.getHeightWidthProportion(bean.carousel_img_width, bean.carousel_img_height);

        // Width is the screen width minus the padding on both sides, and height follows the bean's
        // height-to-width proportion: with screenWidth 1080, itemPadding 30 and a proportion of
        // 0.5 the box is 1020 by 510.
        containerLayoutParams.width = (int) (screenWidth - itemPadding * 2);
        containerLayoutParams.height = (int) (heightWidthProportion * containerLayoutParams.width);
        webContainer.setLayoutParams(containerLayoutParams);
        // The fallback image gets the same size so that, when shown, it covers exactly the area of
        // the web view.
        ViewGroup.LayoutParams replaceLayoutParams = webReplaceImage.getLayoutParams();
        replaceLayoutParams.width = containerLayoutParams.width;
        replaceLayoutParams.height = containerLayoutParams.height;
        webReplaceImage.setLayoutParams(replaceLayoutParams);

        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        layoutParams.width = containerLayoutParams.width;
        layoutParams.height = containerLayoutParams.height;
        webView.setLayoutParams(layoutParams);
        XSBCoreApplication.getInstance().doSomething(1014, webView);
        webView.loadUrl(bean.web_view_url);
        // The same flag that chooses item-click navigation also sets the parent container's touch
        // interception.
        webContent.setOnInterceptTouchEvent(bean.is_jump_new_page);
        webView.setOnWebViewLoadListener(new OnWebViewLoadListener() {
            // Set once when the listener is created and again at each load start.
            long loadStartTime = System.currentTimeMillis();

            @Override
            public void onLoadUrlStart(IBaseWebView baseWebView, String url) {
                loadStartTime = System.currentTimeMillis();
                webReplaceImage.setClickable(false);
                // An Integer here means the last load reported an error code and no finish has
                // cleared it since, so the fallback picture stays visible.
                Object errorTag = baseWebView.getTag(R.id.news_web_viewHolder_error);
                if (errorTag instanceof Integer) {
                    //上一次加载出错，继续显示替代图片
                    NewsCommonUtils.setVisibility(webReplaceImage, View.VISIBLE);
                } else {
                    NewsCommonUtils.setVisibility(webReplaceImage, View.GONE);
                }
            }

            @Override
            public void onLoadUrlFinish(IBaseWebView baseWebView, String url) {
                NewsCommonUtils.setVisibility(webReplaceImage, View.GONE);
                webReplaceImage.setClickable(false);
                // Clearing the error tag is what lets the next load start hide the fallback image
                // again.
                baseWebView.setTag(R.id.news_web_viewHolder_error, null);

            }

            @Override
            public void onLoadUrlErrorCode(IBaseWebView baseWebView, int errorCode) {
                // The code is stored before the fallback shows; the fallback picture is the bean's
                // first list_pics entry, or null when the list is null or empty.
                baseWebView.setTag(R.id.news_web_viewHolder_error, errorCode);
                NewsCommonUtils.setVisibility(webReplaceImage, View.VISIBLE);
                List<String> list_pics = bean.list_pics;
                String url = null;
                if (list_pics != null && list_pics.size() != 0) {
                    url = bean.list_pics.get(0);
                }
                displayImg(webReplaceImage, url);
                // Only the error path makes the fallback clickable; load start and finish turn it
                // back off.
                webReplaceImage.setClickable(true);
            }

            @Override
            public void onLoadUrlProgress(IBaseWebView baseWebView, int progress) {

            }
        });
        webView.setOnWebOperationListener(new OnWebOperationListener() {
            @Override
            public boolean shouldOverrideUrlLoading(IBaseWebView baseWebView, WebResourceRequest webResourceRequest, String url) {
                // Empty URLs and jump-new-page items fall back to the default handling; any other
                // link is opened in a new page and true is returned so the web view does not
                // navigate itself.
                if (TextUtils.isEmpty(url) || bean.is_jump_new_page) {
                    return super.shouldOverrideUrlLoading(baseWebView, webResourceRequest, url);
                } else {
                    //网页内的链接在新页面中打开
                    JumpUtils.activityJump(baseWebView.getContext(), url);
                    return true;
                }
            }
        });
        // Downloads started in the page are routed to openUrlExternally with all the listener's
        // arguments.
        webView.setDownloadListener((url, userAgent,
                                     contentDisposition, mimetype,
                                     contentLength) -> openUrlExternally(bean, url, userAgent,
                contentDisposition, mimetype,
                contentLength));

        // The listener captures this bean, so rebinding a recycled holder replaces it with the new
        // item.
        itemView.setOnClickListener(view -> handleItemClick(bean, view));
    }
}

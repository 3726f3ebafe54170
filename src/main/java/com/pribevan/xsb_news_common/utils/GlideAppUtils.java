package com.pribevan.xsb_news_common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.pribevan.xsb_news_common.R;
import com.zjrb.core.common.glide.GlideApp;

/**
 * Loads a picture into an image view, with a placeholder while it loads and on error.
 */
public class GlideAppUtils {

    public static void disPlay(Context context, String url, ImageView imageView) {
        disPlay(context, url, imageView, R.color.color_img_bg_line);
    }

    public static void disPlay(Context context, String url, ImageView imageView, int placeholder) {
        // The same resource shows while loading and after a failed load, so a broken picture keeps
        // the placeholder.
        GlideApp.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}

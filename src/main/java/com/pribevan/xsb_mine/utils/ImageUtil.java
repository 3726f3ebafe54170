/*
 * Loads images into an ImageView with Glide, circle-cropped. One overload takes a drawable
 * resource; the other takes a URL plus a placeholder.
 */
package com.pribevan.xsb_mine.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Round pictures (avatars) of the Mine page. */
public class ImageUtil {
    public static void disPlayRound(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void disPlayRound(Context context, String url, ImageView view, int placeholder) {
        // The same placeholder resource is shown while loading and also when the load fails.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder)).into(view);
    }
}

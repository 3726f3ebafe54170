// Stands in for the generated GlideRequests of com.zjrb.core (see GlideApp).
package com.zjrb.core.common.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Unlike the generated class, which extends RequestManager, this one only holds a manager and
 * offers only load(String).
 */
public final class GlideRequests {
    private final Glide glide;
    private final RequestManager manager;
    private final Context context;

    GlideRequests(Glide glide, RequestManager manager, Context context) {
        this.glide = glide;
        this.manager = manager;
        this.context = context;
    }

    public GlideRequest<Drawable> load(String url) {
        return new GlideRequest<>(glide, manager, Drawable.class, context).load(url);
    }
}

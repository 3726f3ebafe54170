// Stands in for the generated GlideRequest of com.zjrb.core (see GlideApp): the request options
// the tree chains, typed as GlideRequest.
package com.zjrb.core.common.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Only five options are overridden here, so any other chained option returns a plain
 * RequestBuilder, whereas the generated class returns GlideRequest from each.
 */
@SuppressWarnings("unchecked")
public class GlideRequest<T> extends RequestBuilder<T> {
    GlideRequest(Glide glide, RequestManager manager, Class<T> transcodeClass, Context context) {
        super(glide, manager, transcodeClass, context);
    }

    @NonNull
    @Override
    public GlideRequest<T> load(String url) {
        return (GlideRequest<T>) super.load(url);
    }

    @NonNull
    @Override
    public GlideRequest<T> error(int resourceId) {
        return (GlideRequest<T>) super.error(resourceId);
    }

    @NonNull
    @Override
    public GlideRequest<T> placeholder(int resourceId) {
        return (GlideRequest<T>) super.placeholder(resourceId);
    }

    @NonNull
    @Override
    public GlideRequest<T> apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequest<T>) super.apply(options);
    }

    @NonNull
    @Override
    public GlideRequest<T> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<T>) super.diskCacheStrategy(strategy);
    }
}

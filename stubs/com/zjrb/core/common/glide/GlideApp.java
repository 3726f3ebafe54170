// Stands in for the Glide API that the maker's library com.zjrb.core generates from its
// @GlideModule (the library is not served): GlideApp.with(...) gives requests on plain Glide.
package com.zjrb.core.common.glide;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideApp {
    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return new GlideRequests(Glide.get(context), Glide.with(context), context);
    }

    public static GlideRequests with(View view) {
        return new GlideRequests(Glide.get(view.getContext()), Glide.with(view), view.getContext());
    }
}

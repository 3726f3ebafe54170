/*
 * Binds the five views of the vertical video pager layout, whose root is a FrameLayout, to typed
 * final fields. inflate creates the layout and passes its root to bind. bind looks up each child
 * by id in a fixed order and throws on the first one that is absent, naming its id. The private
 * constructor is reached only after all five views are found.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.view.LoadingView;
import com.pribevan.view.MultipleViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

public final class NewsFragmentNewsDetailVerticalVideoViewpagerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RoundTextView lvMore;

    @NonNull
    public final SwipeRefreshLayout srlLayout;

    @NonNull
    public final MultipleViewPager vvpVideo;

    private NewsFragmentNewsDetailVerticalVideoViewpagerBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imgBack, @NonNull LoadingView loadingView,
            @NonNull RoundTextView lvMore, @NonNull SwipeRefreshLayout srlLayout,
            @NonNull MultipleViewPager vvpVideo) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.loadingView = loadingView;
        this.lvMore = lvMore;
        this.srlLayout = srlLayout;
        this.vvpVideo = vvpVideo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsFragmentNewsDetailVerticalVideoViewpagerBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsFragmentNewsDetailVerticalVideoViewpagerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is supplied only so the inflater can build layout params; with false the returned
        // view stays the layout root, which bind expects.
        View root = inflater.inflate(R.layout.news_fragment_news_detail_vertical_video_viewpager, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsFragmentNewsDetailVerticalVideoViewpagerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break leaves id holding the failing lookup's id for the message below.
        missingId: {
            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            // The vertical video detail layout uses the same loadingView id, but each lookup
            // searches only below the rootView passed in, so the two bindings do not pick up each
            // other's views.
            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.lv_more;
            RoundTextView lvMore = ViewBindings.findChildViewById(rootView, id);
            if (lvMore == null) {
                break missingId;
            }

            id = R.id.srl_layout;
            SwipeRefreshLayout srlLayout = ViewBindings.findChildViewById(rootView, id);
            if (srlLayout == null) {
                break missingId;
            }

            id = R.id.vvp_video;
            MultipleViewPager vvpVideo = ViewBindings.findChildViewById(rootView, id);
            if (vvpVideo == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only here, after all five lookups have passed.
            return new NewsFragmentNewsDetailVerticalVideoViewpagerBinding((FrameLayout) rootView,
                    imgBack, loadingView, lvMore, srlLayout, vvpVideo);
        }
        // For example, if srl_layout is absent, the lookups for img_back, loadingView and lv_more
        // have passed, and the message names srl_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

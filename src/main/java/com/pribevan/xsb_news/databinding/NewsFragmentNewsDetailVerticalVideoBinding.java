/*
 * Binds the views of the vertical video detail layout, whose root is a LinearLayout, to typed
 * final fields. inflate creates the layout and passes its root to bind. bind looks up each
 * required child by id in a fixed order and stops at the first one that is absent, throwing an
 * exception that names it. One child, newsVideoBottom, is an included layout, so the class stores
 * a nested binding built from that view instead of the view itself. The private constructor runs
 * only after every lookup has succeeded.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.widget.VrVideoExtraLayout;
import com.pribevan.xsb_news.R;

public final class NewsFragmentNewsDetailVerticalVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImgTextLayout civShare;

    @NonNull
    public final FrameLayout flVideo;

    @NonNull
    public final FrameLayout flVrVideo;

    @NonNull
    public final ImgTextLayout itlBottomZan;

    @NonNull
    public final ImgTextLayout itlComment;

    @NonNull
    public final LinearLayout llVideoTextContent;

    @NonNull
    public final LinearLayout llZanPingLunShare;

    @NonNull
    public final LoadingView loadingView;

    /**
     * Holds a binding for the included layout rather than a view; that binding's root is the child
     * found under R.id.newsVideoBottom.
     */
    @NonNull
    public final NewsLayoutVideoBottomCommentExtraBinding newsVideoBottom;

    @NonNull
    public final RoundTextView rtvDetail;

    @NonNull
    public final RoundTextView tvTime;

    @NonNull
    public final RoundTextView tvTitle;

    @NonNull
    public final VideoPlayerView vpVideo;

    @NonNull
    public final VrVideoExtraLayout vrLayout;

    private NewsFragmentNewsDetailVerticalVideoBinding(@NonNull LinearLayout rootView,
            @NonNull ImgTextLayout civShare, @NonNull FrameLayout flVideo,
            @NonNull FrameLayout flVrVideo, @NonNull ImgTextLayout itlBottomZan,
            @NonNull ImgTextLayout itlComment, @NonNull LinearLayout llVideoTextContent,
            @NonNull LinearLayout llZanPingLunShare, @NonNull LoadingView loadingView,
            @NonNull NewsLayoutVideoBottomCommentExtraBinding newsVideoBottom,
            @NonNull RoundTextView rtvDetail, @NonNull RoundTextView tvTime,
            @NonNull RoundTextView tvTitle, @NonNull VideoPlayerView vpVideo,
            @NonNull VrVideoExtraLayout vrLayout) {
        this.rootView = rootView;
        this.civShare = civShare;
        this.flVideo = flVideo;
        this.flVrVideo = flVrVideo;
        this.itlBottomZan = itlBottomZan;
        this.itlComment = itlComment;
        this.llVideoTextContent = llVideoTextContent;
        this.llZanPingLunShare = llZanPingLunShare;
        this.loadingView = loadingView;
        this.newsVideoBottom = newsVideoBottom;
        this.rtvDetail = rtvDetail;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.vpVideo = vpVideo;
        this.vrLayout = vrLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the caller attaches the returned root itself.
     */
    @NonNull
    public static NewsFragmentNewsDetailVerticalVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static NewsFragmentNewsDetailVerticalVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but false keeps the returned view the layout root, which bind
        // needs; with true the inflater would return parent instead.
        View root = inflater.inflate(R.layout.news_fragment_news_detail_vertical_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root passed in must be a LinearLayout, because it is cast to one when the binding is
     * built.
     */
    @NonNull
    public static NewsFragmentNewsDetailVerticalVideoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks to the code after this block, with id set to the id that was not
        // found.
        missingId: {
            id = R.id.civ_share;
            ImgTextLayout civShare = ViewBindings.findChildViewById(rootView, id);
            if (civShare == null) {
                break missingId;
            }

            id = R.id.fl_video;
            FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
            if (flVideo == null) {
                break missingId;
            }

            id = R.id.fl_VrVideo;
            FrameLayout flVrVideo = ViewBindings.findChildViewById(rootView, id);
            if (flVrVideo == null) {
                break missingId;
            }

            id = R.id.itl_bottom_zan;
            ImgTextLayout itlBottomZan = ViewBindings.findChildViewById(rootView, id);
            if (itlBottomZan == null) {
                break missingId;
            }

            id = R.id.itl_comment;
            ImgTextLayout itlComment = ViewBindings.findChildViewById(rootView, id);
            if (itlComment == null) {
                break missingId;
            }

            id = R.id.ll_videoTextContent;
            LinearLayout llVideoTextContent = ViewBindings.findChildViewById(rootView, id);
            if (llVideoTextContent == null) {
                break missingId;
            }

            id = R.id.ll_zanPingLunShare;
            LinearLayout llZanPingLunShare = ViewBindings.findChildViewById(rootView, id);
            if (llZanPingLunShare == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // The included layout's root is found like any other child and then handed to that
            // layout's own bind, which resolves its children before the lookups below run.
            id = R.id.newsVideoBottom;
            View newsVideoBottom = ViewBindings.findChildViewById(rootView, id);
            if (newsVideoBottom == null) {
                break missingId;
            }
            NewsLayoutVideoBottomCommentExtraBinding binding_newsVideoBottom = NewsLayoutVideoBottomCommentExtraBinding.bind(newsVideoBottom);

            id = R.id.rtv_detail;
            RoundTextView rtvDetail = ViewBindings.findChildViewById(rootView, id);
            if (rtvDetail == null) {
                break missingId;
            }

            id = R.id.tv_Time;
            RoundTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            RoundTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vp_video;
            VideoPlayerView vpVideo = ViewBindings.findChildViewById(rootView, id);
            if (vpVideo == null) {
                break missingId;
            }

            id = R.id.vr_layout;
            VrVideoExtraLayout vrLayout = ViewBindings.findChildViewById(rootView, id);
            if (vrLayout == null) {
                break missingId;
            }

            // Reached only after all 14 lookups here have found their views. The cast to
            // LinearLayout happens only at this point, so a root of another type passes every
            // lookup and then throws ClassCastException.
            return new NewsFragmentNewsDetailVerticalVideoBinding((LinearLayout) rootView, civShare,
                    flVideo, flVrVideo, itlBottomZan, itlComment, llVideoTextContent,
                    llZanPingLunShare, loadingView, binding_newsVideoBottom, rtvDetail, tvTime,
                    tvTitle, vpVideo, vrLayout);
        }
        // For example, if tv_Time is missing, the eleven lookups before it have passed, id holds
        // R.id.tv_Time, and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

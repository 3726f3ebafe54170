/*
 * Holds typed references to the views of the news_header_newsdetail_webview layout, whose root is
 * a LinearLayout. inflate builds the tree and hands it to bind. bind checks twenty-two ids in
 * field order and stops at the first missing one with a NullPointerException that names it. The
 * likeContainer entry is not a plain view: bind finds its container and delegates to
 * NewsIncludeLikeBinding.bind. The nested binding's own requirements must therefore hold as well
 * before this binding can be created.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.view.RoundTextView;
import com.pribevan.widget.CommentSelector;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;

/**
 * The nested likeContainer binding wraps views that belong to this same tree. Both bindings
 * therefore point at identical view objects, and a change made through either is visible to the
 * other.
 */
public final class NewsHeaderNewsdetailWebviewBinding implements ViewBinding {
    /**
     * The root is exposed only through getRoot. bind casts the view it receives to LinearLayout,
     * so a layout with another root type fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommentSelector commentSelector;

    @NonNull
    public final LinearLayout commentTitleContainer;

    @NonNull
    public final FrameLayout emptyLayout;

    /**
     * Holds a nested binding rather than a view. Its getRoot is the view found under the
     * likeContainer id, and its tvLike field is the view inside that container.
     */
    @NonNull
    public final NewsIncludeLikeBinding likeContainer;

    @NonNull
    public final NestedRecyclerView rcvAppendix;

    @NonNull
    public final NestedRecyclerView rcvBottomImg;

    @NonNull
    public final NestedRecyclerView rcvDownImg;

    @NonNull
    public final NestedRecyclerView rcvRecommend;

    @NonNull
    public final NestedRecyclerView rcvTopImg;

    @NonNull
    public final NestedRecyclerView rcvUpImg;

    @NonNull
    public final RoundTextView rtvCommentCount;

    @NonNull
    public final LinearLayout shareContainer;

    @NonNull
    public final RoundTextView tvAuthor;

    @NonNull
    public final RoundTextView tvChannel;

    @NonNull
    public final RoundTextView tvNewsSources;

    @NonNull
    public final RoundTextView tvSubHeading;

    @NonNull
    public final RoundTextView tvTimeAndReadCount;

    @NonNull
    public final AlignCornerTextView tvTitle;

    /**
     * viewBottomLine, viewTopLine and viewUpLine are typed only as View. Their lookups therefore
     * accept a view of any class carrying these ids.
     */
    @NonNull
    public final View viewBottomLine;

    @NonNull
    public final View viewTopLine;

    @NonNull
    public final View viewUpLine;

    /**
     * The stub is valid only until it is inflated, because an inflated ViewStub replaces itself in
     * its parent and this reference then no longer points into the live tree.
     */
    @NonNull
    public final ViewStub vsVideo;

    /**
     * Only bind calls this, once every lookup and the nested bind have succeeded. Each argument is
     * therefore non-null, and the constructor just stores them.
     */
    private NewsHeaderNewsdetailWebviewBinding(@NonNull LinearLayout rootView,
                                               @NonNull CommentSelector commentSelector,
                                               @NonNull LinearLayout commentTitleContainer,
                                               @NonNull FrameLayout emptyLayout,
                                               @NonNull NewsIncludeLikeBinding likeContainer,
                                               @NonNull NestedRecyclerView rcvAppendix,
                                               @NonNull NestedRecyclerView rcvBottomImg,
                                               @NonNull NestedRecyclerView rcvDownImg,
                                               @NonNull NestedRecyclerView rcvRecommend,
                                               @NonNull NestedRecyclerView rcvTopImg,
                                               @NonNull NestedRecyclerView rcvUpImg,
                                               @NonNull RoundTextView rtvCommentCount,
                                               @NonNull LinearLayout shareContainer,
                                               @NonNull RoundTextView tvAuthor,
                                               @NonNull RoundTextView tvChannel,
                                               @NonNull RoundTextView tvNewsSources,
                                               @NonNull RoundTextView tvSubHeading,
                                               @NonNull RoundTextView tvTimeAndReadCount,
                                               @NonNull AlignCornerTextView tvTitle,
                                               @NonNull View viewBottomLine,
                                               @NonNull View viewTopLine,
                                               @NonNull View viewUpLine,
                                               @NonNull ViewStub vsVideo) {
        this.rootView = rootView;
        this.commentSelector = commentSelector;
        this.commentTitleContainer = commentTitleContainer;
        this.emptyLayout = emptyLayout;
        this.likeContainer = likeContainer;
        this.rcvAppendix = rcvAppendix;
        this.rcvBottomImg = rcvBottomImg;
        this.rcvDownImg = rcvDownImg;
        this.rcvRecommend = rcvRecommend;
        this.rcvTopImg = rcvTopImg;
        this.rcvUpImg = rcvUpImg;
        this.rtvCommentCount = rtvCommentCount;
        this.shareContainer = shareContainer;
        this.tvAuthor = tvAuthor;
        this.tvChannel = tvChannel;
        this.tvNewsSources = tvNewsSources;
        this.tvSubHeading = tvSubHeading;
        this.tvTimeAndReadCount = tvTimeAndReadCount;
        this.tvTitle = tvTitle;
        this.viewBottomLine = viewBottomLine;
        this.viewTopLine = viewTopLine;
        this.viewUpLine = viewUpLine;
        this.vsVideo = vsVideo;
    }

    /**
     * Returns the LinearLayout root with its narrower type, a covariant override of the
     * ViewBinding method.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes yield no LayoutParams and the root
     * is left detached for the caller to place.
     */
    @NonNull
    public static NewsHeaderNewsdetailWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsHeaderNewsdetailWebviewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to generate LayoutParams for the root. Attaching stays false
        // so that LayoutInflater returns the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.news_header_newsdetail_webview, parent, false);
        // A true attachToParent needs a non-null parent, because the root is added to it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching. A missing view therefore throws while the root is
        // already inside the parent.
        return bind(root);
    }

    @NonNull
    public static NewsHeaderNewsdetailWebviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the view just tried. If
        // rcv_appendix is absent, the message names rcv_appendix and the twelve lookups after it
        // never run.
        missingId:
        {
            id = R.id.comment_selector;
            // findChildViewById searches beneath rootView, not rootView itself. Its result is cast
            // to the declared type, so a view with the right id but the wrong class fails with
            // ClassCastException.
            CommentSelector commentSelector = ViewBindings.findChildViewById(rootView, id);
            if (commentSelector == null) {
                break missingId;
            }

            id = R.id.comment_title_container;
            LinearLayout commentTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentTitleContainer == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.likeContainer;
            // Found as a plain View because only the nested binding needs its concrete type. If it
            // is null, the error reports this binding's likeContainer id.
            View likeContainer = ViewBindings.findChildViewById(rootView, id);
            if (likeContainer == null) {
                break missingId;
            }
            // The nested bind casts this view to ConstraintLayout and requires tvLike beneath it.
            // If either fails, the exception comes from NewsIncludeLikeBinding and names tvLike,
            // and the lookups below never run.
            NewsIncludeLikeBinding binding_likeContainer = NewsIncludeLikeBinding.bind(likeContainer);

            id = R.id.rcv_appendix;
            NestedRecyclerView rcvAppendix = ViewBindings.findChildViewById(rootView, id);
            if (rcvAppendix == null) {
                break missingId;
            }

            id = R.id.rcv_bottomImg;
            NestedRecyclerView rcvBottomImg = ViewBindings.findChildViewById(rootView, id);
            if (rcvBottomImg == null) {
                break missingId;
            }

            id = R.id.rcv_downImg;
            NestedRecyclerView rcvDownImg = ViewBindings.findChildViewById(rootView, id);
            if (rcvDownImg == null) {
                break missingId;
            }

            id = R.id.rcv_recommend;
            NestedRecyclerView rcvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (rcvRecommend == null) {
                break missingId;
            }

            id = R.id.rcv_topImg;
            NestedRecyclerView rcvTopImg = ViewBindings.findChildViewById(rootView, id);
            if (rcvTopImg == null) {
                break missingId;
            }

            id = R.id.rcv_upImg;
            NestedRecyclerView rcvUpImg = ViewBindings.findChildViewById(rootView, id);
            if (rcvUpImg == null) {
                break missingId;
            }

            id = R.id.rtv_commentCount;
            RoundTextView rtvCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (rtvCommentCount == null) {
                break missingId;
            }

            id = R.id.share_container;
            LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
            if (shareContainer == null) {
                break missingId;
            }

            id = R.id.tv_Author;
            RoundTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_channel;
            RoundTextView tvChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvChannel == null) {
                break missingId;
            }

            id = R.id.tv_newsSources;
            RoundTextView tvNewsSources = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsSources == null) {
                break missingId;
            }

            id = R.id.tv_sub_heading;
            RoundTextView tvSubHeading = ViewBindings.findChildViewById(rootView, id);
            if (tvSubHeading == null) {
                break missingId;
            }

            id = R.id.tv_timeAndReadCount;
            RoundTextView tvTimeAndReadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeAndReadCount == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AlignCornerTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_BottomLine;
            // Typed as View, so the search only checks that a view with this id exists beneath the
            // root. Any class passes.
            View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomLine == null) {
                break missingId;
            }

            id = R.id.view_TopLine;
            View viewTopLine = ViewBindings.findChildViewById(rootView, id);
            if (viewTopLine == null) {
                break missingId;
            }

            id = R.id.view_upLine;
            View viewUpLine = ViewBindings.findChildViewById(rootView, id);
            if (viewUpLine == null) {
                break missingId;
            }

            id = R.id.vs_video;
            // Succeeds only while the stub is uninflated. Once inflated, the stub has left the
            // tree and this id is no longer found.
            ViewStub vsVideo = ViewBindings.findChildViewById(rootView, id);
            if (vsVideo == null) {
                break missingId;
            }

            // Passes the nested binding rather than the raw container view. The root cast assumes
            // the layout's top element is a LinearLayout.
            return new NewsHeaderNewsdetailWebviewBinding((LinearLayout) rootView, commentSelector, commentTitleContainer, emptyLayout, binding_likeContainer,
                    rcvAppendix, rcvBottomImg, rcvDownImg, rcvRecommend, rcvTopImg, rcvUpImg, rtvCommentCount, shareContainer, tvAuthor, tvChannel, tvNewsSources,
                    tvSubHeading, tvTimeAndReadCount, tvTitle, viewBottomLine, viewTopLine, viewUpLine, vsVideo);
        }
        // Reached only through a break. getResourceName converts the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

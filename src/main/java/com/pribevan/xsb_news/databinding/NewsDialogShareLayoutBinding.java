/*
 * Binds the views of the share dialog layout to typed final fields, so callers reach them without
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind, or a
 * caller passes an already inflated root to bind directly. bind looks up each required child by id
 * in a fixed order. The first child that is absent ends the search and raises an exception naming
 * that id. Only when every lookup succeeds does the private constructor run, so each field of a
 * built instance holds a view that was found.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.view.RoundTextView;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_news.R;

/**
 * Holds references only: it keeps no other state and does not attach listeners to or change any of
 * the views it stores.
 */
public final class NewsDialogShareLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind stores this same object both here and
     * in flContent.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView bottomRecyclerView;

    /**
     * Not found by id like the other fields: bind casts the root itself to FrameLayout, so this
     * field and rootView are the same view.
     */
    @NonNull
    public final FrameLayout flContent;

    /**
     * Declared as a plain View, as are flShareCardLast and viewLastSpace, so only View methods are
     * available on these without a cast.
     */
    @NonNull
    public final View flShareCard;

    @NonNull
    public final View flShareCardLast;

    @NonNull
    public final ImageView imgChooseLast;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ImageView imgLeftChoose;

    @NonNull
    public final ImageView imgRightChoose;

    @NonNull
    public final ImageView imgShareCard;

    @NonNull
    public final ImageView imgShareCardLast;

    @NonNull
    public final LinearLayout llCardLast;

    @NonNull
    public final LinearLayout llCardLeft;

    @NonNull
    public final LinearLayout llCardRight;

    @NonNull
    public final LinearLayout llShareCard;

    @NonNull
    public final ProgressBar pbImgShareCard;

    @NonNull
    public final ProgressBar pbImgShareCardLast;

    @NonNull
    public final RecyclerView topRecyclerView;

    @NonNull
    public final RoundTextView tvCancel;

    @NonNull
    public final RoundTextView tvShareLinkTypeFrom;

    @NonNull
    public final RoundTextView tvShareLinkTypeTitle;

    @NonNull
    public final View viewLastSpace;

    @NonNull
    public final BaseWebView webCard;

    @NonNull
    public final BaseWebView webCardLast;

    /**
     * Only stores its arguments; bind has already checked each looked-up view for null before
     * calling, so no check is repeated here.
     */
    private NewsDialogShareLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView bottomRecyclerView, @NonNull FrameLayout flContent,
            @NonNull View flShareCard, @NonNull View flShareCardLast,
            @NonNull ImageView imgChooseLast, @NonNull ImageView imgIcon,
            @NonNull ImageView imgLeftChoose, @NonNull ImageView imgRightChoose,
            @NonNull ImageView imgShareCard, @NonNull ImageView imgShareCardLast,
            @NonNull LinearLayout llCardLast, @NonNull LinearLayout llCardLeft,
            @NonNull LinearLayout llCardRight, @NonNull LinearLayout llShareCard,
            @NonNull ProgressBar pbImgShareCard, @NonNull ProgressBar pbImgShareCardLast,
            @NonNull RecyclerView topRecyclerView, @NonNull RoundTextView tvCancel,
            @NonNull RoundTextView tvShareLinkTypeFrom,
            @NonNull RoundTextView tvShareLinkTypeTitle, @NonNull View viewLastSpace,
            @NonNull BaseWebView webCard, @NonNull BaseWebView webCardLast) {
        this.rootView = rootView;
        this.bottomRecyclerView = bottomRecyclerView;
        this.flContent = flContent;
        this.flShareCard = flShareCard;
        this.flShareCardLast = flShareCardLast;
        this.imgChooseLast = imgChooseLast;
        this.imgIcon = imgIcon;
        this.imgLeftChoose = imgLeftChoose;
        this.imgRightChoose = imgRightChoose;
        this.imgShareCard = imgShareCard;
        this.imgShareCardLast = imgShareCardLast;
        this.llCardLast = llCardLast;
        this.llCardLeft = llCardLeft;
        this.llCardRight = llCardRight;
        this.llShareCard = llShareCard;
        this.pbImgShareCard = pbImgShareCard;
        this.pbImgShareCardLast = pbImgShareCardLast;
        this.topRecyclerView = topRecyclerView;
        this.tvCancel = tvCancel;
        this.tvShareLinkTypeFrom = tvShareLinkTypeFrom;
        this.tvShareLinkTypeTitle = tvShareLinkTypeTitle;
        this.viewLastSpace = viewLastSpace;
        this.webCard = webCard;
        this.webCardLast = webCardLast;
    }

    /**
     * Required by ViewBinding; returns the root that bind received, typed as FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater has no parent from which to build layout params for the
     * root's layout attributes, so the caller sizes and attaches the returned root itself.
     */
    @NonNull
    public static NewsDialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent may be true only with a non-null parent, because parent.addView is then
     * called on it.
     */
    @NonNull
    public static NewsDialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // attaching, and it keeps the returned view the layout root rather than parent.
        View root = inflater.inflate(R.layout.news_dialog_share_layout, parent, false);
        // If the inflater attached instead, it would return parent, and bind would then cast
        // parent to FrameLayout and search the wrong tree; adding the view here avoids that.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also accepts a root inflated elsewhere. That root must be a FrameLayout, or the casts below
     * throw ClassCastException, and every listed id must exist below it.
     */
    @NonNull
    public static NewsDialogShareLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each break jumps past the return to the code after this block, where id still holds the
        // id of the lookup that failed.
        missingId: {
            // findChildViewById searches below rootView, and its generic result is assigned
            // straight to the field type, so a view of another class under this id would throw
            // ClassCastException.
            id = R.id.bottomRecyclerView;
            RecyclerView bottomRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (bottomRecyclerView == null) {
                break missingId;
            }

            // No lookup is needed here because the root is used directly and cannot be missing, so
            // id is left unchanged.
            FrameLayout flContent = (FrameLayout) rootView;

            id = R.id.fl_shareCard;
            View flShareCard = ViewBindings.findChildViewById(rootView, id);
            if (flShareCard == null) {
                break missingId;
            }

            id = R.id.fl_shareCardLast;
            View flShareCardLast = ViewBindings.findChildViewById(rootView, id);
            if (flShareCardLast == null) {
                break missingId;
            }

            id = R.id.img_ChooseLast;
            ImageView imgChooseLast = ViewBindings.findChildViewById(rootView, id);
            if (imgChooseLast == null) {
                break missingId;
            }

            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.img_leftChoose;
            ImageView imgLeftChoose = ViewBindings.findChildViewById(rootView, id);
            if (imgLeftChoose == null) {
                break missingId;
            }

            id = R.id.img_rightChoose;
            ImageView imgRightChoose = ViewBindings.findChildViewById(rootView, id);
            if (imgRightChoose == null) {
                break missingId;
            }

            id = R.id.img_shareCard;
            ImageView imgShareCard = ViewBindings.findChildViewById(rootView, id);
            if (imgShareCard == null) {
                break missingId;
            }

            id = R.id.img_shareCardLast;
            ImageView imgShareCardLast = ViewBindings.findChildViewById(rootView, id);
            if (imgShareCardLast == null) {
                break missingId;
            }

            id = R.id.ll_cardLast;
            LinearLayout llCardLast = ViewBindings.findChildViewById(rootView, id);
            if (llCardLast == null) {
                break missingId;
            }

            id = R.id.ll_cardLeft;
            LinearLayout llCardLeft = ViewBindings.findChildViewById(rootView, id);
            if (llCardLeft == null) {
                break missingId;
            }

            id = R.id.ll_cardRight;
            LinearLayout llCardRight = ViewBindings.findChildViewById(rootView, id);
            if (llCardRight == null) {
                break missingId;
            }

            id = R.id.ll_shareCard;
            LinearLayout llShareCard = ViewBindings.findChildViewById(rootView, id);
            if (llShareCard == null) {
                break missingId;
            }

            id = R.id.pb_img_shareCard;
            ProgressBar pbImgShareCard = ViewBindings.findChildViewById(rootView, id);
            if (pbImgShareCard == null) {
                break missingId;
            }

            id = R.id.pb_img_shareCardLast;
            ProgressBar pbImgShareCardLast = ViewBindings.findChildViewById(rootView, id);
            if (pbImgShareCardLast == null) {
                break missingId;
            }

            id = R.id.topRecyclerView;
            RecyclerView topRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (topRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_shareLinkTypeFrom;
            RoundTextView tvShareLinkTypeFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvShareLinkTypeFrom == null) {
                break missingId;
            }

            id = R.id.tv_shareLinkTypeTitle;
            RoundTextView tvShareLinkTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShareLinkTypeTitle == null) {
                break missingId;
            }

            id = R.id.viewLastSpace;
            View viewLastSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewLastSpace == null) {
                break missingId;
            }

            id = R.id.webCard;
            BaseWebView webCard = ViewBindings.findChildViewById(rootView, id);
            if (webCard == null) {
                break missingId;
            }

            id = R.id.webCardLast;
            BaseWebView webCardLast = ViewBindings.findChildViewById(rootView, id);
            if (webCardLast == null) {
                break missingId;
            }

            // Reached only if all 22 lookups above returned non-null views.
            return new NewsDialogShareLayoutBinding((FrameLayout) rootView, bottomRecyclerView,
                    flContent, flShareCard, flShareCardLast, imgChooseLast, imgIcon, imgLeftChoose,
                    imgRightChoose, imgShareCard, imgShareCardLast, llCardLast, llCardLeft,
                    llCardRight, llShareCard, pbImgShareCard, pbImgShareCardLast, topRecyclerView,
                    tvCancel, tvShareLinkTypeFrom, tvShareLinkTypeTitle, viewLastSpace, webCard,
                    webCardLast);
        }
        // For example, if img_icon is absent, the four lookups before it have passed and id holds
        // R.id.img_icon. getResourceName turns that into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported; once one lookup fails, the views later in the
        // order are not checked at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

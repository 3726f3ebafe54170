/*
 * Holds typed references to the views of the news_fragment_news_new_with_underfloor layout, so
 * callers need no findViewById lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind looks up nineteen ids beneath the root in field order. Only if all are found does
 * it create the immutable holder through the private constructor. One missing id stops binding
 * with a NullPointerException that names that resource, so the layout must declare every id here
 * with a matching view type.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.mvp.news_title.NewsTitleView;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.widget.underFloor.NewsHeaderUnderFloorView;
import com.pribevan.widget.underFloor.NewsUnderFloorView;
import com.pribevan.xsb_news.R;

/**
 * Instances come only from bind, and every public field is final and set once. Each field
 * therefore refers to the same view for the whole life of the binding.
 */
public final class NewsFragmentNewsNewWithUnderfloorBinding implements ViewBinding {
    /**
     * The layout root stays private and is exposed through getRoot. bind casts the view it
     * receives to FrameLayout, so a layout whose root has another type fails at that cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircleImageView civClose;

    @NonNull
    public final LinearLayout flInputCode;

    @NonNull
    public final FrameLayout flNewsVp;

    @NonNull
    public final ImageView headerUnderFloorTitleBg;

    @NonNull
    public final CircleImageView imbEditTab;

    @NonNull
    public final ImageView imgHeaderBg;

    @NonNull
    public final LinearLayout llTabs;

    @NonNull
    public final LoadingView lvLoading;

    @NonNull
    public final ViewPager mvpNews;

    @NonNull
    public final AppBarLayout newHeaderAppBar;

    @NonNull
    public final NewsHeaderUnderFloorView newsHeaderUnderFloorView;

    @NonNull
    public final ConstraintLayout newsTitleViewParent;

    @NonNull
    public final NewsUnderFloorView newsUnderFloorViewId;

    @NonNull
    public final NewsTitleView ntvHeaderUnderFloorTitle;

    @NonNull
    public final ConstraintLayout ntvHeaderUnderFloorTitleParent;

    @NonNull
    public final RoundTextView rtvInputCode;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Both ViewStub fields keep the stub as found at bind time. An inflated ViewStub replaces
     * itself in its parent, so after inflation these references no longer point into the live
     * tree.
     */
    @NonNull
    public final ViewStub vsSecondLocalTabFragment;

    @NonNull
    public final ViewStub vsUnreadMessageNotify;

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The
     * constructor only stores the arguments and does no checking of its own.
     */
    private NewsFragmentNewsNewWithUnderfloorBinding(@NonNull FrameLayout rootView,
            @NonNull CircleImageView civClose, @NonNull LinearLayout flInputCode,
            @NonNull FrameLayout flNewsVp, @NonNull ImageView headerUnderFloorTitleBg,
            @NonNull CircleImageView imbEditTab, @NonNull ImageView imgHeaderBg,
            @NonNull LinearLayout llTabs, @NonNull LoadingView lvLoading,
            @NonNull ViewPager mvpNews, @NonNull AppBarLayout newHeaderAppBar,
            @NonNull NewsHeaderUnderFloorView newsHeaderUnderFloorView,
            @NonNull ConstraintLayout newsTitleViewParent,
            @NonNull NewsUnderFloorView newsUnderFloorViewId,
            @NonNull NewsTitleView ntvHeaderUnderFloorTitle,
            @NonNull ConstraintLayout ntvHeaderUnderFloorTitleParent,
            @NonNull RoundTextView rtvInputCode, @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull ViewStub vsSecondLocalTabFragment, @NonNull ViewStub vsUnreadMessageNotify) {
        this.rootView = rootView;
        this.civClose = civClose;
        this.flInputCode = flInputCode;
        this.flNewsVp = flNewsVp;
        this.headerUnderFloorTitleBg = headerUnderFloorTitleBg;
        this.imbEditTab = imbEditTab;
        this.imgHeaderBg = imgHeaderBg;
        this.llTabs = llTabs;
        this.lvLoading = lvLoading;
        this.mvpNews = mvpNews;
        this.newHeaderAppBar = newHeaderAppBar;
        this.newsHeaderUnderFloorView = newsHeaderUnderFloorView;
        this.newsTitleViewParent = newsTitleViewParent;
        this.newsUnderFloorViewId = newsUnderFloorViewId;
        this.ntvHeaderUnderFloorTitle = ntvHeaderUnderFloorTitle;
        this.ntvHeaderUnderFloorTitleParent = ntvHeaderUnderFloorTitleParent;
        this.rtvInputCode = rtvInputCode;
        this.smartRefreshLayout = smartRefreshLayout;
        this.vsSecondLocalTabFragment = vsSecondLocalTabFragment;
        this.vsUnreadMessageNotify = vsUnreadMessageNotify;
    }

    /**
     * Returns the root with its narrower FrameLayout type, a covariant override that the
     * ViewBinding interface allows.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes produce no LayoutParams and the root stays
     * detached. The caller must add it to a container.
     */
    @NonNull
    public static NewsFragmentNewsNewWithUnderfloorBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsFragmentNewsNewWithUnderfloorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that LayoutParams are generated for the root. Attaching is
        // always false here because LayoutInflater would otherwise return the parent instead of
        // the inflated root that bind needs.
        View root = inflater.inflate(R.layout.news_fragment_news_new_with_underfloor, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching. If a view is missing, the root has already been added to
        // the parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static NewsFragmentNewsNewWithUnderfloorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each step stores the next id before searching, so a break leaves id naming the view just
        // tried. For example, if civ_close exists but fl_inputCode does not, the error names
        // fl_inputCode and no later id is searched.
        missingId: {
            id = R.id.civ_close;
            // findChildViewById searches beneath rootView rather than rootView itself. Its generic
            // result is cast to the declared type, so a view with the right id but a different
            // class fails with ClassCastException instead of the missing-view error.
            CircleImageView civClose = ViewBindings.findChildViewById(rootView, id);
            if (civClose == null) {
                break missingId;
            }

            id = R.id.fl_inputCode;
            LinearLayout flInputCode = ViewBindings.findChildViewById(rootView, id);
            if (flInputCode == null) {
                break missingId;
            }

            id = R.id.flNewsVp;
            FrameLayout flNewsVp = ViewBindings.findChildViewById(rootView, id);
            if (flNewsVp == null) {
                break missingId;
            }

            id = R.id.headerUnderFloorTitleBg;
            ImageView headerUnderFloorTitleBg = ViewBindings.findChildViewById(rootView, id);
            if (headerUnderFloorTitleBg == null) {
                break missingId;
            }

            id = R.id.imb_editTab;
            CircleImageView imbEditTab = ViewBindings.findChildViewById(rootView, id);
            if (imbEditTab == null) {
                break missingId;
            }

            id = R.id.img_headerBg;
            ImageView imgHeaderBg = ViewBindings.findChildViewById(rootView, id);
            if (imgHeaderBg == null) {
                break missingId;
            }

            id = R.id.ll_tabs;
            LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
            if (llTabs == null) {
                break missingId;
            }

            id = R.id.lv_loading;
            LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.mvp_news;
            ViewPager mvpNews = ViewBindings.findChildViewById(rootView, id);
            if (mvpNews == null) {
                break missingId;
            }

            id = R.id.newHeaderAppBar;
            AppBarLayout newHeaderAppBar = ViewBindings.findChildViewById(rootView, id);
            if (newHeaderAppBar == null) {
                break missingId;
            }

            id = R.id.newsHeaderUnderFloorView;
            NewsHeaderUnderFloorView newsHeaderUnderFloorView = ViewBindings.findChildViewById(rootView, id);
            if (newsHeaderUnderFloorView == null) {
                break missingId;
            }

            id = R.id.newsTitleView_parent;
            ConstraintLayout newsTitleViewParent = ViewBindings.findChildViewById(rootView, id);
            if (newsTitleViewParent == null) {
                break missingId;
            }

            id = R.id.news_underFloorView_id;
            NewsUnderFloorView newsUnderFloorViewId = ViewBindings.findChildViewById(rootView, id);
            if (newsUnderFloorViewId == null) {
                break missingId;
            }

            id = R.id.ntvHeaderUnderFloorTitle;
            NewsTitleView ntvHeaderUnderFloorTitle = ViewBindings.findChildViewById(rootView, id);
            if (ntvHeaderUnderFloorTitle == null) {
                break missingId;
            }

            id = R.id.ntvHeaderUnderFloorTitleParent;
            ConstraintLayout ntvHeaderUnderFloorTitleParent = ViewBindings.findChildViewById(rootView, id);
            if (ntvHeaderUnderFloorTitleParent == null) {
                break missingId;
            }

            id = R.id.rtv_inputCode;
            RoundTextView rtvInputCode = ViewBindings.findChildViewById(rootView, id);
            if (rtvInputCode == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.vs_secondLocalTabFragment;
            // This lookup succeeds only while the stub is still uninflated. Binding a tree in
            // which either stub was already inflated fails here or at the next lookup.
            ViewStub vsSecondLocalTabFragment = ViewBindings.findChildViewById(rootView, id);
            if (vsSecondLocalTabFragment == null) {
                break missingId;
            }

            id = R.id.vs_unread_message_notify;
            ViewStub vsUnreadMessageNotify = ViewBindings.findChildViewById(rootView, id);
            if (vsUnreadMessageNotify == null) {
                break missingId;
            }

            // This point is reached only when all nineteen lookups have returned non-null. The
            // root cast assumes the layout's top element is a FrameLayout.
            return new NewsFragmentNewsNewWithUnderfloorBinding((FrameLayout) rootView, civClose,
                    flInputCode, flNewsVp, headerUnderFloorTitleBg, imbEditTab, imgHeaderBg, llTabs,
                    lvLoading, mvpNews, newHeaderAppBar, newsHeaderUnderFloorView,
                    newsTitleViewParent, newsUnderFloorViewId, ntvHeaderUnderFloorTitle,
                    ntvHeaderUnderFloorTitleParent, rtvInputCode, smartRefreshLayout,
                    vsSecondLocalTabFragment, vsUnreadMessageNotify);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form, so the message ends in something like id/lv_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the xsb_mine_fragment layout to typed, final fields, so callers reach each
 * child without their own id lookups. The inflate overloads inflate the layout, optionally add it
 * to a parent, and pass the root to bind. bind finds each required child by id and wraps every
 * included sub-layout in its own binding class by calling that class's bind. It then builds the
 * instance through the private constructor, or throws with the resource name of the first id it
 * could not find.
 */
package com.pribevan.xsb_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.mvp.widget.TitleView;
import com.pribevan.view.CircleImageView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.widget.ScrollDragView;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;

/**
 * Holds only references fixed at construction, so one instance stays tied to the single view tree
 * it was bound from.
 */
public final class XsbMineFragmentBinding implements ViewBinding {
  /**
   * This is the layout's root, cast to FrameLayout in bind, and getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView civHeaderBg;

  /**
   * This is a nested binding, not a view, so the views of that included layout are reached through
   * its own fields.
   */
  @NonNull
  public final XsbMineLayoutItemParentLayoutBinding flItemParent;

  @NonNull
  public final XsbMineLayoutForumManagerBinding llForumManager;

  @NonNull
  public final XsbMineLayoutVipMallBinding llVipAndMall;

  @NonNull
  public final NestedRecyclerView nrvNews;

  @NonNull
  public final XsbMineLayoutFragmentHeaderBinding rlHeader;

  @NonNull
  public final NestedRecyclerView rlvGroupContent;

  @NonNull
  public final XsbMineLayoutCommentCollectionMessageRecyclerviewBinding rlvShowItem;

  @NonNull
  public final ScrollDragView sdvScrollDragView;

  @NonNull
  public final TitleView xsbViewTitle;

  /**
   * Private, so bind is the only source of instances and every field has passed bind's null check.
   */
  private XsbMineFragmentBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView civHeaderBg,
                                 @NonNull XsbMineLayoutItemParentLayoutBinding flItemParent,
                                 @NonNull XsbMineLayoutForumManagerBinding llForumManager,
                                 @NonNull XsbMineLayoutVipMallBinding llVipAndMall,
                                 @NonNull NestedRecyclerView nrvNews,
                                 @NonNull XsbMineLayoutFragmentHeaderBinding rlHeader,
                                 @NonNull NestedRecyclerView rlvGroupContent,
                                 @NonNull XsbMineLayoutCommentCollectionMessageRecyclerviewBinding rlvShowItem,
                                 @NonNull ScrollDragView sdvScrollDragView,
                                 @NonNull TitleView xsbViewTitle) {
    this.rootView = rootView;
    this.civHeaderBg = civHeaderBg;
    this.flItemParent = flItemParent;
    this.llForumManager = llForumManager;
    this.llVipAndMall = llVipAndMall;
    this.nrvNews = nrvNews;
    this.rlHeader = rlHeader;
    this.rlvGroupContent = rlvGroupContent;
    this.rlvShowItem = rlvShowItem;
    this.sdvScrollDragView = sdvScrollDragView;
    this.xsbViewTitle = xsbViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsbMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes in the XML get no parent to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsbMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.xsb_mine_fragment, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then parent is used as given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsbMineFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Each failed lookup leaves this block with id still holding the id just tried, so the code
    // after the block reports that exact view.
    missingId: {
      id = R.id.civ_headerBg;
      // The search covers views below rootView, and the result is typed by the variable it is
      // assigned to.
      CircleImageView civHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (civHeaderBg == null) {
        break missingId;
      }

      id = R.id.fl_ItemParent;
      View flItemParent = ViewBindings.findChildViewById(rootView, id);
      if (flItemParent == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks and can throw for an id inside the
      // included layout.
      XsbMineLayoutItemParentLayoutBinding binding_flItemParent = XsbMineLayoutItemParentLayoutBinding.bind(flItemParent);

      id = R.id.ll_forumManager;
      View llForumManager = ViewBindings.findChildViewById(rootView, id);
      if (llForumManager == null) {
        break missingId;
      }
      XsbMineLayoutForumManagerBinding binding_llForumManager = XsbMineLayoutForumManagerBinding.bind(llForumManager);

      id = R.id.llVipAndMall;
      View llVipAndMall = ViewBindings.findChildViewById(rootView, id);
      if (llVipAndMall == null) {
        break missingId;
      }
      XsbMineLayoutVipMallBinding binding_llVipAndMall = XsbMineLayoutVipMallBinding.bind(llVipAndMall);

      id = R.id.nrv_News;
      NestedRecyclerView nrvNews = ViewBindings.findChildViewById(rootView, id);
      if (nrvNews == null) {
        break missingId;
      }

      id = R.id.rl_header;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      XsbMineLayoutFragmentHeaderBinding binding_rlHeader = XsbMineLayoutFragmentHeaderBinding.bind(rlHeader);

      id = R.id.rlvGroupContent;
      NestedRecyclerView rlvGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (rlvGroupContent == null) {
        break missingId;
      }

      id = R.id.rlv_showItem;
      View rlvShowItem = ViewBindings.findChildViewById(rootView, id);
      if (rlvShowItem == null) {
        break missingId;
      }
      XsbMineLayoutCommentCollectionMessageRecyclerviewBinding binding_rlvShowItem = XsbMineLayoutCommentCollectionMessageRecyclerviewBinding.bind(rlvShowItem);

      id = R.id.sdv_ScrollDragView;
      ScrollDragView sdvScrollDragView = ViewBindings.findChildViewById(rootView, id);
      if (sdvScrollDragView == null) {
        break missingId;
      }

      id = R.id.xsb_view_title;
      TitleView xsbViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (xsbViewTitle == null) {
        break missingId;
      }

      // Assumes the root is a FrameLayout, so binding a view of another type fails here with a
      // ClassCastException.
      return new XsbMineFragmentBinding((FrameLayout) rootView, civHeaderBg,
          binding_flItemParent, binding_llForumManager, binding_llVipAndMall, nrvNews,
          binding_rlHeader, rlvGroupContent, binding_rlvShowItem, sdvScrollDragView, xsbViewTitle);
    }
    // Turns the numeric id into its full resource name, for example a missing nrv_News gives a
    // name ending in ":id/nrv_News".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

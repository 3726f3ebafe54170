/*
 * Binds forum_detail_content_new_img_text_layout: a LinearLayout root with sixteen child views
 * plus two included blocks, the user block and the like block. bind walks the children in a fixed
 * order. For each include it finds the include's root view and turns it into a nested binding with
 * that block's own bind, so the fields includeUser and includeLike hold bindings rather than
 * views. Any missing view, in this layout or inside an include, makes bind throw a
 * NullPointerException instead of returning a partial binding.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pribevan.view.webview.BaseWebView;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.widget.ForumTabLayout;

/** Binding of R.layout.forum_detail_content_new_img_text_layout. */
public final class ForumDetailContentNewImgTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding of the included user block. Its views are reached through it, for example
   * includeUser.tvUserName, because the include's children have no fields of their own in this
   * class.
   */
  @NonNull
  public final ForumDetailUserLayoutBinding includeUser;

  @NonNull
  public final ImageView imgRewardReporter;

  @NonNull
  public final TextView tvAuthorFail;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final ImageView imgForumHot;

  @NonNull
  public final BaseWebView webView;

  @NonNull
  public final RecyclerView recyclerImage;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final LinearLayout topicAndSubjectLayout;

  @NonNull
  public final LinearLayout llSubjectName;

  @NonNull
  public final ImageView imgTopicIcon;

  @NonNull
  public final TextView rtvSubjectName;

  @NonNull
  public final TextView rtvTopicText;

  /**
   * Nested binding of the included like block; its tvLike, llLikeUsers and tvLikeCount are reached
   * through this field.
   */
  @NonNull
  public final ForumDetailLikeLayoutBinding includeLike;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final ForumTabLayout forumNewHotTitle;

  private ForumDetailContentNewImgTextLayoutBinding(@NonNull LinearLayout rootView, @NonNull ForumDetailUserLayoutBinding includeUser, @NonNull ImageView imgRewardReporter, @NonNull TextView tvAuthorFail, @NonNull LinearLayout topContainer, @NonNull ImageView imgForumHot, @NonNull BaseWebView webView, @NonNull RecyclerView recyclerImage, @NonNull TextView tvLocation, @NonNull LinearLayout topicAndSubjectLayout, @NonNull LinearLayout llSubjectName, @NonNull ImageView imgTopicIcon, @NonNull TextView rtvSubjectName, @NonNull TextView rtvTopicText, @NonNull ForumDetailLikeLayoutBinding includeLike, @NonNull LinearLayout llComment, @NonNull TextView tvComment, @NonNull TextView tvCommentCount, @NonNull ForumTabLayout forumNewHotTitle) {
    this.rootView = rootView;
    this.includeUser = includeUser;
    this.imgRewardReporter = imgRewardReporter;
    this.tvAuthorFail = tvAuthorFail;
    this.topContainer = topContainer;
    this.imgForumHot = imgForumHot;
    this.webView = webView;
    this.recyclerImage = recyclerImage;
    this.tvLocation = tvLocation;
    this.topicAndSubjectLayout = topicAndSubjectLayout;
    this.llSubjectName = llSubjectName;
    this.imgTopicIcon = imgTopicIcon;
    this.rtvSubjectName = rtvSubjectName;
    this.rtvTopicText = rtvTopicText;
    this.includeLike = includeLike;
    this.llComment = llComment;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.forumNewHotTitle = forumNewHotTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumDetailContentNewImgTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumDetailContentNewImgTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached with the parent only supplying layout params; addView below
    // attaches it when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.forum_detail_content_new_img_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumDetailContentNewImgTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom in the order below, and the first failure stops the rest, so
    // the message names only the earliest missing view. For example, if both tvLocation and
    // tvComment were absent, only tvLocation's name would be reported.
    missingId: {
      id = R.id.includeUser;
      // The include is fetched as a plain View because its type is settled by the nested bind
      // call, which casts it to ConstraintLayout.
      View includeUser = ViewBindings.findChildViewById(rootView, id);
      if (includeUser == null) {
        break missingId;
      }
      // The include is bound here, before the remaining lookups. A missing view inside the user
      // block (flHeader through tvUserIntro) therefore throws from
      // ForumDetailUserLayoutBinding.bind with that inner id, before imgRewardReporter is even
      // searched.
      ForumDetailUserLayoutBinding binding_includeUser = ForumDetailUserLayoutBinding.bind(includeUser);

      id = R.id.imgRewardReporter;
      ImageView imgRewardReporter = ViewBindings.findChildViewById(rootView, id);
      if (imgRewardReporter == null) {
        break missingId;
      }

      id = R.id.tvAuthorFail;
      TextView tvAuthorFail = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorFail == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.imgForumHot;
      ImageView imgForumHot = ViewBindings.findChildViewById(rootView, id);
      if (imgForumHot == null) {
        break missingId;
      }

      id = R.id.webView;
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.recyclerImage;
      RecyclerView recyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImage == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.topicAndSubjectLayout;
      LinearLayout topicAndSubjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicAndSubjectLayout == null) {
        break missingId;
      }

      id = R.id.llSubjectName;
      LinearLayout llSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (llSubjectName == null) {
        break missingId;
      }

      id = R.id.imgTopicIcon;
      ImageView imgTopicIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTopicIcon == null) {
        break missingId;
      }

      id = R.id.rtvSubjectName;
      TextView rtvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubjectName == null) {
        break missingId;
      }

      id = R.id.rtvTopicText;
      TextView rtvTopicText = ViewBindings.findChildViewById(rootView, id);
      if (rtvTopicText == null) {
        break missingId;
      }

      id = R.id.includeLike;
      View includeLike = ViewBindings.findChildViewById(rootView, id);
      if (includeLike == null) {
        break missingId;
      }
      // As with the user block, the like block's own bind checks its three children and needs a
      // LinearLayout root, so a mismatch in that block surfaces here, before llComment is
      // searched.
      ForumDetailLikeLayoutBinding binding_includeLike = ForumDetailLikeLayoutBinding.bind(includeLike);

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.forumNewHotTitle;
      ForumTabLayout forumNewHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (forumNewHotTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Several
      // neighbours share a type (TextView, LinearLayout, ImageView), so a swapped pair would still
      // compile and put the wrong views in the fields.
      return new ForumDetailContentNewImgTextLayoutBinding((LinearLayout) rootView, binding_includeUser, imgRewardReporter, tvAuthorFail, topContainer, imgForumHot, webView, recyclerImage, tvLocation, topicAndSubjectLayout, llSubjectName, imgTopicIcon, rtvSubjectName, rtvTopicText, binding_includeLike, llComment, tvComment, tvCommentCount, forumNewHotTitle);
    }
    // getResourceName turns the stored id back into its full resource name for the message, which
    // is why the int id, not a view, is kept outside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

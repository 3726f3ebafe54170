/*
 * Binds the views of the xsb_mine_layout_fragment_header layout to typed fields so callers can
 * fill in the header without looking up ids. The header is often reached through the rlHeader
 * field of the fragment binding, whose bind calls this class's bind on the included view. Here
 * bind checks thirteen ids in a fixed order and throws for the first one that is absent. rlHeader
 * is not looked up at all because it is the root itself. Instances hold only final references set
 * once by the private constructor.
 */
package com.pribevan.xsb_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;

/**
 * One instance covers a single inflated header tree and has no state other than its view
 * references.
 */
public final class XsbMineLayoutFragmentHeaderBinding implements ViewBinding {
  /**
   * This is the header's root ConstraintLayout, the same object that rlHeader refers to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHeaderImg;

  @NonNull
  public final ImageView imgVAuthenticationOpen;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llVAuthentication;

  /**
   * It is typed as a plain View, so callers must cast it before using anything beyond View
   * methods.
   */
  @NonNull
  public final View llVAuthenticationImg;

  @NonNull
  public final NestedRecyclerView recyclerMedal;

  @NonNull
  public final NestedRecyclerView recyclerVAuthentication;

  /**
   * This is the root view again, not a child, so it can never be missing and has no id of its own
   * in bind.
   */
  @NonNull
  public final ConstraintLayout rlHeader;

  @NonNull
  public final RoundTextView rtvHeaderVerifyTag;

  @NonNull
  public final RoundTextView rtvIntroduction;

  @NonNull
  public final RoundTextView rtvMsg;

  @NonNull
  public final RoundTextView rtvNickName;

  @NonNull
  public final RoundTextView rtvNickNameStatus;

  /**
   * Private, so every instance comes from bind with all child views already checked as non-null.
   */
  private XsbMineLayoutFragmentHeaderBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull FrameLayout flHeaderImg,
                                             @NonNull ImageView imgVAuthenticationOpen,
                                             @NonNull CircleImageView ivAvatar,
                                             @NonNull LinearLayout llVAuthentication,
                                             @NonNull View llVAuthenticationImg,
                                             @NonNull NestedRecyclerView recyclerMedal,
                                             @NonNull NestedRecyclerView recyclerVAuthentication,
                                             @NonNull ConstraintLayout rlHeader,
                                             @NonNull RoundTextView rtvHeaderVerifyTag,
                                             @NonNull RoundTextView rtvIntroduction,
                                             @NonNull RoundTextView rtvMsg,
                                             @NonNull RoundTextView rtvNickName,
                                             @NonNull RoundTextView rtvNickNameStatus) {
    this.rootView = rootView;
    this.flHeaderImg = flHeaderImg;
    this.imgVAuthenticationOpen = imgVAuthenticationOpen;
    this.ivAvatar = ivAvatar;
    this.llVAuthentication = llVAuthentication;
    this.llVAuthenticationImg = llVAuthenticationImg;
    this.recyclerMedal = recyclerMedal;
    this.recyclerVAuthentication = recyclerVAuthentication;
    this.rlHeader = rlHeader;
    this.rtvHeaderVerifyTag = rtvHeaderVerifyTag;
    this.rtvIntroduction = rtvIntroduction;
    this.rtvMsg = rtvMsg;
    this.rtvNickName = rtvNickName;
    this.rtvNickNameStatus = rtvNickNameStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsbMineLayoutFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML get no parent to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsbMineLayoutFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the header root that bind expects, even when a
    // parent is given.
    View root = inflater.inflate(R.layout.xsb_mine_layout_fragment_header, parent, false);
    if (attachToParent) {
      // This adds the root to parent only when attachToParent is true, and then parent is used as
      // given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsbMineLayoutFragmentHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // The order of the checks below sets which id is reported: if both rtv_msg and rtv_nickName
    // are absent, the error names rtv_msg because it is checked first.
    missingId: {
      id = R.id.flHeaderImg;
      // The lookup searches below rootView, and the result is typed by the variable it is assigned
      // to.
      FrameLayout flHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (flHeaderImg == null) {
        break missingId;
      }

      id = R.id.imgVAuthenticationOpen;
      ImageView imgVAuthenticationOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgVAuthenticationOpen == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llVAuthentication;
      LinearLayout llVAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (llVAuthentication == null) {
        break missingId;
      }

      id = R.id.llVAuthenticationImg;
      // This is fetched as a plain View, so whatever view type carries this id in the layout is
      // accepted.
      View llVAuthenticationImg = ViewBindings.findChildViewById(rootView, id);
      if (llVAuthenticationImg == null) {
        break missingId;
      }

      id = R.id.recyclerMedal;
      NestedRecyclerView recyclerMedal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMedal == null) {
        break missingId;
      }

      id = R.id.recyclerVAuthentication;
      NestedRecyclerView recyclerVAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVAuthentication == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the lookups above do not return
      // rootView itself; this cast throws ClassCastException if the bound view is not a
      // ConstraintLayout.
      ConstraintLayout rlHeader = (ConstraintLayout) rootView;

      id = R.id.rtv_headerVerifyTag;
      RoundTextView rtvHeaderVerifyTag = ViewBindings.findChildViewById(rootView, id);
      if (rtvHeaderVerifyTag == null) {
        break missingId;
      }

      id = R.id.rtvIntroduction;
      RoundTextView rtvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (rtvIntroduction == null) {
        break missingId;
      }

      id = R.id.rtv_msg;
      RoundTextView rtvMsg = ViewBindings.findChildViewById(rootView, id);
      if (rtvMsg == null) {
        break missingId;
      }

      id = R.id.rtv_nickName;
      RoundTextView rtvNickName = ViewBindings.findChildViewById(rootView, id);
      if (rtvNickName == null) {
        break missingId;
      }

      id = R.id.rtv_nickNameStatus;
      RoundTextView rtvNickNameStatus = ViewBindings.findChildViewById(rootView, id);
      if (rtvNickNameStatus == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rlHeader, so both fields refer to
      // the same object.
      return new XsbMineLayoutFragmentHeaderBinding((ConstraintLayout) rootView, flHeaderImg,
          imgVAuthenticationOpen, ivAvatar, llVAuthentication, llVAuthenticationImg, recyclerMedal,
          recyclerVAuthentication, rlHeader, rtvHeaderVerifyTag, rtvIntroduction, rtvMsg,
          rtvNickName, rtvNickNameStatus);
    }
    // The id left over from the failed step is turned into its full resource name, for example a
    // missing iv_avatar gives a name ending in ":id/iv_avatar".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, which keeps bind's @NonNull result
    // true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

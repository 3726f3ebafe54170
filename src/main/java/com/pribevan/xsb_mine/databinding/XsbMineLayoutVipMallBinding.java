/*
 * Binds the VIP, grade and mall row: a LinearLayout root holding a left image, three LinearLayout
 * containers and the three MineVipAndMallView entries they hold. Callers get an instance from
 * inflate or bind. bind checks all seven children in turn and stops at the first missing one,
 * turning its id into a resource name for the thrown NullPointerException. The same ids are also
 * bound one by one in MineFragment_ViewBinding, so either path can reach these views.
 */
package com.pribevan.xsb_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.widget.MineVipAndMallView;

/** Binding of R.layout.xsb_mine_layout_vip_mall: the VIP / grade / mall row. */
public final class XsbMineLayoutVipMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVipLeftImg;

  @NonNull
  public final LinearLayout llMvMvMall;

  @NonNull
  public final LinearLayout llMvMvVip;

  @NonNull
  public final LinearLayout llMvMvVipGrade;

  @NonNull
  public final MineVipAndMallView mvMvMall;

  @NonNull
  public final MineVipAndMallView mvMvVip;

  @NonNull
  public final MineVipAndMallView mvMvVipGrade;

  /**
   * Only bind calls this, after each of the seven lookups has returned a view.
   */
  private XsbMineLayoutVipMallBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVipLeftImg, @NonNull LinearLayout llMvMvMall, @NonNull LinearLayout llMvMvVip, @NonNull LinearLayout llMvMvVipGrade, @NonNull MineVipAndMallView mvMvMall, @NonNull MineVipAndMallView mvMvVip, @NonNull MineVipAndMallView mvMvVipGrade) {
    this.rootView = rootView;
    this.ivVipLeftImg = ivVipLeftImg;
    this.llMvMvMall = llMvMvMall;
    this.llMvMvVip = llMvMvVip;
    this.llMvMvVipGrade = llMvMvVipGrade;
    this.mvMvMall = mvMvMall;
    this.mvMvVip = mvMvVip;
    this.mvMvVipGrade = mvMvVipGrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsbMineLayoutVipMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsbMineLayoutVipMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added by hand below, which keeps attach and bind
    // as separate steps.
    View root = inflater.inflate(R.layout.xsb_mine_layout_vip_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsbMineLayoutVipMallBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order written; if, say, ll_mvMv_vip is missing, the checks after it
    // never run and the error names that id.
    missingId: {
      id = R.id.iv_VipLeftImg;
      ImageView ivVipLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLeftImg == null) {
        break missingId;
      }

      id = R.id.ll_mvMv_mall;
      LinearLayout llMvMvMall = ViewBindings.findChildViewById(rootView, id);
      if (llMvMvMall == null) {
        break missingId;
      }

      id = R.id.ll_mvMv_vip;
      LinearLayout llMvMvVip = ViewBindings.findChildViewById(rootView, id);
      if (llMvMvVip == null) {
        break missingId;
      }

      id = R.id.ll_mvMv_vipGrade;
      LinearLayout llMvMvVipGrade = ViewBindings.findChildViewById(rootView, id);
      if (llMvMvVipGrade == null) {
        break missingId;
      }

      id = R.id.mvMv_mall;
      MineVipAndMallView mvMvMall = ViewBindings.findChildViewById(rootView, id);
      if (mvMvMall == null) {
        break missingId;
      }

      id = R.id.mvMv_vip;
      MineVipAndMallView mvMvVip = ViewBindings.findChildViewById(rootView, id);
      if (mvMvVip == null) {
        break missingId;
      }

      id = R.id.mvMv_vipGrade;
      MineVipAndMallView mvMvVipGrade = ViewBindings.findChildViewById(rootView, id);
      if (mvMvVipGrade == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new XsbMineLayoutVipMallBinding((LinearLayout) rootView, ivVipLeftImg, llMvMvMall, llMvMvVip, llMvMvVipGrade, mvMvMall, mvMvVip, mvMvVipGrade);
    }
    // getResourceName turns the numeric id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

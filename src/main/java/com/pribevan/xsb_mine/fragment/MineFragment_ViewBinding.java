/*
 * Fills MineFragment's view fields from the fragment's root view and clears them again on unbind.
 * The constructor looks every field up by its R.id. Utils.findRequiredView returns a plain View,
 * while findRequiredViewAsType also checks the class given. Either throws when a view is absent,
 * using the quoted field description in the message. Ids such as ll_mvMv_mall and rtv_forum_check
 * are also bound by the layout binding classes, so those included layouts have to sit inside
 * source for these lookups to find them.
 */
package com.pribevan.xsb_mine.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.widget.MineVipAndMallView;
import com.pribevan.xsb_mine.widget.ScrollDragView;

/**
 * MineFragment's view binder in ButterKnife's generated form (no annotation processor runs in this
 * build): ButterKnife.bind finds it by name and looks each @BindView field's view up by its R.id.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and serves as the already-cleared flag.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Fields filled by findRequiredView are typed only as View, so the fragment must cast them
    // before using anything more specific.
    target.civ_headerBg = Utils.findRequiredView(source, R.id.civ_headerBg, "field 'civ_headerBg'");
    target.flHeaderImg = Utils.findRequiredView(source, R.id.flHeaderImg, "field 'flHeaderImg'");
    target.fl_ItemParent = Utils.findRequiredView(source, R.id.fl_ItemParent, "field 'fl_ItemParent'");
    target.imgVAuthenticationOpen = Utils.findRequiredViewAsType(source, R.id.imgVAuthenticationOpen, "field 'imgVAuthenticationOpen'", ImageView.class);
    target.iv_VipLeftImg = Utils.findRequiredView(source, R.id.iv_VipLeftImg, "field 'iv_VipLeftImg'");
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.llVAuthentication = Utils.findRequiredView(source, R.id.llVAuthentication, "field 'llVAuthentication'");
    target.llVAuthenticationImg = Utils.findRequiredViewAsType(source, R.id.llVAuthenticationImg, "field 'llVAuthenticationImg'", ViewGroup.class);
    target.llVipAndMall = Utils.findRequiredViewAsType(source, R.id.llVipAndMall, "field 'llVipAndMall'", LinearLayout.class);
    target.ll_forumManager = Utils.findRequiredView(source, R.id.ll_forumManager, "field 'll_forumManager'");
    target.ll_mvMv_mall = Utils.findRequiredView(source, R.id.ll_mvMv_mall, "field 'll_mvMv_mall'");
    target.ll_mvMv_vip = Utils.findRequiredView(source, R.id.ll_mvMv_vip, "field 'll_mvMv_vip'");
    target.ll_mvMv_vipGrade = Utils.findRequiredView(source, R.id.ll_mvMv_vipGrade, "field 'll_mvMv_vipGrade'");
    target.mine_rv_content = Utils.findRequiredViewAsType(source, R.id.mine_rv_content, "field 'mine_rv_content'", RecyclerView.class);
    target.mvMv_mall = Utils.findRequiredViewAsType(source, R.id.mvMv_mall, "field 'mvMv_mall'", MineVipAndMallView.class);
    target.mvMv_vip = Utils.findRequiredViewAsType(source, R.id.mvMv_vip, "field 'mvMv_vip'", MineVipAndMallView.class);
    target.mvMv_vipGrade = Utils.findRequiredViewAsType(source, R.id.mvMv_vipGrade, "field 'mvMv_vipGrade'", MineVipAndMallView.class);
    target.nrv_News = Utils.findRequiredViewAsType(source, R.id.nrv_News, "field 'nrv_News'", RecyclerView.class);
    target.recyclerMedal = Utils.findRequiredViewAsType(source, R.id.recyclerMedal, "field 'recyclerMedal'", RecyclerView.class);
    target.recyclerVAuthentication = Utils.findRequiredViewAsType(source, R.id.recyclerVAuthentication, "field 'recyclerVAuthentication'", RecyclerView.class);
    target.rlvGroupContent = Utils.findRequiredViewAsType(source, R.id.rlvGroupContent, "field 'rlvGroupContent'", RecyclerView.class);
    target.rlv_showItem = Utils.findRequiredViewAsType(source, R.id.rlv_showItem, "field 'rlv_showItem'", RecyclerView.class);
    target.rtvIntroduction = Utils.findRequiredViewAsType(source, R.id.rtvIntroduction, "field 'rtvIntroduction'", TextView.class);
    target.rtv_forum_check = Utils.findRequiredView(source, R.id.rtv_forum_check, "field 'rtv_forum_check'");
    target.rtv_forum_psw_setting = Utils.findRequiredView(source, R.id.rtv_forum_psw_setting, "field 'rtv_forum_psw_setting'");
    target.rtv_headerVerifyTag = Utils.findRequiredViewAsType(source, R.id.rtv_headerVerifyTag, "field 'rtv_headerVerifyTag'", TextView.class);
    target.rtv_msg = Utils.findRequiredViewAsType(source, R.id.rtv_msg, "field 'rtv_msg'", TextView.class);
    target.rtv_nickName = Utils.findRequiredViewAsType(source, R.id.rtv_nickName, "field 'rtv_nickName'", TextView.class);
    target.rtv_nickNameStatus = Utils.findRequiredViewAsType(source, R.id.rtv_nickNameStatus, "field 'rtv_nickNameStatus'", RoundTextView.class);
    // The only field whose name differs from its id: scrollDragView is found under
    // sdv_ScrollDragView.
    target.scrollDragView = Utils.findRequiredViewAsType(source, R.id.sdv_ScrollDragView, "field 'scrollDragView'", ScrollDragView.class);
    target.viewForumManagerSpace = Utils.findRequiredView(source, R.id.viewForumManagerSpace, "field 'viewForumManagerSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target and clears the field before nulling the views, so a second unbind call
    // sees null and throws instead of running twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the fragment keeps no references to
    // these views after unbind.
    target.civ_headerBg = null;
    target.flHeaderImg = null;
    target.fl_ItemParent = null;
    target.imgVAuthenticationOpen = null;
    target.iv_VipLeftImg = null;
    target.iv_avatar = null;
    target.llVAuthentication = null;
    target.llVAuthenticationImg = null;
    target.llVipAndMall = null;
    target.ll_forumManager = null;
    target.ll_mvMv_mall = null;
    target.ll_mvMv_vip = null;
    target.ll_mvMv_vipGrade = null;
    target.mine_rv_content = null;
    target.mvMv_mall = null;
    target.mvMv_vip = null;
    target.mvMv_vipGrade = null;
    target.nrv_News = null;
    target.recyclerMedal = null;
    target.recyclerVAuthentication = null;
    target.rlvGroupContent = null;
    target.rlv_showItem = null;
    target.rtvIntroduction = null;
    target.rtv_forum_check = null;
    target.rtv_forum_psw_setting = null;
    target.rtv_headerVerifyTag = null;
    target.rtv_msg = null;
    target.rtv_nickName = null;
    target.rtv_nickNameStatus = null;
    target.scrollDragView = null;
    target.viewForumManagerSpace = null;
  }
}

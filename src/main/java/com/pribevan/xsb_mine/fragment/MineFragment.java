/*
 * Runs the personal-centre screen: the signed-in user's header with medals and certification
 * badges, the VIP/grade/mall strip, shortcut, list and group entries built from server config,
 * forum-management links and a recommended news list. When signed in, getData sends three requests
 * (account details, unread count, layout config); signed out, it sends only the layout request.
 * Account details and layout config both write into the shared response field: the first callback
 * to arrive creates the object and the other fills only its own part. An action that needs login
 * first records what was clicked (clickView, mineShowItemClickUrl or a request code), and
 * onActivityResult replays it after a RESULT_OK return. The static helpers take a caller Object,
 * so they work with either a Fragment or an Activity as the starting point.
 */
package com.pribevan.xsb_mine.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.Api;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.request.UnReadMessageResponse;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.OverlayImageViewKt;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.activity.MineMainActivity;
import com.pribevan.xsb_mine.adapter.MineBottomAdapter;
import com.pribevan.xsb_mine.adapter.MineGroupShowItemAdapter;
import com.pribevan.xsb_mine.adapter.MineMedalRecyclerAdapter;
import com.pribevan.xsb_mine.adapter.MineShowItemAdapter;
import com.pribevan.xsb_mine.bean.MineAccountDetails;
import com.pribevan.xsb_mine.bean.MineFragmentLayoutBean;
import com.pribevan.xsb_mine.callback.MinePersonalSidebarContentItemDiffCallback;
import com.pribevan.xsb_mine.databinding.XsbMineItemMineMedalBeanLayoutBinding;
import com.pribevan.xsb_mine.databinding.XsbMineItemMineVAuthenticationLayoutBinding;
import com.pribevan.xsb_mine.databinding.XsbMineLayoutForumManagerBinding;
import com.pribevan.xsb_mine.i.IMineFragment;
import com.pribevan.xsb_mine.response.FunctionSwitcherResponse;
import com.pribevan.xsb_mine.response.MineFragmentResponse;
import com.pribevan.xsb_mine.response.MineRecommendItemResponse;
import com.pribevan.xsb_mine.utils.AccountUtil;
import com.pribevan.xsb_mine.utils.ApiUtil;
import com.pribevan.xsb_mine.utils.ImageUtil;
import com.pribevan.xsb_mine.utils.NewsUtil;
import com.pribevan.xsb_mine.utils.RecyclerViewUtil;
import com.pribevan.xsb_mine.utils.RouterUtil;
import com.pribevan.xsb_mine.widget.GridSpacingItemDecoration;
import com.pribevan.xsb_mine.widget.MineVipAndMallView;
import com.pribevan.xsb_mine.widget.ScrollDragView;
import com.pribevan.xsb_mine.widget.layoutManager.LinesFlexBoxLayoutManager;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBannerViewPager2ThreePageViewHolder;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanViewHolder;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsHorizontalLayoutViewHolder;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsRecommendWebViewViewHolder;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;
import com.pribevan.xsb_news_common.widget.NewsListItemWebViewParent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * 个人中心
 */
public class MineFragment extends BaseTitleFragment<IBasePresenter> implements IMineFragment {
    @BindView(6684)
    View civ_headerBg;
    @BindView(8460)
    TextView rtv_msg;
    @BindView(8354)
    TextView rtvIntroduction;
    @BindView(8466)
    RoundTextView rtv_nickNameStatus;
    @BindView(8250)
    RecyclerView recyclerVAuthentication;
    @BindView(7357)
    ImageView imgVAuthenticationOpen;
    @BindView(7609)
    ViewGroup llVAuthenticationImg;
    @BindView(7608)
    View llVAuthentication;
    @BindView(7611)
    LinearLayout llVipAndMall;
    @BindView(8249)
    RecyclerView recyclerMedal;
    @BindView(8439)
    TextView rtv_headerVerifyTag;
    @BindView(7521)
    ImageView iv_avatar;
    @BindView(7653)
    View ll_forumManager;
    @BindView(9182)
    View viewForumManagerSpace;
    @BindView(8435)
    View rtv_forum_check;
    @BindView(8436)
    View rtv_forum_psw_setting;
    @BindView(7896)
    MineVipAndMallView mvMv_vip;
    @BindView(7897)
    MineVipAndMallView mvMv_vipGrade;
    @BindView(7673)
    View ll_mvMv_vipGrade;
    @BindView(7895)
    MineVipAndMallView mvMv_mall;
    @BindView(7672)
    View ll_mvMv_vip;
    @BindView(7671)
    View ll_mvMv_mall;
    @BindView(7517)
    View iv_VipLeftImg;
    @BindView(8465)
    TextView rtv_nickName;
    @BindView(7037)
    View flHeaderImg;
    @BindView(7808)
    RecyclerView mine_rv_content;
    @BindView(7047)
    View fl_ItemParent;

    /**
     * Kept across layout refreshes: initGroupContent receives it, creates it only when it is null
     * and returns it to be stored here again; onDestroyView clears it so a new view gets a new
     * adapter.
     */
    MineGroupShowItemAdapter mineGroupShowItemAdapter;
    @BindView(8312)
    RecyclerView rlvGroupContent;
    @BindView(8326)
    RecyclerView rlv_showItem;

    /**
     * Built on first use by setGridLayout and updated through DiffUtil after that;
     * updateUnreadMessageCount also receives it so it can set the message badge.
     */
    private MineBottomAdapter bottomAdapter;

    @BindView(8018)
    RecyclerView nrv_News;
    NewsListItemWebViewParent ll_WebContent;
    /**
     * Adapter for the recommended news list in nrv_News; getZhuanLanAdapter builds it once and
     * attaches it, and initZhuanLan only swaps its data.
     */
    NewsBeanListAdapter zhuanLanAdapter;
    /**
     * 会员中心页面的url  参数为tenantId值
     */
    public final static String userCenter = "/webFunction/userCenter?tenantId=%1s&gaze_control=023";
    // 会员等级页面的url  参数为tenantId值
    public final static String member_url = "/webFunction/Member_level?tenantId=%1s&gaze_control=023";
    /**
     * Request codes handed to the login page and other pages; onActivityResult switches on them to
     * resume the matching action after sign-in. A code with no case of its own goes to the default
     * branch.
     */
    public static final int TO_LOGIN_REQUEST_VIP = 1002;
    public static final int TO_LOGIN_REQUEST = 1001;
    public static final int TO_LOGIN_REQUEST_USER_CENTER = 1003;
    public static final int TO_LOGIN_REQUEST_COMMENT = 1004;
    public static final int TO_LOGIN_REQUEST_COLLECTION = 1005;
    public static final int TO_LOGIN_REQUEST_MESSAGE = 1006;
    public static final int TO_LOGIN_REQUEST_STUDY = 1007;
    public static final int TO_LOGIN_REQUEST_QUESTION = 1008;
    public static final int TO_LOGIN_REQUEST_ACTIVITIES = 1009;
    public static final int TO_LOGIN_REQUEST_ZIXUN = 1010;
    public static final int TO_LOGIN_REQUEST_TONGZHI = 1011;
    public static final int TO_LOGIN_REQUEST_HUODONG = 1012;
    public static final int TO_LOGIN_REQUEST_DRAFT = 1014;
    public static final int TO_LOGIN_REQUEST_ATTENTION = 1015;
    public static final int TO_LOGIN_REQUEST_FANS = 1016;
    public static final int TO_LOGIN_REQUEST_FORUM = 10013;
    public static final int TO_LOGIN_REQUEST_FORUM_CHECK = 10017;
    public static final int TO_LOGIN_REQUEST_FORUM_PSW_SETTING = 10018;
    public static final int TO_LOGIN_REQUEST_VIP_GRADE = 10019;
    public static final int TO_MineMedal_LOGIN_REQUEST = 100191;
    /**
     * Request code for the settings and user-info pages; a RESULT_OK return with it takes the
     * branch in onActivityResult that drops rst and redraws the header.
     */
    public static final int INTENT_LOGOUT = 2000;


    /**
     * Shared result of the account-details and layout-config requests; once it exists, the details
     * callback replaces only rst and the layout callback replaces only config_json, so neither
     * wipes out the other.
     */
    public MineFragmentResponse response;

    /**
     * Medal row adapter, created lazily by initUserData the first time medals are present.
     */
    MineMedalRecyclerAdapter<XsbMineItemMineMedalBeanLayoutBinding> mineMedalRecyclerAdapter;

    /**
     * Certification badge adapter, created lazily by initUserData the first time cert_medals is
     * non-empty.
     */
    MineMedalRecyclerAdapter< XsbMineItemMineVAuthenticationLayoutBinding> mineVAuthenticationRecyclerAdapter;



    /**
     * 论坛管理地址
     */
    public String forum_manager_url;
    /**
     * Set together with forum_manager_url from the pair that initForumLayout returns after each
     * layout response; MyClickListener opens it.
     */
    public String forum_psw_setting_url;


    /**
     * Read once in initView from an app tag; it stays false unless that tag holds a Boolean, and
     * initForumLayout hides the forum block while it is false.
     */
    boolean xsb_is_forum_open;

    /**
     * Set in setLinearLayout; together with hasMall it picks the strip layout type, which is 1
     * only when both are true.
     */
    boolean hasVipGrade;
    boolean hasMall;
    /**
     * Set through setHasYaoQingHaoyou and passed to the user-info page as the "invitation" extra.
     */
    public boolean hasYaoQingHaoyou;
    /**
     * Refreshed by initUserData from rst; used when a TO_MineMedal_LOGIN_REQUEST login returns, so
     * the jump uses the latest link.
     */
    public String medals_url;
    /**
     * Taken from the account-details response; it is sent to the feedback page in bundles and also
     * persisted under feedback_phoneNumKey.
     */
    String feedback_phoneNum;
    /**
     * Serves both as the SPUtil key and as the bundle key for the feedback page.
     */
    public final static String feedback_phoneNumKey = "feedback_phoneNumKey";
    @BindView(8579)
    ScrollDragView scrollDragView;

    /**
     * The shortcut items whose url points at the message page and at the notify page.
     * initShowContentItem assigns them and carries their badge values over when the list is
     * rebuilt, and the unread-count updaters write into them.
     */
    MineShowItemAdapter.MineShowItem messageItem = null;
    MineShowItemAdapter.MineShowItem tongZhiItem = null;
    /**
     * mine页面显示的快捷入口adapter
     */
    MineShowItemAdapter mineShowItemAdapter = null;

    /**
     * 最近点击的条目view，登录返回后继续处理
     */
    View clickView;
    /**
     * Url of a shortcut that was clicked while signed out; the default branch of onActivityResult
     * uses it to find and click that item again, then clears it.
     */
    public String mineShowItemClickUrl = null;

    /**
     * Starts with four spans; initShowContentItem resets the span count from mine_record_style
     * whenever shortcuts are rebuilt.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * One listener shared by the header, strip and forum views; onActivityResult also calls it
     * directly to replay a click after login.
     */
    MyClickListener myClickListener;

    @Override
    public int isShowHomeFloatView() {
        return 3;
    }

    @Override
    public View layoutAnnInitBind(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xsb_mine_fragment, container, false);
    }

    @Override
    public void initView(View rootView, IBasePresenter mPresenter) {
        // If the tag is absent or holds something other than a Boolean, the field keeps false and
        // the forum block stays hidden.
        Object forumOpen = XSBCoreApplication.getInstance().getTag(R.id.xsb_is_forum_open, false); // 获取是否显示论坛入口
        if (forumOpen instanceof Boolean) {
            xsb_is_forum_open = ((Boolean) forumOpen);
        }
        mineShowItemAdapter = new MineShowItemAdapter(new ArrayList<>());
        if (mineShowItemAdapter.getData() != null) {
            mineShowItemAdapter.getData().clear();
        }
        // Four columns until initShowContentItem applies the configured count.
        gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rlv_showItem.setLayoutManager(gridLayoutManager);
        rlv_showItem.setAdapter(mineShowItemAdapter);
        // If titleView is still null at this point, it is looked up in this fragment's own layout,
        // and every later use is guarded against null.
        if (titleView == null){
            titleView=rootView.findViewById(R.id.xsb_view_title);
        }
        if (titleView!=null && titleView.getView_line()!=null) {
            titleView.getView_line().setVisibility(View.GONE);
        }
         //作为活动入口的时候，显示返回按钮
        if (getActivity() instanceof MineMainActivity &&this.titleView!=null){
            this.titleView.setLeftOneImge(R.mipmap.app_navigation_icon_back_white);
        }
        // Drag start and stop from ScrollDragView are fed into onRecyclerViewScrollStateChanged as
        // DRAGGING and IDLE states with a null RecyclerView, so that handler sees them the same
        // way as list scroll states.
        scrollDragView.setOnScrollStatusListener(new ScrollDragView.OnScrollStatusListener() {
            @Override
            public void onScrollStart(int x, int y) {
                onRecyclerViewScrollStateChanged(null, RecyclerView.SCROLL_STATE_DRAGGING);
            }

            @Override
            public void onScrollStop() {
                onRecyclerViewScrollStateChanged(null, RecyclerView.SCROLL_STATE_IDLE);
            }
        });
        // Must exist before any onActivityResult call, because replayed clicks go straight through
        // it.
        myClickListener = new MyClickListener();
        rtv_forum_check.setOnClickListener(myClickListener);
        rtv_forum_psw_setting.setOnClickListener(myClickListener);
        ll_mvMv_vip.setOnClickListener(myClickListener);
        mvMv_vip.setCenter(false);
        if (TextUtils.equals(XSBCoreApplication.getInstance().getTENANT_ID(), "300")) { // 该租户的会员入口显示为赚积分，跳转逻辑不变
            mvMv_vip.setTopText("赚积分");
        }
        mvMv_vipGrade.setCenter(false);
        mvMv_mall.setCenter(false);
        imgVAuthenticationOpen.setOnClickListener(myClickListener);
        rtv_nickName.setOnClickListener(myClickListener);
        iv_avatar.setOnClickListener(myClickListener);
        rtv_msg.setOnClickListener(myClickListener);
        rtvIntroduction.setOnClickListener(myClickListener);
        // Builds the news adapter and attaches it and its layout manager to nrv_News, so
        // getMineRecommendData later only has to supply data.
        zhuanLanAdapter = getZhuanLanAdapter();
        // With no item animator, replacing the badge list on each initUserData call redraws it
        // without change animations.
        if (recyclerVAuthentication != null) {
            recyclerVAuthentication.setItemAnimator(null);
        }
        // Draws the header from the account state known now, before any request has returned.
        initUserData();
    }

    @Override
    public void updateSidebarAndMessageCount() {
        super.updateSidebarMessageCount();
        // Sends the badge count worked out by updateUnreadMessageCount to the list and group
        // adapters, then sets the message shortcut's own dot and count.
        updateUnreadMessageCount(bottomAdapter,mineGroupShowItemAdapter);
        if (null != messageItem) {
            if (XSBCoreApplication.getInstance().isLogin()) {
                int unReadMessageCount = XSBCoreApplication.getInstance().getUnReadMessageCount();
                int newMessageFlag = XSBCoreApplication.getInstance().getDynamicNewMessageFlag();
                // A flag of 0 or -1 means there are no new dynamic messages; any other value shows
                // the dot. Example: flag 2 with 5 unread gives showPoint true and pointCount 5.
                messageItem.showPoint = newMessageFlag != 0 && newMessageFlag != -1;
                messageItem.pointCount = unReadMessageCount;

            } else {
                messageItem.showPoint = false;
                messageItem.pointCount = 0;
            }
            notifyMineShowAdapter(messageItem);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads recommendations and profile data each time the fragment is shown again, as
        // onResume does.
        if (!hidden) {
            getMineRecommendData();
            getData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a login the user backed out of, leave the screen
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK login return while signed in resumes the interrupted action. A return
            // coded INTENT_LOGOUT, or a return while still signed out, falls to the else branch,
            // which resets the user data.
            if (requestCode != INTENT_LOGOUT && XSBCoreApplication.getInstance().isLogin()) {
                    //首先判断全局登录状态
                    if (XSBCoreApplication.getInstance().isLogin()) {
                        switch (requestCode) {
                            case TO_LOGIN_REQUEST:             //底部条目登录后继续跳转
                                // The mall link carries the session id as sid, so it is rewritten
                                // with the new session before the stored clicked view is replayed.
                                updateMallUrlAfterLogin();
                                // clickView was recorded through onBottomAdapterItemClick or
                                // setOnClickView; if it is null, the listener returns at once.
                                myClickListener.onClick(clickView);
                                break;
                            case TO_LOGIN_REQUEST_VIP:
                                myClickListener.onClick(ll_mvMv_vip);
                                break;
                            case TO_LOGIN_REQUEST_USER_CENTER:
                                turnToUserCenter(this, response,hasYaoQingHaoyou);
                                break;
                            case TO_LOGIN_REQUEST_FORUM_CHECK:
                                myClickListener.onClick(rtv_forum_check);
                                break;
                            case TO_LOGIN_REQUEST_FORUM_PSW_SETTING:
                                myClickListener.onClick(rtv_forum_psw_setting);
                                break;
                            case TO_LOGIN_REQUEST_VIP_GRADE:
                                myClickListener.onClick(ll_mvMv_vipGrade);
                                break;
                            case TO_MineMedal_LOGIN_REQUEST:
                                jumpXsb_MineMedal_url(medals_url);
                                break;
                           default:
                                if (!TextUtils.isEmpty(mineShowItemClickUrl)) {//列表item 登录后处理
                                    onMineShowItemOnActivityResult(requestCode, resultCode, data, mineShowItemClickUrl);
                                }
                                // Cleared even when it was empty, so a later result cannot replay
                                // an old shortcut.
                                mineShowItemClickUrl = null;
                                break;
                        }
                    }
            } else {
                //清除用户数据 刷新用户布局
                if (response != null) {
                    // Only rst is dropped; config_json stays, so the configured entries remain
                    // while the header shows the signed-out state.
                    response.rst = null;
                }
                initUserData();
            }


        }
    }

    /**
     * 登录后点击快捷入口时，找到对应的item重新触发点击
     */
    public void onMineShowItemOnActivityResult(int requestCode, int resultCode, Intent data, String url) {
        // Finds the first item whose url equals the remembered one and fires the adapter's click
        // listener for it with a null view. The user is now signed in, so that listener opens the
        // page instead of login. If the rebuilt list no longer has that url, nothing happens.
        MineShowItemAdapter.MineShowItem clickedItem = null;
        for (MineShowItemAdapter.MineShowItem showItem : mineShowItemAdapter.getData()) {
            if (TextUtils.equals(showItem.url, url)) {
                clickedItem = showItem;
                break;
            }
        }
        if (clickedItem != null) {
            mineShowItemAdapter.getOnItemClickListener().onItemClick(null, clickedItem, mineShowItemAdapter.getData().indexOf(clickedItem));
        }
    }

    /**
     * 跳转个人信息页面
     */
    public static void turnToUserCenter(Object caller, MineFragmentResponse response,boolean hasYaoQingHaoyou) {
        // Does nothing until account details have loaded, because the invitation extras come from
        // rst.
        if (response != null && response.rst != null) {

            Bundle bundle = new Bundle();
            bundle.putBoolean("invitation", hasYaoQingHaoyou);
            bundle.putString("invitation_nickname", response.rst.ref_user_nick_name);
            bundle.putString("invitation_code", response.rst.ref_user_code);
            // The target path comes from a string resource; the page returns under INTENT_LOGOUT,
            // so coming back with RESULT_OK redraws the header.
            String userCenterPath = XSBCoreApplication.getInstance().getString(R.string.xsb_mine_activity_MineInfoActivity);
            // A Fragment or an Activity can start the page; for any other caller nothing opens.
            if (caller instanceof Fragment) {
                RouterUtil.startActivityForResult((Fragment) caller, userCenterPath, bundle, INTENT_LOGOUT);
            } else if (caller instanceof Activity) {
                RouterUtil.startActivityForResult((Activity) caller, userCenterPath, bundle, INTENT_LOGOUT);
            }
        }
    }

    /**
     * 用详情接口的数据更新本地账户信息
     */
    public static void updateAccount(Account account, MineFragmentResponse response) {
        // Copies total_integral into total_score and carries the download, invite and guidance
        // fields over from the current account onto the details object, which then becomes the
        // app's account.
        if (account != null && response != null && response.rst != null) {
            MineAccountDetails rst = response.rst;
            rst.total_score = rst.total_integral;
            rst.download_link = account.download_link;
            rst.ref_code = account.ref_code;
            rst.invitation_number = account.invitation_number;
            rst.invitation_switch = account.invitation_switch;
            rst.guidance_display = account.guidance_display;
            XSBCoreApplication.getInstance().setAccount(response.rst);
        }
    }

    /**
     * 更新底部列表和分组列表的未读消息数，未登录时传-2，只有动态新消息时传-1
     */
    public static void updateUnreadMessageCount(MineBottomAdapter bottomAdapter, MineGroupShowItemAdapter groupAdapter) {
        // -2 means signed out or nothing new; example: signed in with 3 unread gives 3; 0 unread
        // but dynamic flag 1 gives -1; 0 unread and flag 0 leaves -2.
        int count = -2;
        if (XSBCoreApplication.getInstance().isLogin()) {
            int unReadMessageCount = XSBCoreApplication.getInstance().getUnReadMessageCount();
            if (unReadMessageCount > 0) {
                count = unReadMessageCount;
            } else {
                int newMessageFlag = XSBCoreApplication.getInstance().getDynamicNewMessageFlag();
                if (newMessageFlag != 0 && newMessageFlag != -1) {
                    count = -1;
                }
            }
        }
        if (bottomAdapter != null) {
            bottomAdapter.setUnreadMessageCount(count, -1);
        }
        if (groupAdapter != null) {
            groupAdapter.setUnreadMessageCount(count);
        }
    }


    /**
     * 跳转勋章页面，未登录时先登录
     *
     * @param medalsUrl
     */
    public void jumpXsb_MineMedal_url(String medalsUrl) {
        // The jump runs only when AccountUtil.isLogin returns true; TO_MineMedal_LOGIN_REQUEST is
        // passed so a login result with that code comes back to onActivityResult and calls this
        // again with medals_url.
        if (AccountUtil.isLogin(this, true, TO_MineMedal_LOGIN_REQUEST))
            JumpUtils.activityJump(this, medalsUrl);
    }

    public void updateMallUrlAfterLogin() {
        // Reads the mall link that setLinearLayout or updateMallJumpUrl stored; if no String is
        // stored, nothing changes.
        Object storedMallUrl = XSBCoreApplication.getInstance().getTag(R.id.MineShopMall_JumpUrl, false);
        if (storedMallUrl instanceof String) {
            // '#' is escaped first so that Uri.parse sees the query after it instead of treating
            // everything from '#' on as the fragment.
            String mall = handleUrl((String)storedMallUrl,true);
            Uri uri = Uri.parse(mall);
            String sid = uri.getQueryParameter("sid");
            // Example: a link ending "?sid=old" has the text "old" replaced by the current session
            // id; a link without sid gets "sid=<id>" appended as a new query parameter.
            boolean hasSid = sid != null;
            String mallUrlWithSid;
            if (hasSid) {
                mallUrlWithSid = mall.replace(sid, XSBCoreApplication.getInstance().getSessionId().id);
            } else {
                mallUrlWithSid = uri.buildUpon().appendQueryParameter("sid", XSBCoreApplication.getInstance().getSessionId().id).build().toString();
            }
            // Turns %23 back into '#', so the stored link has the same form as the server value.
            mallUrlWithSid = handleUrl(mallUrlWithSid,false);
            XSBCoreApplication.getInstance().setTag(R.id.MineShopMall_JumpUrl, mallUrlWithSid);
            // The mall view's tag holds the bean that clickItem reads, so its url is updated too,
            // or a replayed mall click would open the old sid.
            if (ll_mvMv_mall!=null && ll_mvMv_mall.getTag(R.id.font_switch) instanceof MineFragmentLayoutBean){
                ((MineFragmentLayoutBean)ll_mvMv_mall.getTag(R.id.font_switch)).url=mallUrlWithSid;
            }
        }
    }

    /** The session id that mall links carry as sid; empty while signed out. */
    private static String sessionId() {
        XSBCoreApplication.SessionId sessionId = XSBCoreApplication.getInstance().getSessionId();
        return sessionId == null ? "" : sessionId.id;
    }

    /**
     * 处理web及mall的跳转地址，因为二者参数不一致,某些地方带#号某些地方需要转义符
     * @param url
     * @param encode
     * @return
     */
    public String handleUrl(String url,boolean encode){
        // Example: "h5/#/mall" with encode true becomes "h5/%23/mall"; after "?sid=abc" is
        // appended, encode false gives "h5/#/mall?sid=abc". Every occurrence is replaced, in both
        // directions.
        if (encode){
            if (url.contains("#")){
                url=url.replaceAll("#","%23");
            }
        }else{
            if (url.contains("%23")){
                url=url.replaceAll("%23","#");
            }
        }
        return url;
    }


/**
 * The default type, and therefore the login request code, of every shortcut item. It has no case
 * in onActivityResult, so a login return with it is resumed through mineShowItemClickUrl.
 */
public static final int TO_TOP_MINE_LAYOUT_REQUEST_CODE = 21213;

    /**
     * 处理mine页面的数据
     */
    public void initUserData() {
        boolean isLogin = XSBCoreApplication.getInstance().isLogin();
        Account account = XSBCoreApplication.getInstance().getAccount();
        // Signed out: default nickname and avatar, and every profile-only row is hidden.
        if (isLogin == false) {
            rtv_nickName.setText(R.string.xsb_mine_nickname_hint);
            NewsCommonUtils.setVisibility(rtv_nickNameStatus, View.GONE);
            ImageUtil.disPlayRound(getContext(), R.mipmap.personalpage_personalimage_default, iv_avatar);
            NewsUtil.setVisibility(rtv_msg, View.GONE);
            NewsUtil.setVisibility(recyclerMedal, View.GONE);
            NewsUtil.setVisibility(rtvIntroduction, View.GONE);
            NewsUtil.setVisibility(llVAuthentication, View.GONE);
            NewsUtil.setVisibility(llVAuthenticationImg, View.GONE);
        } else {
            // The status text comes only from a details response; with none loaded, the status
            // label is hidden.
            String nickStatus=null;
            if (response!=null && response.rst!=null){
                nickStatus=response.rst.nickNameStatus();
            }
            NewsCommonUtils.setVisibility(rtv_nickNameStatus, TextUtils.isEmpty(nickStatus)?View.GONE:View.VISIBLE)
                    .setText(nickStatus);
            //如果有返回getAccountDetails，取返回对象数据；如果没有，取login数据
            rtv_nickName.setText(response == null || response.rst == null ? account == null ? "" : account.nick_name :
                    response.rst.nick_name);
            ImageUtil.disPlayRound(getContext(), response == null || response.rst == null ? account == null ? "" : account.image_url :
                    response.rst.image_url, iv_avatar, R.mipmap.personalpage_personalimage_default);
            // Runs on each refresh, so the stored account follows the latest details response.
            updateAccount(account, this.response);
            //没有勋章数据时不显示勋章列表
            boolean noData = response == null || response.rst==null||response.rst.medals == null || response.rst.medals.size() == 0;
            // Left null when rst is absent, so a later login replay cannot use a stale link from
            // before.
            this.medals_url=response != null && response.rst!=null? response.rst.medals_url:null;
            if (noData==false) {
                NewsUtil.setVisibility(recyclerMedal, View.VISIBLE);
                // The adapter and its jump hook are built once; later calls only replace the medal
                // list. The hook reads response when it is clicked, so it follows later updates.
                if (mineMedalRecyclerAdapter==null){
                    initMineMedalRecyclerAdapter();
                    recyclerMedal.setAdapter(mineMedalRecyclerAdapter);
                    mineMedalRecyclerAdapter.setJumpToMineMedalUrl((view)->{
                        if (response!=null && response.rst!=null) {
                            jumpXsb_MineMedal_url(response.rst.medals_url);
                        }
                        return null;
                    });

                }
                mineMedalRecyclerAdapter.setMineMedalBeanList( response!= null && response.rst!=null?response.rst.medals:null);
            } else {
                NewsUtil.setVisibility(recyclerMedal, View.GONE);
            }
            // llVAuthentication is constrained below the medal row when that row shows and below
            // the header image otherwise, so a hidden row leaves no gap.
            if (recyclerMedal.getVisibility()==View.VISIBLE){
                ((ConstraintLayout.LayoutParams)llVAuthentication.getLayoutParams()).topToBottom=recyclerMedal.getId();
            }else{
                ((ConstraintLayout.LayoutParams)llVAuthentication.getLayoutParams()).topToBottom=flHeaderImg.getId();
            }
            String account_intro=response!=null&& response.rst!=null?response.rst.account_intro:null;
            if (TextUtils.isEmpty(account_intro)){
                NewsUtil.setVisibility(rtvIntroduction, View.GONE);
            }else{
                NewsUtil.setVisibility(rtvIntroduction, View.VISIBLE).setText(account_intro);
            }
            // Badges appear only for a non-empty cert_medals list; otherwise both the badge row
            // and the overlaid icons are hidden.
            boolean noCertMedals = response == null || response.rst==null||response.rst.cert_medals == null || response.rst.cert_medals.size() == 0;
            if (noCertMedals==false){
                // Not selected means collapsed; the imgVAuthenticationOpen click handler flips it
                // between one line and all lines.
                imgVAuthenticationOpen.setSelected(false);
                LinesFlexBoxLayoutManager linesFlexBoxLayoutManager=new LinesFlexBoxLayoutManager(recyclerVAuthentication.getContext());
                // In collapsed state the introduction gets a 5dp top margin; the click handler
                // switches it to 10dp when expanded.
                ViewGroup.MarginLayoutParams lp= (ViewGroup.MarginLayoutParams) rtvIntroduction.getLayoutParams();
                lp.topMargin=DensityUtil.dip2px(getContext(),5);
                rtvIntroduction.setLayoutParams(lp);
                recyclerVAuthentication.setLayoutManager(linesFlexBoxLayoutManager);
                if (mineVAuthenticationRecyclerAdapter==null) {
                    initMineVAuthenticationMedalRecyclerAdapter();
                }
                // 先按一行排版，延时后再关联展开按钮
                linesFlexBoxLayoutManager.setImageView(null);
                linesFlexBoxLayoutManager.setMaxLines(1);
                mineVAuthenticationRecyclerAdapter.setMineMedalBeanList(this.response.rst.cert_medals);
                recyclerVAuthentication.setAdapter(mineVAuthenticationRecyclerAdapter);
                // After a 5 ms delay, once a layout pass can run, the expand button is hidden and
                // handed to the layout manager together with the one-line limit again.
                recyclerVAuthentication.postDelayed(()->{
                    NewsCommonUtils.setVisibility(imgVAuthenticationOpen, View.GONE);
                    linesFlexBoxLayoutManager.setImageView(imgVAuthenticationOpen);
                    linesFlexBoxLayoutManager.setMaxLines(1);
                },5);
                NewsUtil.setVisibility(llVAuthentication,View.VISIBLE);
                // Draws one overlaid icon per certification badge into llVAuthenticationImg; the
                // callback loads the icon of badge i with Glide into the view it is given.
                OverlayImageViewKt.setImages(llVAuthenticationImg ,this.response.rst.cert_medals.size(),(i,view)->{
                    Glide.with(view).load(this.response.rst.cert_medals.get(i).getIcon()).into(view);
                       return null;
                });
            }else{
                NewsUtil.setVisibility(llVAuthenticationImg, View.GONE);
                NewsUtil.setVisibility(llVAuthentication, View.GONE);
            }

        }

        // Worked out outside the login branch, so the verify tag is also hidden after sign-out.
        String headerStatus=null;
        if (isLogin && response!=null && response.rst!=null){
            headerStatus=response.rst.headerStatus();
        }
        NewsUtil.setVisibility(rtv_headerVerifyTag, TextUtils.isEmpty(headerStatus)?View.GONE:View.VISIBLE)
                .setText(headerStatus);

        /*
         * 更新消息数量图层
         */
        if (null != messageItem) {
            // Same dot rule as updateSidebarAndMessageCount, but applied whether or not the user
            // is signed in.
            int newMessageFlag = XSBCoreApplication.getInstance().getDynamicNewMessageFlag();
            messageItem.showPoint = newMessageFlag != 0 && newMessageFlag != -1;
            messageItem.pointCount = XSBCoreApplication.getInstance().getUnReadMessageCount();
        }
        // With a null item, indexOf finds nothing and notifyMineShowAdapter redraws every
        // shortcut.
        notifyMineShowAdapter(messageItem);
        XSBCoreApplication.getInstance().doSomething(1011);
    }

    /**
     * Does nothing if the adapter already exists; the anonymous subclass only supplies the binding
     * inflated for each medal cell.
     */
    public void initMineMedalRecyclerAdapter() {
        if (mineMedalRecyclerAdapter == null) {
            mineMedalRecyclerAdapter = new MineMedalRecyclerAdapter<XsbMineItemMineMedalBeanLayoutBinding>() {
                @Override
                @NonNull
                public XsbMineItemMineMedalBeanLayoutBinding initVb(@NonNull ViewGroup parent) {
                    return XsbMineItemMineMedalBeanLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                }
            };
        }
    }

    /**
     * Same lazy pattern as initMineMedalRecyclerAdapter, but with the certification cell binding.
     */
    public void initMineVAuthenticationMedalRecyclerAdapter() {
        if (mineVAuthenticationRecyclerAdapter == null) {
            mineVAuthenticationRecyclerAdapter = new MineMedalRecyclerAdapter<XsbMineItemMineVAuthenticationLayoutBinding>() {
                @Override
                @NonNull
                public XsbMineItemMineVAuthenticationLayoutBinding initVb(@NonNull ViewGroup parent) {
                    return XsbMineItemMineVAuthenticationLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                }
            };
        }
    }



    /**
     * 通知更新mineShowAdapter
     *
     * @param item
     */
    public void notifyMineShowAdapter(MineShowItemAdapter.MineShowItem item) {
        // Before initView, or after onDestroyView, there is no adapter, so updates are dropped.
        if (mineShowItemAdapter == null) {
            return;
        }
        int position = -1;
        if (mineShowItemAdapter.getData() != null) {
            position = mineShowItemAdapter.getData().indexOf(item);
        }
        // indexOf uses equals; when the item is not in the list, including a null item, the whole
        // range is redrawn instead of one row.
        if (position == -1) {
            mineShowItemAdapter.notifyItemRangeChanged(0, mineShowItemAdapter.getItemCount());
        } else {
            // Copies the badge values onto the list element before notifying, in case the list
            // holds an equal but separate object.
            mineShowItemAdapter.getData().get(position).showPoint = item.showPoint;
            mineShowItemAdapter.getData().get(position).pointCount = item.pointCount;
            mineShowItemAdapter.notifyItemChanged(position);
        }
    }

    public void getData() {
        boolean isLogin = XSBCoreApplication.getInstance().isLogin();
        LogUtils.info("Mine is login==>" + isLogin);
        // Signed in: notifications, account details and unread count are fetched; signed out, only
        // local state is reset. The layout request at the end runs in both cases.
        if (isLogin) {
            AccountUtil.fetchUnreadNotification();
            //用户基本信息
            CreateTaskFactory.createTask(new NetCallBack() {
                // netRequestCode 1 pairs these handlers with the task created with code 1 below;
                // the unread task uses code 0.
                @MvpNetResult(netRequestCode = 1)
                public void onGetAccountDetailsSuccess(MineFragmentResponse response) {
                    // The first response to arrive becomes the shared object; after that only rst
                    // is replaced, so config_json from the layout callback survives.
                    if (MineFragment.this.response == null) {
                        MineFragment.this.response = response;
                    } else {
                        MineFragment.this.response.rst = response.rst;
                    }
                    if (response != null) {
                        MineFragment.this.feedback_phoneNum = response.feedback_phoneNum;
                    }
                    // Only a non-empty number is persisted, so a response without one keeps the
                    // value stored earlier.
                    if (!TextUtils.isEmpty(feedback_phoneNum)) {
                        SPUtil.get().put(MineFragment.feedback_phoneNumKey, feedback_phoneNum);
                    }
                    // The feature-switch request starts only after details arrive, since its
                    // handler writes into the shared response.
                    initUserData();
                    // 获取功能开关接口
                    getFunctionSwitchers();
                }

                @MvpNetResult(netRequestCode = 1, isSuccess = false)
                public void onGetAccountDetailsFailed(String msg, int code) {

                }
            }, ApiUtil.api().getMineFragment(), 1);

            CreateTaskFactory.createTask(new NetCallBack() {
                @MvpNetResult
                public void getUnReadMessageCountSuccess(UnReadMessageResponse response) {
                    // Only a notify shortcut shows this count; without one, the result is dropped
                    // and the tag is not updated.
                    if (tongZhiItem != null) {
                        tongZhiItem.showPoint = response != null && response.unreadCount > 0;
                        tongZhiItem.pointCount = response == null ? 0 : response.unreadCount;
                        notifyMineShowAdapter(tongZhiItem);
                        XSBCoreApplication.getInstance().setTag(R.id.mine_notify_unreadCount, response == null ? 0 : response.unreadCount);
                        XSBCoreApplication.getInstance().doSomething(1011);
                    }
                }

                @MvpNetResult(isSuccess = false)
                public void getUnReadMessageCountFail(String msg, int code) {

                }
            }, CreateTaskFactory.createService(Api.class).getUnReadMessageCount(), 0);

        } else {
            // Signed out: the notify badge is cleared and the header redrawn without waiting for
            // any request.
            if (tongZhiItem != null) {
                tongZhiItem.showPoint = false;
                tongZhiItem.pointCount = 0;
                notifyMineShowAdapter(tongZhiItem);
            }
            initUserData();
        }
        // Layout config is fetched in both states, since the entries and lists are shown to
        // signed-out users too.
        CreateTaskFactory.createTask(new NetCallBack() {
            @MvpNetResult
            public void onGetLayoutSuccess(MineFragmentResponse response) {
                RecyclerViewUtil.isDataSame(MineFragment.this, response);
                // As with details, an existing response gets only config_json replaced, so rst
                // from the details callback is kept.
                if (MineFragment.this.response == null) {
                    MineFragment.this.response = response;
                } else {
                    MineFragment.this.response.config_json = response.config_json;
                }
                initLayout(response);
                // Binds the forum block's views and sets its visibility from the permission flags
                // in this response; the returned pair holds the two forum urls.
                Pair<String, String> forumUrls = initForumLayout(XsbMineLayoutForumManagerBinding.bind(ll_forumManager), response, xsb_is_forum_open);
                forum_manager_url = forumUrls.getFirst();
                forum_psw_setting_url = forumUrls.getSecond();
            }

            @MvpNetResult(isSuccess = false)
            public void onGetLayoutFailed(String msg, int code) {
                LogUtils.debug("------onGetLayoutFailed--------------->" + msg);
            }
        }, ApiUtil.api().getMineConfig(), 0);

    }


    /**
     * 初始化mine页面推荐位置的内容
     */
    public void getMineRecommendData() {
        CreateTaskFactory.createTask(ApiUtil.api().getRecommendItems(), new NetCallBack() {
            @MvpNetResult
            public void success(MineRecommendItemResponse response) {
                // A missing new_list hides the whole recommendation list; otherwise its records
                // become the adapter data.
                if (response != null && response.new_list != null) {
                    nrv_News.setVisibility(View.VISIBLE);
                    initZhuanLan(response.new_list.getRecords());
                } else {
                    nrv_News.setVisibility(View.GONE);
                }
            }

            @MvpNetResult(isSuccess = false)
            public void fail(String msg, int code) {
                LogUtils.error(msg);
            }
        });
    }

    public NewsBeanListAdapter getZhuanLanAdapter() {
        // 10dp and 13dp in pixels, captured by the overridden getItemBackground below.
        int space_10 = DensityUtil.dip2px(getActivity(), 10);
        int ct2Padding_13 = DensityUtil.dip2px(getActivity(), 13);
        if (zhuanLanAdapter == null) {
            zhuanLanAdapter = new NewsBeanListAdapter(requireActivity()) {
                @Override
                public int getItemBackground(@Nullable NewsBean newsBean, NewsBeanViewHolder viewholder, int position) {
                    LogUtils.debug("-------------getItemBackground------------>"+viewholder);
                    View view = viewholder.itemView.findViewById(R.id.news_list_title);
                    boolean showListTitle=view != null && view.getVisibility()==View.VISIBLE;
                    if (view != null && (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = space_10;
                    }
                    // A horizontal-layout item gets 10dp on top only when its list title is
                    // hidden, so the gap is not added twice.
                    if (viewholder instanceof NewsHorizontalLayoutViewHolder){
                        ((ViewGroup.MarginLayoutParams)((NewsHorizontalLayoutViewHolder) viewholder).layoutContainer.getLayoutParams()).topMargin=showListTitle?0:space_10;
                    }
                    AlignCornerTextView tv_title = viewholder.itemView.findViewById(R.id.tv_title);
                    if (tv_title != null && (tv_title.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                        // Titles here are shown as plain text in style 0, with span styling turned
                        // off.
                        tv_title.disableSpannable();
                        tv_title.setText_style(0);
                        if (viewholder instanceof NewsRecommendWebViewViewHolder && newsBean!=null){
                            View flWebView = viewholder.itemView.findViewById(R.id.flWebView);
                            if (flWebView != null) {
                                ViewGroup.MarginLayoutParams layoutParams=(ViewGroup.MarginLayoutParams)flWebView.getLayoutParams();
                                ViewGroup.MarginLayoutParams titleLayoutParams=(ViewGroup.MarginLayoutParams)tv_title.getLayoutParams();
                                // With a visible title, the title takes the 10dp gap and the web
                                // view sits right under it; without a title, the web view itself
                                // gets 13dp on top.
                                if (tv_title.getVisibility()==View.VISIBLE){
                                    layoutParams.topMargin=0;
                                    titleLayoutParams.topMargin=space_10;
                                }else{
                                    layoutParams.topMargin=ct2Padding_13;
                                    titleLayoutParams.topMargin=0;
                                }
                            }
                        }


                    }
                    // Banner items use 14-size single-line titles, and get 10dp of top padding
                    // when their list title is not gone.
                    if (viewholder instanceof NewsBannerViewPager2ThreePageViewHolder && newsBean != null) {
                        NewsBannerViewPager2ThreePageViewHolder holder = (NewsBannerViewPager2ThreePageViewHolder) viewholder;
                        holder.setBannerTitleTextSize(14);
                        holder.setBannerTittleMaxLines(1);
                        View llParent = viewholder.itemView.findViewById(R.id.llParent);
                        if (llParent!=null && view!=null && view.getVisibility()!=View.GONE){
                            llParent.setPadding(llParent.getPaddingLeft(),space_10,llParent.getPaddingRight(),llParent.getPaddingBottom());
                        }
                    }
                    return R.drawable.mine_shadow_item_new_bg;
                }

                @Override
                protected NewsBeanViewHolder getViewHolder(View itemView, int viewType) {
                    NewsBeanViewHolder viewHolder = super.getViewHolder(itemView, viewType);
                    // Items sit 10dp in from each screen edge, so each holder is told the screen
                    // width minus 20dp. Example: 1080px at density 3 gives 1080 - 60 = 1020px.
                    viewHolder.setScreenWidth(DensityUtil.getScreenWidth(MineFragment.this.getContext()) - DensityUtil.dip2px(MineFragment.this.getContext(), 10) * 2);
                    return viewHolder;
                }
            };
            // The list does not scroll on its own; it is laid out to full height, and its vertical
            // scrolling is turned off.
            nrv_News.setLayoutManager(new LinearLayoutManager(getContext()){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            nrv_News.setAdapter(zhuanLanAdapter);
            /**
             * 专栏列表item点击
             */
            OnItemClickListener<Object> itemClickListener = new OnItemClickListener<Object>() {

                @Override
                public void onItemClick(View view, Object item, int position) {
                    // A second tap inside the ClickTracker window is ignored, so one tap opens
                    // only one news page.
                    if (ClickTracker.isDoubleClick()) return;
                    if (item instanceof NewsBean){
                        NewsJumpUtils.jumpToNews((NewsBean) item, MineFragment.this, view);
                    }
                }
            };
            zhuanLanAdapter.addItemClickListener(itemClickListener).setOnItemClickListener(itemClickListener);
            // Both labels are fixed to the same string, "我的".
            zhuanLanAdapter.listName="我的";
            zhuanLanAdapter.listSource="我的";
        }
        return zhuanLanAdapter;
    }

    private void initZhuanLan(List<NewsBean> list) {
        // getZhuanLanAdapter is called again only when onDestroyView has cleared the field; it
        // also re-attaches the adapter to nrv_News.
        if (zhuanLanAdapter == null) {
            zhuanLanAdapter = getZhuanLanAdapter();
        }
        zhuanLanAdapter.setData(list);
    }


    /**
     * 初始化布局信息
     *
     * @param response
     */
    public void initLayout(MineFragmentResponse response) {
        // Runs before the config check; updateMallJumpUrl checks for null itself and refreshes the
        // stored mall link when the first group has an item.
        updateMallJumpUrl(response);
        if (response!=null && response.config_json != null) {
            setLinearLayout(response);
        }
    }

    /**
     * 设置布局类型--线性布局
     *
     * @param response
     */
    private void setLinearLayout(MineFragmentResponse response) {
        List<List<MineFragmentLayoutBean>> configs = response.config_json;
        int size = configs == null ? 0 : configs.size();
        // The grade entry depends only on vipGrade_switch, and its listener is set even when the
        // config list is empty.
        hasVipGrade = response.vipGrade_switch;
        NewsUtil.setVisibility(ll_mvMv_vipGrade, hasVipGrade ? View.VISIBLE : View.GONE);
        ll_mvMv_vipGrade.setOnClickListener(myClickListener);
        if (size > 0) {
            List<MineFragmentLayoutBean> vips = null;
            List<MineFragmentLayoutBean> layouts = null;
            List<MineFragmentLayoutBean> showContents = null;
            //config_json依次为：商城、列表布局、快捷入口、分组展示
            if (size>=3){
                // Example: four groups give mall, list, shortcuts and (in initGroupContent) the
                // group list; two give mall and list; a single group is the list only.
                vips=response.config_json.get(0);
                layouts=response.config_json.get(1);
                showContents=response.config_json.get(2);
            }else if (size==2){
                vips=response.config_json.get(0);
                layouts=response.config_json.get(1);
            }else if (size==1){//此时只有列表布局的配置
                layouts=response.config_json.get(0);
            }

            //商城数据
            boolean vipLayoutNotEmpty = !NewsUtil.isListEmpty(vips) && vips.get(0) != null;
            // The mall entry shows only when the first group has a non-null first item.
            hasMall = vipLayoutNotEmpty;
            NewsUtil.setVisibility(ll_mvMv_mall, vipLayoutNotEmpty ? View.VISIBLE : View.GONE);
            if (vipLayoutNotEmpty) {
                //跳转商城时候，需要拼接sid
                String url = vips.get(0).url;
                // Example: "mall/#/home" is escaped, "sid=<session>" is appended, and it is
                // unescaped back to "mall/#/home?sid=<session>"; when signed out, the value from
                // sessionId() is used.
                Uri uri = Uri.parse(handleUrl(url,true));
                Uri.Builder builder = uri.buildUpon();
                url = builder.appendQueryParameter("sid", sessionId()).build().toString();
                // The app tag and the bean itself both get the sid link; the tag is what
                // updateMallUrlAfterLogin later rewrites after login.
                XSBCoreApplication.getInstance().setTag(R.id.MineShopMall_JumpUrl, handleUrl(url,false));

                vips.get(0).url = handleUrl(url,false);
                ll_mvMv_mall.setOnClickListener(myClickListener);
                // clickItem reads this bean back from the mall view's font_switch tag when the
                // mall is clicked or the click is replayed.
                ll_mvMv_mall.setTag(R.id.font_switch, vips.get(0));

                mvMv_mall.setTopText(vips.get(0).name);
                mvMv_mall.setBottomText(vips.get(0).desc);
                // A boolean resource decides whether the mall icon is loaded from the bean's icon
                // url, with the local mall image as placeholder.
                if (XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.mine_fragment_mall_icon_useNet)) {
                    mvMv_mall.setImgNet(vips.get(0).icon, R.mipmap.personalpage_icon_mall);
                }
            }
            mvMv_vip.setCenter(false);
            // The left VIP image shows only when neither the mall nor the grade entry is shown,
            // that is, when the VIP entry stands alone.
            NewsUtil.setVisibility(iv_VipLeftImg, hasMall ==false && hasVipGrade ==false? View.VISIBLE : View.GONE);
              // Type 1 only when mall and grade both show; otherwise 0, which also turns on the
              // strip's middle dividers.
              int layoutType=(hasMall && hasVipGrade)?1:0;
            mvMv_vip.setLayoutType(layoutType);
            mvMv_vipGrade.setLayoutType(layoutType);
            mvMv_mall.setLayoutType(layoutType);
            llVipAndMall.setShowDividers(layoutType==0?LinearLayout.SHOW_DIVIDER_MIDDLE: LinearLayout.SHOW_DIVIDER_NONE);
              // Passing null, as happens with fewer than three groups, hides the shortcut grid.
              initShowContentItem(showContents);
        //动态布局
            setGridLayout(layouts, !isGrid() ? 1 : 0);
              // 分组显示
            mineGroupShowItemAdapter=initGroupContent(this,rlvGroupContent,response,mineGroupShowItemAdapter,isGrid(),true);
            //设置未读消息
            updateUnreadMessageCount(bottomAdapter,mineGroupShowItemAdapter);
        }

    }

    /**
     * 是否是灰色矩状样式
     * @return
     */
    private boolean isGrid() {
         // True only for a main tab bean whose mine_module_style is 2; with no bean, the list
         // style is used.
         MainTabBean mainTabBean=getMainTabBean();
         return mainTabBean!=null&& mainTabBean.mine_module_style==2;
    }



    /**
     * 初始化 快捷入口处理
     *
     * @param showContent
     */
    @SuppressLint("NotifyDataSetChanged")
    public void initShowContentItem(List<MineFragmentLayoutBean> showContent) {
        //首先处理列数
        int numColumns = mine_record_style();
        //处理item
        if (showContent == null || showContent.isEmpty()) {
            // An empty or missing config hides the grid and leaves the previous items and click
            // listener as they were.
            rlv_showItem.setVisibility(View.GONE);
            return;
        } else {
            rlv_showItem.setVisibility(View.VISIBLE);
        }
        // The list is rebuilt from scratch on every config response, so entries that were removed
        // disappear.
        if (mineShowItemAdapter != null && mineShowItemAdapter.getData() != null) {
            mineShowItemAdapter.getData().clear();
        }
        for (MineFragmentLayoutBean item : showContent) {
            // Each item starts with TO_TOP_MINE_LAYOUT_REQUEST_CODE as its type, which is used as
            // the login request code; the message and notify entries below override it.
            MineShowItemAdapter.MineShowItem showItem = new MineShowItemAdapter.MineShowItem(TO_TOP_MINE_LAYOUT_REQUEST_CODE, item.icon == null ?
                    null : item.icon.toString(), item.name, item.url);
            showItem.needLogin = item.needLogin;
            showItem.type = TO_TOP_MINE_LAYOUT_REQUEST_CODE;
            // A url containing the message page path makes this the message entry, with the
            // default style and a badge from the app's unread count and dynamic flag.
            if (!TextUtils.isEmpty(item.url) && item.url.contains(getString(R.string.xsb_mine_activity_MineMessageActivity))) {
                showItem.itemStyle = MineShowItemAdapter.STYLE_DEFAULT;
                showItem.type = TO_LOGIN_REQUEST_MESSAGE;
                // A rebuilt message item keeps the previous dot state, but its count is always
                // read again from the app.
                if (messageItem != null) {
                    showItem.showPoint = messageItem.showPoint;
                    showItem.pointCount = XSBCoreApplication.getInstance().getUnReadMessageCount();
                } else {
                    int newMessageFlag = XSBCoreApplication.getInstance().getDynamicNewMessageFlag();
                    showItem.showPoint = newMessageFlag != 0 && newMessageFlag != -1;
                    showItem.pointCount = XSBCoreApplication.getInstance().getUnReadMessageCount();
                }
                // The item in the new list now replaces the old one, so later badge updates reach
                // the row on screen.
                messageItem = showItem;
            } else if (!TextUtils.isEmpty(item.url) && item.url.contains(getString(R.string.message_NotifyActivity))) {
                showItem.itemStyle = MineShowItemAdapter.STYLE_DEFAULT;
                // A url containing the notify page path makes this the notify entry; it keeps the
                // previous item's badge, since its count arrives only from getData.
                showItem.type = TO_LOGIN_REQUEST_TONGZHI;
                if (tongZhiItem != null) {
                    showItem.showPoint = tongZhiItem.showPoint;
                    showItem.pointCount = tongZhiItem.pointCount;
                }
                tongZhiItem = showItem;
            }
            mineShowItemAdapter.addItem(showItem);
        }
        // Column count comes from mine_record_style: 3, 4 or 5.
        gridLayoutManager.setSpanCount(numColumns);
        mineShowItemAdapter.notifyDataSetChanged();
        // The listener is replaced on each rebuild; it resolves login for each tapped item.
        mineShowItemAdapter.setOnItemClickListener((OnItemClickListener<MineShowItemAdapter.MineShowItem>) (view, item, position) -> {
            String url=item.url;
            LogUtils.debug("mineShowItemAdapter router:"+url);
            // An empty url shows a "feature coming" toast instead of navigating.
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showToast(getContext(), "功能升级中,敬请期待");
                return;
            }
            //首先判断全局登录状态
            boolean isLogin = XSBCoreApplication.getInstance().isLogin();
            if (!item.needLogin) {//不需要登录时直接跳转
                    LogUtils.debug("mineShowItemAdapter router2:"+url);
                    RouterUtil.startActivity(getActivity(), url);
            } else {
                if (!isLogin) {
                    // The url is remembered so onActivityResult can find this item again; the item
                    // type becomes the login request code, and neither the message nor the notify
                    // type has its own case, so both resume through the default branch.
                    mineShowItemClickUrl = item.url;
                    LogUtils.debug(" router2:"+url);
                    RouterUtil.startActivityForResult(this, getString(R.string.loginregister_login_path), item.type);
                } else {
                    // Opening notifications clears its badge locally and sets the app's notify
                    // count tag to 0 before leaving.
                    if (item.type == TO_LOGIN_REQUEST_TONGZHI) {
                        item.pointCount = 0;
                        if (tongZhiItem != null) {
                            tongZhiItem.pointCount = 0;
                            tongZhiItem.showPoint = false;
                        }
                        XSBCoreApplication.getInstance().setTag(R.id.mine_notify_unreadCount, 0);
                        XSBCoreApplication.getInstance().doSomething(1001);
                    }
                    Bundle bundle = null;
                    // The message page gets the dynamic flag and which dots were showing; the
                    // extras are filled only when details have loaded, so the bundle may be empty.
                    if (item.type == TO_LOGIN_REQUEST_MESSAGE) {//跳转消息页面时带上红点参数

                        bundle = new Bundle();
                        if (response != null && response.rst != null) {

                            bundle.putInt("type", XSBCoreApplication.getInstance().getDynamicNewMessageFlag());
                            bundle.putBoolean("hasNoticeParams", messageItem.showPoint);
                            bundle.putBoolean("hasImParams", XSBCoreApplication.getInstance().getUnReadMessageCount() > 0);
                        }
                        // The dot is cleared as the page opens; the count stays synced to the
                        // app's unread count.
                        item.showPoint = false;
                        if (messageItem != null) {
                            messageItem.showPoint = false;
                            messageItem.pointCount = XSBCoreApplication.getInstance().getUnReadMessageCount();
                        }
                        XSBCoreApplication.getInstance().setTag(R.id.mine_message_point, 0);
                        XSBCoreApplication.getInstance().doSomething(1001);
                    }
                    //意见反馈页面带上手机号
                    if (!TextUtils.isEmpty(item.url) && item.url.contains(getString(R.string.xsb_mine_activity_MineSubmit_adviseActivity))) {
                        // A feedback url replaces any bundle built above with one holding the
                        // stored phone number and type 2.
                        bundle = new Bundle();
                        bundle.putString(feedback_phoneNumKey, feedback_phoneNum);
                        bundle.putInt("type", 2);
                    }
                    LogUtils.debug(" router11:"+url);
                    RouterUtil.startActivity(getActivity(), item.url, bundle);

                }
            }

        });


    }

   /**
    * Maps mine_record_style to columns: 2 gives 3, 3 gives 5, and any other value, or a missing
    * bean, gives 4.
    */
   public int mine_record_style(){
       MainTabBean mainTabBean=getMainTabBean();
       if(mainTabBean!=null){
           switch (mainTabBean.mine_record_style){
               case 2:return 3;
               case 3:return 5;
               default :return 4;
           }
       }
       return 4;
    }

    /**
     * 创建分组内容
     *
     * @param rlvGroupContent
     * @param isGrid              true:采用gridLayoutManager
     * @param bgWithShadow        true:背景带阴影
     */
    public static MineGroupShowItemAdapter initGroupContent(IMineFragment mineFragment,RecyclerView rlvGroupContent, MineFragmentResponse response,MineGroupShowItemAdapter mineGroupShowItemAdapter,boolean isGrid, boolean bgWithShadow) {
        // Groups come from config_json index 3; with fewer than four groups the list is hidden and
        // the adapter passed in is returned unchanged.
        List<List<MineFragmentLayoutBean>> groupcontents=response.config_json;
        if (groupcontents==null || groupcontents.size()<4){
            NewsCommonUtils.setVisibility(rlvGroupContent,View.GONE);
            return mineGroupShowItemAdapter;
        }
        NewsCommonUtils.setVisibility(rlvGroupContent,View.VISIBLE);
        if (mineGroupShowItemAdapter == null) {
            mineGroupShowItemAdapter = new MineGroupShowItemAdapter(mineFragment,isGrid);
             // The first data is set without notifying, since setAdapter right after makes the
             // list read it anyway.
             mineGroupShowItemAdapter.setDataWithNoNotify(response.config_json.get(3));
            mineGroupShowItemAdapter.setBgWithShadow(bgWithShadow);
             rlvGroupContent.setAdapter(mineGroupShowItemAdapter);
            mineGroupShowItemAdapter.setOnItemClickListener((OnItemClickListener<MineFragmentLayoutBean>) (view, item, position) -> {
                // Each group click stores the clicked view on the fragment, so a login it starts
                // can be replayed from onActivityResult.
                mineFragment.setOnClickView(onBottomAdapterItemClick(mineFragment,item, view, mineFragment.getFeedbackPhoneNum()));
              });
            return mineGroupShowItemAdapter;
        }else{
            // An existing adapter just gets the new group with a notifying setData; its listener
            // is kept.
            mineGroupShowItemAdapter.setData(response.config_json.get(3));
        }

     return mineGroupShowItemAdapter;

    }

    public class MyClickListener implements View.OnClickListener {
        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        @Override
        public void onClick(View v) {
            // A replay from onActivityResult may pass a null clickView; nothing happens then.
            if (v==null){
                return ;
            }
            int viewId=v.getId();
            // Checked after the null guard, so a second tap within the ClickTracker window is
            // ignored, replays included.
            if (ClickTracker.isDoubleClick()) return;
            if (viewId==R.id.ll_mvMv_vip){
                // A replayed click on an entry that has since been hidden does nothing.
                if (v.getVisibility()!=View.VISIBLE){
                    return;
                }
                if (AccountUtil.isLogin(MineFragment.this, true, TO_LOGIN_REQUEST_VIP)) {
                    // Example: tenant id "12" gives
                    // "/webFunction/userCenter?tenantId=12&gaze_control=023".
                    String userCenterUrl = String.format(userCenter, XSBCoreApplication.getInstance().getTENANT_ID());
                    RouterUtil.startActivity(getActivity(), userCenterUrl);
                }
            }else if (viewId==R.id.rtv_msg){
                if (v.getVisibility()!=View.VISIBLE){
                    return;
                }
                // The grade text opens the member-level page without a login check; it only shows
                // while signed in anyway.
                String memberUrl = String.format(member_url, XSBCoreApplication.getInstance().getTENANT_ID());
                RouterUtil.startActivity(getActivity(), memberUrl);
            }else if (viewId==R.id.rtv_nickName || viewId==R.id.iv_avatar){
                if (AccountUtil.isLogin(MineFragment.this, true, TO_LOGIN_REQUEST_USER_CENTER))
                    turnToUserCenter(MineFragment.this, response,hasYaoQingHaoyou);
            }else if (viewId==R.id.rtv_forum_check){
                if (AccountUtil.isLogin(MineFragment.this, true, TO_LOGIN_REQUEST_FORUM_CHECK))
                    RouterUtil.startActivity(getActivity(), forum_manager_url);
            }else if (viewId==R.id.rtv_forum_psw_setting){
                if (AccountUtil.isLogin(MineFragment.this, true, TO_LOGIN_REQUEST_FORUM_PSW_SETTING))
                    RouterUtil.startActivity(getActivity(), forum_psw_setting_url);
            }else if (viewId==R.id.ll_mvMv_vipGrade){
                if (AccountUtil.isLogin(MineFragment.this, true, TO_LOGIN_REQUEST_VIP_GRADE))
                    RouterUtil.startActivity(getActivity(), getString(R.string.xsb_mine_vip_grade));

            }else if (viewId==R.id.rtvIntroduction){
                // Opens the introduction editor with the text, its review status and the reason;
                // the view only shows when rst has an introduction.
                Bundle bundle = new Bundle();
                bundle.putString("mineIntroduction", response.rst.account_intro);
                bundle.putInt("mineIntroductionStatus", response.rst.account_intro_status);
                bundle.putString("mineIntroductionStatusNoReason", response.rst.account_intro_reason);
                RouterUtil.startActivity(MineFragment.this, getString(R.string.xsb_mine_activity_MineEditIntroductionActivity), bundle);
            }else if (viewId==R.id.imgVAuthenticationOpen){
                RecyclerView.LayoutManager layoutManager=recyclerVAuthentication.getLayoutManager();
                if (layoutManager instanceof LinesFlexBoxLayoutManager){
                    // Not selected means collapsed: 0 max lines shows every badge row and the
                    // introduction gap grows to 10dp; selecting again goes back to one line and
                    // 5dp.
                    if (!imgVAuthenticationOpen.isSelected()) {
                        //展开
                        ( (LinesFlexBoxLayoutManager)layoutManager).setMaxLines(0);
                        imgVAuthenticationOpen.setSelected(true);
                        ViewGroup.MarginLayoutParams lp= (ViewGroup.MarginLayoutParams) rtvIntroduction.getLayoutParams();
                        lp.topMargin=DensityUtil.dip2px(getContext(),10);
                        rtvIntroduction.setLayoutParams(lp);
                    }else{
                        //折叠
                        ( (LinesFlexBoxLayoutManager)layoutManager).setMaxLines(1);
                        imgVAuthenticationOpen.setSelected(false);
                        ViewGroup.MarginLayoutParams lp= (ViewGroup.MarginLayoutParams) rtvIntroduction.getLayoutParams();
                        lp.topMargin=DensityUtil.dip2px(getContext(),5);
                        rtvIntroduction.setLayoutParams(lp);
                    }
                }
            }else{
                // Any other view, such as the mall or a replayed list entry, is handled by
                // clickItem, which reads the bean from the view's font_switch tag.
                clickItem(MineFragment.this, v,null,feedback_phoneNum);
            }
        }
    }
    /**
     * 底部条目点击，把条目数据存到view的tag后跳转
     * @param caller
     * @param item
     * @param clickedView
     * @param feedback_phoneNum
     */
    public static View onBottomAdapterItemClick(Object caller, MineFragmentLayoutBean item, View clickedView, String feedback_phoneNum) {
        // The bean is stored on the view first, so a replay of this view after login can read it
        // back through clickItem.
        clickedView.setTag(R.id.font_switch, item);
        return clickItem(caller,clickedView,item,feedback_phoneNum);
    }

    /*        点击事件跳转
     */
    public static View clickItem(Object caller,View clickedView, MineFragmentLayoutBean item, String feedbackPhoneNum) {
        // A null item means the call came from a view click, so the bean is taken from the
        // font_switch tag.
        if (item==null){ //从view的tag中取条目数据
         item=(MineFragmentLayoutBean) clickedView.getTag(R.id.font_switch);
        }
        // Entries that need login go to the login page with TO_LOGIN_REQUEST; the caller keeps the
        // returned view, and onActivityResult replays it.
        if (item.needLogin && !XSBCoreApplication.getInstance().isLogin()) {
            String loginPath=XSBCoreApplication.getInstance().getString(R.string.loginregister_login_path);
            if (caller instanceof Fragment){
                RouterUtil.startActivityForResult((Fragment) caller, loginPath, TO_LOGIN_REQUEST);
            }else if (caller instanceof Activity){
                RouterUtil.startActivityForResult((Activity) caller,loginPath,TO_LOGIN_REQUEST);
            }
        } else {
            Bundle bundle = new Bundle();
            // The feedback page gets the stored phone number and type 2.
            if (!TextUtils.isEmpty(item.url)&& item.url.contains(XSBCoreApplication.getInstance().getString(R.string.xsb_mine_activity_MineSubmit_adviseActivity))){
                bundle.putString(feedback_phoneNumKey,feedbackPhoneNum);
                bundle.putInt("type",2);
            }
            // 邀请好友样式为2时，替换为另一个邀请页面
            if (!TextUtils.isEmpty(item.url) && item.url.contains(XSBCoreApplication.getInstance().getString(R.string.member_InviteFriendsActivity))) {
                // When the app's inviteFriend_style tag is the Integer 2, the invite page path in
                // the url is swapped for the other invite page path; the bean's url itself is
                // changed.
                Object tag = XSBCoreApplication.getInstance().getTag(R.id.inviteFriend_style, false);
                if (tag instanceof Integer && (int)tag ==2) {
                    item.url=item.url.replace(XSBCoreApplication.getInstance().getString(R.string.member_InviteFriendsActivity),
                            XSBCoreApplication.getInstance().getString(R.string.member_InviteFriends_RuiAn));
                }
            }
            // hasNoticeParams is true only when there are no unread IM messages and the clicked
            // row shows its message-point number view; with unread messages it is false.
            View view=clickedView.findViewById(R.id.tvMessagePointNumber);
            bundle.putBoolean("hasImParams", XSBCoreApplication.getInstance().getUnReadMessageCount() > 0);
            if (XSBCoreApplication.getInstance().getUnReadMessageCount() > 0) {
                bundle.putBoolean("hasNoticeParams", false);
            } else {
                bundle.putBoolean("hasNoticeParams", view == null ? false : (view.getVisibility() == View.VISIBLE));
            }

            // Only this branch navigates; the login branch above only opens login.
            jumpItemLayout(caller,clickedView, item,bundle);
        }
        return clickedView;

    }
    public static void  jumpItemLayout(Object caller,View clickedView, MineFragmentLayoutBean item,Bundle bundle ){
        // A mall click with a session object opens the bean's url, which already carries sid, and
        // returns; otherwise it falls through to the generic open below.
        if (clickedView.getId()==R.id.ll_mvMv_mall && XSBCoreApplication.getInstance().getSessionId()!=null){
               String  mallUrl=item.url;
            if (mallUrl!=null) {
                if (caller instanceof Fragment) {
                    RouterUtil.startActivity((Fragment) caller, mallUrl, bundle);
                } else if (caller instanceof Activity) {
                    RouterUtil.startActivity((Activity) caller, mallUrl, bundle);
                }
                return;
            }
        }
        // The generic open, used for every other entry and for a mall click without a session.
        if (caller instanceof Fragment) {
            RouterUtil.startActivity((Fragment) caller, item.url, bundle);
        } else if (caller instanceof Activity) {
            RouterUtil.startActivity((Activity) caller, item.url, bundle);
        }
    }

    @Override
    public String getFeedbackPhoneNum() {
        return feedback_phoneNum;
    }

    @Override
    public void setOnClickView(@NonNull View convertView) {
        clickView=convertView;
    }

    public void getFunctionSwitchers() {
        CreateTaskFactory.createTask(new NetCallBack() {
            @MvpNetResult(netRequestCode = 2)
            public void getFunctionSwitchersSuccess(FunctionSwitcherResponse response) {
                // The static handler writes the switches into the shared response; the grade text
                // is then shown or hidden from those switches.
                MineFragment.getFunctionSwitchersSuccess(response, MineFragment.this.response);
                initGradeText(MineFragment.this.response,rtv_msg);
            }
            @MvpNetResult(netRequestCode = 2, isSuccess = false)
            public void getFunctionSwitchersFailed(String msg, int code) {
                // 走default配置
            }
        }, ApiUtil.api().getFeatureSwitches(), 2);
    }

    /**
     * 更新VIP会员等级显示
     * @param responseBean
     */
    public static void initGradeText(MineFragmentResponse responseBean, TextView view) {
        // Hidden unless details and switches are loaded, the user is signed in, and yhczdj or jfsc
        // is on. Example: jfsc on with yhczdj off passes this check but is still hidden below.
        if (responseBean ==null||responseBean.rst==null || responseBean.app_feature==null || !((XSBCoreApplication.getInstance().isLogin()) && (responseBean.app_feature.yhczdj||responseBean.app_feature.jfsc))) {
            NewsUtil.setVisibility(view, View.GONE);
            return;
        }
        // Only yhczdj shows the grade name from rst.
        if (responseBean.app_feature.yhczdj){
            NewsUtil.setVisibility(view, View.VISIBLE);
            view.setText(responseBean.rst.grade_name);
        } else {
            NewsUtil.setVisibility(view, View.GONE);
        }
    }
    /**
     * 获取功能开关接口成功后处理
     * @param response
     */
    public static void getFunctionSwitchersSuccess(FunctionSwitcherResponse response, MineFragmentResponse mineResponse){
        // With no shared response yet, nothing is stored, neither on the response nor in the app
        // tags.
        if (mineResponse != null) {
            LogUtils.debug("wake_up :" + response.wakeup_switch);
            mineResponse.app_feature = response.app_feature;
            mineResponse.wakeup_switch = response.wakeup_switch;
            mineResponse.invite_switch = response.invite_switch;
            // Only the exact string "1" turns face verification on; a missing value counts as off.
            mineResponse.face_verify = "1".equals(response.face_verify) ? 1 : 0;
            XSBCoreApplication.getInstance().setTag(R.id.wakeup_switch, response.wakeup_switch);
            // jfsc_switch defaults to true when app_feature is missing.
            XSBCoreApplication.getInstance().setTag(R.id.jfsc_switch,response.app_feature==null || response.app_feature.jfsc);
            XSBCoreApplication.getInstance().setTag(R.id.one_click_login, response.one_click_login);
            XSBCoreApplication.getInstance().setTag(R.id.one_click_login_ucloud_android, response.ucloudappid_android);
            XSBCoreApplication.getInstance().setTag(R.id.one_click_login_netease_android, response.yidun_business_id);

        }
    }

    /**
     * 处理论坛管理入口，返回论坛管理地址和密码设置地址
     * @param forumManager
     * @param item
     */
    public static Pair<String,String> initForumLayout(XsbMineLayoutForumManagerBinding forumManager, MineFragmentResponse item, boolean show_forum) {
        // When the forum tenant tag is a String, both url formats are filled with it; otherwise
        // each raw format string is used as the url.
        Object forumTenantId =XSBCoreApplication.getInstance().getTag(R.id.xsb_forum_tenant_id,false);
        String urlFormat=XSBCoreApplication.getInstance().getResources().getString(R.string.xsb_mine_forum_manager_url);
        String forum_manager_url = forumTenantId instanceof String ? String.format(urlFormat, forumTenantId) : urlFormat;
        urlFormat=XSBCoreApplication.getInstance().getResources().getString(R.string.xsb_mine_forum_psw_setting_url);
        String forum_psw_setting_url = forumTenantId instanceof String ? String.format(urlFormat, forumTenantId) : urlFormat;

        // The block shows when forums are open and at least one permission is granted; each button
        // follows its own flag, and the spacer shows only when both buttons do.
        boolean hasAnyPermission = (item.has_forum_audit ||item.has_forum_psw_setting) &&show_forum ;
        NewsCommonUtils.setVisibility(forumManager.getRoot(), hasAnyPermission ? View.VISIBLE : View.GONE);
        NewsCommonUtils.setVisibility(forumManager.rtvForumCheck,item.has_forum_audit?  View.VISIBLE:View.GONE);
        NewsCommonUtils.setVisibility(forumManager.rtvForumPswSetting,item.has_forum_psw_setting?  View.VISIBLE:View.GONE);
        NewsCommonUtils.setVisibility(forumManager.viewForumManagerSpace,(item.has_forum_audit && item.has_forum_psw_setting)?  View.VISIBLE:View.GONE);
        return new Pair<>(forum_manager_url,forum_psw_setting_url);
    }

    @Override
    public void setHasYaoQingHaoyou(boolean hasYaoQingHaoyou) {
        this.hasYaoQingHaoyou= hasYaoQingHaoyou;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Adapters, layout managers and the decoration are tied to the old views; clearing them
        // makes the lazy checks build new ones for the next view.
        mineShowItemAdapter=null;
        mineGroupShowItemAdapter=null;
        gridLayoutManager=null;
        bottomAdapter=null;
        zhuanLanAdapter=null;
        itemDecoration=null;
        mineMedalRecyclerAdapter=null;
        mineVAuthenticationRecyclerAdapter=null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, the profile and layout data and the recommendations are
        // fetched again.
        getData();
        getMineRecommendData();
    }


   @Override
   protected void onLeftOneClick(View v){
        // The back icon only acts when this fragment is hosted by MineMainActivity; as a tab it
        // does nothing.
        if (getActivity() instanceof MineMainActivity){
            getActivity().finish();
        }
   }
   @Override
   protected void onRightOneClick(View v){
        // Settings returns under INTENT_LOGOUT, so a RESULT_OK return resets and redraws the user
        // data.
        RouterUtil.startActivityForResult(this, getString(R.string.settings_path), INTENT_LOGOUT);
   }

     /**
      * Spacing decoration for the grid style; created once and removed before it may be added
      * again, so it is never added twice.
      */
     private GridSpacingItemDecoration itemDecoration;
    /**
     * 设置布局类型--格子布局
     *
     * @param content
     */
    private void setGridLayout(List<MineFragmentLayoutBean> content, int singleColumn) {
        // An empty list config hides the whole block and keeps any adapter for later responses.
        if (content == null || content.isEmpty()) {
            fl_ItemParent.setVisibility(View.GONE);
            return;
        }
        fl_ItemParent.setVisibility(View.VISIBLE);
        int spacing = DensityUtil.dip2px(getActivity(), 10);
        if (itemDecoration == null){
            // Four columns, 10dp spacing; the other two arguments are passed as they stand.
            itemDecoration=new GridSpacingItemDecoration(4,0,spacing, true);
        }
        // Removing first means switching back to the list style drops the spacing, and staying in
        // grid style never stacks a second copy.
        mine_rv_content.removeItemDecoration(itemDecoration);
        if (isGrid()) {
            mine_rv_content.addItemDecoration(itemDecoration);
        }
        if (bottomAdapter == null) {
            // The layout manager is picked once with the adapter: a single column for the list
            // style, four columns otherwise; neither scrolls vertically by itself. A later style
            // change is not applied while the adapter exists.
            LinearLayoutManager layoutManager = singleColumn == 1 ? new LinearLayoutManager(getMyContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            } : new GridLayoutManager(getActivity(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mine_rv_content.setLayoutManager(layoutManager);
            bottomAdapter = new MineBottomAdapter(this, singleColumn);
            bottomAdapter.setDataWithNoNotify(content);
            mine_rv_content.setAdapter(bottomAdapter);
        } else {
            // The diff must be computed against the old data before setDataWithNoNotify replaces
            // it; dispatching it then animates only the rows that changed.
            DiffUtil.DiffResult result=DiffUtil.calculateDiff(new MinePersonalSidebarContentItemDiffCallback(bottomAdapter.getData(),content));
            bottomAdapter.setDataWithNoNotify(content);
            result.dispatchUpdatesTo(bottomAdapter);
            mine_rv_content.requestLayout();
        }
        // Each entry click records the returned view as clickView, so a login it starts can resume
        // through myClickListener.
        bottomAdapter.setOnItemClickListener((OnItemClickListener<MineFragmentLayoutBean>) (view, item, position) -> clickView=onBottomAdapterItemClick(MineFragment.this, item, view, feedback_phoneNum));


    }

    /**
     * 上传商城跳转url
     *
     * @param item
     */

    public void updateMallJumpUrl(MineFragmentResponse item) {
        // Needs at least two groups and a non-empty first group, the same precondition under which
        // setLinearLayout treats group 0 as the mall.
        if (item!=null && item.config_json != null && item.config_json.size() > 1 && item.config_json.get(0) != null && item.config_json.get(0).size() > 0) {
            //跳转商城时候 拼接sid登录
            String url = item.config_json.get(0).get(0).url;
            url = handleUrl(url,true);
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            // Example: "m/#/x" becomes "m/#/x?sid=<session>" after escaping, appending and
            // unescaping, as in setLinearLayout.
            url = builder.appendQueryParameter("sid", sessionId()).build().toString();
            url = handleUrl(url,false);
            XSBCoreApplication.getInstance().setTag(R.id.MineShopMall_JumpUrl, url);
            // Keeps the bean on the mall view in step with the app tag, so the next mall click
            // opens the current link.
            if (ll_mvMv_mall!=null && ll_mvMv_mall.getTag(R.id.font_switch) instanceof MineFragmentLayoutBean){
                ((MineFragmentLayoutBean)ll_mvMv_mall.getTag(R.id.font_switch)).url=url;
            }
        }
    }

}

/*
 * Declares the HTTP endpoints of the mine module as one interface. Each method pairs a GET or POST
 * path annotation with a return type of BaseTask, which is typed with the model its body is parsed
 * into. That model is wrapped in RT everywhere except getUserCode, which targets an absolute URL
 * and yields a raw okhttp Response. Arguments go in as a request object, as a Map in one case, or
 * as String values matching %s placeholders in the path. initFaceVerify is the only method whose
 * argument carries @JSONPARAMS. Several paths are declared more than once with different response
 * types, so one endpoint can feed several models.
 */
package com.pribevan.xsb_mine.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_mine.bean.UnreadNotifyResponse;
import com.pribevan.xsb_mine.request.AvatarRequest;
import com.pribevan.xsb_mine.request.DeleteCommentRequest;
import com.pribevan.xsb_mine.request.DeleteMessageRequest;
import com.pribevan.xsb_mine.request.InvitationCodeRequest;
import com.pribevan.xsb_mine.request.MessageNotifyCommentRequest;
import com.pribevan.xsb_mine.request.MessageNotifyDetailCommentRequest;
import com.pribevan.xsb_mine.request.MessageNotifyDetailReadRequest;
import com.pribevan.xsb_mine.request.MessageNotifyListRequest;
import com.pribevan.xsb_mine.request.MineAddressEditInfoRequest;
import com.pribevan.xsb_mine.request.MineBrokeNewsRequest;
import com.pribevan.xsb_mine.request.MineFavouriteRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.request.MyInvitationListRequest;
import com.pribevan.xsb_mine.request.MyStudyRequest;
import com.pribevan.xsb_mine.request.NicknameRequest;
import com.pribevan.xsb_mine.request.ReportMcnNewsRequest;
import com.pribevan.xsb_mine.request.ReportNewsRequest;
import com.pribevan.xsb_mine.request.SubmitRequest;
import com.pribevan.xsb_mine.request.VerifyRequest;
import com.pribevan.xsb_mine.request.ZanCommentRequest;
import com.pribevan.xsb_mine.response.AssociateResponse;
import com.pribevan.xsb_mine.response.AvatarListResponse;
import com.pribevan.xsb_mine.response.FunctionSwitcherResponse;
import com.pribevan.xsb_mine.response.HotResponse;
import com.pribevan.xsb_mine.response.InvitationCodeResponse;
import com.pribevan.xsb_mine.response.InvitationSwitchResponse;
import com.pribevan.xsb_mine.response.MessageNotifyCommentResponse;
import com.pribevan.xsb_mine.response.MessageResponse;
import com.pribevan.xsb_mine.response.MineActivityResponse;
import com.pribevan.xsb_mine.response.MineAddressResponse;
import com.pribevan.xsb_mine.response.MineBrokeNewsListResponse;
import com.pribevan.xsb_mine.response.MineCommentResponse;
import com.pribevan.xsb_mine.response.MineFavouriteResponse;
import com.pribevan.xsb_mine.response.MineFragmentResponse;
import com.pribevan.xsb_mine.response.MineInvitationMeListResponse;
import com.pribevan.xsb_mine.response.MineMessageNotifyDetailResponse;
import com.pribevan.xsb_mine.response.MineMessageNotifyResponse;
import com.pribevan.xsb_mine.response.MineMyClassesListResponse;
import com.pribevan.xsb_mine.response.MineMyCoursesListResponse;
import com.pribevan.xsb_mine.response.MineReadHistoryListResponse;
import com.pribevan.xsb_mine.response.MineRecommendItemResponse;
import com.pribevan.xsb_mine.response.MineRecommendNewsResponse;
import com.pribevan.xsb_mine.response.MineVipGradeItemResponse;
import com.pribevan.xsb_mine.response.MineVipGradeResponse;
import com.pribevan.xsb_mine.response.TagsAndChannelsResponse;
import com.pribevan.xsb_mine.response.VerifyResponse;
import com.pribevan.xsb_mine.response.VerifyResultResponse;

import java.util.Map;

import okhttp3.Response;

public interface Api {
    /**
     * getCommentList and getDynamicList share MinePageRequest and MineCommentResponse; only the
     * path differs, so one paging object and one parser serve both lists.
     */
    @GET("account_comment/comment_list")
    BaseTask<RT<MineCommentResponse>> getCommentList(MinePageRequest request);

    @GET("account_dynamic/dynamic_list")
    BaseTask<RT<MineCommentResponse>> getDynamicList(MinePageRequest request);

    /**
     * Both favourite lists page with MinePageRequest but parse into different models: activities
     * here, and general collects in getFavouriteList.
     */
    @GET("favorite/collect_activity_list")
    BaseTask<RT<MineActivityResponse>> getCollectActivityList(MinePageRequest request);

    @GET("favorite/collect_list")
    BaseTask<RT<MineFavouriteResponse>> getFavouriteList(MinePageRequest request);

    /**
     * Push notifications reuse the same MinePageRequest paging object but parse into HotResponse.
     */
    @GET("push_notifies")
    BaseTask<RT<HotResponse>> getPushNotifies(MinePageRequest request);

    //头像列表
    @GET("account/portrait_list")
    BaseTask<RT<AvatarListResponse>> getPortraitList();

    /**
     * getRecommendNews declares the same myPage/list path, parsed into MineRecommendNewsResponse
     * instead, so any change to that endpoint's body affects both models.
     */
    @GET("myPage/list")
    BaseTask<RT<MineRecommendItemResponse>> getRecommendItems();

    @GET("myPage/list")
    BaseTask<RT<MineRecommendNewsResponse>> getRecommendNews();

    //反馈建议
    @POST("account/add_suggest")
    BaseTask<RT<BaseResponse>> submitSuggestion(SubmitRequest request);

    //头像
    @POST("account/update_portrait")
    BaseTask<RT<BaseResponse>> updatePortrait(AvatarRequest request);

    //添加收藏
    @POST("favorite/collect")
    BaseTask<RT<BaseResponse>> addFavourite(MineFavouriteRequest request);

    //清空收藏
    @GET("favorite/collect/clear")
    BaseTask<RT<BaseResponse>> clearFavourites();

    //昵称
    @POST("account/update_nick_name")
    BaseTask<RT<BaseResponse>> updateNickname(NicknameRequest request);

    /**
     * The only method that takes a raw Map instead of a request class, and its result is typed
     * Object, so callers get no typed fields back.
     */
    @POST("account/intro")
    BaseTask<RT<Object>> updateIntro(Map<String,String> intro);

    //身份认证
    @POST("face_verify/init")
    BaseTask<RT<VerifyResponse>> initFaceVerify(@JSONPARAMS VerifyRequest request);

    //活体/实名认证结果
    @GET("face_verify/describe?certifyId=%s")
    BaseTask<RT<VerifyResultResponse>> getFaceVerifyResult(String certifyId);

    //读过历史
    @GET("article/history")
    BaseTask<RT<MineReadHistoryListResponse>> getReadHistory(MineBrokeNewsRequest request);

    //清空浏览历史
    @GET("article/history/clear")
    BaseTask<RT<BaseResponse>> clearReadHistory();

    //开关
    @GET("app_feature_switch/list")
    @Deprecated
    BaseTask<RT<MineFragmentResponse>> getFeatureSwitchesLegacy();

    /**
     * Same path as the deprecated getFeatureSwitchesLegacy, but parsed into
     * FunctionSwitcherResponse and marked with cache mode AFTER; getMineConfig is the only other
     * method with that cache annotation.
     */
    @GET("app_feature_switch/list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<FunctionSwitcherResponse>> getFeatureSwitches();

    //获取热门传播列表
    @GET("chuanbo/chuanbo_list")
    BaseTask<RT<MineMessageNotifyResponse>> getMessageNotifyList(MessageNotifyListRequest param);

    //获取消息通知详情
    @GET("notify/detail?notify_id=%s&channel_id=%s")
    BaseTask<RT<MineMessageNotifyDetailResponse>> getNotifyDetail(String notifyId, String channelId);

    //获取消息通知预览
    @GET("notify/preview?notify_id=%s")
    BaseTask<RT<MineMessageNotifyDetailResponse>> getNotifyPreview(String notifyId);

    //消息通知详情标记已读
    @POST("notify/read")
    BaseTask<RT<BaseResponse>> markNotifyRead(MessageNotifyDetailReadRequest param);

    //消息通知详情评论点赞
    @POST("comment/like")
    BaseTask<RT<BaseResponse>> likeComment(ZanCommentRequest param);

    //消息通知详情评论区人员点赞
    @POST("notify/like")
    BaseTask<RT<BaseResponse>> likeNotify(MessageNotifyCommentRequest param);

    //消息通知详情评论区提交评论
    @POST("notify/comment")
    BaseTask<RT<MessageNotifyCommentResponse>> postNotifyComment(MessageNotifyCommentRequest param);

    //初次登陆赠送开关
    @GET("zbtxz/first_login")
    BaseTask<RT<InvitationSwitchResponse>> getFirstLoginSwitch();

    //我的页面
    @GET("user_mumber/account_detail")
    BaseTask<RT<MineFragmentResponse>> getMineFragment();

    //我的页面配置
    @GET("app_version_customize_config/mine")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<MineFragmentResponse>> getMineConfig();

    //上报热点爆料
    @POST("account/add_revelation")
    BaseTask<RT<BaseResponse>> addRevelation(ReportNewsRequest param);

    //删除热点爆料
    @POST("account_dynamic/delete")
    BaseTask<RT<BaseResponse>> deleteDynamic(DeleteMessageRequest param);

    //更新推荐人邀请码
    @POST("account/update_ref_code")
    BaseTask<RT<InvitationCodeResponse>> updateRefCode(InvitationCodeRequest param);

    /**
     * Uses the same request and response types as updateRefCode; only the path differs.
     */
    @POST("account/update_back_ref_code")
    BaseTask<RT<InvitationCodeResponse>> updateBackRefCode(InvitationCodeRequest param);

    /**
     * The comment between the annotation and the method does not detach the annotation, which
     * still applies to getInviterList.
     */
    @GET("account/my_inviter_list")
    //我邀请的人列表
    BaseTask<RT<MineInvitationMeListResponse>> getInviterList(MyInvitationListRequest param);

    //VIP等级
    @GET("user_mumber/account_detail")
    BaseTask<RT<MineVipGradeResponse>> getVipAccountDetail();

    /**
     * user_mumber/account_detail is declared four times: getMineFragment, getVipAccountDetail and
     * getAccountAddress send no query, while this method has two %s placeholders, one per String
     * parameter, with id listed before page.
     */
    @GET("user_mumber/account_detail?id=%s&page=%s")
    BaseTask<RT<MineVipGradeItemResponse>> getVipGradeItem(String id,String page);

    //我的动态 --接口
    @GET("account_dynamic/thread_dynamic_list")
    BaseTask<RT<AssociateResponse>> getThreadDynamicList(MinePageRequest param);

    /**
     * Reuses MinePageRequest for paging, like the other account_dynamic lists, but parses into
     * MessageResponse.
     */
    @GET("account_dynamic/dynamic_notice")
    BaseTask<RT<MessageResponse>> getDynamicNotice(MinePageRequest param);

    //获取关联频道和标签
    @GET("account/mcn/channels_tags")
    BaseTask<RT<TagsAndChannelsResponse>> getTagsAndChannels();

    //上报mcn热点爆料
    @POST("account/mcn/add_revelation")
    BaseTask<RT<BaseResponse>> addMcnRevelation(ReportMcnNewsRequest param);

    //logo美化 获取用户code
    @GET("https://logo-service.example/api/userCode?user_id=%s&tenant_id=%s&unit_code=%s")
    BaseTask<Response> getUserCode(String userId, String tenantId, String unitCode);

    //获取我 锁定的爆料
    @GET("account/mcn/revelation_list")
    BaseTask<RT<MineBrokeNewsListResponse>> getMcnRevelationList(MineBrokeNewsRequest param);

    //锁定状态-删除
    @POST("account/mcn/delete")
    BaseTask<RT<BaseResponse>> deleteMcnRevelation(MineBrokeNewsRequest param);

    //兑换记录
    @GET("user_mumber/account_detail")
    BaseTask<RT<MineAddressResponse>> getAccountAddress();

    //工奖志愿家
    @GET("zj-female/me/classrooms")
    BaseTask<RT<MineMyClassesListResponse>> getMyClassrooms();//我的巾帼

    /**
     * Unlike getMyClassrooms, which takes no argument, getMyCourses pages or filters through
     * MyStudyRequest.
     */
    @GET("zj-female/me/courses")
    BaseTask<RT<MineMyCoursesListResponse>> getMyCourses(MyStudyRequest param);//我的学习

    //地址编辑
    @POST("user_mumber/update_address")
    BaseTask<RT<BaseResponse>> updateAddress(MineAddressEditInfoRequest param);

    //我的回复列表（论坛）
    @GET("bbs/api/mine/listReply?current=%s")
    BaseTask<RT<MineCommentResponse>> getMineReplies(String index);

    //我的收藏列表（论坛）
    @GET("bbs/api/mine/listCollect?current=%s")
    BaseTask<RT<MineFavouriteResponse>> getMineCollects(String index);

    //我的评论&回复
    @GET("notify/my_comment")
    BaseTask<RT<MineMessageNotifyDetailResponse>> getMyNotifyComments(MessageNotifyDetailCommentRequest param);

    /**
     * deleteComment and deleteReply send the same DeleteCommentRequest to different paths, and
     * deleteReply's body is typed RT<String> rather than RT<BaseResponse>.
     */
    @POST("comment/delete")
    BaseTask<RT<BaseResponse>> deleteComment(DeleteCommentRequest param);

    /**
     * Sends the same MessageNotifyCommentRequest as likeNotify and postNotifyComment, so fields
     * added for one are also sent to the others.
     */
    @POST("notify/del_comment")
    BaseTask<RT<BaseResponse>> deleteNotifyComment(MessageNotifyCommentRequest param);

    @POST("bbs/api/reply/delete")
    BaseTask<RT<String>> deleteReply(DeleteCommentRequest request);

    /**
     * Parses into the bean-package UnreadNotifyResponse, which holds one unread count per
     * notification type plus a chat URL.
     */
    @GET("notify/unread_list_statistics")
    BaseTask<RT<UnreadNotifyResponse>> getUnreadStatistics();

    /**
     * The post id fills the single %s in the query string; with getMineCollects and
     * clearPostCollects, it makes up the forum collect calls.
     */
    @GET("bbs/api/post/collect?id=%s")
    BaseTask<RT<BaseResponse>> collectPost(String id);

    @GET("bbs/api/post/clear/collect")
    BaseTask<RT<BaseResponse>> clearPostCollects();

}

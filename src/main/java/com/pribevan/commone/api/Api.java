/*
 * Declares the app's HTTP endpoints as annotated interface methods. Each method pairs a @GET or
 * @POST relative path with a request object, a string map or path strings, and returns a BaseTask
 * typed with RT around the expected response bean. Some methods add @MvpNetIsCache, whose
 * cacheMode value is what tells apart several methods that share one path. Other shared paths
 * differ only in the response class they parse into or in the method name. The interface holds no
 * state and no method depends on another being called first.
 */
package com.pribevan.commone.api;

import com.core.network.BaseTask;
import com.pribevan.community.request.CommunityCommentRequest;
import com.pribevan.community.request.CommunitySubmitVideoRequest;
import com.pribevan.community.request.CommunityVideoListRequest;
import com.pribevan.community.request.CommunityZanRequest;
import com.pribevan.community.request.PullBlackRequest;
import com.pribevan.community.request.ReportVideoRequest;
import com.pribevan.community.response.CommunityVideoListResponse;
import com.pribevan.community.response.SubmitCommunityAddressResponse;
import com.pribevan.community.response.SubmitCommunityVideoResponse;
import com.pribevan.subordinate.request.SaveChooseSubordinateRequest;
import com.pribevan.web.bean.AccessTokenResponse;
import com.pribevan.web.bean.AppConfigRequest;
import com.pribevan.web.bean.AppConfigResponse;
import com.pribevan.web.bean.BindWechatRequest;
import com.pribevan.web.bean.BindWechatResponse;
import com.pribevan.web.bean.DuiBaRequest;
import com.pribevan.web.bean.DuiBaResponse;
import com.pribevan.widget.underFloor.NewsUnderFloorResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_local.request.GetNewsLocalTabRequest;
import com.pribevan.xsb_local.request.LocalFragmentRequest;
import com.pribevan.xsb_local.response.OtherCityListResponse;
import com.pribevan.xsb_news.bean.NewsOrCommentReportBean;
import com.pribevan.xsb_news.bean.VerifyRequest;
import com.pribevan.xsb_news.bean.VerifyResponse;
import com.pribevan.xsb_news.bean.VerifyResultResponse;
import com.pribevan.xsb_news.request.BatchSubscribeRequest;
import com.pribevan.xsb_news.request.DelNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentZanRequest;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.request.GetNewsVideoPlayRequest;
import com.pribevan.xsb_news.request.GetNewsVoiceAlbumProgrammeRequest;
import com.pribevan.xsb_news.request.GetQuKanDoTaskRequest;
import com.pribevan.xsb_news.request.GetWeatherDataRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveCommentRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveInformationRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveRequest;
import com.pribevan.xsb_news.request.NewsDetailTopicListRequest;
import com.pribevan.xsb_news.request.NewsDetailVerticalVideoViewPagerRequest;
import com.pribevan.xsb_news.request.NewsDetailZanOrCollectionRequest;
import com.pribevan.xsb_news.request.NewsHorizontalListRequest;
import com.pribevan.xsb_news.request.NewsKeyWordSearchRequest;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news.request.NewsLiveTabRequest;
import com.pribevan.xsb_news.request.NewsLocalNumberAttentionListRequest;
import com.pribevan.xsb_news.request.PushLocalNumberRequest;
import com.pribevan.xsb_news.request.QkCommentRequest;
import com.pribevan.xsb_news.request.QukanCommentRequest;
import com.pribevan.xsb_news.request.ReadTimeRequest;
import com.pribevan.xsb_news.request.SubmitCommentRequest;
import com.pribevan.xsb_news.response.CommentResponse;
import com.pribevan.xsb_news.response.GetSearchConditionsResponse;
import com.pribevan.xsb_news.response.GetWeatherDataResponse;
import com.pribevan.xsb_news.response.MineAccountDetailResponse;
import com.pribevan.xsb_news.response.MsgResponse;
import com.pribevan.xsb_news.response.NewsCommentResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveCommentResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveInformationResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveNoticeResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveResponse;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news.response.NewsHorizontalListResponse;
import com.pribevan.xsb_news.response.NewsHotSearchResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news.response.NewsLiveTabFragmentResponse;
import com.pribevan.xsb_news.response.NewsLocalNumberDetailResponse;
import com.pribevan.xsb_news.response.NewsMoreLocalNumberResponse;
import com.pribevan.xsb_news.response.NewsQuKanProgramDetailResponse;
import com.pribevan.xsb_news.response.NewsQuKanProgramResponse;
import com.pribevan.xsb_news.response.NewsQuKanResponse;
import com.pribevan.xsb_news.response.NewsTabResponse;
import com.pribevan.xsb_news.response.NewsVoiceAlbumProgrammeListResponse;
import com.pribevan.xsb_news.response.NumberDetailAttentionBeanResponse;
import com.pribevan.xsb_news.response.QukanCommentResponse;
import com.pribevan.xsb_news_common.request.AttentionLocalNumberRequest;

import java.util.List;
import java.util.Map;

public interface Api {


    /**
     * 微信绑定第三方账号
     */
    @POST("zbtxz/bind_third_act")
    BaseTask<RT<BindWechatResponse>> bindThirdAccount(@JSONPARAMS BindWechatRequest request);

    @GET("tenant/jssdk/authority")
    BaseTask<RT<AppConfigResponse>> getAppConfig(AppConfigRequest request);

    /**
     * getArticleDetail and getNewsDetail declare the same path, request class and response class,
     * so a change to the detail endpoint must be made on both methods.
     */
    @GET("article/detail")
    BaseTask<RT<NewsDetailResponse>> getArticleDetail(GetNewsDetailRequest request);

    @GET("article/detail")
    BaseTask<RT<NewsDetailResponse>> getNewsDetail(GetNewsDetailRequest request);


    /**
     * The result type carries only BaseResponse inside RT, so callers get no payload class
     * specific to read time.
     */
    @GET("article/read_time")
    BaseTask<RT<BaseResponse>> reportReadTime(ReadTimeRequest request);

    /**
     * The path place/attention/article_list is declared three times: here with no cache
     * annotation, as getAttentionArticleListAndCache with AFTER, and as
     * getAttentionArticleListOnlyCache with ONLY_TO_CACHE; all three take NewsListRequest and
     * return NewsListResponse.
     */
    @GET("place/attention/article_list")
    BaseTask<RT<NewsListResponse>> getAttentionArticleList(NewsListRequest request);

    /**
     * Takes no parameters and is tagged with the AFTER cache mode, unlike the area/area_list and
     * area/local calls that take a LocalFragmentRequest.
     */
    @GET("area/list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<OtherCityListResponse>> getAreaListCached();

    /**
     * area/area_list and area/local share LocalFragmentRequest and OtherCityListResponse, so one
     * request object can feed either call.
     */
    @GET("area/area_list")
    BaseTask<RT<OtherCityListResponse>> getAreaList(LocalFragmentRequest request);

    @GET("area/local")
    BaseTask<RT<OtherCityListResponse>> getLocalArea(LocalFragmentRequest request);

    @POST("area/update")
    BaseTask<RT<BaseResponse>> saveChooseSubordinate(SaveChooseSubordinateRequest request);

    /**
     * The navigation list is read with no arguments under the AFTER cache mode and written back by
     * updateAppNavByUser through a BatchSubscribeRequest.
     */
    @GET("app_nav/list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<NewsTabResponse>> getAppNavList();

    @POST("app_nav/update_by_user")
    BaseTask<RT<BaseResponse>> updateAppNavByUser(BatchSubscribeRequest request);

    /**
     * article/channel_list_by_code has three methods: this one with no cache annotation,
     * getChannelListByCodeFirstCache with FIRST and getChannelListByCodeCacheOnly with
     * ONLY_TO_CACHE; the caller picks the cache behaviour by choosing the method.
     */
    @GET("article/channel_list_by_code")
    BaseTask<RT<NewsListResponse>> getChannelListByCode(NewsListRequest request);

    /**
     * Uses its own request type, NewsLocalNumberAttentionListRequest, and returns
     * NumberDetailAttentionBeanResponse rather than the NewsListResponse used by the attention
     * article lists.
     */
    @GET("place/attention/list")
    BaseTask<RT<NumberDetailAttentionBeanResponse>> getAttentionLocalNumberList(NewsLocalNumberAttentionListRequest request);

    @GET("article/channel_list_by_code")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.FIRST)
    BaseTask<RT<NewsListResponse>> getChannelListByCodeFirstCache(NewsListRequest request);

    @GET("article/channel_list_by_code")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> getChannelListByCodeCacheOnly(NewsListRequest request);

    /**
     * area/nav is declared twice with the same request and response; this variant is tagged
     * ONLY_IF_SUCCESS and getAreaNav carries no cache annotation.
     */
    @GET("area/nav")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_IF_SUCCESS)
    BaseTask<RT<OtherCityListResponse>> getAreaNavIfSuccess(GetNewsLocalTabRequest request);

    @GET("area/nav")
    BaseTask<RT<OtherCityListResponse>> getAreaNav(GetNewsLocalTabRequest request);

    @GET("place/attention/article_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<NewsListResponse>> getAttentionArticleListAndCache(NewsListRequest request);

    @GET("place/attention/article_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> getAttentionArticleListOnlyCache(NewsListRequest request);

    /**
     * attendLocalNumber and batchPushLocalNumber both take AttentionLocalNumberRequest, so fields
     * added to that class reach both POSTs.
     */
    @POST("place/attention")
    BaseTask<RT<BaseResponse>> attendLocalNumber(AttentionLocalNumberRequest request);

    /**
     * app_nav/local_number_classfications is declared twice with no arguments, parsed here into
     * NewsMoreLocalNumberResponse and in getLocalNumberCategories into
     * SubmitCommunityAddressResponse; the path spelling must match exactly in both.
     */
    @GET("app_nav/local_number_classfications")
    BaseTask<RT<NewsMoreLocalNumberResponse>> getLocalNumberCategoriesMore();//切换本地号

    @GET("app_nav/local_number_classfications")
    BaseTask<RT<SubmitCommunityAddressResponse>> getLocalNumberCategories();//切换本地号


    /**
     * The minus1floor config call takes no parameters and is cached with AFTER, while its article
     * list call takes a NewsListRequest and has no cache annotation.
     */
    @GET("minus1floor/config")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<NewsUnderFloorResponse>> getUnderFloorConfig();

    @GET("minus1floor/article_list")
    BaseTask<RT<NewsListResponse>> getUnderFloorArticleList(NewsListRequest request);

    /**
     * article/channel_list backs four methods: this one, getChannelListFirstCache (FIRST),
     * getChannelListCacheOnly (ONLY_TO_CACHE) and getChannelListDetail, which parses the same path
     * into NewsLocalNumberDetailResponse instead of NewsListResponse.
     */
    @GET("article/channel_list")
    BaseTask<RT<NewsListResponse>> getChannelList(NewsListRequest request);

    /** A channel's next page of audio news (listen-news), after sort_number start. */
    @GET("article/channel_list_more")
    BaseTask<RT<NewsListResponse>> getNewsListMore(NewsListRequest request);

    @GET("article/channel_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.FIRST)
    BaseTask<RT<NewsListResponse>> getChannelListFirstCache(NewsListRequest request);

    @GET("article/channel_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> getChannelListCacheOnly(NewsListRequest request);

    @POST("article/y5ARqQPsd1Hu70X7Wy_9m")
    BaseTask<RT<String>> postEncodedArticleAction(@JSONPARAMS Map<String, String> request);


    /**
     * Hot words take no request, while article/search and the suggestion calls all take
     * NewsKeyWordSearchRequest.
     */
    @GET("hot_word/list")
    BaseTask<RT<NewsHotSearchResponse>> getHotWordList();

    @GET("article/search")
    BaseTask<RT<NewsListResponse>> searchArticles(NewsKeyWordSearchRequest request);

    /**
     * The live/original calls share NewsDetailLiveRequest for the home, notice and like endpoints,
     * and NewsDetailLiveInformationRequest for the information and comment lists.
     */
    @GET("live/original/home")
    BaseTask<RT<NewsDetailLiveResponse>> getLiveHome(NewsDetailLiveRequest request);

    @GET("article/live_channel_list")
    BaseTask<RT<NewsLiveTabFragmentResponse>> getLiveChannelList(NewsLiveTabRequest request);

    @GET("live/original/information/list")
    BaseTask<RT<NewsDetailLiveInformationResponse>> getLiveInformationList(NewsDetailLiveInformationRequest request);

    @POST("live/original/comment")
    BaseTask<RT<BaseResponse>> postLiveComment(NewsDetailLiveCommentRequest request);

    /**
     * Notice remind and notice list take the same request and parse into the same
     * NewsDetailLiveNoticeResponse, differing only in path.
     */
    @GET("live/original/notice/remind")
    BaseTask<RT<NewsDetailLiveNoticeResponse>> getLiveNoticeRemind(NewsDetailLiveRequest request);

    @GET("live/original/notice/list")
    BaseTask<RT<NewsDetailLiveNoticeResponse>> getLiveNoticeList(NewsDetailLiveRequest request);

    /**
     * The comment list reuses the information request type, not NewsDetailLiveCommentRequest,
     * which is used only for posting a live comment.
     */
    @GET("live/original/comment/list")
    BaseTask<RT<NewsDetailLiveCommentResponse>> getLiveCommentList(NewsDetailLiveInformationRequest request);

    @POST("live/original/like")
    BaseTask<RT<BaseResponse>> likeLive(NewsDetailLiveRequest request);

    /**
     * forum/video/comment_list and comment/list share GetNewsCommentRequest and
     * NewsCommentResponse, so one request can query either comment source.
     */
    @GET("forum/video/comment_list")
    BaseTask<RT<NewsCommentResponse>> getVideoCommentList(GetNewsCommentRequest request);

    @GET("comment/list")
    BaseTask<RT<NewsCommentResponse>> getCommentList(GetNewsCommentRequest request);

    @POST("comment/create")
    BaseTask<RT<CommentResponse>> createComment(GetNewsCommentRequest getNewsCommentRequest);

    @POST("comment/create/v2")
    BaseTask<RT<CommentResponse>> createCommentV2(@JSONPARAMS SubmitCommentRequest submitCommentRequest);

    @POST("comment/like")
    BaseTask<RT<BaseResponse>> likeComment(GetNewsCommentZanRequest request);

    /**
     * Collect and like take the same NewsDetailZanOrCollectionRequest and differ only in path.
     */
    @POST("favorite/collect")
    BaseTask<RT<BaseResponse>> collectArticle(NewsDetailZanOrCollectionRequest request);

    @POST("favorite/like")
    BaseTask<RT<BaseResponse>> likeArticle(NewsDetailZanOrCollectionRequest request);//点赞文章

    @POST("comment/delete")
    BaseTask<RT<BaseResponse>> deleteNewsComment(DelNewsCommentRequest request);


    /**
     * The path holds one %s placeholder beside the id query key, matching the single String
     * parameter.
     */
    @GET("quklive/channel/info?id=%s")
    BaseTask<RT<NewsQuKanResponse>> getQuKanChannelInfo(String id);

    /**
     * Two %s placeholders sit beside the id and day keys in that order, matching the parameter
     * order id then dayTime; swapping the parameters would put each value under the other key.
     */
    @GET("quklive/channel/item/list?id=%s&day=%s")
    BaseTask<RT<NewsQuKanProgramResponse>> getQuKanProgramList(String id, String dayTime);

    /**
     * One %s placeholder for item_id, matching the single String parameter.
     */
    @GET("quklive/channel/item/play_url?item_id=%s")
    BaseTask<RT<NewsQuKanProgramDetailResponse>> getQuKanProgramPlayUrl(String item_id);

    /**
     * quklive comments are listed with QukanCommentRequest but posted and replied to with
     * QkCommentRequest; posting and replying both return MsgResponse.
     */
    @GET("quklive/nativeapp/comment/list")
    BaseTask<RT<QukanCommentResponse>> getQuKanCommentList(QukanCommentRequest qukanCommentRequest);

    @POST("quklive/nativeapp/comment")
    BaseTask<RT<MsgResponse>> postQuKanComment(QkCommentRequest qkCommentRequest);

    @GET("weather/tenant_weather")
    BaseTask<RT<GetWeatherDataResponse>> getWeatherData(GetWeatherDataRequest getWeatherDataRequest);

    @POST("quklive/nativeapp/comment/reply")
    BaseTask<RT<MsgResponse>> replyQuKanComment(QkCommentRequest qkCommentRequest);

    /**
     * The account detail takes no arguments and is tagged AFTER, like the other no-argument config
     * reads.
     */
    @GET("user_mumber/account_detail")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<MineAccountDetailResponse>> getAccountDetail();

    //获取积分商城免密登录路径接口
    @GET("duiba/score_mall_login")
    BaseTask<RT<DuiBaResponse>> loginScoreMall(DuiBaRequest request);

    /**
     * article/search_param and article/post_option_list both return GetSearchConditionsResponse
     * with no request object.
     */
    @GET("article/search_param")
    BaseTask<RT<GetSearchConditionsResponse>> getSearchParams();

    @GET("article/subject_group_list")
    BaseTask<RT<NewsListResponse>> getSubjectGroupList(NewsDetailTopicListRequest newsDetailTopicListRequest);

    @GET("article/post_list")
    BaseTask<RT<NewsListResponse>> getPostList(NewsKeyWordSearchRequest newsKeyWordSearchRequest);

    @GET("article/post_option_list")
    BaseTask<RT<GetSearchConditionsResponse>> getPostOptionList();

    @POST("article/video/play")
    BaseTask<RT<GetWeatherDataResponse>> postVideoPlay(GetNewsVideoPlayRequest getNewsVideoPlayRequest);

    /**
     * getSearchSuggestions and getSearchSuggestionList declare the same path, request and
     * response.
     */
    @GET("article/search/suggestion")
    BaseTask<RT<NewsHotSearchResponse>> getSearchSuggestions(NewsKeyWordSearchRequest request);

    @GET("article/search/suggestion")
    BaseTask<RT<NewsHotSearchResponse>> getSearchSuggestionList(NewsKeyWordSearchRequest request);


    /**
     * batch_push reuses the attention request class, while place/push has its own
     * PushLocalNumberRequest.
     */
    @POST("place/batch_push")
    BaseTask<RT<BaseResponse>> batchPushLocalNumber(AttentionLocalNumberRequest request);

    @POST("place/push")
    BaseTask<RT<BaseResponse>> pushLocalNumber(PushLocalNumberRequest request);

    /**
     * 更多 积分任务
     */
    @POST("user_center/do_third_task")
    BaseTask<RT<BaseResponse>> doThirdTask(GetQuKanDoTaskRequest getQuKanDoTaskRequest);

    @GET("article/audio_album_list")
    BaseTask<RT<NewsVoiceAlbumProgrammeListResponse>> getAudioPlayList(GetNewsVoiceAlbumProgrammeRequest getNewsVoiceAlbumProgrammeRequest);

    /**
     * Takes no parameters; the response class is AccessTokenResponse.
     */
    @GET("zbtxz/get_access_token")
    BaseTask<RT<AccessTokenResponse>> getAccessToken();

    @GET("article/dfh_channel_list")
    BaseTask<RT<NewsListResponse>> getDfhChannelList(NewsListRequest request);


    @POST("live_detection/init")
    BaseTask<RT<VerifyResponse>> initLiveDetection(@JSONPARAMS VerifyRequest verifyRequest);


    @GET("live_detection/describe?certifyId=%s")
    BaseTask<RT<VerifyResultResponse>> describeLiveDetection(String certifyId);

    @GET("article/banner_list")
    BaseTask<RT<NewsHorizontalListResponse>> getBannerAd(NewsHorizontalListRequest newsHorizontalListRequest);

    @POST("forum/post_thread")
    BaseTask<RT<SubmitCommunityVideoResponse>> postForumThread(CommunitySubmitVideoRequest request);

    @POST("forum/post_comment")
    BaseTask<RT<CommentResponse>> postForumComment(CommunityCommentRequest request);

    /**
     * forum/video/list is declared twice with identical request and response, as getVideoList and
     * getVideoListPage.
     */
    @GET("forum/video/list")
    BaseTask<RT<CommunityVideoListResponse>> getVideoList(CommunityVideoListRequest request);

    @GET("forum/video/list")
    BaseTask<RT<CommunityVideoListResponse>> getVideoListPage(CommunityVideoListRequest request);

    /**
     * article/video_list_more is likewise declared twice with
     * NewsDetailVerticalVideoViewPagerRequest and NewsListResponse.
     */
    @GET("article/video_list_more")
    BaseTask<RT<NewsListResponse>> getVerticalVideoList(NewsDetailVerticalVideoViewPagerRequest request);

    @GET("article/video_list_more")
    BaseTask<RT<NewsListResponse>> getVerticalVideoPage(NewsDetailVerticalVideoViewPagerRequest request);

    @GET("article/channel_list")
    BaseTask<RT<NewsLocalNumberDetailResponse>> getChannelListDetail(NewsListRequest request);

    /**
     * The only method here whose RT wraps a List, of NewsOrCommentReportBean, rather than a single
     * response bean.
     */
    @GET("account_complain/type")
    BaseTask<RT<List<NewsOrCommentReportBean>>> getComplainTypes();

    @POST("account_complain/create")
    BaseTask<RT<String>> createComplain(@JSONPARAMS Map<String, String> request);

    /**
     * Report, pull-black and like on forum content each take a separate request class and return
     * only BaseResponse.
     */
    @POST("forum/report")
    BaseTask<RT<BaseResponse>> reportVideo(ReportVideoRequest reportVideoRequest);

    @POST("forum/pull_black")
    BaseTask<RT<BaseResponse>> pullBlackUser(PullBlackRequest request);

    @POST("forum/like")
    BaseTask<RT<BaseResponse>> likeForumPost(CommunityZanRequest request);

}

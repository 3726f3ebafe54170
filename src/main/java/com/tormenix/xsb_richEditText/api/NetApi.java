package com.tormenix.xsb_richEditText.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.tormenix.xsb_richEditText.models.ForumCategoryData;
import com.tormenix.xsb_richEditText.models.ForumDetailData;
import com.tormenix.xsb_richEditText.models.ForumLikeListData;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;
import com.tormenix.xsb_richEditText.models.ForumTagData;
import com.tormenix.xsb_richEditText.models.ReplyData;
import com.tormenix.xsb_richEditText.models.ReplyListData;
import com.tormenix.xsb_richEditText.request.ForumIdRequest;
import com.tormenix.xsb_richEditText.request.ForumReplyRequest;
import com.tormenix.xsb_richEditText.request.ForumTransferRequest;
import com.tormenix.xsb_richEditText.request.GetAllCategoryRequest;
import com.tormenix.xsb_richEditText.request.GetCirclesInCategoryRequest;
import com.tormenix.xsb_richEditText.response.GetUserPermissionCirclesResponse;
import com.tormenix.xsb_richEditText.widget.ForumTopicBean;

import java.util.List;

/** The forum's endpoints. */
public interface NetApi {
    /** The circles, by category, that the signed-in user may manage, for posts of postType. */
    @GET("forum/subject/permission_list?postType=%s")
    BaseTask<RT<List<GetUserPermissionCirclesResponse>>> getUserPermissionCircles(int postType);

    /**
     * Moves a post to another circle; the request is sent as the JSON body.
     */
    @POST("forum/post/transfer")
    BaseTask<RT<BaseResponse>> forumTransfer(@JSONPARAMS ForumTransferRequest request);

    /**
     * Each %s in a path is filled from the arguments in order; here it is the post id.
     */
    @GET("forum/post/detail?id=%s")
    BaseTask<RT<ForumDetailData>> getForumDetail(String id);

    /** A page of the users who liked post id. */
    @GET("forum/like/list?page=%s&size=%s&id=%s")
    BaseTask<RT<ForumLikeListData>> getForumLikeList(int page, int size, String id);

    /** Likes the post, or takes the like back (same endpoint as Api.likeForumPost). */
    @POST("forum/like")
    BaseTask<RT<BaseResponse>> forumLike(@JSONPARAMS ForumIdRequest request);

    /** A page of a post's comments, sortType 0 newest, 1 most liked. */
    @GET("forum/reply/list?id=%s&page=%s&size=%s&sortType=%s")
    BaseTask<RT<ReplyListData>> getReplyList(String id, int page, int size, int sortType);

    /**
     * Sends a comment as the JSON body; the result is the new reply.
     */
    @POST("forum/reply/create")
    BaseTask<RT<ReplyData>> forumReply(@JSONPARAMS ForumReplyRequest request);

    /**
     * The path has no placeholder; any parameters come from the request object.
     */
    @GET("forum/subject/category_list")
    BaseTask<RT<List<ForumCategoryData>>> getAllCategory(GetAllCategoryRequest request);

    /** The tags of circle subjectId. */
    @GET("forum/subject/tags?subjectId=%s")
    BaseTask<RT<List<ForumTagData>>> getSubjectTags(String subjectId);

    /**
     * The circles of a category; the path has no placeholder, so parameters come from the request
     * object.
     */
    @GET("forum/subject/list")
    BaseTask<RT<List<ForumSubjectData>>> getCirclesInCategory(GetCirclesInCategoryRequest request);

    /** The topics whose name starts with keyword. */
    @GET("forum/topic/search?keyword=%s")
    BaseTask<RT<List<ForumTopicBean>>> searchTopic(String keyword);
}

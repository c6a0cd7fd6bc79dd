package com.galvinia.mobile.comm.http.service.news;

import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.request.QuestionnaireCommentParams;
import com.galvinia.mobile.comm.http.request.QuestionnaireParams;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.comment.PraisedInfo;
import com.galvinia.mobile.entity.common.UploadImagePolicy;
import com.galvinia.mobile.entity.questionnaire.QuestionDetailEntity;
import com.galvinia.mobile.entity.questionnaire.QuestionEntity;
import com.galvinia.mobile.entity.questionnaire.QuestionVote;

import c.a.ApiCall;

import h.p.Body;
import h.p.Field;
import h.p.FormEncoded;
import h.p.Headers;
import h.p.HttpDelete;
import h.p.HttpGet;
import h.p.HttpPost;
import h.p.Path;
import h.p.Query;
import h.p.QueryMap;

import java.util.HashMap;

/**
 * The comment endpoints mirror LiveApiService under survey/ and share its
 * QuestionnaireCommentParams body type.
 */
public interface QuestionnaireApiService {

    @HttpGet("toutiao/appapi/survey/{id}")
    ApiCall<Response<QuestionDetailEntity>> getSurveyDetail(@Path("id") String id);

    /**
     * Moving forward sends preconditionId along with the current questionId. Going back in
     * getSurveyPre needs only questionId.
     */
    @HttpGet("toutiao/appapi/survey/next/question")
    ApiCall<Response<QuestionEntity>> getSurveyNext(@Query("questionId") String id, @Query("preconditionId") String preconditionId);

    @HttpGet("toutiao/appapi/survey/prev/question")
    ApiCall<Response<QuestionEntity>> getSurveyPre(@Query("questionId") String id);

    /**
     * The answers go as a body object, not as form fields.
     */
    @HttpPost("toutiao/appapi/survey")
    ApiCall<Response<QuestionVote>> commitSurveyPK(@Body QuestionnaireParams commitSurveyPK);

    /*******************评论相关*******************/
    @HttpGet("toutiao/appapi/survey/comment")
    ApiCall<Response<PageResult<CommentEntity>>> commentList(@QueryMap HashMap<String, String> params);

    /**
     * Map keys are sent as query names exactly as given.
     */
    @HttpGet("toutiao/appapi/survey/comment/reply")
    ApiCall<Response<PageResult<CommentEntity>>> replyList(@QueryMap HashMap<String, String> params);

    /**
     * The explicit UTF-8 Content-Type next to FormEncoded declares the charset of the reply text.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @FormEncoded
    @HttpPost("toutiao/appapi/survey/comment/reply")
    ApiCall<Response<CommentEntity>> sendReply(@Field("atCommentId") String atCommentId, @Field("intro") String reply);

    @HttpDelete("toutiao/appapi/survey/comment")
    ApiCall<Response<String>> deleteComment(@Query("id") String commentId);

    @FormEncoded
    @HttpPost("toutiao/appapi/survey/comment/praise")
    ApiCall<Response<PraisedInfo>> liked(@Field("commentId") String commentId);

    @HttpDelete("toutiao/appapi/survey/comment/praise")
    ApiCall<Response<PraisedInfo>> cancelLiked(@Query("commentId") String commentId);

    @HttpPost("toutiao/appapi/survey/comment")
    ApiCall<Response<CommentEntity>> sendComment(@Body QuestionnaireCommentParams commentParams);


    /**
     * This is the same URL as LiveApiService.aliPolicyNote, and it is not under survey/.
     */
    @HttpGet("toutiao/appapi/comment/image/policy")
    ApiCall<Response<UploadImagePolicy>> aliPolicyNote();

    @HttpGet("toutiao/appapi/user/survey/comment")
    ApiCall<Response<PageResult<CommentEntity>>> userCommentList(@QueryMap HashMap<String, String> params);

}

/*
 * Declares the Retrofit endpoints for surveys: loading a survey, stepping forward and back through
 * its questions, submitting answers, and the same comment operations as the live service under
 * survey paths. Each call returns a cold RxJava Observable of the Response wrapper. Stepping
 * depends only on the question id the caller passes, and no state is held here.
 */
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

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.HashMap;

public interface QuestionnaireApiService {

    @GET("toutiao/appapi/survey/{id}")
    Observable<Response<QuestionDetailEntity>> getSurveyDetail(@Path("id") String id);

    /**
     * Moving forward sends questionId and preconditionId, while getSurveyPre sends only
     * questionId; a null preconditionId is dropped from the query.
     */
    @GET("toutiao/appapi/survey/next/question")
    Observable<Response<QuestionEntity>> getSurveyNext(@Query("questionId") String id, @Query("preconditionId") String preconditionId);

    @GET("toutiao/appapi/survey/prev/question")
    Observable<Response<QuestionEntity>> getSurveyPre(@Query("questionId") String id);

    /**
     * Answers go as a request body serialized from QuestionnaireParams by the client's converter,
     * and the reply is decoded as a QuestionVote.
     */
    @POST("toutiao/appapi/survey")
    Observable<Response<QuestionVote>> commitSurveyPK(@Body QuestionnaireParams params);

    /*******************评论相关*******************/
    @GET("toutiao/appapi/survey/comment")
    Observable<Response<PageResult<CommentEntity>>> commentList(@QueryMap HashMap<String, String> params);

    /**
     * As with commentList, a null key or value in the map makes Retrofit throw
     * IllegalArgumentException before any request is sent.
     */
    @GET("toutiao/appapi/survey/comment/reply")
    Observable<Response<PageResult<CommentEntity>>> replyList(@QueryMap HashMap<String, String> params);

    /**
     * The explicit UTF-8 Content-Type next to FormUrlEncoded declares the charset of the reply text.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @FormUrlEncoded
    @POST("toutiao/appapi/survey/comment/reply")
    Observable<Response<CommentEntity>> sendReply(@Field("atCommentId") String atCommentId, @Field("intro") String reply);

    @DELETE("toutiao/appapi/survey/comment")
    Observable<Response<String>> deleteComment(@Query("id") String commentId);

    @FormUrlEncoded
    @POST("toutiao/appapi/survey/comment/praise")
    Observable<Response<PraisedInfo>> liked(@Field("commentId") String commentId);

    @DELETE("toutiao/appapi/survey/comment/praise")
    Observable<Response<PraisedInfo>> cancelLiked(@Query("commentId") String commentId);

    /**
     * The comment travels as a converter-serialized body, while sendReply sends form fields.
     */
    @POST("toutiao/appapi/survey/comment")
    Observable<Response<CommentEntity>> sendComment(@Body QuestionnaireCommentParams commentParams);


    /**
     * Same path as the live service's image-policy call.
     */
    @GET("toutiao/appapi/comment/image/policy")
    Observable<Response<UploadImagePolicy>> aliPolicyNote();

    /**
     * Per-user list under the user/survey path, with the same map rules as commentList.
     */
    @GET("toutiao/appapi/user/survey/comment")
    Observable<Response<PageResult<CommentEntity>>> userCommentList(@QueryMap HashMap<String, String> params);

}

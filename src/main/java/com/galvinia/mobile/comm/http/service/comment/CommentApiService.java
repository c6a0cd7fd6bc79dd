/*
 * Declares Retrofit requests for comments on news subjects, under the toutiao/appapi subject and
 * user paths. It covers paged comment, reply and own-comment lists, posting comments and replies,
 * liking and unliking, reading one comment, and deleting one. Each call returns an RxJava
 * Observable of the server's Response wrapper, and the three list calls yield a PageResult of
 * CommentEntity.
 */
package com.galvinia.mobile.comm.http.service.comment;

import io.reactivex.Observable;

import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.comment.PraisedInfo;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.HashMap;

/**
 * The list calls take a free-form HashMap whose entries become query parameters, so the caller
 * chooses the paging and filter names, and Retrofit rejects a null map, key or value. Posting uses
 * form fields with an explicit UTF-8 content type, which declares the encoding of the intro text.
 * Liking is a form POST with commentId. Unliking and deleting are DELETE requests with no body, so
 * they carry the id in the query string. getCommentInfo puts the id into the path, and Retrofit
 * throws if that id is null.
 */
public interface CommentApiService {

    /**
     * 资讯 评论列表
     * @param params    参数
     */
    @GET("toutiao/appapi/subject/comment")
    Observable<Response<PageResult<CommentEntity>>> commentList(
            @QueryMap HashMap<String, String> params
    );

    /**
     * 资讯 评论的回复列表
     * @param params    参数
     */
    @GET("toutiao/appapi/subject/comment/reply")
    Observable<Response<PageResult<CommentEntity>>> replyList(
            @QueryMap HashMap<String, String> params
    );

    /**
     * 资讯 个人评论列表
     * @param params    参数
     */
    @GET("toutiao/appapi/user/subject/comment")
    Observable<Response<PageResult<CommentEntity>>> userCommentList(
            @QueryMap HashMap<String, String> params
    );

    /**
     * 资讯 发表评论
     * @param resourceId     资源ID
     * @param intro         评论内容
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("toutiao/appapi/subject/comment")
    Observable<Response<CommentEntity>> sendComment(
            @Field("subjectId") String resourceId,
            @Field("intro") String intro
    );

    /**
     * 资讯 发表回复
     * @param resourceId     被回复的评论ID
     * @param intro         评论内容
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("toutiao/appapi/subject/comment/reply")
    Observable<Response<CommentEntity>> sendReply(
            @Field("atCommentId") String resourceId,
            @Field("intro") String intro
    );


    /**
     * 资讯 点赞
     * @param resourceId     评论ID
     */
    @FormUrlEncoded
    @POST("toutiao/appapi/subject/comment/praise")
    Observable<Response<PraisedInfo>> liked(
            @Field("commentId") String resourceId
    );

    /**
     * 资讯 取消点赞
     * @param resourceId     评论ID
     */
    @DELETE("toutiao/appapi/subject/comment/praise")
    Observable<Response<PraisedInfo>> cancelLiked(
            @Query("commentId") String resourceId
    );

    /**
     * 评论详情
     *
     * @param commentId ID
     */
    @GET("toutiao/appapi/subject/comment/{commentId}")
    Observable<Response<CommentEntity>> getCommentInfo(@Path("commentId") String commentId);

    /**
     * 资讯 删除评论
     * @param id     评论id
     */
    @DELETE("toutiao/appapi/subject/comment")
    Observable<Response<String>> deleteComment(
            @Query("id") String id
    );

}

package com.galvinia.mobile.comm.http.service.news;

import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.request.QuestionnaireCommentParams;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.comment.PraisedInfo;
import com.galvinia.mobile.entity.common.UploadImagePolicy;
import com.galvinia.mobile.entity.live.LiveDetailEntity;
import com.galvinia.mobile.entity.live.LiveImageFaceResponse;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.galvinia.mobile.entity.news.MediaAuthEntity;
import com.galvinia.mobile.entity.news.NewsFavoriteEntity;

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

public interface LiveApiService {
    @HttpGet("toutiao/appapi/live/{id}")
    ApiCall<Response<LiveDetailEntity>> getDetail(@Path("id") String id);

    @HttpGet("toutiao/appapi/live/stream/playurl")
    ApiCall<Response<MediaAuthEntity>> getMediaAuth(@Query("id") String id);

    /**
     * Shares its path with favorite, and the HTTP verb picks add or remove. Cancel sends the
     * plural query key liveIds, while add sends liveId as a form field.
     */
    @HttpDelete("toutiao/appapi/live/favorite")
    ApiCall<Response<NewsFavoriteEntity>> cancelFavorite(@Query("liveIds") String liveIds);

    @FormEncoded
    @HttpPost("toutiao/appapi/live/favorite")
    ApiCall<Response<NewsFavoriteEntity>> favorite(@Field("liveId") String liveId);

    @HttpGet("toutiao/appapi/live/photo/face")
    ApiCall<Response<ImageEntity>> getImageFace(@Query("photoId") String photoId);

    /**
     * The face image goes as base64 text inside a form field, so the body is URL-encoded on top of
     * base64 and grows well past the raw image size.
     */
    @FormEncoded
    @HttpPost("toutiao/appapi/live/photo/face")
    ApiCall<Response<ImageEntity>> uploadFace(@Field("liveId") String liveId, @Field("base64Face") String img);

    /*******************评论相关*******************/
    @HttpGet("toutiao/appapi/live/comment")
    ApiCall<Response<PageResult<CommentEntity>>> commentList(@QueryMap HashMap<String, String> params);

    /**
     * Map keys become query names exactly as given, so the caller must use the server's parameter
     * names.
     */
    @HttpGet("toutiao/appapi/live/comment/reply")
    ApiCall<Response<PageResult<CommentEntity>>> replyList(@QueryMap HashMap<String, String> params);

    /**
     * The Content-Type with an explicit UTF-8 charset is set next to FormEncoded, so non-ASCII
     * reply text is declared as UTF-8.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @FormEncoded
    @HttpPost("toutiao/appapi/live/comment/reply")
    ApiCall<Response<CommentEntity>> sendReply(@Field("atCommentId") String atCommentId, @Field("intro") String reply);

    @HttpDelete("toutiao/appapi/live/comment")
    ApiCall<Response<String>> deleteComment(@Query("id") String commentId);

    @FormEncoded
    @HttpPost("toutiao/appapi/live/comment/praise")
    ApiCall<Response<PraisedInfo>> liked(@Field("commentId") String commentId);

    @HttpDelete("toutiao/appapi/live/comment/praise")
    ApiCall<Response<PraisedInfo>> cancelLiked(@Query("commentId") String commentId);

    @HttpPost("toutiao/appapi/live/comment")
    ApiCall<Response<CommentEntity>> sendComment(@Body QuestionnaireCommentParams commentParams);

    /**
     * This path sits outside live/. QuestionnaireApiService calls the same URL.
     */
    @HttpGet("toutiao/appapi/comment/image/policy")
    ApiCall<Response<UploadImagePolicy>> aliPolicyNote();

    @HttpGet("toutiao/appapi/user/live/comment")
    ApiCall<Response<PageResult<CommentEntity>>> userCommentList(@QueryMap HashMap<String, String> params);

    /**
     * This is a POST that puts both ids in the query string and sends no body.
     */
    @HttpPost("toutiao/appapi/live/photo/face/match")
    ApiCall<Response<LiveImageFaceResponse>> getFaceMatchImage(@Query("liveId") String liveId,@Query("faceId") String faceId);
}

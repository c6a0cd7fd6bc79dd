/*
 * Declares the Retrofit endpoints for live pages: loading a live's detail and stream play address,
 * adding and removing favorites, uploading a base64 face image and finding photos that match a
 * face, plus listing, replying to, deleting, praising and posting comments. Retrofit generates the
 * implementation and resolves each relative path against the client's base URL. Every method
 * returns an RxJava Observable of the Response wrapper, and no request is sent until it is
 * subscribed. The methods share no state, so they can be called in any order.
 */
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

public interface LiveApiService {
    /**
     * Retrofit URL-encodes the id into the path segment, so a value containing '/' stays one
     * segment instead of adding a path level.
     */
    @GET("toutiao/appapi/live/{id}")
    Observable<Response<LiveDetailEntity>> getDetail(@Path("id") String id);

    @GET("toutiao/appapi/live/stream/playurl")
    Observable<Response<MediaAuthEntity>> getMediaAuth(@Query("id") String id);

    /**
     * Removal sends the string under the plural liveIds query key, while favorite posts a single
     * liveId form field; a null argument drops the parameter from the URL.
     */
    @DELETE("toutiao/appapi/live/favorite")
    Observable<Response<NewsFavoriteEntity>> cancelFavorite(@Query("liveIds") String liveIds);

    @FormUrlEncoded
    @POST("toutiao/appapi/live/favorite")
    Observable<Response<NewsFavoriteEntity>> favorite(@Field("liveId") String liveId);

    @GET("toutiao/appapi/live/photo/face")
    Observable<Response<ImageEntity>> getImageFace(@Query("photoId") String photoId);

    /**
     * The body is form-url-encoded, so the '+', '/' and '=' characters of the base64 text are
     * percent-encoded on the wire.
     */
    @FormUrlEncoded
    @POST("toutiao/appapi/live/photo/face")
    Observable<Response<ImageEntity>> uploadFace(@Field("liveId") String liveId, @Field("base64Face") String img);

    /*******************评论相关*******************/
    @GET("toutiao/appapi/live/comment")
    Observable<Response<PageResult<CommentEntity>>> commentList(@QueryMap HashMap<String, String> params);

    /**
     * Retrofit throws IllegalArgumentException for a null key or value in the map when the call is
     * built, so callers must leave absent parameters out rather than map them to null.
     */
    @GET("toutiao/appapi/live/comment/reply")
    Observable<Response<PageResult<CommentEntity>>> replyList(@QueryMap HashMap<String, String> params);

    /**
     * The Content-Type with an explicit UTF-8 charset is set next to FormUrlEncoded, so non-ASCII
     * reply text is declared as UTF-8.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @FormUrlEncoded
    @POST("toutiao/appapi/live/comment/reply")
    Observable<Response<CommentEntity>> sendReply(@Field("atCommentId") String atCommentId, @Field("intro") String reply);

    @DELETE("toutiao/appapi/live/comment")
    Observable<Response<String>> deleteComment(@Query("id") String commentId);

    @FormUrlEncoded
    @POST("toutiao/appapi/live/comment/praise")
    Observable<Response<PraisedInfo>> liked(@Field("commentId") String commentId);

    @DELETE("toutiao/appapi/live/comment/praise")
    Observable<Response<PraisedInfo>> cancelLiked(@Query("commentId") String commentId);

    /**
     * Unlike sendReply, the comment goes as a request body serialized by the client's configured
     * converter, not as form fields.
     */
    @POST("toutiao/appapi/live/comment")
    Observable<Response<CommentEntity>> sendComment(@Body QuestionnaireCommentParams commentParams);

    /**
     * Same path as the image-policy call in the survey service.
     */
    @GET("toutiao/appapi/comment/image/policy")
    Observable<Response<UploadImagePolicy>> aliPolicyNote();

    @GET("toutiao/appapi/user/live/comment")
    Observable<Response<PageResult<CommentEntity>>> userCommentList(@QueryMap HashMap<String, String> params);

    /**
     * This POST carries both ids in the query string and sends an empty body.
     */
    @POST("toutiao/appapi/live/photo/face/match")
    Observable<Response<LiveImageFaceResponse>> getFaceMatchImage(@Query("liveId") String liveId,@Query("faceId") String faceId);
}

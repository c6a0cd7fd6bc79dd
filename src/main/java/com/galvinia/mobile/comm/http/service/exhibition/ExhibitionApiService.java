/*
 * Declares Retrofit requests for the exhibition section: search and listings, details, images,
 * news, maps, companies and activities, comments and likes, favorites and subscriptions, the
 * user's tour itinerary, brand lookup, and notes with their types, tags and image-upload policy.
 * Each method maps to one HTTP request whose result arrives through an RxJava Observable of the
 * Response wrapper. Paging comes in two styles: lastCursor strings for searches, cards and news,
 * and index/size pairs for journeys, notes, brands and comment pages. Every path sits under
 * toutiao/appapi except getExhibitionZones, which uses mobileapi.
 */
package com.galvinia.mobile.comm.http.service.exhibition;

import io.reactivex.Observable;

import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.comment.PraisedInfo;
import com.galvinia.mobile.entity.common.UploadImagePolicy;
import com.galvinia.mobile.entity.exhibition.AddNoteExhibitionSearch;
import com.galvinia.mobile.entity.exhibition.AddNotesInfo;
import com.galvinia.mobile.entity.exhibition.CityEntity;
import com.galvinia.mobile.entity.exhibition.DateEntity;
import com.galvinia.mobile.entity.exhibition.ExhibitionActivity;
import com.galvinia.mobile.entity.exhibition.ExhibitionBrand;
import com.galvinia.mobile.entity.exhibition.ExhibitionBrandContinueEntivity;
import com.galvinia.mobile.entity.exhibition.ExhibitionCompanyResponse;
import com.galvinia.mobile.entity.exhibition.ExhibitionDetailEntity;
import com.galvinia.mobile.entity.exhibition.ExhibitionEntity;
import com.galvinia.mobile.entity.exhibition.ExhibitionImage;
import com.galvinia.mobile.entity.exhibition.ExhibitionJourney;
import com.galvinia.mobile.entity.exhibition.ExhibitionMapsResponse;
import com.galvinia.mobile.entity.exhibition.ExhibitionNewsResponse;
import com.galvinia.mobile.entity.exhibition.ExhibitionNotes;
import com.galvinia.mobile.entity.exhibition.ExhibitionNotesResponse;
import com.galvinia.mobile.entity.exhibition.ExhibitionResponse;
import com.galvinia.mobile.entity.exhibition.ExhibitionZonesResponse;
import com.galvinia.mobile.entity.exhibition.NoteTagsPresetEntity;
import com.galvinia.mobile.entity.exhibition.NotesTypeEntity;
import com.galvinia.mobile.entity.exhibition.RelationMoreEntity;
import com.galvinia.mobile.entity.news.NewsCategory;
import com.galvinia.mobile.entity.news.NewsDetailsEntity;
import com.galvinia.mobile.entity.news.NewsFavoriteEntity;

import retrofit2.http.Body;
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
import java.util.List;

public interface ExhibitionApiService {

    /**
     * 搜索展会
     *
     * @param lastCursor    游标
     * @param keyword       关键字
     * @param locationGroup 地区分组
     * @param location      地区
     * @param startYear     年份
     * @param endYear       月份
     * @param tagKey        标签键
     * @param tagValue      标签值
     */
    @GET("toutiao/appapi/exhibition/search")
    Observable<Response<ExhibitionResponse>> exhibitionList(
            @Query("lastCursor") String lastCursor,
            @Query("keyword") String keyword,
            @Query("locationGroup") String locationGroup,
            @Query("location") String location,
            @Query("year") String startYear,
            @Query("month") String endYear,
            @Query("tagKey") String tagKey,
            @Query("tagValue") String tagValue
    );

    /**
     * 全局 搜索展会
     *
     * @param lastCursor      游标
     * @param tagKey          标签键
     * @param tagValue        标签值
     */
    @GET("toutiao/appapi/exhibition/search/v2")
    Observable<Response<ExhibitionResponse>> exhibitionListGlobal(
            @Query("lastCursor") String lastCursor,
            @Query("tagKey") String tagKey,
            @Query("tagValue") String tagValue
    );


    /**
     * 展会首页卡片
     */
    @GET("toutiao/appapi/exhibition/index")
    Observable<Response<ExhibitionResponse>> getExhibitionCard(
            @Query("lastCursor") String lastCursor,
            @Query("tagKey") String tagKey,
            @Query("tagValue") String tagValue
    );
    /**
     * 搜索   相关展会推荐

     */
    @GET("toutiao/appapi/exhibition/relation")
    Observable<Response<RelationMoreEntity>> relationMore(
            @Query("id") String id
    );

    /**
     * 评论列表
     *
     * @param params 参数
     */
    @GET("toutiao/appapi//exhibition/comment")
    Observable<Response<PageResult<CommentEntity>>> commentList(
            @QueryMap HashMap<String, String> params
    );

    /**
     * 评论的回复
     *
     * @param params 参数
     */
    @GET("toutiao/appapi//exhibition/comment/reply")
    Observable<Response<PageResult<CommentEntity>>> replyList(
            @QueryMap HashMap<String, String> params
    );

    /**
     * 个人评论列表
     *
     * @param params 参数
     */
    @GET("toutiao/appapi//user/exhibition/comment")
    Observable<Response<PageResult<CommentEntity>>> userCommentList(
            @QueryMap HashMap<String, String> params
    );

    /**
     * 发表评论
     * @param resourceId     资源ID
     * @param intro         评论内容
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("toutiao/appapi//exhibition/comment")
    Observable<Response<CommentEntity>> sendComment(
            @Field("resourceId") String resourceId,
            @Field("intro") String intro
    );

    /**
     * 发表回复
     * @param resourceId     被回复的评论ID
     * @param intro         评论内容
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("toutiao/appapi//exhibition/comment/reply")
    Observable<Response<CommentEntity>> sendReply(
            @Field("atCommentId") String resourceId,
            @Field("intro") String intro
    );

    /**
     * 点赞
     * @param resourceId     评论ID
     */
    @FormUrlEncoded
    @POST("toutiao/appapi//exhibition/comment/praise")
    Observable<Response<PraisedInfo>> liked(
            @Field("commentId") String resourceId
    );

    /**
     * 取消点赞
     * @param resourceId     评论ID
     */
    @DELETE("toutiao/appapi//exhibition/comment/praise")
    Observable<Response<PraisedInfo>> cancelLiked(
            @Query("commentId") String resourceId
    );


    /**
     * 评论详情
     *
     * @param commentId ID
     */
    @GET("toutiao/appapi//exhibition/comment/{commentId}")
    Observable<Response<CommentEntity>> getCommentInfo(@Path("commentId") String commentId);

    /**
     * 删除评论
     * @param id     评论id
     */
    @DELETE("toutiao/appapi//exhibition/comment")
    Observable<Response<String>> deleteComment(
            @Query("id") String id
    );

    /**
     * 获取展会城市
     */
    @GET("toutiao/appapi//exhibition/location/allcity")
    Observable<Response<CityEntity>> getExhibitionCity();

    /**
     * 获取首页活动时间
     *
     * @param cityId 城市 ID
     */
    @GET("toutiao/appapi//exhibition/eventdate")
    Observable<Response<DateEntity>> getExhibitionDate(@Query("location") String cityId);


    /**
     * 收藏
     *
     * @param exhibitionId 展会 ID
     */
    @FormUrlEncoded
    @POST("toutiao/appapi//exhibition/favorite")
    Observable<Response<NewsFavoriteEntity>> favorite(
            @Field("exhibitionId") String exhibitionId
    );

    /**
     * 取消收藏
     *
     * @param exhibitionIds 展会 ID
     */
    @DELETE("toutiao/appapi//exhibition/favorite")
    Observable<Response<NewsFavoriteEntity>> cancelFavorite(@Query("exhibitionIds") String exhibitionIds);

    /**
     * 收藏列表
     * @param params    参数
     */
    @GET("toutiao/appapi//user/exhibition/favorite")
    Observable<Response<PageResult<ExhibitionEntity>>> favoriteList(
            @QueryMap HashMap<String, String> params
    );

    /**
     * 订阅
     * @param params    参数
     */
    @GET("toutiao/appapi//user/catalog/favorite")
    Observable<Response<NewsCategory>> catalogFavorite(
            @QueryMap HashMap<String, String> params
    );

    /**
     * 获取展会详情
     * @param id    展会id
     */
    @GET("toutiao/appapi//exhibition/{id}")
    Observable<Response<ExhibitionDetailEntity>> getExhibitionDetail(
            @Path("id") String id
    );

    /**
     * 获取展会图片
     * @param exhibitionId    展会id
     *
     */
    @GET("toutiao/appapi//exhibition/images")
    Observable<Response<ExhibitionImage>> getExhibitionImages(
            @Query("exhibitionId") String exhibitionId
    );

    /**
     * 获取展会资讯
     * @param exhibitionId    展会id
     *
     */
    @GET("toutiao/appapi//exhibition/news")
    Observable<Response<ExhibitionNewsResponse>> getExhibitionNews(
            @Query("exhibitionId") String exhibitionId,
            @Query("lastCursor") String lastCursor
    );

    /**
     * 查看活动详情
     *
     * @param id ID
     */
    @GET("toutiao/appapi//exhibition/activity/{id}")
    Observable<Response<NewsDetailsEntity>> getActivityDetail(
            @Path("id") String id
    );

    /**
     * 查看评论列表
     * @param exhibitionId    展会id
     *
     */
    @GET("toutiao/appapi//exhibition/comment")
    Observable<Response<ExhibitionCompanyResponse>> getExhibitionComments(
            @Query("exhibitionId") String exhibitionId,
            @Query("index") int index,
            @Query("size") int size
    );

    /**
     * 获取展会公司资讯 2d 地图
     * @param exhibitionId    展会id
     *
     */
    @GET("toutiao/appapi//exhibition/maps")
    Observable<Response<ExhibitionMapsResponse>> getExhibitionMaps(
            @Query("exhibitionId") String exhibitionId
    );


    /**
     * 获取展会企业列表
     * @param exhibitionId    展会id
     *
     */
    @GET("toutiao/appapi//exhibition/companys")
    Observable<Response<ExhibitionCompanyResponse>> getExhibitionCompanys(
            @Query("exhibitionId") String exhibitionId
    );

    /**
     * 获取展会活动列表
     * @param exhibitionId    展会id
     *
     */
    @GET("toutiao/appapi//exhibition/activitys")
    Observable<Response<ExhibitionActivity>> getExhibitionActivity(
            @Query("exhibitionId") String exhibitionId
    );


    /**
     *查看行程列表
     * @param index    开始游标
     * @param size    查询数量
     *
     */
    @GET("toutiao/appapi//exhibition/tour/my")
    Observable<Response<PageResult<ExhibitionJourney>>> getMyJourney(
            @Query("index") int index,@Query("size") int size
    );

    /**
     * Removes itinerary entries with a DELETE request that sends no body, so the ids travel in the
     * exhibitionTourIds query parameter. Several ids must already be joined into that single
     * string by the caller. A null value drops the parameter from the URL entirely rather than
     * failing.
     */
    @DELETE("toutiao/appapi//exhibition/tour")
    Observable<Response<String>> deleteMyJourney(@Query("exhibitionTourIds") String exhibitionTourIds);

    @POST("toutiao/appapi//exhibition/tour")
    Observable<Response<String>> addMyJourney(
            @Body List<String> exhibitionTourIds
    );

    /**
     * 搜索企业
     * @param exhibitionId    展会Id
     * @param keyword    关键字
     * @param index    页面编号
     * @param size    每页几条
     *
     */
    @GET("toutiao/appapi//exhibition/brand")
    Observable<Response<AddNoteExhibitionSearch>> getExhibitionBrand(
            @Query("exhibitionId") String exhibitionId, @Query("keyword") String keyword,
            @Query("index") String index,@Query("size") String size
    );

    /**
     * 搜索企业列表
     * @param exhibitionId    展会Id
     * @param keyword    关键字
     * @param index    页面编号
     * @param size    每页几条
     *
     */
    @GET("toutiao/appapi//exhibition/brands")
    Observable<Response<AddNoteExhibitionSearch>> getExhibitionBrands(
            @Query("exhibitionId") String exhibitionId, @Query("keyword") String keyword,
            @Query("index") int index,@Query("size") int size
    );

    /**
     * 获取企业
     * @param id    企业id
     *
     */
    @GET("toutiao/appapi//exhibition/brand/{id}")
    Observable<Response<ExhibitionBrand>> getExhibitionBrand(
            @Path("id") String id
    );

    /**
     * 获取企业相关数据 获取企业图片 状态等
     * @param id    企业id
     *
     */
    @GET("toutiao/appapi//exhibition/brand/images")
    Observable<Response<ExhibitionBrandContinueEntivity>> getExhibitionBrandImages(
            @Query("id") String id
    );

    /**
     * 获取笔记类型
     */
    @GET("toutiao/appapi//note/type")
    Observable<Response<NotesTypeEntity>> getNoteType();

    /**
     * 展会企业笔记
     * @param exhibitionBrandId    企业id
     * @param index    页面编号
     * @param size    每页几条
     *
     */
    @GET("toutiao/appapi//note/exhibition")
    Observable<Response<ExhibitionNotes>> getExhibitionNot(
            @Query("exhibitionBrandId") String exhibitionBrandId,@Query("index") int index,@Query("size") int size
    );

    /**
     * 公共笔记
     * @param index    页面编号
     * @param size    每页几条
     *
     */
    @GET("toutiao/appapi//note/public")
    Observable<Response<ExhibitionNotesResponse>> getPublicNote(
            @Query("index") int index,@Query("size") int size
    );

    /**
     * 展厅详情
     * @param exhibitionId    展会id
     *
     */
    @GET("mobileapi/exhibition/zones")
    Observable<Response<ExhibitionZonesResponse>> getExhibitionZones(
            @Query("exhibitionId") String exhibitionId
    );

    /**
     * 新增笔记
     * @param notesInfo    请求参数体
     *
     */
    @POST("toutiao/appapi//note")
    Observable<Response<String>>addNote(
            @Body AddNotesInfo notesInfo
    );

    /**
     * 删除笔记
     * @param id    id
     *
     */
    @DELETE("toutiao/appapi//note")
    Observable<Response<String>>deleteNote(
            @Query("id") String id
    );

    /**
     * 获取笔记标签
     */
    @GET("toutiao/appapi//note/tags/preset")
    Observable<Response<NoteTagsPresetEntity>> getNoteTagsPreset();

    /**
     * 获取上传笔记图片的策略
     */
    @GET("toutiao/appapi//note/image/policy")
    Observable<Response<UploadImagePolicy>> aliPolicyNote();

    /**
     * 推荐行程列表
     * @param index    开始游标
     * @param size    查询数量
     *
     */
    @GET("toutiao/appapi//exhibition/tour/recommend")
    Observable<Response<PageResult<ExhibitionJourney>>> getPublicJourney(
            @Query("index") int index,@Query("size") int size
    );

    /**
     * 获取我的笔记
     * @param index    页面编号
     * @param size    每页几条
     *
     */
    @GET("toutiao/appapi//note/my")
    Observable<Response<ExhibitionNotesResponse>>getMyNote(
            @Query("index") int index,@Query("size") int size
    );



}

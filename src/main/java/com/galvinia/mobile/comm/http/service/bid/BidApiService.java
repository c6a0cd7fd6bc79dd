package com.galvinia.mobile.comm.http.service.bid;

import io.reactivex.Observable;

import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.response.FavoriteResponse;
import com.galvinia.mobile.entity.bid.BidCity;
import com.galvinia.mobile.entity.bid.BidDate;
import com.galvinia.mobile.entity.bid.BidEntity;
import com.galvinia.mobile.entity.bid.BidResponseEntity;
import com.galvinia.mobile.entity.bid.BidType;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.comment.PraisedInfo;
import com.galvinia.mobile.entity.news.NewsDetailsEntity;
import com.galvinia.mobile.entity.news.NewsFavoriteEntity;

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

public interface BidApiService {

    /**
     * 招投标 首页
     *
     * @param sort 排序
     * @param index 开始游标
     * @param size 查询数量
     */
    @GET("bid/appapi/bid/index")
    Observable<Response<BidResponseEntity>> getIndex(
            @Query("dt") int sort,
            @Query("index") int index,
            @Query("size") int size
    );

    /**
     * 招投标 首页分页
     *
     * @param index 开始游标
     * @param size 查询数量
     */
    @GET("bid/appapi/bid/feeds")
    Observable<Response<BidEntity>> getIndexPager(
            @Query("index") int index,
            @Query("size") int size
    );

    /**
     * 招投标 重点项目
     *
     * @param lastCursor 游标
     */
    @GET("bid/appapi/bid/important/projects")
    Observable<Response<BidResponseEntity>> loadImportantList(
            @Query("lastCursor") String lastCursor
    );

    /**
     * 招投标 未中标项目
     *
     * @param lastCursor 游标
     */
    @GET("bid/appapi/bid/unbid/projects")
    Observable<Response<BidResponseEntity>> loadUnBidList(
            @Query("lastCursor") String lastCursor
    );

    /**
     * 招投标 已中标项目
     *
     * @param lastCursor 游标
     */
    @GET("bid/appapi/bid/bided/projects")
    Observable<Response<BidResponseEntity>> loadBidedList(
            @Query("lastCursor") String lastCursor
    );


    /**
     * 招投标 热搜
     */
    @GET("bid/appapi/bid/keywords")
    Observable<Response<HashMap<String, String>>> loadHotKeywords(
    );

    /**
     * 招投标 收藏
     *
     * @param subjectId     收藏对象ID
     */
    @FormUrlEncoded
    @POST("bid/appapi/bid/favorite")
    Observable<Response<NewsFavoriteEntity>> favorite(
            @Field("subjectId") String subjectId
    );

    /**
     * 招标详情
     *
     * @param id     ID
     */
    @GET("bid/appapi/bid/project/{id}")
    Observable<Response<NewsDetailsEntity>> loadBidDetail(
            @Path("id") String id
    );

    /**
     * 招投标 取消收藏
     *
     * @param ids 收藏对象ID
     */
    @DELETE("bid/appapi/bid/favorite")
    Observable<Response<NewsFavoriteEntity>> cancelFavorite(@Query("subjectIds") String ids);

    /**
     * 最近浏览
     *
     * @param index 开始游标
     * @param size  查询数量
     */
    @GET("bid/appapi/bid/historys")
    Observable<Response<PageResult<BidEntity>>> loadNearBrowsed(
            @Query("index") int index,
            @Query("size") int size
    );


    /**
     * 搜索
     *
     * @param content  搜索内容
     * @param selected  行业
     * @param orderType  排序方式
     * @param index 开始游标
     * @param size 查询数量
     */
    @GET("bid/appapi/bid/search")
    Observable<Response<BidEntity>> loadBidSearch(
            @Query("keyword") String content,
            @Query("industry") String selected,
            @Query("type") String type,
            @Query("province") String province,
            @Query("city") String city,
            @Query("timeRange") String times,
            @Query("sort") String orderType,
            @Query("index") int index,
            @Query("size") int size
    );


    /**
     * 筛选项目类型
     */
    @GET("bid/appapi/bid/condition/type")
    Observable<Response<BidType>> loadBidType(

    );


    /**
     * 筛选项目预算金额
     */
    @GET("bid/appapi/bid/condition/sort")
    Observable<Response<BidType>> loadBidMoney(

    );

    /**
     * 筛选时间区间
     */
    @GET("bid/appapi/bid/condition/timerange")
    Observable<Response<BidDate>> loadBidDate(

    );

    /**
     * 筛选地区
     */
    @GET("bid/appapi/bid/condition/region")
    Observable<Response<BidCity>> loadBidAre(

    );

    /**
     * 筛选具体分类
     */
    @GET("bid/appapi/bid/condition/category")
    Observable<Response<BidType>> loadBidGroup(

    );

    /**
     * 招投标 评论列表
     * @param params    参数
     */
    @GET("bid/appapi/bid/comment")
    Observable<Response<PageResult<CommentEntity>>> commentList(
            @QueryMap HashMap<String, String> params
    );

    /**
     * 招投标 评论的回复列表
     * @param params    参数
     */
    @GET("bid/appapi/bid/comment/reply")
    Observable<Response<PageResult<CommentEntity>>> replyList(
            @QueryMap HashMap<String, String> params
    );

    /**
     * 招投标 个人评论列表
     * @param params    参数
     */
    @GET("bid/appapi/bid/comment")
    Observable<Response<PageResult<CommentEntity>>> userCommentList(
            @QueryMap HashMap<String, String> params
    );

    /**
     * 招投标 发表评论
     * @param resourceId     资源ID
     * @param intro         评论内容
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("bid/appapi/bid/comment")
    Observable<Response<CommentEntity>> sendComment(
            @Field("subjectId") String resourceId,
            @Field("intro") String intro
    );

    /**
     * 招投标 发表回复
     * @param resourceId     被回复的评论ID
     * @param intro         评论内容
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("bid/appapi/bid/comment/reply")
    Observable<Response<CommentEntity>> sendReply(
            @Field("atCommentId") String resourceId,
            @Field("intro") String intro
    );

    /**
     * 招投标 点赞
     * @param resourceId     评论ID
     */
    @FormUrlEncoded
    @POST("bid/appapi/bid/comment/praise")
    Observable<Response<PraisedInfo>> liked(
            @Field("commentId") String resourceId
    );

    /**
     * 招投标 取消点赞
     * @param resourceId     评论ID
     */
    @DELETE("bid/appapi/bid/comment/praise")
    Observable<Response<PraisedInfo>> cancelLiked(
            @Query("commentId") String resourceId
    );


    /**
     * 招投标 分享计数
     * @param id     ID
     */
    @FormUrlEncoded
    @POST("bid/appapi/bid/share")
    Observable<Response<String>> shareComplete(
            @Field("terminal") String terminal,
            @Field("id") String id,
            @Field("shareType") int shareType
    );


    /**
     * 招投标 是否收藏
     * @param id     ID
     */
    @GET("bid/appapi/bid/favorite/joined")
    Observable<Response<FavoriteResponse>> isFavorite(
            @Query("subjectId") String id
    );


    /**
     * 招投标 收藏列表
     * @param params     参数
     */
    @GET("bid/appapi/user/bid/favorite")
    Observable<Response<PageResult<BidEntity>>> favoriteList(
            @QueryMap HashMap<String, String> params
    );

    /**
     * 招投标 删除评论
     * @param id     评论id
     */
    @DELETE("bid/appapi/bid/comment")
    Observable<Response<String>> deleteComment(
            @Query("id") String id
    );


}

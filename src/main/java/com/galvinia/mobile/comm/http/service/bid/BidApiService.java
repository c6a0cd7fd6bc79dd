package com.galvinia.mobile.comm.http.service.bid;

import c.a.f_2;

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

import h.p.b_2;
import h.p.c_2;
import h.p.e_2;
import h.p.j;
import h.p.n;
import h.p.r;
import h.p.s;
import h.p.t;

import java.util.HashMap;

public interface BidApiService {

    /**
     * 招投标 首页
     *
     * @param sort 排序
     * @param lastCursorId 开始游标
     * @param lastCursorValue 查询数量
     */
    @h.p.f_2("bid/appapi/bid/index")
    f_2<Response<BidResponseEntity>> getIndex(
            @s("dt") int sort,
            @s("index") int lastCursorId,
            @s("size") int lastCursorValue
    );

    /**
     * 招投标 首页分页
     *
     * @param lastCursorId 开始游标
     * @param lastCursorValue 查询数量
     */
    @h.p.f_2("bid/appapi/bid/feeds")
    f_2<Response<BidEntity>> getIndexPager(
            @s("index") int lastCursorId,
            @s("size") int lastCursorValue
    );

    /**
     * 招投标 重点项目
     *
     * @param lastCursor 游标
     */
    @h.p.f_2("bid/appapi/bid/important/projects")
    f_2<Response<BidResponseEntity>> loadImportantList(
            @s("lastCursor") String lastCursor
    );

    /**
     * 招投标 未中标项目
     *
     * @param lastCursor 游标
     */
    @h.p.f_2("bid/appapi/bid/unbid/projects")
    f_2<Response<BidResponseEntity>> loadUnBidList(
            @s("lastCursor") String lastCursor
    );

    /**
     * 招投标 已中标项目
     *
     * @param lastCursor 游标
     */
    @h.p.f_2("bid/appapi/bid/bided/projects")
    f_2<Response<BidResponseEntity>> loadBidedList(
            @s("lastCursor") String lastCursor
    );


    /**
     * 招投标 热搜
     */
    @h.p.f_2("bid/appapi/bid/keywords")
    f_2<Response<HashMap<String, String>>> loadHotKeywords(
    );

    /**
     * 招投标 收藏
     *
     * @param subjectId     收藏对象ID
     */
    @e_2
    @n("bid/appapi/bid/favorite")
    f_2<Response<NewsFavoriteEntity>> favorite(
            @c_2("subjectId") String subjectId
    );

    /**
     * 招标详情
     *
     * @param id     ID
     */
    @h.p.f_2("bid/appapi/bid/project/{id}")
    f_2<Response<NewsDetailsEntity>> loadBidDetail(
            @r("id") String id
    );

    /**
     * 招投标 取消收藏
     *
     * @param ids 收藏对象ID
     */
    @b_2("bid/appapi/bid/favorite")
    f_2<Response<NewsFavoriteEntity>> cancelFavorite(@s("subjectIds") String ids);

    /**
     * 最近浏览
     *
     * @param index 开始游标
     * @param size  查询数量
     */
    @h.p.f_2("bid/appapi/bid/historys")
    f_2<Response<PageResult<BidEntity>>> loadNearBrowsed(
            @s("index") int index,
            @s("size") int size
    );


    /**
     * 搜索
     *
     * @param content  搜索内容
     * @param selected  行业
     * @param orderType  排序方式
     * @param lastCursorId 开始游标
     * @param lastCursorValue 查询数量
     */
    @h.p.f_2("bid/appapi/bid/search")
    f_2<Response<BidEntity>> loadBidSearch(
            @s("keyword") String content,
            @s("industry") String selected,
            @s("type") String type,
            @s("province") String province,
            @s("city") String city,
            @s("timeRange") String times,
            @s("sort") String orderType,
            @s("index") int lastCursorId,
            @s("size") int lastCursorValue
    );


    /**
     * 筛选项目类型
     */
    @h.p.f_2("bid/appapi/bid/condition/type")
    f_2<Response<BidType>> loadBidType(

    );


    /**
     * 筛选项目预算金额
     */
    @h.p.f_2("bid/appapi/bid/condition/sort")
    f_2<Response<BidType>> loadBidMoney(

    );

    /**
     * 筛选时间区间
     */
    @h.p.f_2("bid/appapi/bid/condition/timerange")
    f_2<Response<BidDate>> loadBidDate(

    );

    /**
     * 筛选地区
     */
    @h.p.f_2("bid/appapi/bid/condition/region")
    f_2<Response<BidCity>> loadBidAre(

    );

    /**
     * 筛选具体分类
     */
    @h.p.f_2("bid/appapi/bid/condition/category")
    f_2<Response<BidType>> loadBidGroup(

    );

    /**
     * 招投标 评论列表
     * @param params    参数
     */
    @h.p.f_2("bid/appapi/bid/comment")
    f_2<Response<PageResult<CommentEntity>>> commentList(
            @t HashMap<String, String> params
    );

    /**
     * 招投标 评论的回复列表
     * @param params    参数
     */
    @h.p.f_2("bid/appapi/bid/comment/reply")
    f_2<Response<PageResult<CommentEntity>>> replyList(
            @t HashMap<String, String> params
    );

    /**
     * 招投标 个人评论列表
     * @param params    参数
     */
    @h.p.f_2("bid/appapi/bid/comment")
    f_2<Response<PageResult<CommentEntity>>> userCommentList(
            @t HashMap<String, String> params
    );

    /**
     * 招投标 发表评论
     * @param resourceId     资源ID
     * @param intro         评论内容
     */
    @e_2
    @j({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @n("bid/appapi/bid/comment")
    f_2<Response<CommentEntity>> sendComment(
            @c_2("subjectId") String resourceId,
            @c_2("intro") String intro
    );

    /**
     * 招投标 发表回复
     * @param resourceId     被回复的评论ID
     * @param intro         评论内容
     */
    @e_2
    @j({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @n("bid/appapi/bid/comment/reply")
    f_2<Response<CommentEntity>> sendReply(
            @c_2("atCommentId") String resourceId,
            @c_2("intro") String intro
    );

    /**
     * 招投标 点赞
     * @param resourceId     评论ID
     */
    @e_2
    @n("bid/appapi/bid/comment/praise")
    f_2<Response<PraisedInfo>> liked(
            @c_2("commentId") String resourceId
    );

    /**
     * 招投标 取消点赞
     * @param resourceId     评论ID
     */
    @b_2("bid/appapi/bid/comment/praise")
    f_2<Response<PraisedInfo>> cancelLiked(
            @s("commentId") String resourceId
    );


    /**
     * 招投标 分享计数
     * @param id     ID
     */
    @e_2
    @n("bid/appapi/bid/share")
    f_2<Response<String>> shareComplete(
            @c_2("terminal") String terminal,
            @c_2("id") String id,
            @c_2("shareType") int shareType
    );


    /**
     * 招投标 是否收藏
     * @param id     ID
     */
    @h.p.f_2("bid/appapi/bid/favorite/joined")
    f_2<Response<FavoriteResponse>> isFavorite(
            @s("subjectId") String id
    );


    /**
     * 招投标 收藏列表
     * @param params     参数
     */
    @h.p.f_2("bid/appapi/user/bid/favorite")
    f_2<Response<PageResult<BidEntity>>> favoriteList(
            @t HashMap<String, String> params
    );

    /**
     * 招投标 删除评论
     * @param id     评论id
     */
    @b_2("bid/appapi/bid/comment")
    f_2<Response<String>> deleteComment(
            @s("id") String id
    );


}

package com.galvinia.mobile.comm.http.service.exhibition;

import c.a.f_2;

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

import h.p.a_2;
import h.p.b_2;
import h.p.c_2;
import h.p.e_2;
import h.p.j;
import h.p.n;
import h.p.r;
import h.p.s;
import h.p.t;

import java.util.HashMap;
import java.util.List;

public interface ExhibitionApiService {

    /**
     * 搜索展会
     *
     * @param lastCursor    游标
     * @param keyword       关键字
     * @param activityGroup 地区分组
     * @param activities    地区
     * @param startYear     年份
     * @param endYear       月份
     * @param lastCursorId  标签键
     * @param lastCursorValue 标签值
     */
    @h.p.f_2("toutiao/appapi/exhibition/search")
    f_2<Response<ExhibitionResponse>> exhibitionList(
            @s("lastCursor") String lastCursor,
            @s("keyword") String keyword,
            @s("locationGroup") String activityGroup,
            @s("location") String activities,
            @s("year") String startYear,
            @s("month") String endYear,
            @s("tagKey") String lastCursorId,
            @s("tagValue") String lastCursorValue
    );

    /**
     * 全局 搜索展会
     *
     * @param lastCursor      游标
     * @param lastCursorId    标签键
     * @param lastCursorValue 标签值
     */
    @h.p.f_2("toutiao/appapi/exhibition/search/v2")
    f_2<Response<ExhibitionResponse>> exhibitionListGlobal(
            @s("lastCursor") String lastCursor,
            @s("tagKey") String lastCursorId,
            @s("tagValue") String lastCursorValue
    );


    /**
     * 展会首页卡片
     */
    @h.p.f_2("toutiao/appapi/exhibition/index")
    f_2<Response<ExhibitionResponse>> getExhibitionCard(
            @s("lastCursor") String lastCursor,
            @s("tagKey") String lastCursorId,
            @s("tagValue") String lastCursorValue
    );
    /**
     * 搜索   相关展会推荐

     */
    @h.p.f_2("toutiao/appapi/exhibition/relation")
    f_2<Response<RelationMoreEntity>> relationMore(
            @s("id") String id
    );

    /**
     * 评论列表
     *
     * @param params 参数
     */
    @h.p.f_2("toutiao/appapi//exhibition/comment")
    f_2<Response<PageResult<CommentEntity>>> commentList(
            @t HashMap<String, String> params
    );

    /**
     * 评论的回复
     *
     * @param params 参数
     */
    @h.p.f_2("toutiao/appapi//exhibition/comment/reply")
    f_2<Response<PageResult<CommentEntity>>> replyList(
            @t HashMap<String, String> params
    );

    /**
     * 个人评论列表
     *
     * @param params 参数
     */
    @h.p.f_2("toutiao/appapi//user/exhibition/comment")
    f_2<Response<PageResult<CommentEntity>>> userCommentList(
            @t HashMap<String, String> params
    );

    /**
     * 发表评论
     * @param resourceId     资源ID
     * @param intro         评论内容
     */
    @e_2
    @j({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @n("toutiao/appapi//exhibition/comment")
    f_2<Response<CommentEntity>> sendComment(
            @c_2("resourceId") String resourceId,
            @c_2("intro") String intro
    );

    /**
     * 发表回复
     * @param resourceId     被回复的评论ID
     * @param intro         评论内容
     */
    @e_2
    @j({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @n("toutiao/appapi//exhibition/comment/reply")
    f_2<Response<CommentEntity>> sendReply(
            @c_2("atCommentId") String resourceId,
            @c_2("intro") String intro
    );

    /**
     * 点赞
     * @param resourceId     评论ID
     */
    @e_2
    @n("toutiao/appapi//exhibition/comment/praise")
    f_2<Response<PraisedInfo>> liked(
            @c_2("commentId") String resourceId
    );

    /**
     * 取消点赞
     * @param resourceId     评论ID
     */
    @b_2("toutiao/appapi//exhibition/comment/praise")
    f_2<Response<PraisedInfo>> cancelLiked(
            @s("commentId") String resourceId
    );


    /**
     * 评论详情
     *
     * @param commentId ID
     */
    @h.p.f_2("toutiao/appapi//exhibition/comment/{commentId}")
    f_2<Response<CommentEntity>> getCommentInfo(@r("commentId") String commentId);

    /**
     * 删除评论
     * @param id     评论id
     */
    @b_2("toutiao/appapi//exhibition/comment")
    f_2<Response<String>> deleteComment(
            @s("id") String id
    );

    /**
     * 获取展会城市
     */
    @h.p.f_2("toutiao/appapi//exhibition/location/allcity")
    f_2<Response<CityEntity>> getExhibitionCity();

    /**
     * 获取首页活动时间
     *
     * @param cityId 城市 ID
     */
    @h.p.f_2("toutiao/appapi//exhibition/eventdate")
    f_2<Response<DateEntity>> getExhibitionDate(@s("location") String cityId);


    /**
     * 收藏
     *
     * @param exhibitionId 展会 ID
     */
    @e_2
    @n("toutiao/appapi//exhibition/favorite")
    f_2<Response<NewsFavoriteEntity>> favorite(
            @c_2("exhibitionId") String exhibitionId
    );

    /**
     * 取消收藏
     *
     * @param exhibitionIds 展会 ID
     */
    @b_2("toutiao/appapi//exhibition/favorite")
    f_2<Response<NewsFavoriteEntity>> cancelFavorite(@s("exhibitionIds") String exhibitionIds);

    /**
     * 收藏列表
     * @param params    参数
     */
    @h.p.f_2("toutiao/appapi//user/exhibition/favorite")
    f_2<Response<PageResult<ExhibitionEntity>>> favoriteList(
            @t HashMap<String, String> params
    );

    /**
     * 订阅
     * @param params    参数
     */
    @h.p.f_2("toutiao/appapi//user/catalog/favorite")
    f_2<Response<NewsCategory>> catalogFavorite(
            @t HashMap<String, String> params
    );

    /**
     * 获取展会详情
     * @param id    展会id
     */
    @h.p.f_2("toutiao/appapi//exhibition/{id}")
    f_2<Response<ExhibitionDetailEntity>> getExhibitionDetail(
            @r("id") String id
    );

    /**
     * 获取展会图片
     * @param exhibitionId    展会id
     *
     */
    @h.p.f_2("toutiao/appapi//exhibition/images")
    f_2<Response<ExhibitionImage>> getExhibitionImages(
            @s("exhibitionId") String exhibitionId
    );

    /**
     * 获取展会资讯
     * @param exhibitionId    展会id
     *
     */
    @h.p.f_2("toutiao/appapi//exhibition/news")
    f_2<Response<ExhibitionNewsResponse>> getExhibitionNews(
            @s("exhibitionId") String exhibitionId,
            @s("lastCursor") String lastCursor
    );

    /**
     * 查看活动详情
     *
     * @param id ID
     */
    @h.p.f_2("toutiao/appapi//exhibition/activity/{id}")
    f_2<Response<NewsDetailsEntity>> getActivityDetail(
            @r("id") String id
    );

    /**
     * 查看评论列表
     * @param exhibitionId    展会id
     *
     */
    @h.p.f_2("toutiao/appapi//exhibition/comment")
    f_2<Response<ExhibitionCompanyResponse>> getExhibitionComments(
            @s("exhibitionId") String exhibitionId,
            @s("index") int lastCursorId,
            @s("size") int lastCursorValue
    );

    /**
     * 获取展会公司资讯 2d 地图
     * @param exhibitionId    展会id
     *
     */
    @h.p.f_2("toutiao/appapi//exhibition/maps")
    f_2<Response<ExhibitionMapsResponse>> getExhibitionMaps(
            @s("exhibitionId") String exhibitionId
    );


    /**
     * 获取展会企业列表
     * @param exhibitionId    展会id
     *
     */
    @h.p.f_2("toutiao/appapi//exhibition/companys")
    f_2<Response<ExhibitionCompanyResponse>> getExhibitionCompanys(
            @s("exhibitionId") String exhibitionId
    );

    /**
     * 获取展会活动列表
     * @param exhibitionId    展会id
     *
     */
    @h.p.f_2("toutiao/appapi//exhibition/activitys")
    f_2<Response<ExhibitionActivity>> getExhibitionActivity(
            @s("exhibitionId") String exhibitionId
    );


    /**
     *查看行程列表
     * @param index    开始游标
     * @param size    查询数量
     *
     */
    @h.p.f_2("toutiao/appapi//exhibition/tour/my")
    f_2<Response<PageResult<ExhibitionJourney>>> getMyJourney(
            @s("index") int index,@s("size") int size
    );

    /**
     * Removes tours; the IDs travel as one string under exhibitionTourIds on the same tour path
     * that addMyJourney posts to.
     */
    @b_2("toutiao/appapi//exhibition/tour")
    f_2<Response<String>> deleteMyJourney(@s("exhibitionTourIds") String exhibitionTourIds);

    /**
     * Posts the tour IDs as a list object rather than as named fields, so unlike the comment posts
     * it carries no form content type header.
     */
    @n("toutiao/appapi//exhibition/tour")
    f_2<Response<String>> addMyJourney(
            @a_2 List<String> exhibitionTourIds
    );

    /**
     * 搜索企业
     * @param exhibitionId    展会Id
     * @param keyword    关键字
     * @param index    页面编号
     * @param size    每页几条
     *
     */
    @h.p.f_2("toutiao/appapi//exhibition/brand")
    f_2<Response<AddNoteExhibitionSearch>> getExhibitionBrand(
            @s("exhibitionId") String exhibitionId, @s("keyword") String keyword,
            @s("index") String index,@s("size") String size
    );

    /**
     * 搜索企业列表
     * @param exhibitionId    展会Id
     * @param keyword    关键字
     * @param index    页面编号
     * @param size    每页几条
     *
     */
    @h.p.f_2("toutiao/appapi//exhibition/brands")
    f_2<Response<AddNoteExhibitionSearch>> getExhibitionBrands(
            @s("exhibitionId") String exhibitionId, @s("keyword") String keyword,
            @s("index") int index,@s("size") int size
    );

    /**
     * 获取企业
     * @param id    企业id
     *
     */
    @h.p.f_2("toutiao/appapi//exhibition/brand/{id}")
    f_2<Response<ExhibitionBrand>> getExhibitionBrand(
            @r("id") String id
    );

    /**
     * 获取企业相关数据 获取企业图片 状态等
     * @param id    企业id
     *
     */
    @h.p.f_2("toutiao/appapi//exhibition/brand/images")
    f_2<Response<ExhibitionBrandContinueEntivity>> getExhibitionBrandImages(
            @s("id") String id
    );

    /**
     * 获取笔记类型
     */
    @h.p.f_2("toutiao/appapi//note/type")
    f_2<Response<NotesTypeEntity>> getNoteType();

    /**
     * 展会企业笔记
     * @param exhibitionBrandId    企业id
     * @param index    页面编号
     * @param size    每页几条
     *
     */
    @h.p.f_2("toutiao/appapi//note/exhibition")
    f_2<Response<ExhibitionNotes>> getExhibitionNot(
            @s("exhibitionBrandId") String exhibitionBrandId,@s("index") int index,@s("size") int size
    );

    /**
     * 公共笔记
     * @param index    页面编号
     * @param size    每页几条
     *
     */
    @h.p.f_2("toutiao/appapi//note/public")
    f_2<Response<ExhibitionNotesResponse>> getPublicNote(
            @s("index") int index,@s("size") int size
    );

    /**
     * 展厅详情
     * @param exhibitionId    展会id
     *
     */
    @h.p.f_2("mobileapi/exhibition/zones")
    f_2<Response<ExhibitionZonesResponse>> getExhibitionZones(
            @s("exhibitionId") String exhibitionId
    );

    /**
     * 新增笔记
     * @param notesInfo    请求参数体
     *
     */
    @n("toutiao/appapi//note")
    f_2<Response<String>>addNote(
            @a_2 AddNotesInfo notesInfo
    );

    /**
     * 删除笔记
     * @param id    id
     *
     */
    @b_2("toutiao/appapi//note")
    f_2<Response<String>>deleteNote(
            @s("id") String id
    );

    /**
     * 获取笔记标签
     */
    @h.p.f_2("toutiao/appapi//note/tags/preset")
    f_2<Response<NoteTagsPresetEntity>> getNoteTagsPreset();

    /**
     * 获取上传笔记图片的策略
     */
    @h.p.f_2("toutiao/appapi//note/image/policy")
    f_2<Response<UploadImagePolicy>> aliPolicyNote();

    /**
     * 推荐行程列表
     * @param index    开始游标
     * @param size    查询数量
     *
     */
    @h.p.f_2("toutiao/appapi//exhibition/tour/recommend")
    f_2<Response<PageResult<ExhibitionJourney>>> getPublicJourney(
            @s("index") int index,@s("size") int size
    );

    /**
     * 获取我的笔记
     * @param index    页面编号
     * @param size    每页几条
     *
     */
    @h.p.f_2("toutiao/appapi//note/my")
    f_2<Response<ExhibitionNotesResponse>>getMyNote(
            @s("index") int index,@s("size") int size
    );



}

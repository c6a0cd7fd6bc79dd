package com.galvinia.mobile.comm.http.service.comment;

import c.a.f_2;

import com.galvinia.mobile.comm.http.PageResult;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.comment.PraisedInfo;

import h.p.b_2;
import h.p.c_2;
import h.p.e_2;
import h.p.j;
import h.p.n;
import h.p.r;
import h.p.s;
import h.p.t;

import java.util.HashMap;

/**
 * Comment endpoints for news items under toutiao/appapi/subject. Listing, posting and deleting
 * share the subject/comment path and differ only in annotation. Unlike the bid service, the
 * personal list has its own user/subject/comment path. A new comment names its target with the
 * subjectId key, and a reply names the parent comment with atCommentId. getCommentInfo puts the ID
 * into the path segment, whereas deleteComment sends it under the key id.
 */
public interface CommentApiService {

    /**
     * 资讯 评论列表
     * @param params    参数
     */
    @h.p.f_2("toutiao/appapi/subject/comment")
    f_2<Response<PageResult<CommentEntity>>> commentList(
            @t HashMap<String, String> params
    );

    /**
     * 资讯 评论的回复列表
     * @param params    参数
     */
    @h.p.f_2("toutiao/appapi/subject/comment/reply")
    f_2<Response<PageResult<CommentEntity>>> replyList(
            @t HashMap<String, String> params
    );

    /**
     * 资讯 个人评论列表
     * @param params    参数
     */
    @h.p.f_2("toutiao/appapi/user/subject/comment")
    f_2<Response<PageResult<CommentEntity>>> userCommentList(
            @t HashMap<String, String> params
    );

    /**
     * 资讯 发表评论
     * @param resourceId     资源ID
     * @param intro         评论内容
     */
    @e_2
    @j({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @n("toutiao/appapi/subject/comment")
    f_2<Response<CommentEntity>> sendComment(
            @c_2("subjectId") String resourceId,
            @c_2("intro") String intro
    );

    /**
     * 资讯 发表回复
     * @param resourceId     被回复的评论ID
     * @param intro         评论内容
     */
    @e_2
    @j({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @n("toutiao/appapi/subject/comment/reply")
    f_2<Response<CommentEntity>> sendReply(
            @c_2("atCommentId") String resourceId,
            @c_2("intro") String intro
    );


    /**
     * 资讯 点赞
     * @param resourceId     评论ID
     */
    @e_2
    @n("toutiao/appapi/subject/comment/praise")
    f_2<Response<PraisedInfo>> liked(
            @c_2("commentId") String resourceId
    );

    /**
     * 资讯 取消点赞
     * @param resourceId     评论ID
     */
    @b_2("toutiao/appapi/subject/comment/praise")
    f_2<Response<PraisedInfo>> cancelLiked(
            @s("commentId") String resourceId
    );

    /**
     * 评论详情
     *
     * @param commentId ID
     */
    @h.p.f_2("toutiao/appapi/subject/comment/{commentId}")
    f_2<Response<CommentEntity>> getCommentInfo(@r("commentId") String commentId);

    /**
     * 资讯 删除评论
     * @param id     评论id
     */
    @b_2("toutiao/appapi/subject/comment")
    f_2<Response<String>> deleteComment(
            @s("id") String id
    );

}

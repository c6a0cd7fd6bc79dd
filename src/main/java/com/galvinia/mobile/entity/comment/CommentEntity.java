package com.galvinia.mobile.entity.comment;

import com.galvinia.mobile.entity.news.ImageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A comment or a reply. It is passed to the detail screen as a Serializable extra, so the
 * images it holds must be Serializable as well.
 */
public class CommentEntity implements Serializable {
    public String id;
    public String type;//CommentType 的编码，为空时只显示 intro
    public String intro;//内容
    public String atUserName;//被回复人
    public String atCommentIntro;//被回复的内容
    public String avatar;
    public String userName;
    public String addTimes;
    public String praisedNumber;
    public boolean isPraise;
    public boolean isCanDelete;
    public String replyCount;
    public List<CommentEntity> replys;
    public List<ImageEntity> images;
}

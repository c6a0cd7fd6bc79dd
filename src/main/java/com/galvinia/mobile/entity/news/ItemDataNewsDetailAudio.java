package com.galvinia.mobile.entity.news;

import com.galvinia.mobile.entity.comment.CommentEntity;

import java.util.List;

/**
 * One row of the audio news detail list. type is the row's view type; besides the news details
 * a row carries the comment, the recommended news or the news list it shows.
 */
public class ItemDataNewsDetailAudio {
    public int type;
    public boolean selected;
    public NewsDetailsEntity newsDetailsEntity;
    public CommentEntity comment;
    public NewsEntity newsEntity;
    public List<NewsEntity> newsList;

    public ItemDataNewsDetailAudio(int type, boolean selected, NewsDetailsEntity newsDetailsEntity) {
        this.type = type;
        this.selected = selected;
        this.newsDetailsEntity = newsDetailsEntity;
    }

    public ItemDataNewsDetailAudio(int type, boolean selected, NewsDetailsEntity newsDetailsEntity, CommentEntity comment) {
        this(type, selected, newsDetailsEntity);
        this.comment = comment;
    }

    public ItemDataNewsDetailAudio(int type, boolean selected, NewsDetailsEntity newsDetailsEntity, NewsEntity newsEntity) {
        this(type, selected, newsDetailsEntity);
        this.newsEntity = newsEntity;
    }

    public ItemDataNewsDetailAudio(int type, boolean selected, NewsDetailsEntity newsDetailsEntity, List<NewsEntity> newsList) {
        this(type, selected, newsDetailsEntity);
        this.newsList = newsList;
    }
}

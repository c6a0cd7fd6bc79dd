/*
 * One page of exhibition news items, paged by a cursor rather than a page number.
 */
package com.galvinia.mobile.entity.exhibition;

import com.galvinia.mobile.entity.news.NewsEntity;

import java.util.List;

/**
 * 展会资讯，一页
 */
public class ExhibitionNewsResponse {
    public List<NewsEntity> feeds;
    public String lastCursor;//下一页游标
}

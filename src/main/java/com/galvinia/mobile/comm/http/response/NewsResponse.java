package com.galvinia.mobile.comm.http.response;

import com.galvinia.mobile.entity.common.BannerEntity;
import com.galvinia.mobile.entity.news.NewsEntity;

import java.util.List;

/**
 * One page of a news feed. lastCursor is sent back to fetch the next page; banners, headlines and
 * tops belong to the head of the feed, total counts all search results.
 */
public class NewsResponse {
    public List<NewsEntity> feeds;
    public List<NewsEntity> tops;
    public List<BannerEntity> banners;
    public List<List<BannerEntity>> headlines;
    public long lastCursor;
    public int total;
}

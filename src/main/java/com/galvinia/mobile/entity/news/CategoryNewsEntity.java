package com.galvinia.mobile.entity.news;

import java.util.List;

/**
 * A news category shown as one horizontal row of the feed. newsList is loaded page by page from
 * lastCursor; lastVisibelPosition and offsetX keep the scroll position of the row.
 */
public class CategoryNewsEntity {
    public String id;
    public String name;
    public String icon;
    public String shareTitle;
    public String shareLink;
    public String shareImage;
    public String shareSummary;
    public List<NewsEntity> newsList;
    public boolean hasMoreNewsList;
    public long lastCursor;
    public int lastVisibelPosition;
    public int offsetX;
}

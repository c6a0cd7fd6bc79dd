package com.galvinia.mobile.entity.news;

import java.util.List;

/**
 * Details of one news item. body is the HTML content and images the URLs of its pictures;
 * playList holds the audio playlist the item belongs to.
 */
public class NewsDetailsEntity {
    public String id;
    public String title;
    public String body;
    public ImageEntity mainImage;
    public List<String> images;
    public NewsCategory catalog;
    public MediaEntity media;
    public List<NewsMediaEntity> playList;
    public NewsFavoriteEntity favorite;
    public int commentNum;
    public String shareTitle;
    public String shareLink;
    public String shareImage;
    public String shareSummary;
}

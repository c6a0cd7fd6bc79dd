package com.galvinia.mobile.entity.news;

/**
 * Favourite state of a subject, as returned by the favourite calls and inside news details.
 */
public class NewsFavoriteEntity {
    public boolean isFavorite;
}

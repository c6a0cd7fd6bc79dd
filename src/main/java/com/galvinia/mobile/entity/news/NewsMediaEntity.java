package com.galvinia.mobile.entity.news;

/**
 * One entry of an audio playlist; id is the news id.
 */
public class NewsMediaEntity {
    public String id;
}

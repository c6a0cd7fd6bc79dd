package com.galvinia.mobile.entity.news;

/**
 * One advert image shown in a banner.
 */
public class ADEntity {
    public String imageUrl;
    public String linkUrl;
}

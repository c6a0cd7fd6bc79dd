package com.galvinia.mobile.entity.news;

/**
 * A hot search keyword; id is the category it opens.
 */
public class NewsHotKeywords {
    public String id;
    public String name;
}

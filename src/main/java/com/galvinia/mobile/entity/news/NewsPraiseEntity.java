package com.galvinia.mobile.entity.news;

/**
 * Praise statistics of a news item.
 */
public class NewsPraiseEntity {
    public String praisedNumber;
}

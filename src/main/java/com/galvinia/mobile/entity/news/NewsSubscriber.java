package com.galvinia.mobile.entity.news;

/**
 * Subscribers of a news category.
 */
public class NewsSubscriber {
}

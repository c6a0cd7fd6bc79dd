package com.galvinia.mobile.entity.news;

/**
 * The media account a news item was published by.
 */
public class MediaAccount {
}

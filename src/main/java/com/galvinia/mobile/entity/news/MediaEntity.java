package com.galvinia.mobile.entity.news;

/**
 * Audio or video attached to a news item. playId identifies the media at the player service;
 * duration and size are display texts.
 */
public class MediaEntity {
    public String id;
    public String playId;
    public int type;
    public String duration;
    public String size;
}

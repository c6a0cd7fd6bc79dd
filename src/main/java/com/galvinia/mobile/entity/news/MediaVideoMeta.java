package com.galvinia.mobile.entity.news;

/**
 * Video-on-demand data: the video id at the player service and its cover image URL.
 */
public class MediaVideoMeta {
    public String videoId;
    public String coverURL;
}

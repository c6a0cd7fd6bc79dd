/*
 * Playback data for a live stream. getLiveVideoUrl returns the first address that
 * ListUtils.isNotEmpty accepts, checking rtmp, then flv, then m3u8. It returns null when none
 * qualifies.
 */
package com.galvinia.mobile.entity.news;

import com.galvinia.mobile.comm.utils.ListUtils;

/**
 * 观看直播的信息
 */
public class MediaAuthEntity {

    public String requestId;
    public String playAuth;
    public String flv;
    public String rtmp;
    public String m3u8;
    public MediaVideoMeta videoMeta;

    public String getLiveVideoUrl(){
        if(ListUtils.isNotEmpty(rtmp)){
            return rtmp;
        }

        if(ListUtils.isNotEmpty(flv)){
            return flv;
        }

        if(ListUtils.isNotEmpty(m3u8)){
            return m3u8;
        }

        return null;
    }


}

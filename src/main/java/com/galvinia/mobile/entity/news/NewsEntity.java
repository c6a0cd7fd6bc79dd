/*
 * Data holder for one news feed item, with extra fields for live status, job recommendations,
 * media info and a nested feed list. Its accessors reconcile pairs of fields the server may fill
 * either way: id or contentId, type or contentType, titleStyle or title, and a timestamp or a
 * preformatted time string. Each accessor prefers the first field of its pair when that field is
 * set.
 */
package com.galvinia.mobile.entity.news;

import android.text.TextUtils;

import com.galvinia.mobile.comm.utils.DateUtils;

import java.util.List;

public class NewsEntity {

    /**
     * Codes 1 to 6 match the contentType codes below, so getNewsType returns a value on the same
     * scale from either field.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_TEXT_IMAGE = 2;
    public static final int TYPE_IMAGES = 3;
    public static final int TYPE_AUDIO = 4;
    public static final int TYPE_VIDEO = 5;
    public static final int TYPE_QUESTIONNAIRE = 6;
    public int type;
    public String id;
    public String title;
    public String titleStyle;
    public String summary;
    public List<ImageEntity> covers;//封面图
    public int coverStyle;//封面显示样式：0-不显示，1-突出（只显示第一个封面），2-并列（显示全部封面）
    public String publishTimes;
    public boolean adFlag;
    public NewsCategory category;
    public MediaAccount mp;
    public boolean isChecked;
    public String contentId; //导读
    public int contentType; //导读(1-文本，2-图文，3-图集，4-音频，5-视频，6-问卷)
    public CategoryNewsEntity categoryNewsEntity;//用于发起请求
    public JobRmdEntity jobRmdEntity;//职位推荐
    public List<NewsEntity> feeds; //直播列表
    public Statistics statistics;
    public String status;//1-直播中,2-预告
    public long lastCursor;//用于取更多直播节点
    public String liveTimes;
    public MediaEntity media;//该新闻信息媒体信息
    public String subjectId;//关联专题
    public boolean hotFlag; // 是否是热点
    public boolean topFlag ; // 是否置顶

    public String participants;//直播预约人数
    public long publishTimestamp;//新闻发布日期


    /**
     * When publishTimestamp is positive, it is formatted relative to baseTime through DateUtils. A
     * zero or negative stamp falls back to the server string publishTimes, which may be null.
     */
    public String getFormatPublishTimes(long baseTime){
        if(publishTimestamp>0){
            return DateUtils.formatRelativeTime(publishTimestamp,baseTime);
        }
        return publishTimes;
    }
    public String getNewsId(){
        // Only a null id falls back to contentId; an empty-string id is returned as is.
        return id==null?contentId:id;
    }
    public int getNewsType(){
        // A type of 0 means unset, so contentType is used instead. For example, type 0 with
        // contentType 5 yields 5.
        return type==0?contentType:type;
    }

    public String getStyleTitle(){
        // A null or empty titleStyle falls back to the plain title.
        return TextUtils.isEmpty(titleStyle)?title:titleStyle;
    }

    public static class Statistics {
        public NewsPraiseEntity praise;
        public String comment;
        public String forward;
        public String favorite;
        public String read;
    }
}

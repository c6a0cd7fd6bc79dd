package com.galvinia.mobile.entity.news;

/**
 * A news category (column) that users can subscribe to, with its owner's contact data and QR
 * codes. isSubscribe is the user's subscription; subscribeEnable tells whether it may change.
 * subscriberNum and subjectNum count its subscribers and its articles.
 */
public class NewsCategory {
    public String id;
    public String name;
    public String nickname;
    public String logo;
    public String icon;
    public String intro;
    public String summary;
    public ImageEntity cover;
    public ImageEntity avatar;
    public boolean isSubscribe;
    public boolean subscribeEnable;
    public Long subscriberNum;
    public Long subjectNum;
    public String shareTitle;
    public String shareLink;
    public String shareImage;
    public String shareSummary;
    public String realname;
    public String tel;
    public String qiqiQR;
    public String weixinQR;
    public String weixinMpName;
    public String weixinMpAccount;

    /**
     * The subscriber count as text, or null when the count is not known.
     */
    public String getSubscriberText() {
        return subscriberNum == null ? null : String.valueOf(subscriberNum);
    }

    /**
     * The article count as text, or null when the count is not known.
     */
    public String getSubjectText() {
        return subjectNum == null ? null : String.valueOf(subjectNum);
    }
}

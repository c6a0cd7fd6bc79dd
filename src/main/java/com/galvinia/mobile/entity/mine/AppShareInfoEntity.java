package com.galvinia.mobile.entity.mine;

/**
 * Share data of the app itself: the link, its icon, a title (name) and a summary.
 */
public class AppShareInfoEntity {
    public String name;
    public String summary;
    public String icon;
    public String link;
}

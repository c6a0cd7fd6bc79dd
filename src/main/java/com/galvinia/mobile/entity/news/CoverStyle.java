package com.galvinia.mobile.entity.news;

/**
 * Cover styles of feed rows made by the app itself. getType() is stored in NewsEntity.coverStyle
 * and used as the list view type, so it must not clash with the styles sent by the server.
 */
public enum CoverStyle {
    /**
     * 栏目新闻
     */
    CATEGORY_NEWS(998),
    /**
     * 职位推荐
     */
    RMD_JOB(999);

    private int type;

    CoverStyle(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

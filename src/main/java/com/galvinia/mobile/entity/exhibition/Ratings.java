package com.galvinia.mobile.entity.exhibition;

/**
 * 笔记评分，each a number of stars as text.
 */
public class Ratings {
    private String quality;//质量
    private String craft;//工艺
    private String design;//设计
    private String brand;//品牌
    private String serve;//服务

    public Ratings(String quality, String craft, String design, String brand, String serve) {
        this.quality = quality;
        this.craft = craft;
        this.design = design;
        this.brand = brand;
        this.serve = serve;
    }
}

/*
 * Write-only request body for a new note: the fields are private and only setters exist, so
 * callers fill it field by field, and nothing in this class reads the values back. Any field left
 * unset stays null.
 */
package com.galvinia.mobile.entity.exhibition;

import java.util.List;

/**
 * 新增笔记，sent as a JSON body.
 */
public class AddNotesInfo {
    /**
     * Codes are strings, so callers pass "1" rather than the number 1.
     */
    private String type;//1-展会笔记，2-工厂笔记，3-看店笔记
    private String status;//1-所有人可见，2-仅自己可见
    private String exhibitionId;
    private String exhibitionBrandId;
    private String company;
    private String content;
    /**
     * Holds ids of images, not image files; the list is stored as given, so later changes by the
     * caller show up here.
     */
    private List<String> imageIds;
    private List<String> tags;
    private Ratings ratings;

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public void setExhibitionBrandId(String exhibitionBrandId) {
        this.exhibitionBrandId = exhibitionBrandId;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setRatings(Ratings ratings) {
        this.ratings = ratings;
    }
}

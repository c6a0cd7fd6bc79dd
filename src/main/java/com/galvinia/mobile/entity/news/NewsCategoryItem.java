package com.galvinia.mobile.entity.news;

/**
 * A non-news row in a category's news list: type 3 carries the category header, type 4 a date
 * title.
 */
public class NewsCategoryItem extends NewsEntity {

    public NewsCategoryItem(int type, NewsCategory category) {
        this.type = type;
        this.category = category;
    }

    public NewsCategoryItem(int type, String title) {
        this.type = type;
        this.title = title;
    }
}

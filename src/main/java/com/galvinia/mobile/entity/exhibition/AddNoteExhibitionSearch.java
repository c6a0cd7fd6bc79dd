/*
 * One page of exhibitor search results, each one a ContentBean.
 */
package com.galvinia.mobile.entity.exhibition;

import java.util.List;

/**
 * 展会展商搜索结果，一页
 */
public class AddNoteExhibitionSearch {
    public List<ContentBean> content;
}

/*
 * One note under a brand, with its author, text, images and visibility; isCanDelete marks the
 * notes that can be deleted.
 */
package com.galvinia.mobile.entity.exhibition;

import java.util.List;

/**
 * 品牌下的一条笔记
 */
public class PublicNotesBean {
    public String id;
    public String avatar;
    public String userName;
    public String content;
    public List<ImagesBean> images;
    public String addTime;
    public String status;//1-公开，2-私密
    public boolean isCanDelete;
}

/*
 * One group of exhibition images; a detail page lists several groups.
 */
package com.galvinia.mobile.entity.exhibition;

import com.galvinia.mobile.entity.news.ImageEntity;

import java.util.List;

/**
 * 展会图片，一组
 */
public class ExhibitionImage {
    public List<ImageEntity> items;
}

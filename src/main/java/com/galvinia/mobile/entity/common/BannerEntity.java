package com.galvinia.mobile.entity.common;

import android.text.TextUtils;

import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.galvinia.mobile.entity.news.MediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner or headline. targetType 1 opens webUrl, 2 opens the content given by contentType,
 * contentSubType and contentId.
 */
public class BannerEntity {
    public String title;
    public String titleStyle;//带样式(html)的标题
    public List<ImageEntity> covers;
    public int targetType;
    public String webUrl;
    public int contentType;
    public int contentSubType;
    public String contentId;
    public MediaEntity media;

    /**
     * A non-empty titleStyle takes priority over the plain title.
     */
    public String getStyleTitle() {
        return TextUtils.isEmpty(titleStyle) ? title : titleStyle;
    }

    /**
     * The banners that have a cover, in order; a banner pager shows only these. Null gives an
     * empty list.
     */
    public static List<BannerEntity> withCovers(List<BannerEntity> banners) {
        List<BannerEntity> list = new ArrayList<>();
        for (int i = 0; banners != null && i < banners.size(); i++) {
            if (ListUtils.isNotEmpty(banners.get(i).covers)) {
                list.add(banners.get(i));
            }
        }
        return list;
    }
}

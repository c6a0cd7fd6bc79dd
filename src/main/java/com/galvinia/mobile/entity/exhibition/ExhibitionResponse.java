package com.galvinia.mobile.entity.exhibition;

import com.galvinia.mobile.entity.common.BannerEntity;

import java.util.List;

/**
 * 展会列表，一页，with the banners and category tags of the list header.
 */
public class ExhibitionResponse {
    public List<ExhibitionEntity> exhibitions;
    public long lastCursor;//下一页游标
    public List<BannerEntity> banners;
    public List<ExhibitionTag> tags;
}

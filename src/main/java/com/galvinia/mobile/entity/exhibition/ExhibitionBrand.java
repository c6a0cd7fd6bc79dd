/*
 * Brand detail page data: the nested BrandEntity holds company, stand and contact facts, the
 * ProductsBean lists hold product, store and factory image groups, and the share fields feed
 * sharing.
 */
package com.galvinia.mobile.entity.exhibition;

import java.util.List;

/**
 * 展会品牌详情
 */
public class ExhibitionBrand {
    public String id;
    public BrandEntity brand;
    public List<ProductsBean> products;//产品
    public List<ProductsBean> storeImages;//门店
    public List<ProductsBean> factoryImages;//工厂
    public List<VideosEntity> videosEntity;
    public List<ContactsBean> contacts;
    public ExhibitionNotes notes;//filled by a separate request
    public String shareTitle;
    public String shareLink;
    public String shareImage;
    public String shareSummary;

    /**
     * Company and stand facts, with the building coordinates kept as strings.
     */
    public static class BrandEntity {
        public String companyName;
        public String companySubName;
        public String brandName;
        public String brandSubName;
        public ImagesBean mainImage;
        public String cost;
        public String store;
        public String exhibitionName;
        public String exhibitionSubName;
        /**
         * Where the brand stands, building by building, each listing halls and booths.
         */
        public List<BuildingsBean> buildings;
        public String buildingAddress;
        public String buildingLatitude;
        public String buildingLongitude;
        public String aboutUs;
        public String joinConditions;//加盟条件
        public String address;
        public String email;
        public String tel;
        public String website;
        public String weixin;
    }

    /**
     * A video entry that holds only its name and cover image, with no video address.
     */
    public static class VideosEntity {
        public String name;
        public ImagesBean coverEntity;
    }
}

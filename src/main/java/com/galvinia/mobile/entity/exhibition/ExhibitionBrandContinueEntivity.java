/*
 * A brand's image groups and join terms, in the same shapes that ExhibitionBrand uses.
 */
package com.galvinia.mobile.entity.exhibition;

import java.util.List;

/**
 * 品牌的产品、门店、工厂图片分组与加盟条件
 */
public class ExhibitionBrandContinueEntivity {
    public List<ProductsBean> products;
    public List<ProductsBean> storeImages;
    public List<ProductsBean> factoryImages;
    public String joinConditions;
}

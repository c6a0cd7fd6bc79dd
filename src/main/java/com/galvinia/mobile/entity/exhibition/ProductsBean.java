/*
 * A named group of images, with one cover picked out.
 */
package com.galvinia.mobile.entity.exhibition;

import java.util.List;

/**
 * 一组图片(产品、门店或工厂)
 */
public class ProductsBean {
    public String name;
    public ImagesBean cover;
    public List<ImagesBean> images;
}

/*
 * Plain holder of an image address and its width and height.
 */
package com.galvinia.mobile.entity.exhibition;

/**
 * 图片，宽高为 0 表示未知
 */
public class ImagesBean {
    public String fileUrl;
    public int width;
    public int height;
}

/*
 * Plain holder of an available app update, as the version field of the launch response carries it.
 */
package com.galvinia.mobile.entity;

import com.galvinia.mobile.entity.news.ImageEntity;

import java.util.List;

/**
 * 新版本信息
 */
public class VersionEntity {
    public String versionName;
    public String versionDesc;
    public boolean isForce;//强制更新
    public List<ImageEntity> images;//更新说明图片
    public long fileSize;//安装包大小(字节)
    public String downloadUrl;
}

package com.galvinia.mobile.entity.common;

/**
 * 图片上传策略：images are posted to host with policy as the "token" part.
 */
public class UploadImagePolicy {
    public String host;
    public String policy;
}

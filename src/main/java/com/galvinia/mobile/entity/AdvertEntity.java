package com.galvinia.mobile.entity;

/**
 * 广告信息 (ApiService.getAdvert). No caller reads a field of it yet.
 */
public class AdvertEntity {
}

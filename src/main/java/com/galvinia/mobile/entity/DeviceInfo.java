package com.galvinia.mobile.entity;

/**
 * Device and app facts sent with the launch request. ReflectFieldMapper turns every declared field
 * into a form field under its own name, so this class holds no other fields.
 */
public class DeviceInfo {
    public String appVersion;
    public int appVersionCode;
    public String osVersion;
    public String channel;//渠道编码
    public String deviceBrand;
    public String deviceToken;
    public String deviceModel;
    public int width;//屏幕宽度(px)
    public int height;//屏幕高度(px)
    public int platform;//1-Android
    public String latitude;
    public String longitude;
    public int sleepSeconds;//后台停留秒数，-1 表示冷启动
    public String fileVersion;//本地资源文件版本，"-2" 表示没有
}

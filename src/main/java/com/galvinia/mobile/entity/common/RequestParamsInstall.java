package com.galvinia.mobile.entity.common;

/**
 * Install facts posted as a JSON body; location fields stay null when no location was found.
 */
public class RequestParamsInstall {
    public String downloadCode;
    public String channelCode;//渠道号
    public String userAgent;
    public String lat;
    public String lng;
    public String country;
    public String province;
    public String city;
    public String district;
    public String address;
}

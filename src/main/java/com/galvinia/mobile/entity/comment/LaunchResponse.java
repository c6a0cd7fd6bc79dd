package com.galvinia.mobile.entity.comment;

import com.galvinia.mobile.comm.http.response.AppResourceEntity;
import com.galvinia.mobile.entity.VersionEntity;

/**
 * 启动信息。The last three flags are set on the device and say how the advert detail was asked
 * for.
 */
public class LaunchResponse {
    public FlashADEntity launchAdvert;//启动页广告
    public FlashADEntity windowAdvert;//弹窗广告
    public FlashADEntity advert;//广告详情
    public AppResourceEntity sysFile;//资源文件
    public VersionEntity version;//新版本，没有时为空
    public boolean showAdDetail;
    public boolean isFromOpenInstall;
    public boolean isFromSplash;
}

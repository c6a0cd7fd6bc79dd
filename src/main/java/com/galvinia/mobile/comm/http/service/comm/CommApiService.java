package com.galvinia.mobile.comm.http.service.comm;

import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.entity.VersionEntity;
import com.galvinia.mobile.entity.comment.FlashADEntity;
import com.galvinia.mobile.entity.comment.LaunchResponse;
import com.galvinia.mobile.entity.common.RequestParamsInstall;

import d.d0;

import h.p.a_2;
import h.p.c_2;
import h.p.d_2;
import h.p.e_2;
import h.p.f_2;
import h.p.j;
import h.p.n;
import h.p.s;
import h.p.w;

import java.util.Map;

/**
 * Launch, advert, version and sharing endpoints, mostly under zhaopin/appapi; shareComplete alone
 * posts to toutiao/appapi/news/share. checkVersion fixes os=1 inside the path itself, so every
 * check sends that value, while ignoreNewVersion takes os as a caller string. download and test
 * carry no path of their own; the full address comes from the fileUrl or url argument.
 * openInstallInfo sends the RequestParamsInstall object whole rather than as form fields.
 */
public interface CommApiService {

    /**
     * 获取启动图
     */
    @e_2
    @j({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @n("zhaopin/appapi/app/launch")
    c.a.f_2<Response<LaunchResponse>> getLaunch(
            @d_2 Map<String, String> params
    );

    /**
     * 获取闪屏广告
     */
    @f_2("zhaopin/appapi/app/launch/advert")
    c.a.f_2<Response<FlashADEntity>> getFlashAD(
    );

    /**
     * APP启动设备信息
     */
    @e_2
    @j({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @n("zhaopin/appapi/app/info")
    c.a.f_2<Response<String>> requestDeviceInfo(
            @d_2 Map<String, String> params
    );


    /**
     * 资讯 分享计数
     */
    @e_2
    @n("toutiao/appapi/news/share")
    c.a.f_2<Response<String>> shareComplete(
            @c_2("terminal") String terminal,
            @c_2("id") String id,
            @c_2("shareType") int shareType
    );

    /**
     * 检查新版本
     */
    @f_2("zhaopin/appapi/app/version/check?os=1")
    c.a.f_2<Response<VersionEntity>> checkVersion(
            @s("channel") int channel,
            @s("currVersion") int currVersion
    );

    /**
     * 忽略新版本
     */
    @e_2
    @n("zhaopin/appapi/app/version/ignore")
    c.a.f_2<Response<String>> ignoreNewVersion(
            @c_2("os") String os,
            @c_2("currVersion") int currVersion,
            @c_2("ignoreVersion") int ignoreVersion
    );


    /**
     * apk 下载
     *
     * @param fileUrl apk 链接
     */
    @f_2
    c.a.f_2<d0> download(@w String fileUrl);

    /**
     * 向指定地址提交表单
     *
     * @param url    请求地址
     * @param params 请求参数
     */
    @e_2
    @n
    c.a.f_2<Response<String>> test(@w String url, @d_2 Map<String, String> params);


    /**
     * apk 下载完成安装调用接口
     *
     * @param requestParamsInstallInfo info
     */
    @n("zhaopin/appapi/app/download/data")
    c.a.f_2<Response<String>> openInstallInfo(
            @a_2 RequestParamsInstall requestParamsInstallInfo
    );

}

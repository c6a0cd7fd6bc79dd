/*
 * Declares Retrofit requests for app-level calls: launch image, splash advert, device info, news
 * share counting, version check and ignore, file download, form posting to any address, and an
 * install report. Each method only describes an HTTP request. Retrofit builds the implementation,
 * resolves relative paths against the base URL the service is created with, and delivers each
 * result through an RxJava Observable. Every result except download's is wrapped in Response.
 * download yields the raw ResponseBody so the caller can read the file bytes itself.
 */
package com.galvinia.mobile.comm.http.service.comm;

import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.entity.VersionEntity;
import com.galvinia.mobile.entity.comment.FlashADEntity;
import com.galvinia.mobile.entity.comment.LaunchResponse;
import com.galvinia.mobile.entity.common.RequestParamsInstall;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.Map;

public interface CommApiService {

    /**
     * 获取启动图
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("zhaopin/appapi/app/launch")
    io.reactivex.Observable<Response<LaunchResponse>> getLaunch(
            @FieldMap Map<String, String> params
    );

    /**
     * 获取闪屏广告
     */
    @GET("zhaopin/appapi/app/launch/advert")
    io.reactivex.Observable<Response<FlashADEntity>> getFlashAD(
    );

    /**
     * APP启动设备信息
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST("zhaopin/appapi/app/info")
    io.reactivex.Observable<Response<String>> requestDeviceInfo(
            @FieldMap Map<String, String> params
    );


    /**
     * 资讯 分享计数
     */
    @FormUrlEncoded
    @POST("toutiao/appapi/news/share")
    io.reactivex.Observable<Response<String>> shareComplete(
            @Field("terminal") String terminal,
            @Field("id") String id,
            @Field("shareType") int shareType
    );

    /**
     * 检查新版本
     */
    @GET("zhaopin/appapi/app/version/check?os=1")
    io.reactivex.Observable<Response<VersionEntity>> checkVersion(
            @Query("channel") int channel,
            @Query("currVersion") int currVersion
    );

    /**
     * 忽略新版本
     */
    @FormUrlEncoded
    @POST("zhaopin/appapi/app/version/ignore")
    io.reactivex.Observable<Response<String>> ignoreNewVersion(
            @Field("os") String os,
            @Field("currVersion") int currVersion,
            @Field("ignoreVersion") int ignoreVersion
    );


    /**
     * apk 下载
     *
     * @param fileUrl apk 链接
     */
    @GET
    io.reactivex.Observable<ResponseBody> download(@Url String fileUrl);

    /**
     * 向指定地址提交表单
     *
     * @param url    请求地址
     * @param params 请求参数
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<Response<String>> test(@Url String url, @FieldMap Map<String, String> params);


    /**
     * apk 下载完成安装调用接口
     *
     * @param requestParamsInstallInfo info
     */
    @POST("zhaopin/appapi/app/download/data")
    io.reactivex.Observable<Response<String>> openInstallInfo(
            @Body RequestParamsInstall requestParamsInstallInfo
    );

}

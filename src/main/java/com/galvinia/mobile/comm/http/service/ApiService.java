/*
 * Retrofit endpoints for uploads, the launch advert, the version check and raw downloads. Methods
 * taking an @Url parameter resolve that value against the base URL, while the advert and version
 * calls use fixed relative paths. The upload methods return Observables of the Response wrapper,
 * for use with LoadingTransformer and ResponseObserver; the other methods return a Call that the
 * caller executes or enqueues itself.
 */
package com.galvinia.mobile.comm.http.service;

import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.response.UploadImgResponse;
import com.galvinia.mobile.entity.AdvertEntity;
import com.galvinia.mobile.entity.VersionEntity;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import java.util.HashMap;

public interface ApiService {

    /**
     * Each map key becomes the name of one multipart part, with its RequestBody as that part's
     * content.
     */
    @Multipart
    @POST()
    io.reactivex.Observable<Response<UploadImgResponse>> upload(@Url String subUrl, @PartMap HashMap<String, RequestBody> map);

    @POST()
    io.reactivex.Observable<Response<UploadImgResponse>> post(@Url String subUrl, @Body okhttp3.MultipartBody formBody); //上传图片

    @Multipart
    @POST()
    io.reactivex.Observable<Response<String>> uploadFile(@Url String subUrl, @PartMap HashMap<String, RequestBody> map);  //上传文件


    @GET("m/advert/launch")
    Call<Response<AdvertEntity>> getAdvert();

    @GET("toutiao-mobile-rest/app/version/check?os=android")
    Call<Response<VersionEntity>> checkedVersion();

    /**
     * Returns ResponseBody instead of the Response wrapper, so the shared result-code handling never applies
     * to this call.
     */
    @GET
    Call<ResponseBody> getWXToken(@Url String subUrl);  //获取微信token

    /**
     * Returns the raw body unparsed, so the caller reads the bytes and closes the body.
     */
    @GET
    Call<ResponseBody> download(@Url String subUrl);
}

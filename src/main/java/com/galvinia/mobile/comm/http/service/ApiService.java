package com.galvinia.mobile.comm.http.service;

import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.response.UploadImgResponse;
import com.galvinia.mobile.entity.AdvertEntity;
import com.galvinia.mobile.entity.VersionEntity;

import d.b0;
import d.d0;

import h.b_2;
import h.p.a_2;
import h.p.f_2;
import h.p.k;
import h.p.n;
import h.p.q;
import h.p.w;

import java.util.HashMap;

public interface ApiService {

    @k
    @n()
    c.a.f_2<Response<UploadImgResponse>> upload(@w String subUrl, @q HashMap<String, b0> map);

    @n()
    c.a.f_2<Response<UploadImgResponse>> post(@w String subUrl, @a_2 d.w formBody); //上传图片

    @k
    @n()
    c.a.f_2<Response<String>> uploadFile(@w String subUrl, @q HashMap<String, b0> map);  //上传文件


    @f_2("m/advert/launch")
    b_2<Response<AdvertEntity>> getAdvert();

    /**
     * The query string is fixed in the path, so every version check sends os=android.
     */
    @f_2("toutiao-mobile-rest/app/version/check?os=android")
    b_2<Response<VersionEntity>> checkedVersion();

    /**
     * Returns d0 instead of the Response wrapper, so the shared result-code handling never applies
     * to this call.
     */
    @f_2
    b_2<d0> getWXToken(@w String subUrl);  //获取微信token

    @f_2
    b_2<d0> download(@w String subUrl);
}

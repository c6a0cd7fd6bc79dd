package com.galvinia.mobile.comm.http.response;

/**
 * One uploaded image: its resource id and its URL.
 */
public class UploadImgResponse {
    public String id;
    public String fileUrl;
}

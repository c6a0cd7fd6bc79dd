package com.galvinia.mobile.comm.http.request;

import java.util.UUID;

/**
 * Query of an image code request. type is an ImageCodeType value. codeKey is made here, once per
 * request, so the image the server returns and the code typed from it can be paired later.
 */
public class ImageCodeRequestParams {
    public int type;
    public String account;
    public String codeKey = UUID.randomUUID().toString();
}

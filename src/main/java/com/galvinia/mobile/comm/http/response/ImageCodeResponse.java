package com.galvinia.mobile.comm.http.response;

/**
 * Reply to an image code request. need tells whether an image code must be typed; codeImg is the
 * Base64 image and codeKey the key it is paired with.
 */
public class ImageCodeResponse {
    public boolean need;
    public String codeImg;
    public String codeKey;
}

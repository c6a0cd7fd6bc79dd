package com.galvinia.mobile.comm.http.request;

/**
 * Why an image code is requested; getType() is the value sent as type.
 */
public enum ImageCodeType {
    LOGIN(1),
    GET_MSG_CODE(2),
    REFRESH(3);

    private int type;

    ImageCodeType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

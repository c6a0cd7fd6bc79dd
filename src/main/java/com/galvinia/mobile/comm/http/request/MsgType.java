package com.galvinia.mobile.comm.http.request;

/**
 * What an SMS code is requested for; getType() is the value sent as smsType.
 */
public enum MsgType {
    REGISTER(1),
    LOGIN(2),
    FORGET(3),
    BIND_PHONE(4),
    BIND_ACCOUNT(5);

    private int type;

    MsgType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

package com.galvinia.mobile.comm.http.request;

/**
 * Form fields of an SMS code request. smsType is a MsgType value; code and codeKey carry the image
 * code when one was required.
 */
public class SendMsgParams {
    public String mobile;
    public int smsType;
    public String code;
    public String codeKey;
}

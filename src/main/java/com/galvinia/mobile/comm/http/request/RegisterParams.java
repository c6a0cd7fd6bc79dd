package com.galvinia.mobile.comm.http.request;

/**
 * Form fields of a registration by mobile number and SMS code.
 */
public class RegisterParams {
    public String mobile;
    public String smsCode;
}

package com.galvinia.mobile.comm.http.request;

/**
 * Form fields of an account login. code and codeKey stay null unless an image code is required.
 */
public class LoginRequestParams {
    public String account;
    public String password;
    public String code;
    public String codeKey;
}

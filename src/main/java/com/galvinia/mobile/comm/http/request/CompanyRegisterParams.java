package com.galvinia.mobile.comm.http.request;

/**
 * Form fields of a company account registration. code is the image code the user typed and
 * codeKey the key of the image it was read from.
 */
public class CompanyRegisterParams {
    public String account;
    public String password;
    public String companyName;
    public String tel;
    public String code;
    public String codeKey;
}

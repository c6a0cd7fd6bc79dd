package com.galvinia.mobile.comm.http.request;

/**
 * Form fields completing a company account: the contact person and how to reach them.
 */
public class CompleteCompanyParams {
    public String name;
    public String position;
    public String mobile;
    public String email;
}

package com.galvinia.mobile.comm.http.request;

import java.util.List;

/**
 * Body holding the ids of the industries the user chose.
 */
public class UpdateIndustryParams {
    public List<String> industrys;
}

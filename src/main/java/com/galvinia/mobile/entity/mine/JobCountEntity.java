/*
 * Gson-mapped job counters. Two of the fields also accept an alternate JSON key, so either server
 * field name fills the same value.
 */
package com.galvinia.mobile.entity.mine;

import com.google.gson.annotations.SerializedName;

public class JobCountEntity {
    @SerializedName("interviewNum")
    public int interviewNum;

    @SerializedName(value = "unContactNum",alternate = "unDealNum")
    public int unContactNum;

    @SerializedName(value = "viewedNum",alternate = "resumeNewNum")
    public int viewedNum;
}

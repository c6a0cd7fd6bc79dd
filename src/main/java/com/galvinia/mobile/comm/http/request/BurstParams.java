package com.galvinia.mobile.comm.http.request;

import java.util.List;

/**
 * Body of a news tip (contribution). imageResIds holds the ids of the uploaded images.
 */
public class BurstParams {
    public String content;
    public String name;
    public String mobile;
    public String company;
    public String position;
    public List<String> imageResIds;
}

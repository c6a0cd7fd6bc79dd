package com.galvinia.mobile.comm.http.request;

import java.util.List;

/**
 * Body of a feedback message. imageResIds holds the ids of the uploaded images.
 */
public class FeedBackParams {
    public String content;
    public String mobile;
    public String email;
    public List<String> imageResIds;
}

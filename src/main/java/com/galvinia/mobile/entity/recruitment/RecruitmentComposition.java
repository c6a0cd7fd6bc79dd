package com.galvinia.mobile.entity.recruitment;

import java.util.List;

/**
 * A work (achievement) in the user's resume. coverImg is the URL of its cover and images the URLs
 * of all its pictures.
 */
public class RecruitmentComposition {
    public String id;
    public String compositionName;
    public String compositionDescribe;
    public String finishTime;
    public String coverImg;
    public List<String> images;
}

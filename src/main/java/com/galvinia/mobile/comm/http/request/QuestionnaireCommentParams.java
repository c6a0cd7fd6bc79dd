package com.galvinia.mobile.comm.http.request;

import java.util.List;

/**
 * Body of a comment on a questionnaire or a live: the subject, the text and the ids of the
 * uploaded images.
 */
public class QuestionnaireCommentParams {
    public String subjectId;
    public String intro;
    public List<String> imageResIds;

    public QuestionnaireCommentParams(String subjectId, String intro, List<String> imageResIds) {
        this.subjectId = subjectId;
        this.intro = intro;
        this.imageResIds = imageResIds;
    }
}

package com.galvinia.mobile.comm.http.request;

import java.util.List;

/**
 * Body submitting the answers of a questionnaire, one Answer per question.
 */
public class QuestionnaireParams {
    public String surveyId;
    public List<Answer> questions;

    public static class Answer {
        public String questionId;
        public List<QuestionnaireAnswerParams> answers;
    }
}

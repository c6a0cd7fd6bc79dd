package com.galvinia.mobile.comm.http.request;

/**
 * One chosen answer of a question. answerText is the text typed for it, if any.
 */
public class QuestionnaireAnswerParams {
    public String answerId;
    public String answerValue;
    public String answerText;
}

package com.galvinia.mobile.entity.questionnaire;

import com.galvinia.mobile.entity.news.ImageEntity;

/**
 * One answer option of a question. type "2" asks for text typed with the answer. percentage is
 * the share of votes in whole percent; isUserAnswered marks the user's own choice.
 */
public class QuestionAnswerEntity {
    public String id;
    public String title;
    public String type;
    public String value;
    public ImageEntity image;
    public Boolean selected;
    public int percentage;
    public boolean isUserAnswered;
}

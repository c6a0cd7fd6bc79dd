package com.galvinia.mobile.entity.questionnaire;

import java.util.List;

/**
 * One question of a questionnaire. type "1" is multiple choice, "2" single choice and "3" free
 * text. preconditionId holds the answer ids that lead to this question ("0" for none).
 * invalidAnswer marks a required question the user left unanswered.
 */
public class QuestionEntity {
    public String id;
    public String title;
    public String type;
    public int sortCode;
    public boolean required;
    public String preconditionId;
    public List<QuestionAnswerEntity> answers;
    public boolean invalidAnswer;
}

/*
 * One row of the questionnaire list: a viewType, which the adapter's onCreateViewHolder matches,
 * plus at most one payload, either a comment or a question.
 */
package com.galvinia.mobile.ui.adapter.questionnaire;

import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.questionnaire.QuestionDetailEntity;

public class QuestionnaireItem {
    public int viewType;
    public CommentEntity comment;
    public QuestionDetailEntity question;
    /**
     * View type values 0 to 4. They must stay distinct, because RecyclerView uses them to choose
     * and reuse holders.
     */
    public static final int VIEW_TYPE_QUESTIONNAIRE_PK = 0;
    public static final int VIEW_TYPE_QUESTIONNAIRE_QUESTION = 1;
    public static final int VIEW_TYPE_QUESTIONNAIRE_COMMENT = 2;
    public static final int VIEW_TYPE_COMMENT_MORE = 3;
    public static final int VIEW_TYPE_QUESTIONNAIRE_EMPTY = 4;

    /**
     * Used for rows without data, such as the empty placeholder.
     */
    public QuestionnaireItem(int viewType) {
        this.viewType = viewType;
    }

    public QuestionnaireItem(int viewType, CommentEntity comment) {
        this.viewType = viewType;
        this.comment = comment;
    }

    public QuestionnaireItem(int viewType, QuestionDetailEntity question){
        this.viewType = viewType;
        this.question = question;
    }
}

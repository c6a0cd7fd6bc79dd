package com.galvinia.mobile.entity.questionnaire;

import com.galvinia.mobile.entity.news.ImageEntity;

import java.util.List;

/**
 * A questionnaire with its questions. type "1" is a PK poll; style "2" shows one question at a
 * time. commited tells whether the user already voted; submitLimit is how often one may vote.
 */
public class QuestionDetailEntity {
    public String id;
    public String type;
    public String style;
    public String title;
    public String summary;
    public ImageEntity mainImage;
    public String participants;
    public String submitLimit;
    public Boolean loginRequired;
    public Boolean commited;
    public List<QuestionEntity> questions;
    public QuestionVote vote;
    public String shareTitle;
    public String shareLink;
    public String shareImage;
    public String shareSummary;
}

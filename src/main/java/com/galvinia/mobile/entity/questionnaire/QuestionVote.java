package com.galvinia.mobile.entity.questionnaire;

import java.util.List;
import java.util.Map;

/**
 * Result of a vote. For a PK poll blue is the first and red the second answer; support is the
 * side the user backed ("1" blue, "2" red). countMap holds the answers with their percentages,
 * keyed by question id.
 */
public class QuestionVote {
    public String support;
    public String blueCount;
    public String redCount;
    public String bluePercentage;
    public String redPercentage;
    public String participants;
    public Boolean commited;
    public Map<String, List<QuestionAnswerEntity>> countMap;
}

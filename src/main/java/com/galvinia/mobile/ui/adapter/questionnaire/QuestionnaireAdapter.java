/*
 * Feeds a RecyclerView that shows one questionnaire header row followed by comment rows, or by a
 * clickable placeholder when there are no comments. setQuestion builds the header item and has to
 * run before updateComments, which rebuilds the list as the header plus the given comments.
 * setComments appends later pages, and incrementReplyCount edits one comment row in place. Each
 * row is a QuestionnaireItem whose viewType is returned by getItemViewType and picks the layout
 * and holder in onCreateViewHolder. The questionItem and emptyItem fields are shared by these
 * methods, so the header survives every rebuild and the placeholder can be found again by
 * identity.
 */
package com.galvinia.mobile.ui.adapter.questionnaire;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.questionnaire.QuestionDetailEntity;
import com.galvinia.mobile.ui.activity.news.ActivityNewsQuestionnaire;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireAdapter extends BaseListAdapter<QuestionnaireItem>{
    public QuestionnaireAdapter(List<QuestionnaireItem> items, Context context) {
        super(items, context);
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        return null;
    }

    /**
     * A null question clears both the header and the list. A type of "1" makes a PK header, and
     * any other value, including null, makes a question header. The new header replaces all
     * current rows, so comments have to be loaded after this call.
     */
    public void setQuestion(QuestionDetailEntity question){
        if(question == null){
            questionItem = null;
            setItems(null);
        }else {
            List<QuestionnaireItem> list = new ArrayList<>();
            if("1".equals(question.type)){
                questionItem = new QuestionnaireItem(QuestionnaireItem.VIEW_TYPE_QUESTIONNAIRE_PK,question);
            }else {
                questionItem = new QuestionnaireItem(QuestionnaireItem.VIEW_TYPE_QUESTIONNAIRE_QUESTION,question);
            }
            list.add(questionItem);
            setItems(list);
        }
    }

    /**
     * Sets the row item before bindData, because bindData reads it; comment holders also get their
     * adapter position.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder<QuestionnaireItem> holder, int position) {
        holder.item = getItems().get(position);
        if(holder instanceof VHQuestionnaireComment){
            ((VHQuestionnaireComment) holder).position = position;
        }
        holder.bindData();
    }

    /**
     * Finds the first comment row whose id equals commentId, bumps its replyCount string and
     * redraws only that row. For example, "4" becomes "5", while empty, null or "0" becomes "1"; a
     * value that does not parse as an int is left unchanged. commentId must not be null, since
     * equals is called on it. If no row matches, nothing changes.
     */
    public void incrementReplyCount(String commentId, CommentEntity response) {
        for (int i = 0; i < getItems().size(); i++) {
            QuestionnaireItem item = getItems().get(i);
            if(item.comment != null && commentId.equals(item.comment.id)) {
                if(!TextUtils.isEmpty(item.comment.replyCount) && !item.comment.replyCount.equals("0")){
                    try {
                        item.comment.replyCount = String.valueOf(Integer.parseInt(item.comment.replyCount) + 1);
                    } catch (Exception e) {
                    }
                }else {
                    item.comment.replyCount = "1";
                }
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Counts comments whose images list is empty. updateComments resets it only when it receives
     * comments, while setComments keeps adding to it across pages.
     */
    int imageCommentCount;
    /**
     * Appends one comment row per entity after the existing rows. A null or empty list changes
     * nothing, and a placeholder row that is already present stays in place.
     */
    public void setComments(List<CommentEntity> data) {
        if (ListUtils.isNotEmpty(data)) {
            List<QuestionnaireItem> list = new ArrayList<>();
            QuestionnaireItem item;
            for(CommentEntity entity : data) {
                item = new QuestionnaireItem(QuestionnaireItem.VIEW_TYPE_QUESTIONNAIRE_COMMENT, entity);
                if(!ListUtils.isNotEmpty(entity.images)){
                    imageCommentCount ++;
                }
                list.add(item);
            }
            addAll(list);
        }
    }
    /**
     * One shared placeholder instance. QuestionnaireItem does not override equals, so contains and
     * remove below match this exact object.
     */
    QuestionnaireItem emptyItem = new QuestionnaireItem(QuestionnaireItem.VIEW_TYPE_QUESTIONNAIRE_EMPTY);

    /**
     * Header row built by setQuestion and put back at the top by updateComments; it is null when
     * there is no question.
     */
    QuestionnaireItem questionItem;
    /**
     * Rebuilds the list as the header (if any) followed by these comments, replacing earlier
     * pages. With no comments, the placeholder is added after the header.
     */
    public void updateComments(List<CommentEntity> data) {
        List<QuestionnaireItem> list = new ArrayList<>();
        // Without an earlier setQuestion, the list starts directly with comments.
        if(questionItem != null){
            list.add(questionItem);
        }
        if (ListUtils.isNotEmpty(data)) {
            // The count restarts only when new comments arrive; an empty page keeps the old value.
            imageCommentCount = 0;
            QuestionnaireItem item;
            for(CommentEntity entity : data) {
                item = new QuestionnaireItem(QuestionnaireItem.VIEW_TYPE_QUESTIONNAIRE_COMMENT, entity);
                if(!ListUtils.isNotEmpty(entity.images)){
                    imageCommentCount ++;
                }
                list.add(item);
            }
            // Also drops the placeholder from the current backing list before setItems replaces
            // it.
            if(getItems().contains(emptyItem)){
                getItems().remove(emptyItem);
            }
        }else {
            // With no comments the list is the header plus the placeholder (2 rows), or only the
            // placeholder when there is no header.
            list.add(emptyItem);
        }
        setItems(list);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    /**
     * Returns the stored viewType, one of the QuestionnaireItem constants that onCreateViewHolder
     * switches on.
     */
    @Override
    public int getItemViewType(int position) {
        return getItems().get(position).viewType;
    }

    /**
     * Inflates each layout against parent without attaching it, as RecyclerView requires for item
     * views.
     */
    @Override
    public BaseViewHolder<QuestionnaireItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case QuestionnaireItem.VIEW_TYPE_QUESTIONNAIRE_PK:
                return new VHHeaderQuestionnairePK(LayoutInflater.from(context).inflate(R.layout.header_questionnaire_pk, parent, false),context);
            case QuestionnaireItem.VIEW_TYPE_QUESTIONNAIRE_QUESTION:
                return new VHHeaderQuestionnaireQuestion(LayoutInflater.from(context).inflate(R.layout.header_questionnaire_question, parent, false),context);
            case QuestionnaireItem.VIEW_TYPE_QUESTIONNAIRE_COMMENT:
                return new VHQuestionnaireComment(LayoutInflater.from(context).inflate(R.layout.header_questionnaire_comment, parent, false),context);
            // The "more" and placeholder rows have no bound data. A tap goes to the activity's
            // onClickComment only when the context is an ActivityNewsQuestionnaire; otherwise it
            // is ignored.
            case QuestionnaireItem.VIEW_TYPE_COMMENT_MORE:
                View view = LayoutInflater.from(context).inflate(R.layout.item_comment_more, parent, false);
                view.setOnClickListener(v -> {
                    if (context instanceof ActivityNewsQuestionnaire) {
                        ((ActivityNewsQuestionnaire) context).onClickComment(v);
                    }
                });
                return new BaseViewHolder<>(view, context);
            case QuestionnaireItem.VIEW_TYPE_QUESTIONNAIRE_EMPTY:
                View empty = LayoutInflater.from(context).inflate(R.layout.item_comment_empty, parent, false);
                empty.setOnClickListener(v -> {
                    if (context instanceof ActivityNewsQuestionnaire) {
                        ((ActivityNewsQuestionnaire) context).onClickComment(v);
                    }
                });
                return new BaseViewHolder<>(empty, context);
            // Any other view type gets a plain holder with the
            // header_questionnaire_comment_image_9 layout.
            default:
                return new BaseViewHolder<>(LayoutInflater.from(context).inflate(R.layout.header_questionnaire_comment_image_9,parent,false),context);
        }
    }
}

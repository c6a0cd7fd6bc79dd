/*
 * Draws one questionnaire question as a title plus a row per answer and tracks which rows the user
 * picked. bindQuestion and onFinishInflate both call renderQuestion, so rows appear once both the
 * data and the inflated container exist, whichever comes first. Clicks on a row's selector reach
 * onClick, which updates selectedItems according to the question type and refreshes every row.
 * isAnswerMissing, getAnswerId and getAnswerParams then read selectedItems, or the first row's
 * text field, to validate and build the submission. setResultQuestion instead fills the container
 * with percentage rows for results.
 */
package com.galvinia.mobile.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.request.QuestionnaireAnswerParams;
import com.galvinia.mobile.comm.http.request.QuestionnaireParams;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.KeyboardUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.entity.questionnaire.QuestionAnswerEntity;
import com.galvinia.mobile.entity.questionnaire.QuestionEntity;
import com.galvinia.mobile.ui.item.BaseItemView;

import java.util.ArrayList;
import java.util.List;

public class LinearLayoutQuestion extends LinearLayoutCompat implements View.OnClickListener {

    QuestionEntity question;
    LinearLayoutCompat container;
    TextView titleView;
    OnAnswerSelectedListener answerListener;
    /**
     * Every row created by renderQuestion, in answer order; for a text question (type "3") the
     * first entry holds the input field that is read.
     */
    List<ItemQuestion> items = new ArrayList<>();
    /**
     * The rows currently chosen, a subset of items; seeded from answers whose selected flag is
     * true and then changed only by onClick.
     */
    List<ItemQuestion> selectedItems = new ArrayList<>();
    LayoutInflater inflater;

    public LinearLayoutQuestion(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }


    public LinearLayoutQuestion(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }

    public LinearLayoutQuestion(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
    }

    /**
     * 绑定问题数据及回调
     */
    public void bindQuestion(QuestionEntity question, OnAnswerSelectedListener listener) {
        this.question = question;
        this.answerListener = listener;
        // Before inflation finishes the container is still null; onFinishInflate renders the
        // stored question later.
        if (container == null) {
            return;
        }
        renderQuestion();
    }

    void renderQuestion() {
        // Nothing can be drawn until bindQuestion has stored a question.
        if (question == null) {
            return;
        }
        titleView.setText(question.title);
        // Resource 0 clears the left drawable, so only optional questions get this icon;
        // showRequiredMark can later put a marker on required ones.
        int drawable = question.required ? 0 : R.mipmap.ic_questionnaire_unrequest;
        titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        // One row per answer; for a text question bindData hides the row's selector, leaving only
        // its input field visible.
        for (QuestionAnswerEntity answer : question.answers) {
            ItemQuestion item = new ItemQuestion(getContext(), question, answer);
            item.bindData();
            // bindData stored the row in llSelector's tag, and onClick reads that tag back to know
            // which row was clicked.
            item.llSelector.setOnClickListener(this);
            // selected is a Boolean that may be null; null counts as not selected.
            if (answer.selected != null && answer.selected) {
                selectedItems.add(item);
            }
            items.add(item);
            container.addView(item.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 当前题目是否漏答
     */
    public boolean isAnswerMissing() {
        // Optional questions are never reported as missing.
        if (!question.required) {
            return false;
        }
        // A text question looks only at the first row's trimmed text, so it assumes at least one
        // answer row exists; with none, get(0) throws.
        if ("3".equals(question.type)) {
            LogUtils.log("必答,文本题");
            ItemQuestion item = items.get(0);
            return !ListUtils.isNotEmpty(item.buildAnswerParams().answerText);
        } else {
            LogUtils.log("必答,选择题:" + selectedItems.size());
            // A choice question is missing when nothing is selected, or when a selected answer of
            // type "2", the kind that opens an input field, has text failing the
            // ListUtils.isNotEmpty check.
            if (selectedItems.isEmpty()) {
                return true;
            }
            for (ItemQuestion item : selectedItems) {
                if ("2".equals(item.getAnswerEntity().type) && !ListUtils.isNotEmpty(item.buildAnswerParams().answerText)) {
                    return true;
                }
            }
            return false;
        }

    }

    public void showRequiredMark() {
        LogUtils.log("显示必填图标");
        // Switches the title's left icon to the required marker only while a required answer is
        // missing.
        if (question.required && isAnswerMissing()) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_questionnaire_request, 0, 0, 0);
        }
    }

    /**
     * 获取当前选择的问题的答案ID
     */
    public String getAnswerId() {
        if (selectedItems.isEmpty()) {
            return null;
        }
        // Only single-choice questions (type "2") report an id, that of their one selected row;
        // multi-choice and text questions return null.
        if ("2".equals(question.type)) {
            return selectedItems.get(0).getAnswerId();
        } else {
            return null;
        }
    }

    public QuestionnaireParams.Answer getAnswerParams() {
        // A text question always yields exactly one entry built from its first row, even when the
        // typed text is empty.
        if ("3".equals(question.type)) {
            QuestionnaireParams.Answer answer = new QuestionnaireParams.Answer();
            answer.questionId = question.id;
            answer.answers = new ArrayList<>();
            ItemQuestion itemQuestion = items.get(0);
            answer.answers.add(itemQuestion.buildAnswerParams());
            return answer;
        }
        // A choice question with no selection yields null instead of an empty answer; otherwise
        // one entry per selected row, in selectedItems order.
        if (selectedItems.isEmpty()) {
            return null;
        }
        QuestionnaireParams.Answer answer = new QuestionnaireParams.Answer();
        answer.questionId = question.id;
        answer.answers = new ArrayList<>();
        for (ItemQuestion item : selectedItems) {
            answer.answers.add(item.buildAnswerParams());
        }
        return answer;
    }

    public QuestionEntity getQuestion() {
        return question;
    }

    /**
     * 获取当前问题的ID
     *
     * @return 问题ID
     */
    public String getQuestionId() {
        return question.id;
    }

    @Override
    public void onClick(View v) {
        // Only llSelector views get this listener, and their tag is the owning row.
        ItemQuestion item = (ItemQuestion) v.getTag();
        // Type "1" toggles the row, so several can be chosen; type "2" replaces the whole
        // selection with this row. Other types leave the selection as it is but still refresh the
        // rows and notify.
        if ("1".equals(question.type)) {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item);
            } else {
                selectedItems.add(item);
            }
        } else if ("2".equals(question.type)) {
            selectedItems.clear();
            selectedItems.add(item);
        }
        // Every row is refreshed, so a row that lost its selection hides and empties its input
        // field; the answered flag is written into the answer entity itself.
        for (ItemQuestion row : items) {
            row.setUserAnswered(selectedItems.contains(row));
            row.updateSelection(selectedItems.contains(row));
        }
        // The listener gets the clicked row's id even when the click removed it from a
        // multi-choice selection.
        if (answerListener != null) {
            answerListener.onAnswerSelected(item.getAnswerId());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both views must be found before rendering; if bindQuestion ran earlier, its stored
        // question is drawn here.
        container = findViewById(R.id.llc_container);
        titleView = findViewById(R.id.tv_title);
        renderQuestion();
    }

    /**
     * 展示答案统计结果
     *
     * @param question 结果实体
     */
    public void setResultQuestion(QuestionEntity question) {
        this.question = question;
        // Needs the inflated container; called before that, it only stores the question.
        if (container == null) {
            return;
        }
        titleView.setText(question.title);
        int bgNormal = ContextCompat.getColor(getContext(), R.color.color_progress_gray_bg);
        int bgProgressNormal = ContextCompat.getColor(getContext(), R.color.color_progress_gray_bar);
        int bgSelected = ContextCompat.getColor(getContext(), R.color.color_progress_yellow_bg);
        int bgProgressSelected = ContextCompat.getColor(getContext(), R.color.color_progress_yellow_bar);
        for (QuestionAnswerEntity answer : question.answers) {
            View view = inflater.inflate(R.layout.item_question_result, null);
            ProgressPieView ppv = view.findViewById(R.id.ppv);
            TextView tvPercentage = view.findViewById(R.id.tv_percentage);
            TextView tvTitle = view.findViewById(R.id.tv_title);

            // Answers the user chose are drawn in the yellow colors, the rest in gray.
            ppv.setBackgroundColor(answer.isUserAnswered ? bgSelected : bgNormal);
            ppv.setProgressColor(answer.isUserAnswered ? bgProgressSelected : bgProgressNormal);
            ppv.setProgress(answer.percentage);

            // The percentage is formatted with %d, so a value of 42 shows as 42%.
            tvPercentage.setText(String.format("%1$d%%", answer.percentage));
            tvTitle.setText(answer.title);
            container.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // A blank 10dp view after the last result row leaves space below the list.
        View space = new View(getContext());
        container.addView(space, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 10)));
    }


    public interface OnAnswerSelectedListener {
        void onAnswerSelected(String id);
    }


    /**
     * One answer row: fills the row layout from its answer entity, shows the selection state, an
     * optional image and an input field, and builds the parameters submitted for this answer.
     */
    static class ItemQuestion extends BaseItemView<QuestionAnswerEntity> {


        @BindView(R.id.tv_title)
        TextView tvtitle;
        @BindView(R.id.ll_selector)
        LinearLayout llSelector;
        @BindView(R.id.iv_selector)
        ImageView ivSelector;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.v_flag)
        View vFlag;
        @BindView(R.id.ll_et)
        LinearLayout llEt;
        @BindView(R.id.et)
        EditText et;
        public QuestionEntity question;

        protected RequestBuilder<Drawable> imageRequest;


        public ItemQuestion(Context context, QuestionEntity question, QuestionAnswerEntity answer) {
            super(context);
            // data must be set here because bindData reads it.
            this.data = answer;
            this.question = question;
            // Each row prepares its own Glide request with a 120-second timeout and a small
            // placeholder; bindData loads the answer's image through it.
            RequestOptions imageOptions = new RequestOptions();
            imageOptions.timeout(120000);
            imageOptions.placeholder(R.drawable.bg_placeholder_small);
            RequestBuilder<Drawable> imageLoadHandle = Glide.with(context).asDrawable();
            imageLoadHandle.apply(imageOptions);
            imageRequest = imageLoadHandle;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_question_selector;
        }

        /**
         * Writes into the answer entity itself, the same object held in the question's answers
         * list.
         */
        public void setUserAnswered(boolean isAnswered) {
            data.isUserAnswered = isAnswered;
        }

        public void updateSelection(boolean isSelected) {
            if (isSelected) {
                ivSelector.setSelected(true);
                // A selected answer of type "2" opens its input field for typed text.
                if ("2".equals(data.type)) {//需要用户输入答案
                    llEt.setVisibility(View.VISIBLE);
                }
            } else {
                ivSelector.setSelected(false);
                // On deselection, a visible field gets the keyboard closed, is hidden and has its
                // text cleared, so buildAnswerParams then returns empty text; a field that is
                // already hidden is left untouched.
                if (llEt.getVisibility() != View.GONE) {//重置、清空编辑框
                    KeyboardUtils.hideKeyboard(context, et);
                    llEt.setVisibility(View.GONE);
                    et.setText("");
                }
            }
        }

        @Override
        public void bindData() {
            llSelector.setTag(this);
            // Text questions hide the selector and show a 120dp input field; choice rows show
            // their title, initial selection, and either the image or, with no image, the flag
            // view.
            if ("3".equals(question.type)) {//文本题特殊处理
                llSelector.setVisibility(View.GONE);
                llEt.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llEt.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(context, 120);
                llEt.setLayoutParams(layoutParams);
                et.setHint("请输入答案...");
            } else {
                tvtitle.setText(data.title);
                // A null selected flag counts as unselected.
                updateSelection(data.selected == null ? false : data.selected);
                if (data.image == null) {
                    iv.setVisibility(View.GONE);
                    vFlag.setVisibility(View.VISIBLE);
                } else {
                    imageRequest.load(data.image.fileUrl);
                    imageRequest.into(iv);
                }
            }
        }

        public QuestionnaireAnswerParams buildAnswerParams() {
            QuestionnaireAnswerParams item = new QuestionnaireAnswerParams();
            item.answerId = data.id;
            item.answerValue = data.value;
            // The typed text is trimmed; rows whose field was never shown still read whatever et
            // holds.
            item.answerText = et.getText().toString().trim();
            return item;
        }

        /**
         * 答案ID
         */
        public String getAnswerId() {
            return data.id;
        }

        public QuestionAnswerEntity getAnswerEntity() {
            return data;
        }
    }
}

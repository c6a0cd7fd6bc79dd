/*
 * Shows one questionnaire as a list header: a main image, the participant count, title, summary
 * and one LinearLayoutQuestion child per question built by renderQuestions. bindData fills the
 * header and builds the children once, and the params answer list it creates is shared by every
 * later step. In style "2" only one question is visible at a time: onClickCommitAnswer checks the
 * visible question, records its answer, picks the next one with findNextQuestionIndex and pushes
 * the old index onto indexHistory, while onClickPre pops it back. Other styles check every
 * question at once, and a successful check ends in commitVote, which posts params, marks the
 * survey committed and redraws the results.
 */
package com.galvinia.mobile.ui.adapter.questionnaire;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.request.QuestionnaireParams;
import com.galvinia.mobile.comm.http.service.news.QuestionnaireApiService;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.galvinia.mobile.entity.questionnaire.QuestionAnswerEntity;
import com.galvinia.mobile.entity.questionnaire.QuestionDetailEntity;
import com.galvinia.mobile.entity.questionnaire.QuestionEntity;
import com.galvinia.mobile.entity.questionnaire.QuestionVote;
import com.galvinia.mobile.ui.activity.news.ActivityNewsQuestionnaire;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.galvinia.mobile.ui.view.BarrageView;
import com.galvinia.mobile.ui.view.LinearLayoutQuestion;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Acts as the OnAnswerSelectedListener for every question child, so each selection inside a child
 * reaches onAnswerSelected here.
 */
public class VHHeaderQuestionnaireQuestion extends BaseViewHolder<QuestionnaireItem> implements LinearLayoutQuestion.OnAnswerSelectedListener {

    @BindView(R.id.iv)
    ScaleImageView iv;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_count_hint)
    TextView tvCountHint;
    @BindView(R.id.barrageView)
    BarrageView barrageView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;
    @BindView(R.id.rl_pre)
    RelativeLayout rlAnswerPre;
    @BindView(R.id.rl_commit)
    RelativeLayout rlAnswerCommit;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;

    /**
     * Index of the visible child in llQuestion in style "2". It is also used as an index into
     * item.question.questions, which matches because the answering branch of renderQuestions adds
     * one child per question in list order.
     */
    private int currentIndex;
    private LayoutInflater inflater;
    /**
     * Indexes of questions shown before the current one. Advancing pushes onto it and onClickPre
     * pops from it, and rlAnswerPre is visible only while it is not empty.
     */
    private Stack<Integer> indexHistory = new Stack<>();
    /**
     * Request body for commitVote. bindData sets surveyId and creates the questions list, and
     * addAnswer keeps at most one answer per questionId.
     */
    private QuestionnaireParams params = new QuestionnaireParams();

    private DalvoRoBroadcastManager broadcastManager;

    public VHHeaderQuestionnaireQuestion(View itemView, Context context) {
        super(itemView, context);
        inflater = LayoutInflater.from(context);
        broadcastManager = DalvoRoBroadcastManager.getInstance(context);
    }

    /**
     * Replaces any earlier answer to the same question and adds the new one at the end, so
     * answering again after going back leaves no duplicate. A null answer is ignored.
     */
    void addAnswer(QuestionnaireParams.Answer answer) {
        if (answer == null) return;

        for (int i = 0; i < params.questions.size(); i++) {
            QuestionnaireParams.Answer a = params.questions.get(i);
            if (a.questionId.equals(answer.questionId)) {
                params.questions.remove(a);
                break;
            }
        }
        params.questions.add(answer);
    }

    /**
     * 更新下一题的状态
     *
     * @param answerId 当前选中的ID
     */
    @Override
    public void onAnswerSelected(String answerId) {
        LogUtils.log("更新下一题状态");
        // 如果是简单调查并且不是多级调查，则不显示
        if("1".equals(item.question.style)) return;
        int nextIndex = findNextQuestionIndex(answerId);
        // A result of -1 means no follow-up question exists, so the button switches to "投票".
        tvCommit.setText(nextIndex == -1 ? "投票" : "下一题");
    }

    /**
     * Returns the child index of the next question, or -1 if there is none. The first pass takes
     * the first child whose preconditionId is set, is not "0", and contains answerId (e.g. "12,15"
     * contains "15"). If nothing matches, the second pass takes the unanswered child with the
     * lowest sortCode, excluding the current question and any child whose preconditionId fails
     * ListUtils.isNotEmpty.
     */
    int findNextQuestionIndex(String answerId) {
        int nextIndex = -1;
        // A null answerId skips the first pass entirely.
        for (int i = 0; answerId != null && i < llQuestion.getChildCount(); i++) {
            LinearLayoutQuestion question = (LinearLayoutQuestion) llQuestion.getChildAt(i);
            if (question.getQuestion().preconditionId != null &&
                    !question.getQuestion().preconditionId.equals("0") &&
                    question.getQuestion().preconditionId.contains(answerId)
                    ) {
                LogUtils.log("有下一题ID:" + question.getQuestionId() + " " + question.getQuestion().title);
                nextIndex = i;
                break;
            }
        }

        // 如果下个ID找不到，找下个未完成的问题
        if (nextIndex == -1) {
            QuestionEntity currentQuestion = item.question.questions.get(currentIndex);
            // Starting at MAX_VALUE lets the first candidate always win; the smallest sort code is kept.
            int minSortCode = Integer.MAX_VALUE;
            for (int i = 0; i < llQuestion.getChildCount(); i++) {
                LinearLayoutQuestion currentLayoutQuestion = (LinearLayoutQuestion) llQuestion.getChildAt(i);
                if(!hasAnswer(currentLayoutQuestion.getQuestionId()) &&
                        !currentLayoutQuestion.getQuestionId().equals(currentQuestion.id) &&
                        (nextIndex == -1 || minSortCode > currentLayoutQuestion.getQuestion().sortCode) &&
                        ListUtils.isNotEmpty(currentLayoutQuestion.getQuestion().preconditionId)
                        ) {
                    LogUtils.log("有下一题序号:" + currentLayoutQuestion.getQuestion().id + " " + currentLayoutQuestion.getQuestion().sortCode + " " + currentLayoutQuestion.getQuestion().title);
                    minSortCode = currentLayoutQuestion.getQuestion().sortCode;
                    nextIndex = i;
                }
            }
        }


        return nextIndex;
    }

    /**
     * Drops the first answer with the same questionId. onClickPre uses it so that the question
     * shown again counts as unanswered for hasAnswer.
     */
    void removeAnswer(QuestionnaireParams.Answer answer) {
        if (answer == null) return;

        for (int i = 0; i < params.questions.size(); i++) {
            QuestionnaireParams.Answer a = params.questions.get(i);
            if (a.questionId.equals(answer.questionId)) {
                params.questions.remove(a);
                break;
            }
        }
    }

    @Override
    public void bindData() {
        super.bindData();
        QuestionDetailEntity question = item.question;
        if (item.question == null) return;
        // 如果已经显示题目不用更新
        if (llQuestion.getChildCount() > 0) return;
        // 初始化答案
        params.surveyId = question.id;
        // A fresh list per bind. Before this line params.questions is not created by this class.
        params.questions = new ArrayList<>();

        ImageEntity mainImage = question.mainImage;
        if (mainImage != null) {
            ImageLoader.loadBitmapUrlWithDefaults(imageLoader, iv, mainImage.fileUrl);
        } else {
            ImageLoader.loadLargePlaceholder(context, iv);
        }

        // A participant count of "0" shows "NEW" instead of a number.
        if ("0".equals(question.participants)) {
            tvCount.setText("NEW");
            tvCountHint.setText("我要参加");
        } else {
            tvCount.setText(question.participants);
            tvCountHint.setText("人已参加");
        }
        tvTitle.setText(question.title);
        tvDetail.setText(question.summary);

        // 绘制题目列表等信息
        renderQuestions();
    }

    /**
     * Linear scan of the recorded answers. findNextQuestionIndex uses it to skip questions that
     * already have an answer.
     */
    boolean hasAnswer(String questionId) {
        for (QuestionnaireParams.Answer a : params.questions) {
            if (a.questionId.equals(questionId)) return true;
        }
        return false;
    }

    /**
     * 提交投票最终结果
     */
    void commitVote() {
        LogUtils.log("提交投票最终结果");
        // Sends params to commitSurveyPK behind a loading indicator. On data it sets commited to
        // true before calling renderQuestions, so the redraw takes the result branch. For style
        // "1" it first copies each returned percentage onto the local answer whose question id and
        // answer id both match.
        LoadingTransformer.create(context)
                .applyLoading(LoadingTransformer.LoadingType.LOADING, RetrofitManager.getInstance()
                        .create(QuestionnaireApiService.class)
                        .commitSurveyPK(params))
                .subscribe(new ResponseObserver<QuestionVote>() {
                    @Override
                    protected void onData(QuestionVote data) {
                        super.onData(data);

                        broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.news.ActivityNewsQuestionnaire.ACTION_SCROLL_TOP");
                        // 标记为已提交
                        item.question.commited = true;

                        // 设置最终结果
                        if ("1".equals(item.question.style)) {
                            for (QuestionEntity question : item.question.questions) {
                                for (String questionId : data.countMap.keySet()) {
                                    if (question.id.equals(questionId)) {
                                        // 更新问题选项的选中百分比
                                        for (QuestionAnswerEntity responseAnswer : data.countMap.get(questionId)) {
                                            for (QuestionAnswerEntity answer : question.answers) {
                                                if (responseAnswer.id.equals(answer.id)) {
                                                    answer.percentage = responseAnswer.percentage;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        renderQuestions();

                        tvCount.setText(data.participants);
                        tvCountHint.setText("人已参加");
                    }
                });
    }

    /**
     * @return 滚动到顶部时使用的偏移量
     */
    public int getScrollOffset() {
        // Offset of 250dp converted to pixels for the current screen density.
        return DensityUtils.dp2px(context, 250);
    }

    /**
     * Builds llQuestion in one of two modes. When commited is true it hides the answer bar, shows
     * the finish view and, only for style "1", lists result views. Otherwise it builds one
     * editable child per question and sets up the button for the style.
     */
    void renderQuestions() {
        QuestionDetailEntity question = item.question;

        // 已经回答过的状态
        if (question.commited != null && question.commited) {
            LogUtils.log("已经答完题");
            llAnswer.setVisibility(View.GONE);
            llFinish.setVisibility(View.VISIBLE);

            if ("1".equals(question.style)) {
                llQuestion.setVisibility(View.VISIBLE);
                // Clearing before adding lets commitVote call this again without duplicating
                // children.
                llQuestion.removeAllViews();
                for (QuestionEntity sub : question.questions) {

                    // 跳过类型为3的题目，不显示结果
                    if ("3".equals(sub.type)) continue;

                    // Inflated with no parent; the layout params are supplied when the view is
                    // added below.
                    LinearLayoutQuestion layout = (LinearLayoutQuestion) inflater.inflate(R.layout.item_question, null);
                    layout.setResultQuestion(sub);
                    llQuestion.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } else {
                llQuestion.setVisibility(View.GONE);
            }
            return;
        }

        llQuestion.setVisibility(View.VISIBLE);
        llAnswer.setVisibility(View.VISIBLE);
        llFinish.setVisibility(View.GONE);

        // After this loop child i corresponds to question i, which currentIndex and
        // findNextQuestionIndex depend on.
        llQuestion.removeAllViews();
        for (QuestionEntity sub : question.questions) {
            LinearLayoutQuestion layout = (LinearLayoutQuestion) inflater.inflate(R.layout.item_question, null);
            layout.bindQuestion(sub, this);
            // invalidAnswer was set by a failed check in onClickCommitAnswer, so the required mark
            // is shown again after a redraw.
            if (sub.invalidAnswer) layout.showRequiredMark();
            llQuestion.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // 多级情况时，进入按钮显示为下一题
        if ("2".equals(question.style)) {
            tvCommit.setText("下一题");
            // Multi-step mode starts at the first question with every other child hidden.
            currentIndex = 0;
            // 更新children状态
            for (int i = 1; i < llQuestion.getChildCount(); i++) {
                llQuestion.getChildAt(i).setVisibility(View.GONE);
            }
        } else {
            tvCommit.setText("投票");
        }

    }

    @OnClick(R.id.rl_commit)
    public void onClickCommitAnswer(View v) {
        // Ignores rapid repeated taps before any state changes.
        if (UtilDateTime.isClickFast()) return;
        if (item.question == null) return;

        // 检查登录状态
        if (item.question.loginRequired != null &&
                item.question.loginRequired &&
                (!(context instanceof ActivityNewsQuestionnaire) ||
                !((ActivityNewsQuestionnaire) context).checkLogin())) {
            return;
        }

        // 如果是多级
        if ("2".equals(item.question.style)) {
            LogUtils.log("多级");
            QuestionEntity currentQuestion = item.question.questions.get(currentIndex);
            LinearLayoutQuestion currentLayoutQuestion = ((LinearLayoutQuestion) llQuestion.getChildAt(currentIndex));

            // 检查答案是否有效
            if (currentLayoutQuestion.isAnswerMissing()) {
                LogUtils.log("当前题目答案无效");
                currentQuestion.invalidAnswer = true;
                currentLayoutQuestion.showRequiredMark();
                // Scroll request with no delay, no smooth scroll and the header offset, sent so
                // the required mark comes into view.
                Bundle extras = new Bundle();
                extras.putInt("delay", 0);
                extras.putBoolean("smooth", false);
                extras.putInt("offset", getScrollOffset());
                broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.news.ActivityNewsQuestionnaire.ACTION_SCROLL_TOP", extras);

                ToastUtils.showToast(context, "请先回答题目");
                return;
            }
            // The answer is stored before the next question is searched, so hasAnswer already
            // counts it.
            addAnswer(currentLayoutQuestion.getAnswerParams());
            int nextIndex = findNextQuestionIndex(currentLayoutQuestion.getAnswerId());

            // 还有下一题
            if (nextIndex != -1) {
                LogUtils.log("还有下一题");
                indexHistory.push(currentIndex);
                currentIndex = nextIndex;
                // After the push the stack is never empty, so this always shows the back button
                // here.
                rlAnswerPre.setVisibility(indexHistory.isEmpty() ? View.GONE : View.VISIBLE);
                for (int i = 0; i < llQuestion.getChildCount(); i++) {
                    LinearLayoutQuestion layout = (LinearLayoutQuestion) llQuestion.getChildAt(i);
                    if (currentIndex == i) {
                        layout.setVisibility(View.VISIBLE);
                        // 更新下一步显示按钮
                        if(layout.getAnswerId() != null) {
                            // When the newly shown question already holds an answer (e.g. after
                            // going back), the label follows that answer's follow-up.
                            tvCommit.setText(findNextQuestionIndex(layout.getAnswerId()) == -1 ? "投票" : "下一题");
                        }
                    } else {
                        layout.setVisibility(View.GONE);
                    }
                }
                // 滚动到顶部
                Bundle extras = new Bundle();
                extras.putInt("delay", 0);
                extras.putBoolean("smooth", false);
                extras.putInt("offset", getScrollOffset());
                broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.news.ActivityNewsQuestionnaire.ACTION_SCROLL_TOP", extras);

                // 发送问卷点击广播
                rlAnswerPre.postDelayed(() -> broadcastManager.sendBroadcast("com.galvinia.mobile.ui.adapter.questionnaire.ACTION_ONCLICK_QUESTIONNAIRE"), 300);
                return;
            }
        }
        // 单级提交
        else {
            LogUtils.log("单级");
            // 没答完，提示用户，不提交
            boolean need = false;
            for (int i = 0; i < llQuestion.getChildCount(); i++) {
                LinearLayoutQuestion layout = (LinearLayoutQuestion) llQuestion.getChildAt(i);

                // 检查答案是否有效
                if (layout.isAnswerMissing()) {
                    layout.showRequiredMark();
                    need = true;
                }
                // 尚未发现未答题目时先添加答案
                if(!need) addAnswer(layout.getAnswerParams());
            }
            if (need) {
                // Discards the partial answers, so no incomplete set stays in params.
                params.questions.clear();
                Bundle extras = new Bundle();
                extras.putInt("delay", 0);
                extras.putBoolean("smooth", false);
                extras.putInt("offset", getScrollOffset());
                broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.news.ActivityNewsQuestionnaire.ACTION_SCROLL_TOP", extras);

                ToastUtils.showToast(context, "请先回答完题目再提交");
                return;
            }
        }

        commitVote();
    }

    @OnClick(R.id.rl_pre)
    public void onClickPre(View v) {
        if (UtilDateTime.isClickFast()) return;
        if (indexHistory.empty()) return;
        tvCommit.setText("下一题");
        currentIndex = indexHistory.pop();
        QuestionEntity currentQuestion = item.question.questions.get(currentIndex);

        // 滚动到顶部
        Bundle extras = new Bundle();
        extras.putInt("delay", 0);
        extras.putBoolean("smooth", false);
        extras.putInt("offset", getScrollOffset());
        broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.news.ActivityNewsQuestionnaire.ACTION_SCROLL_TOP", extras);

        // 发送问卷点击广播
        broadcastManager.sendBroadcast("com.galvinia.mobile.ui.adapter.questionnaire.ACTION_ONCLICK_QUESTIONNAIRE");

        rlAnswerPre.setVisibility(indexHistory.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < llQuestion.getChildCount(); i++) {
            LinearLayoutQuestion layout = (LinearLayoutQuestion) llQuestion.getChildAt(i);
            if (currentQuestion.id.equals(layout.getQuestionId())) {
                currentIndex = i;
                layout.setVisibility(View.VISIBLE);
                removeAnswer(layout.getAnswerParams());
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    }
}

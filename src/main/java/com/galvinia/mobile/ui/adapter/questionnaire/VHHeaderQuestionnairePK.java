/*
 * Header row of a two-sided vote questionnaire: bindData fills the image, participant count, title
 * and summary, labels a blue and a red button with the first question's first two answers, and
 * draws the current vote split. Each button carries its answer and a side code as view tags, which
 * onCommitAnswer reads to build the submission. After a successful submit the response's vote is
 * drawn through the same updateVote used at bind time, and the question's commited flag is updated
 * so that later taps can be refused with a limit message.
 */
package com.galvinia.mobile.ui.adapter.questionnaire;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.request.QuestionnaireAnswerParams;
import com.galvinia.mobile.comm.http.request.QuestionnaireParams;
import com.galvinia.mobile.comm.http.service.news.QuestionnaireApiService;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.galvinia.mobile.entity.questionnaire.QuestionAnswerEntity;
import com.galvinia.mobile.entity.questionnaire.QuestionDetailEntity;
import com.galvinia.mobile.entity.questionnaire.QuestionVote;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.galvinia.mobile.ui.view.BarrageView;

import java.util.ArrayList;

public class VHHeaderQuestionnairePK extends BaseViewHolder<QuestionnaireItem> {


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

  @BindView(R.id.tv_blue)
  TextView tvBlue;

  @BindView(R.id.tv_red)
  TextView tvRed;

  @BindView(R.id.v_percentage_blue)
  View vPercentageBlue;

  @BindView(R.id.v_percentage_red)
  View vPercentageRed;

  @BindView(R.id.tv_blue_percentage)
  TextView tvBluePercentage;

  @BindView(R.id.tv_red_percentage)
  TextView tvRedPercentage;

  @BindView(R.id.tv_blue_support)
  TextView tvBlueSupport;

  @BindView(R.id.tv_red_support)
  TextView tvRedSupport;

  public VHHeaderQuestionnairePK(View itemView, Context context) {
    super(itemView, context);
  }

  /**
   * Each side's percentage string drives its bar's layout weight: "60%" becomes 60 / 100 = 0.6, so
   * bars weighted 0.6 and 0.4 split their row in that ratio. A null vote leaves the views
   * unchanged.
   */
  void updateVote(QuestionVote vote) {
    if (vote == null) {
      return;
    }

    LinearLayout.LayoutParams blueLayoutParams = (LinearLayout.LayoutParams) vPercentageBlue.getLayoutParams();
    blueLayoutParams.weight = Float.parseFloat(vote.bluePercentage.replace("%", "")) / 100;
    vPercentageBlue.setLayoutParams(blueLayoutParams);

    LinearLayout.LayoutParams redLayoutParams = (LinearLayout.LayoutParams) vPercentageRed.getLayoutParams();
    redLayoutParams.weight = Float.parseFloat(vote.redPercentage.replace("%", "")) / 100;
    vPercentageRed.setLayoutParams(redLayoutParams);

    tvBluePercentage.setText(String.format("%1$s（%2$s人支持）", vote.bluePercentage, vote.blueCount));
    // The red label mirrors the blue one, with the count first and the percentage last.
    tvRedPercentage.setText(String.format("（%1$s人支持）%2$s", vote.redCount, vote.redPercentage));

    // Support "1" highlights blue and resets red, "2" highlights red and resets blue, and anything
    // else, including null, resets both; the "2" branch returns early because it has already set
    // red.
    if ("1".equals(vote.support)) {
      tvBluePercentage.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
      tvBluePercentage.setBackgroundResource(R.drawable.bg_pk_text_blue);
      tvBlueSupport.setVisibility(View.VISIBLE);
    } else if ("2".equals(vote.support)) {
      tvBluePercentage.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
      tvBluePercentage.setBackgroundResource(R.color.whiteColor);
      tvBlueSupport.setVisibility(View.INVISIBLE);

      tvRedPercentage.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
      tvRedPercentage.setBackgroundResource(R.drawable.bg_pk_text_red);
      tvRedSupport.setVisibility(View.VISIBLE);
      return;
    } else {
      tvBluePercentage.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
      tvBluePercentage.setBackgroundResource(R.color.whiteColor);
      tvBlueSupport.setVisibility(View.INVISIBLE);
    }

    tvRedPercentage.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
    tvRedPercentage.setBackgroundResource(R.color.whiteColor);
    tvRedSupport.setVisibility(View.INVISIBLE);
  }

  @Override
  public void bindData() {
    super.bindData();
    QuestionDetailEntity questionDetailEntity = item.question;
    // A missing question leaves the row with only what the base class bound.
    if (item.question == null) {
      return;
    }

    ImageEntity mainImage = questionDetailEntity.mainImage;
    if (mainImage != null) {
      ImageLoader.loadBitmapUrlWithDefaults(imageLoader, iv, mainImage.fileUrl);
    } else {
      //无图片文章
      ImageLoader.loadLargePlaceholder(context, iv);
    }

    // A participant count of "0" shows NEW with an invitation to join instead of a zero.
    if ("0".equals(questionDetailEntity.participants)) {
      tvCount.setText("NEW");
      tvCountHint.setText("我要参加");
    } else {
      tvCount.setText(questionDetailEntity.participants);
      tvCountHint.setText("人已参加");
    }

    tvTitle.setText(questionDetailEntity.title);

    tvDetail.setText(questionDetailEntity.summary);

    // The blue and red buttons take answers 0 and 1 of the first question, so that question needs
    // at least two answers; the side tags "1" and "2" match the support codes read by updateVote.
    if (ListUtils.isNotEmpty(questionDetailEntity.questions) && ListUtils.isNotEmpty(questionDetailEntity.questions.get(0))) {

      QuestionAnswerEntity blueAnswer = questionDetailEntity.questions.get(0).answers.get(0);
      QuestionAnswerEntity redAnswer = questionDetailEntity.questions.get(0).answers.get(1);

      tvBlue.setText(blueAnswer.title);
      tvBlue.setTag(R.id.value, blueAnswer);
      tvBlue.setTag(R.id.position, "1");
      tvRed.setText(redAnswer.title);
      tvRed.setTag(R.id.value, redAnswer);
      tvRed.setTag(R.id.position, "2");
    }

    updateVote(questionDetailEntity.vote);
  }

  @OnClick({R.id.tv_blue, R.id.tv_red})
  public void onCommitAnswer(View view) {
    // A true commited flag blocks another vote and shows the submission limit instead; null or
    // false lets the vote go through.
    if (item.question.commited != null && item.question.commited) {
      Toast.makeText(context, String.format("你已投票，每人最多投%1$s次", item.question.submitLimit), Toast.LENGTH_SHORT).show();
      return;
    }

    QuestionAnswerEntity questionAnswerEntity = (QuestionAnswerEntity) view.getTag(R.id.value);
    final String side = (String) view.getTag(R.id.position);
    // The request carries the survey id and a single answer for the first question: the one whose
    // button was tapped.
    QuestionnaireParams params = new QuestionnaireParams();
    params.surveyId = item.question.id;
    params.questions = new ArrayList<>();
    QuestionnaireParams.Answer answer = new QuestionnaireParams.Answer();
    answer.questionId = item.question.questions.get(0).id;
    QuestionnaireAnswerParams questionnaireAnswerParams = new QuestionnaireAnswerParams();
    questionnaireAnswerParams.answerId = questionAnswerEntity.id;
    questionnaireAnswerParams.answerValue = questionAnswerEntity.value;
    answer.answers = new ArrayList<>();
    answer.answers.add(questionnaireAnswerParams);
    params.questions.add(answer);

    // The call runs behind a loading indicator, and only the success callback is overridden here.
    LoadingTransformer.create(context).applyLoading(LoadingTransformer.LoadingType.LOADING,
        RetrofitManager.getInstance().create(QuestionnaireApiService.class)
            .commitSurveyPK(params))
        .subscribe(new ResponseObserver<QuestionVote>() {
          @Override
          protected void onData(QuestionVote questionVote) {
            super.onData(questionVote);
            ToastUtils.showToast(context, "投票成功");
            // The tapped side is written into the response before drawing, so updateVote
            // highlights the side just chosen.
            questionVote.support = side;
            updateVote(questionVote);

            // Storing the server's commited flag decides whether the next tap is blocked by the
            // check at the top of this method.
            item.question.commited = questionVote.commited;


            // After a vote, the NEW and join wording is replaced by the returned participant
            // count.
            tvCount.setText(questionVote.participants);
            tvCountHint.setText("人已参加");
          }
        });
  }
}

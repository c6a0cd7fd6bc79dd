/*
 * Connects VHHeaderQuestionnaireQuestion to its layout. The constructor looks up each annotated
 * view by id in source, stores it in the holder's field and attaches click listeners to rl_pre and
 * rl_commit that call onClickPre and onClickCommitAnswer. unbind reverses all of it, and after
 * that the binding can't be used again.
 */
package com.galvinia.mobile.ui.adapter.questionnaire;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;
import com.galvinia.mobile.ui.view.BarrageView;

public class VHHeaderQuestionnaireQuestion_ViewBinding implements Unbinder {
    private VHHeaderQuestionnaireQuestion target;

    /**
     * Kept so unbind can detach the listeners after the holder's own fields are cleared.
     */
    private View viewPre;
    private View viewCommit;

    public VHHeaderQuestionnaireQuestion_ViewBinding(final VHHeaderQuestionnaireQuestion target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception if the id is missing from source or has another
        // type, so a layout change shows up at bind time.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ScaleImageView.class);
        target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvCountHint = Utils.findRequiredViewAsType(source, R.id.tv_count_hint, "field 'tvCountHint'", TextView.class);
        target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrageView, "field 'barrageView'", BarrageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
        target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
        target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
        // One view serves both as the rlAnswerPre field and as the click source for onClickPre.
        view = Utils.findRequiredView(source, R.id.rl_pre, "field 'rlAnswerPre' and method 'onClickPre'");
        target.rlAnswerPre = Utils.castView(view, R.id.rl_pre, "field 'rlAnswerPre'", RelativeLayout.class);
        viewPre = view;
        // DebouncingOnClickListener filters repeated clicks before doClick forwards them to the
        // holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPre(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_commit, "field 'rlAnswerCommit' and method 'onClickCommitAnswer'");
        target.rlAnswerCommit = Utils.castView(view, R.id.rl_commit, "field 'rlAnswerCommit'", RelativeLayout.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCommitAnswer(v);
            }
        });
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        target.llFinish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VHHeaderQuestionnaireQuestion target = this.target;
        // A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.llCount = null;
        target.tvCount = null;
        target.tvCountHint = null;
        target.barrageView = null;
        target.tvTitle = null;
        target.tvDetail = null;
        target.tvQuestionCount = null;
        target.llQuestion = null;
        target.llAnswer = null;
        target.rlAnswerPre = null;
        target.rlAnswerCommit = null;
        target.tvCommit = null;
        target.llFinish = null;

        // Detaching the listeners stops them from calling into the holder after unbinding.
        viewPre.setOnClickListener(null);
        viewPre = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}

/*
 * Binds a NewsGridVH to its item layout. The constructor looks up thirteen views in the source
 * view by resource id and stores each one, cast to its widget type, in the matching holder field.
 * unbind nulls those same fields again. The holder's view fields are only valid between
 * construction and unbind, and unbind may run only once.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;

import pl.droidsonroids.gif.GifImageView;

public class NewsGridVH_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private NewsGridVH target;

  /**
   * Each lookup is required: if the source lacks the id or the view has a different type, the
   * lookup throws an exception naming the quoted field, so a layout that drops or retypes one of
   * these views fails at construction.
   */
  public NewsGridVH_ViewBinding(NewsGridVH target, View source) {
    this.target = target;

    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.siv0 = Utils.findRequiredViewAsType(source, R.id.siv_0, "field 'siv0'", ScaleImageView.class);
    target.siv1 = Utils.findRequiredViewAsType(source, R.id.siv_1, "field 'siv1'", ScaleImageView.class);
    target.siv2 = Utils.findRequiredViewAsType(source, R.id.siv_2, "field 'siv2'", ScaleImageView.class);
    target.tvNewsType = Utils.findRequiredViewAsType(source, R.id.tv_news_type, "field 'tvNewsType'", TextView.class);
    target.tvNewsTotal = Utils.findRequiredViewAsType(source, R.id.tv_news_total, "field 'tvNewsTotal'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    target.llQuestionnaire = Utils.findRequiredViewAsType(source, R.id.ll_questionnaire, "field 'llQuestionnaire'", LinearLayout.class);
    target.tvQuestionnaire = Utils.findRequiredViewAsType(source, R.id.tv_questionnaire, "field 'tvQuestionnaire'", TextView.class);
    target.tvQuestionnaireHint = Utils.findRequiredViewAsType(source, R.id.tv_questionnaire_hint, "field 'tvQuestionnaireHint'", TextView.class);
    target.rlLive = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rlLive'", RelativeLayout.class);
    target.gifLive = Utils.findRequiredViewAsType(source, R.id.giv_live, "field 'gifLive'", GifImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so a
    // repeated call finds null and throws IllegalStateException.
    NewsGridVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTitle = null;
    target.siv0 = null;
    target.siv1 = null;
    target.siv2 = null;
    target.tvNewsType = null;
    target.tvNewsTotal = null;
    target.ivType = null;
    target.tvVideoTime = null;
    target.llQuestionnaire = null;
    target.tvQuestionnaire = null;
    target.tvQuestionnaireHint = null;
    target.rlLive = null;
    target.gifLive = null;
  }
}

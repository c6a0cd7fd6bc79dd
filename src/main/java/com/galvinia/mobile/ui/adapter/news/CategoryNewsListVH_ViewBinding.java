/*
 * Connects the twelve view fields of CategoryNewsListVH to the views in its row and clears them on
 * unbind. Each lookup uses the layout id and checks the expected class. A layout that drops or
 * changes the class of one of these ids therefore fails when the holder is built, not later in
 * bindData. unbind sets every field to null, so calling bindData afterwards would dereference
 * nulls.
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

public class CategoryNewsListVH_ViewBinding implements Unbinder {
  private CategoryNewsListVH target;

  public CategoryNewsListVH_ViewBinding(CategoryNewsListVH target, View source) {
    this.target = target;

    // iv is looked up as ScaleImageView and giv_live as GifImageView, so the layout must use those
    // classes. Otherwise findRequiredViewAsType throws IllegalStateException naming the field.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ScaleImageView.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvNewsDesc = Utils.findRequiredViewAsType(source, R.id.tv_news_desc, "field 'tvNewsDesc'", TextView.class);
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
    CategoryNewsListVH target = this.target;
    // Reading target into a local first lets this.target be cleared before the fields are
    // released, and makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvNewsTitle = null;
    target.tvNewsDesc = null;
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

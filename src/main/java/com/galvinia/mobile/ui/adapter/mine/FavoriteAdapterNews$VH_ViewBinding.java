/*
 * Looks up the ten views of the favorite news row in the given source view and assigns them to the
 * holder's fields; unbind sets them all back to null. A required view that is missing or of the
 * wrong type makes the lookup fail while the holder is being built.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

import pl.droidsonroids.gif.GifImageView;

public class FavoriteAdapterNews$VH_ViewBinding implements Unbinder {
  private FavoriteAdapterNews.VH target;

  /**
   * Each lookup names the field in its description string, so a failed lookup reports which holder
   * field had no matching view.
   */
  public FavoriteAdapterNews$VH_ViewBinding(FavoriteAdapterNews.VH target, View source) {
    this.target = target;

    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    target.llQuestionnaire = Utils.findRequiredViewAsType(source, R.id.ll_questionnaire, "field 'llQuestionnaire'", LinearLayout.class);
    target.tvQuestionnaire = Utils.findRequiredViewAsType(source, R.id.tv_questionnaire, "field 'tvQuestionnaire'", TextView.class);
    target.tvQuestionnaireHint = Utils.findRequiredViewAsType(source, R.id.tv_questionnaire_hint, "field 'tvQuestionnaireHint'", TextView.class);
    target.rlLive = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rlLive'", RelativeLayout.class);
    // The live indicator is a GifImageView from the gif library, not a plain ImageView, so the
    // layout's giv_live view must be of that type.
    target.gifLive = Utils.findRequiredViewAsType(source, R.id.giv_live, "field 'gifLive'", GifImageView.class);
  }

  @Override
  public void unbind() {
    FavoriteAdapterNews.VH target = this.target;
    // Nulling target first turns a second unbind into an IllegalStateException rather than a
    // silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCheck = null;
    target.tvTitle = null;
    target.iv = null;
    target.ivType = null;
    target.tvVideoTime = null;
    target.llQuestionnaire = null;
    target.tvQuestionnaire = null;
    target.tvQuestionnaireHint = null;
    target.rlLive = null;
    target.gifLive = null;
  }
}

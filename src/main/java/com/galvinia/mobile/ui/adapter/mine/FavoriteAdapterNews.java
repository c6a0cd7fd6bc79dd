/*
 * Lists favorite news items in one row layout, with a check button for edit mode. Each holder
 * wires its click handlers once when it is built, and bindData fills title, cover, live badge,
 * questionnaire badge and media marker from the current entity. Check toggles are stored on the
 * entity and reported through the shared listener, while row taps open the news item unless edit
 * mode is on. Changing edit mode rebinds all rows so every check button's visibility follows the
 * flag.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.NavigationHelper;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class FavoriteAdapterNews extends BaseListAdapter<NewsEntity> {
    // 编辑模式
    private boolean editMode;
    /**
     * May stay null; the check click only calls it when set.
     */
    private NewsCheckListener checkListener;

    public FavoriteAdapterNews(List<NewsEntity> entityList, Context context) {
        super(entityList, context);
    }

    public void setCheckListener(NewsCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        // Every row uses the same layout, so the base adapter needs only this one factory.
        return new VH(inflater.inflate(R.layout.item_layout_favorite, null), context);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Forces a full rebind so each visible holder re-reads editMode in bindData.
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public class VH extends BaseViewHolder<NewsEntity> {
        @BindView(R.id.btn_check)
        ImageButton btnCheck;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_video_time)
        TextView tvVideoTime;
        @BindView(R.id.ll_questionnaire)
        LinearLayout llQuestionnaire;
        @BindView(R.id.tv_questionnaire)
        TextView tvQuestionnaire;
        @BindView(R.id.tv_questionnaire_hint)
        TextView tvQuestionnaireHint;
        @BindView(R.id.rl_live)
        RelativeLayout rlLive;
        @BindView(R.id.giv_live)
        GifImageView gifLive;

        public VH(View convertView, Context context) {
            super(convertView, context);
            // Flips the button and mirrors the new state into item.isChecked, then notifies the
            // listener so it can recount the selection.
            btnCheck.setOnClickListener(v -> {
                btnCheck.setSelected(!btnCheck.isSelected());
                item.isChecked = btnCheck.isSelected();
                if (checkListener != null) {
                    checkListener.onCheckChanged();
                }
            });
            // In edit mode a row tap does nothing, so taps only work through the check button;
            // otherwise it opens the news item, which needs the context to be an Activity.
            convertView.setOnClickListener(v -> {
                if (editMode) {
                    return;
                }
                NavigationHelper.openNews((Activity) context, item);
            });
        }

        @Override
        protected int getPlaceholderResId() {
            return R.drawable.bg_placeholder;
        }

        @Override
        public void bindData() {
            super.bindData();
            tvTitle.setText(item.title);
            // Only the first cover is shown; a null or empty cover list hides the image and its
            // space.
            if (item.covers != null && item.covers.size() > 0) {
                iv.setVisibility(View.VISIBLE);
                ImageLoader.loadBitmapUrl(imageLoader, iv, item.covers.get(0).fileUrl);
            } else {
                iv.setVisibility(View.GONE);
            }

            btnCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
            btnCheck.setSelected(item.isChecked);

            // 直播
            if (item.type == 8) {
                // Status "2" shows the living background with the animated gif, "1" the upcoming
                // background with the gif hidden, and any other status the ended background.
                rlLive.setVisibility(View.VISIBLE);
                if ("2".equals(item.status)) {
                    rlLive.setBackgroundResource(R.mipmap.bg_living_black);
                    gifLive.setVisibility(View.VISIBLE);
                } else if ("1".equals(item.status)){
                    rlLive.setBackgroundResource(R.mipmap.ic_live_will_play);
                    gifLive.setVisibility(View.INVISIBLE);
                }else{
                    rlLive.setBackgroundResource(R.mipmap.bg_lived);
                    gifLive.setVisibility(View.INVISIBLE);
                }

            } else {
                // INVISIBLE keeps the badge's space in the layout, unlike the GONE used for the
                // image.
                rlLive.setVisibility(View.INVISIBLE);
            }

            // 调研
            if (item.type == 9) {
                llQuestionnaire.setVisibility(View.VISIBLE);
                // A participant count of "0" is replaced by "NEW" and an invitation hint; any
                // other value is shown as the count with a joined hint.
                if ("0".equals(item.participants)) {
                    tvQuestionnaire.setText("NEW");
                    tvQuestionnaireHint.setText("我来参与");
                } else {
                    tvQuestionnaire.setText(item.participants);
                    tvQuestionnaireHint.setText("人已参与");
                }
            } else {
                llQuestionnaire.setVisibility(View.INVISIBLE);
            }

            // A missing media object maps to -1 so the default branch hides both markers; type 1
            // shows only the type icon, type 2 only the duration text.
            switch (item.media == null ? -1 : item.media.type) {
                case 1:
                    ivType.setVisibility(View.VISIBLE);
                    tvVideoTime.setVisibility(View.GONE);
                    break;
                case 2:
                    ivType.setVisibility(View.GONE);
                    tvVideoTime.setVisibility(View.VISIBLE);
                    // For media type 2 the duration is set on every bind, so a recycled holder
                    // never keeps the previous row's time.
                    tvVideoTime.setText(item.media.duration);
                    break;
                default:
                    ivType.setVisibility(View.GONE);
                    tvVideoTime.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public interface NewsCheckListener {
        void onCheckChanged();
    }
}

/*
 * Shows a news category's header: the logo as a cover image, the icon, name, summary, an optional
 * intro and the follow state, and passes follow and share taps to an OnActionListener. bindData
 * fills every view from the data field and ends with updateSubscribeState, which can also be
 * called alone to redraw only the follow button. Both clickable areas report to onClick, which
 * hands the same category object to the listener given through setListener.
 */
package com.galvinia.mobile.ui.activity.news;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.news.NewsCategory;
import com.galvinia.mobile.ui.item.BaseItemView;

public class CategoryDetailHeader extends BaseItemView<NewsCategory> implements View.OnClickListener {

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    @BindView(R.id.iv_cover)
    ImageView ivConver;

    @BindView(R.id.iv_header)
    ImageView ivHeader;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_dec)
    TextView tvDescription;

    @BindView(R.id.tv_expandable)
    TextView tvIntro;

    @BindView(R.id.tv_subscript)
    TextView tvSubscribe;

    @BindView(R.id.rl_subscript)
    RelativeLayout rlSubscript;

    @BindView(R.id.rl_shere)
    RelativeLayout rlShare;

    OnActionListener listener;

    /**
     * The header views must already be bound when this body runs, because the two click listeners
     * are attached to them here.
     */
    public CategoryDetailHeader(Context context) {
        super(context);
        LoadingTransformer.create(context);

        ImageLoader.LoadOptions options = new ImageLoader.LoadOptions();
        options.placeholderRes = R.drawable.bg_placeholder_small;
        ImageLoader.buildBitmapRequest(context, options);

        rlSubscript.setOnClickListener(this);
        rlShare.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.header_category_detail;
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * Switches the follow button between two looks: true gives the tick icon with dark grey text,
     * and false gives the plus icon with black text, each with its own label.
     */
    public void updateSubscribeState(boolean isSubscribe) {
        if (isSubscribe) {
            tvSubscribe.setText(" 已关注");
            tvSubscribe.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tick_black, 0, 0, 0);
            tvSubscribe.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
        } else {
            tvSubscribe.setText(" 关注");
            tvSubscribe.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_plus_black, 0, 0, 0);
            tvSubscribe.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
        }
    }

    @Override
    public void bindData() {
        // TextUtils.isEmpty treats null and "" alike, so either one clears the cover and shows the
        // large placeholder.
        if (TextUtils.isEmpty(data.logo)) {
            ImageLoader.clearImage(context, ivConver);
            ivConver.setImageResource(R.drawable.bg_placeholder_large);
        } else
            ImageLoader.loadBitmapUrlWithDefaults(imageLoader, ivConver, data.logo);

        // The icon load is queued with post on the cover view, so it runs later on the main thread
        // rather than inside this binding pass; an empty icon sets resource 0, which leaves the
        // view with no image.
        if (TextUtils.isEmpty(data.icon)) {
            ImageLoader.clearImage(context, ivHeader);
            ivHeader.setImageResource(0);
        } else
            ivConver.post(() -> ImageLoader.loadCroppedBitmapUrl(imageLoader, ivHeader, data.icon));

        tvTitle.setText(data.name);
        tvDescription.setText(data.summary);

        // The intro decides two things at once: whether its own text view is visible, and whether
        // the root background is white or a fixed light grey.
        if (ListUtils.isNotEmpty(data.intro)) {
            tvIntro.setVisibility(View.VISIBLE);
            tvIntro.setText(data.intro);
            rlRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.whiteColor));
        } else {
            tvIntro.setVisibility(View.GONE);
            rlRoot.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }

        updateSubscribeState(data.isSubscribe);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, follow and share taps do nothing; the two id checks are
        // independent, and each clickable area matches one of them.
        if (listener != null) {
            if (v.getId() == R.id.rl_subscript)
                listener.onSubscribe(data);
            if (v.getId() == R.id.rl_shere)
                listener.onShare(data);
        }
    }

    interface OnActionListener {

        void onSubscribe(NewsCategory category);

        void onShare(NewsCategory category);
    }
}

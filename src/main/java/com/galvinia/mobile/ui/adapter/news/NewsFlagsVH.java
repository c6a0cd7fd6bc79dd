/*
 * Binds a news entry into a row that shows tag badges and reading statistics on top of what the
 * base holder binds, and opens the entry when tapped. bindData lets the base class bind first,
 * then rebuilds the badge and statistics containers from scratch, creating a plain TextView in
 * code for each label. Because rows are recycled, each rebuild clears the old children before
 * adding new ones, and a container left with nothing to show is hidden.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.NavigationHelper;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;

public class NewsFlagsVH extends BaseViewHolder<NewsEntity> {

  private LinearLayoutCompat flagLayout;
  private LinearLayoutCompat statisticsLayout;
  AppPreferences appSettings;

  public NewsFlagsVH(View itemView, Context context) {
    super(itemView, context);
    appSettings = AppPreferences.getInstance(context);

    flagLayout = itemView.findViewById(R.id.ll_flag);
    statisticsLayout = itemView.findViewById(R.id.ll_statistics);
    // Taps that UtilDateTime.isClickFast reports as too quick are ignored; otherwise the current
    // item is opened. The cast means this holder must be created with an Activity context.
    itemView.setOnClickListener(v -> {
      // 快速点击检测
      if (UtilDateTime.isClickFast()) {
        return;
      }

      NavigationHelper.openNews((Activity) context, item);
    });
  }

  @Override
  protected int getPlaceholderResId() {
    return R.drawable.bg_placeholder;
  }

  /**
   * Badge views get 2dp horizontal and 1dp vertical padding, 10sp text in the primary color and a
   * yellow outline background.
   */
  private TextView createFlagView(String text) {
    TextView textView = new TextView(context);

    textView.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    int paddingU = DensityUtils.dp2px(context, 1);
    int paddingH = DensityUtils.dp2px(context, 2);
    textView.setPadding(paddingH, paddingU, paddingH, paddingU);
    textView.setTextSize(10);
    textView.setBackgroundResource(R.drawable.bg_yellow_stroke);
    textView.setText(text);
    textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
    return textView;
  }

  private TextView createStatisticView(String text) {
    TextView textView = new TextView(context);
    textView.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    textView.setTextSize(12);
    textView.setTextColor(ContextCompat.getColor(context, R.color.subtitle_color));
    textView.setText(text);
    return textView;
  }

  private void bindFlags() {
    // Clearing first keeps a recycled row from showing the previous item's badges.
    flagLayout.removeAllViews();
    if (item.adFlag) {
      flagLayout.addView(createFlagView("广告"));
    }
    if (item.hotFlag) {
      flagLayout.addView(createFlagView("热点"));
    }
    if (item.topFlag) {
      flagLayout.addView(createFlagView("置顶"));
    }
    // For example, an item with only hotFlag set shows one badge; with no flag set the container
    // is gone and takes no space.
    flagLayout.setVisibility(flagLayout.getChildCount() == 0 ? View.GONE : View.VISIBLE);
  }

  private void bindStatistics() {
    statisticsLayout.removeAllViews();
    // A null statistics object hides the whole row; otherwise each non-null counter adds one
    // label, so missing counters are simply skipped.
    if (item.statistics != null) {
      statisticsLayout.setVisibility(View.VISIBLE);
      if (item.statistics.read != null) {
        statisticsLayout.addView(createStatisticView(String.format("%s阅读", item.statistics.read)));
      }
      if (item.statistics.favorite != null) {
        statisticsLayout.addView(createStatisticView(String.format("%s收藏", item.statistics.favorite)));
      }
      if (item.statistics.comment != null) {
        statisticsLayout.addView(createStatisticView(String.format("%s评论", item.statistics.comment)));
      }
      if (item.statistics.forward != null) {
        statisticsLayout.addView(createStatisticView(String.format("%s转发", item.statistics.forward)));
      }
      if (item.statistics.praise != null) {
        // Praise is shown from its praisedNumber field, not from the praise object itself.
        statisticsLayout.addView(createStatisticView(String.format("%s点赞", item.statistics.praise.praisedNumber)));
      }
    } else {
      statisticsLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void bindData() {
    super.bindData();
    bindFlags();
    bindStatistics();
  }
}

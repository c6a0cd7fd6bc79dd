/*
 * Shows one bid entry of view type 4: a title with tag images and search-key highlights, then
 * industry, area, date, winner names and winning amount. The adapter sets item before calling
 * bindData, and every text bindData sets comes from that entity. A tap opens the detail activity
 * with the item id when hasContent is true. Otherwise it opens the H5 page with sourceUrl when
 * that is non-empty, or shows a toast when it is empty.
 */
package com.galvinia.mobile.ui.adapter.bid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ImageUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.entity.bid.BidEntity;
import com.galvinia.mobile.ui.activity.H5Activity;
import com.galvinia.mobile.ui.activity.bid.ActivityBidDetail;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VHBided extends BaseViewHolder<BidEntity> {
	@BindView(R.id.ll)
	public LinearLayout cardView;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_type)
	TextView tvType;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.tv_tip)
	TextView tvTip;
	@BindView(R.id.tv_date)
	TextView tvDate;
	@BindView(R.id.tv_name_bid)
	TextView tvCompany;
	@BindView(R.id.tv_name_bid_money)
	TextView tvMoney;
	@BindView(R.id.rl_name_bid)
	RelativeLayout rlNameBid;

	public VHBided(View itemView, Context context) {
		super(itemView, context);
		// The listener reads item at click time, so it acts on whatever entity was bound last, not
		// on the one present at construction.
		itemView.setOnClickListener(clicked -> {
			if(item.hasContent){
				Bundle bundle = new Bundle();
				bundle.putString("id", item.id);
				ActivityNavigator.startActivity((Activity) context, ActivityBidDetail.class, bundle);
			}else {
				if(ListUtils.isNotEmpty(item.sourceUrl)){
					Intent intent = new Intent((Activity) context, H5Activity.class);
					intent.putExtra("h5Url",item.sourceUrl);
					context.startActivity(intent);
				}else {
					ToastUtils.showToast(context,"地址无效");
				}
			}

		});
	}

	@Override
	public void bindData() {
		// each tag gets a " ^" placeholder whose "^" is replaced by the tag's image below
		StringBuilder stringBuilder = new StringBuilder(item.title == null ? "" : item.title);
		for (int i = 0; item.tags != null && i < item.tags.size(); i++) {
			if(ListUtils.isNotEmpty(item.tags.get(i))){
				stringBuilder.append(" ^");
			}
		}
		SpannableString spannableString = new SpannableString(stringBuilder);
		// Each placeholder is " ^", so the first "^" sits one past the title's end. For example,
		// with the title "Road" (length 4) the caret indexes are 5, 7 and so on, stepping by 2.
		// Without a title the text starts with " ^", so the first caret is at 1.
		int index = 1;
		if(ListUtils.isNotEmpty(item.title)){
			index = item.title.length()+1;
		}
		for (int i = 0; item.tags != null && i < item.tags.size(); i++) {
			// This loop applies the same non-empty test as the first loop, so skipped tags use no
			// placeholder and index stays in line with the carets.
			if(ListUtils.isNotEmpty(item.tags.get(i))){
				ImageSpan imageSpan = new ImageSpan(context, ImageUtils.getTagDrawable(context,item.tags.get(i)));
				spannableString.setSpan(imageSpan, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				index+=2;
			}

		}
		if(ListUtils.isNotEmpty(item.searchKey)){
			// searchKey is quoted before compiling, so any pattern characters in it are matched
			// as literal text rather than acting as syntax.
			Pattern pattern = Pattern.compile(Pattern.quote(item.searchKey));
			// The matcher runs over the builder text, which holds the same characters at the same
			// indexes as the spannable, so match offsets can be used directly as span ranges.
			Matcher matcher = pattern.matcher(stringBuilder);
			while (matcher.find()) {
				// A new span is created for each match because a single span object can cover only
				// one range in a spannable.
				final ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F0C600"));
				MatchResult matchResult = matcher.toMatchResult();
				spannableString.setSpan(span, matchResult.start(), matchResult.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		tvTitle.setText(spannableString);
		tvType.setText(String.format("项目类型：%1$s",item.industry));
		tvAddress.setText(item.area);
		tvDate.setText(item.times);
		StringBuilder winnersText = new StringBuilder();
		// Winner names are joined with newlines and no trailing newline. For example, ["A","B"]
		// becomes "A\nB".
		for (int i = 0; item.winners != null && i < item.winners.size(); i++) {
			winnersText.append(item.winners.get(i));
			if(i<item.winners.size()-1){
				winnersText.append("\n");
			}
		}
		// The winner row is hidden when the joined text is empty, which includes a null or empty
		// winners list.
		if(ListUtils.isNotEmpty(winnersText.toString())){
			rlNameBid.setVisibility(View.VISIBLE);
			tvCompany.setText(winnersText.toString());
		}else {
			rlNameBid.setVisibility(View.GONE);
		}
		// The amount line is hidden when bidAmount is null or empty.
		if(!TextUtils.isEmpty(item.bidAmount)){
			tvMoney.setVisibility(View.VISIBLE);
			tvMoney.setText(String.format("中标金额 ：%1$s", item.bidAmount));
		}else {
			tvMoney.setVisibility(View.GONE);
		}

	}
}

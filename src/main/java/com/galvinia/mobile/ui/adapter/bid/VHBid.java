/*
 * Binds one bid entity into a list row and handles taps on it. The title gets one image
 * placeholder per non-empty tag plus highlighting of the search key, and the other fields are
 * filled in, with the budget, buyers and open-time rows hidden when empty. A tap on the row starts
 * ActivityBidDetail with the id when the entity has content, otherwise opens its source URL,
 * otherwise shows a toast. The help icon shows a custom toast at its own screen position.
 * VHBid_ViewBinding fills the view fields.
 */
package com.galvinia.mobile.ui.adapter.bid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class VHBid extends BaseViewHolder<BidEntity> {
    @BindView(R.id.ll)
    public LinearLayout cardView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_date_open)
    TextView tvDateOpen;
    @BindView(R.id.tv_date_signup)
    TextView tvDateSingup;
    @BindView(R.id.tv_day_signup)
    TextView tvDaySingup;
    @BindView(R.id.tv_date_bid)
    TextView tvDateBid;
    @BindView(R.id.tv_day_bid)
    TextView tvDayBid;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_important)
    ImageView ivImportant;
    @BindView(R.id.iv_important_help)
    ImageView ivImportantHelp;
    @BindView(R.id.tv_date)
    TextView tvDate;
    //招标单位
    @BindView(R.id.tv_bid_company)
    TextView tvBidCompany;

    public VHBid(View itemView, Context context) {
        super(itemView, context);
        // The listener reads item when the row is tapped, so a reused holder acts on the entity
        // bound last. The cast to Activity means this holder must be built with an Activity
        // context.
        itemView.setOnClickListener( v -> {
            if (item.hasContent){
                Bundle bundle = new Bundle();
                bundle.putString("id",item.id);
                ActivityNavigator.startActivity((Activity) context,ActivityBidDetail.class, bundle);
            }else {
                // Without content the source URL is passed under the "h5Url" extra. If the URL is
                // empty, only a toast is shown.
                if (ListUtils.isNotEmpty(item.sourceUrl)){
                    Intent intent = new Intent(context, H5Activity.class);
                    intent.putExtra("h5Url", item.sourceUrl);
                    context.startActivity(intent);
                }else {
                    ToastUtils.showToast(context,"\u5730\u5740\u65e0\u6548");
                }
            }
        });
        // getLocationOnScreen fills pos with the icon's x and y, which become the toast's offsets
        // from the top-left, so the tip appears where the icon sits.
        ivImportantHelp.setOnClickListener( v ->{
            int[] pos = new int[2];
            ivImportantHelp.getLocationOnScreen(pos);
            Toast toast = new Toast(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.toast_bid_tip_important,null);
            toast.setView(view);    // 设置View对象
            toast.setDuration(Toast.LENGTH_SHORT);  // 设置Toast显示的时间,可以设置一个常数,长的和短的
            toast.setGravity(Gravity.TOP | Gravity.LEFT, pos[0], pos[1]);
            toast.show();
        });
    }

    @Override
    public void bindData() {
        // each non-empty tag gets a placeholder character that is replaced by an image span below
        StringBuilder sb = new StringBuilder(item.title == null ? "" : item.title);
        if (item.tags != null) {
            for (int i = 0; i < item.tags.size();i++) {
                if (ListUtils.isNotEmpty(item.tags.get(i))){
                    sb.append(" ^");
                }

            }
        }


        SpannableString spannableString = new SpannableString(sb);

        // This is the index of the first '^'. With a title of length n it sits at n+1, and with no
        // title sb starts with " ^", so it sits at 1. Example: title "Road" with two tags gives
        // "Road ^ ^", with spans at 5 and 7.
        int nextPosition =1;
        if (ListUtils.isNotEmpty(item.title)){
            nextPosition = item.title.length()+1;
        }

        if (item.tags != null) {
            for (int i = 0; i < item.tags.size();i++) {
                if (ListUtils.isNotEmpty(item.tags.get(i))){
                    // Each image span covers one '^', and the step of 2 skips the following space.
                    // Empty tags must be skipped exactly as in the first loop, or the spans would
                    // miss their characters.
                    spannableString.setSpan(new ImageSpan(context, ImageUtils.getTagDrawable(context,item.tags.get(i))),
                            nextPosition, nextPosition+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nextPosition = nextPosition+2;
                }

            }
        }




        // searchKey is quoted, so its characters are matched as literal text. Matching runs over
        // sb, which includes the placeholder characters.
        if (ListUtils.isNotEmpty(item.searchKey)){
            Pattern pattern = Pattern.compile(Pattern.quote(item.searchKey));
            Matcher matcher = pattern.matcher(sb);

            // Each match needs a new span object, because setting the same span again would move
            // it instead of adding another. Example: key "ab" in "ab-ab" colors 0–2 and 3–5.
            while (matcher.find()) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F0C600"));
                MatchResult result = matcher.toMatchResult();
                spannableString.setSpan(colorSpan, result.start(), result.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        tvTitle.setText(spannableString);



        tvDate.setText(item.times);
        tvType.setText(String.format("\u9879\u76ee\u7c7b\u578b\uff1a%1$s", item.industry));
        // Both branches set visibility, so a reused holder never keeps a row hidden or shown from
        // an earlier item.
        if (ListUtils.isNotEmpty(item.budgetAmount)) {
            tvMoney.setVisibility(View.VISIBLE);
            tvMoney.setText(String.format("\u9884\u7b97\u91d1\u989d\uff1a%1$s", item.budgetAmount));
        } else {
            tvMoney.setVisibility(View.GONE);
        }

        StringBuilder buyersText = new StringBuilder();

        // Buyers are joined one per line with no trailing newline. With null buyers buyersText stays
        // empty and the row is hidden.
        if (item.buyers != null) {
            // Example: buyers ["A", "B"] give "A\nB". An empty list leaves buyersText empty, just
            // as null does.
            for (int i = 0; i < item.buyers.size();i++) {
                buyersText.append(item.buyers.get(i));
                if (i< item.buyers.size() -1){
                    buyersText.append("\n");
                }
            }
        }

        //采购单位
        if (ListUtils.isNotEmpty(buyersText.toString())) {
            tvBidCompany.setVisibility(View.VISIBLE);
            tvBidCompany.setText(String.format("\u62db\u6807\u5355\u4f4d\uff1a%1$s", buyersText.toString()));
        }else {
            tvBidCompany.setVisibility(View.GONE);
        }


        //显示开标时间
        if (ListUtils.isNotEmpty(item.openTimes)) {
            tvDateOpen.setVisibility(View.VISIBLE);
            tvDateOpen.setText(String.format("\u5f00\u6807\u65f6\u95f4\uff1a%1$s", item.openTimes));
        } else {
            tvDateOpen.setVisibility(View.GONE);
        }
        tvAddress.setText(item.area);
    }
}

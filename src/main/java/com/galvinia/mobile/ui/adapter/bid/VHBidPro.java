/*
 * Binds one bid entity into a shorter list row than VHBid: the title with tag images and
 * search-key highlighting, plus type, area and date. The constructor sets the same two click
 * handlers as VHBid: open the detail by id, else the source URL, else a toast; and a positioned
 * tip toast on the help icon. VHBidPro_ViewBinding fills the view fields.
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

public class VHBidPro extends BaseViewHolder<BidEntity> {
    @BindView(R.id.ll)
    public LinearLayout cardView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_data_start)
    TextView tvDateStart;
    @BindView(R.id.tv_date_finish)
    TextView tvDateFinish;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_important)
    ImageView ivImportant;
    @BindView(R.id.iv_important_help)
    ImageView ivImportantHelp;
    @BindView(R.id.tv_date)
    TextView tvDate;


    public VHBidPro(View itemView, Context context) {
        super(itemView, context);
        // item is read at tap time, so the action follows the entity bound last. The casts require
        // an Activity context.
        itemView.setOnClickListener( v -> {
            if (item.hasContent){
                Bundle bundle = new Bundle();
                bundle.putString("id",item.id);
                ActivityNavigator.startActivity((Activity) context, ActivityBidDetail.class, bundle);
            }else {
                if (ListUtils.isNotEmpty(item.sourceUrl)){
                    Intent intent = new Intent((Activity) context, H5Activity.class);
                    intent.putExtra("h5Url", item.sourceUrl);
                    context.startActivity(intent);
                }else {
                    ToastUtils.showToast(context,"\u5730\u5740\u65e0\u6548");
                }
            }

        });
        // The toast's gravity offsets are the icon's on-screen x and y, so the tip opens at the
        // icon.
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

        // This points at the first '^' placeholder: title length + 1, or 1 when sb begins with "
        // ^". Example: title "Bid" with one tag gives "Bid ^", with the span at 4.
        int nextPosition =1;
        if (ListUtils.isNotEmpty(item.title)){
            nextPosition = item.title.length()+1;
        }

        if (item.tags != null) {
            for (int i = 0; i < item.tags.size();i++) {
                if (ListUtils.isNotEmpty(item.tags.get(i))){
                    // This loop must skip the same empty tags as the appending loop so that each
                    // span lands on its own '^'; +2 steps over the space.
                    spannableString.setSpan(new ImageSpan(context, ImageUtils.getTagDrawable(context,item.tags.get(i))),
                            nextPosition, nextPosition+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nextPosition = nextPosition+2;
                }
            }
        }

        // The key is quoted, so it is matched as literal text. Matches are searched in sb,
        // placeholders included.
        if (ListUtils.isNotEmpty(item.searchKey)){
            Pattern pattern = Pattern.compile(Pattern.quote(item.searchKey));
            Matcher matcher = pattern.matcher(sb);

            // A fresh span per match lets every occurrence stay colored. Reusing one object would
            // leave only the last match colored.
            while (matcher.find()) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F0C600"));
                MatchResult result = matcher.toMatchResult();
                spannableString.setSpan(colorSpan, result.start(), result.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }


        tvTitle.setText(spannableString);


        // These three fields are set on every bind, whatever their values, so they always show the
        // current item.
        tvType.setText(String.format("\u9879\u76ee\u7c7b\u578b\uff1a%1$s", item.industry));
        tvAddress.setText(item.area);
        tvDate.setText(item.times);


    }
}

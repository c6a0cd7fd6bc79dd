/*
 * Shows one exhibition card: cover, hot badge, titles, scope, country flag, a city-and-venue line,
 * hold date, and one of three status areas. A booking button opens the exhibition detail screen
 * with the bound item's id. For status "40" within the six-month window, the holder subscribes to
 * a per-second tick broadcast and redraws the countdown on each tick. receiverRegistered tracks
 * that subscription across bindData and the attach and detach callbacks, so those paths register
 * only when it is false. Detaching from the window always unregisters. Reattaching registers again
 * only when the bound item still needs a countdown.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;
import com.galvinia.mobile.ui.activity.exhibition.ActivityExhibitionDetail;
import com.dalvoro.util.DalvoRoBroadcastManager;

public class VHExhibitionNormal extends VHExhibition implements View.OnAttachStateChangeListener, DalvoRoBroadcastManager.Receiver<Object> {
    @BindView(R.id.iv)
    ScaleImageView imageView;
    @BindView(R.id.iv_hot)
    ImageView ivHot;
    @BindView(R.id.ll_status_day)
    LinearLayout llDate;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.ll_status_count)
    LinearLayout llCount;
    @BindView(R.id.tv_count_day)
    TextView tvCountDay;
    @BindView(R.id.tv_count_h)
    TextView tvCountH;
    @BindView(R.id.tv_count_m)
    TextView tvCountM;
    @BindView(R.id.tv_count_s)
    TextView tvCountS;
    @BindView(R.id.tv_news_title)
    TextView tvTitle;
    @BindView(R.id.tv_news_title_eng)
    TextView tvTitleEng;
    @BindView(R.id.tv_news_desc)
    TextView tvDesc;
    @BindView(R.id.iv_flag)
    ImageView ivFlag;
    @BindView(R.id.tv_new_exhibition)
    TextView tvCity;
    @BindView(R.id.tv_new_exhibition_eng)
    TextView tvCityEng;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_date_out)
    TextView tvDateOut;
    @BindView(R.id.bBooking)
    Button bt;
    private DalvoRoBroadcastManager broadcastManager;
    /**
     * Mirrors whether this holder is currently registered with broadcastManager; every register
     * and unregister call updates it immediately.
     */
    private boolean receiverRegistered = false;

    public VHExhibitionNormal(View itemView,Context context) {
        super(itemView,context);
        // Listening to attach and detach ties the tick subscription to whether the row is in the
        // window, not only to binding.
        itemView.addOnAttachStateChangeListener(this);
        broadcastManager = DalvoRoBroadcastManager.getInstance(context);
        // The listener reads item when clicked, so it always opens the exhibition bound at that
        // moment. context must be an Activity because it is cast for navigation.
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("exhibitionId", item.id);
                ActivityNavigator.startActivity((Activity) context, ActivityExhibitionDetail.class, bundle);
            }
        });
    }

    @Override
    public void bindData() {
        if (item == null) {
            return;
        }

        // A null cover, or a cover without a URL, clears the image and sets the placeholder
        // explicitly, so a reused view never keeps an earlier card's picture.
        if (item.cover == null || item.cover.fileUrl == null) {
            ImageLoader.clearImage(context, imageView);
            imageView.setImageResource(R.drawable.bg_placeholder_small);
        } else {
            ImageLoader.loadBitmapUrl(imageLoader, imageView, item.cover.fileUrl);
        }

        // topFlag is a Boolean, so it is null-checked before unboxing and null counts as not hot.
        // INVISIBLE keeps the badge's space in the layout.
        ivHot.setVisibility(item.topFlag != null && item.topFlag ? View.VISIBLE : View.INVISIBLE);
        tvTitle.setText(item.title);
        tvTitleEng.setText(item.subTitle);
        tvDesc.setText(item.scope);

        if (item.countryInfo == null || item.countryInfo.icon == null) {
            ImageLoader.clearImage(context, ivFlag);
            ivFlag.setImageResource(R.drawable.bg_placeholder_small);
        } else {
            ImageLoader.loadBitmapUrl(imageLoader, ivFlag, item.countryInfo.icon);
        }

        // The text is reset before appending, or each rebind would extend the previous card's
        // text. With city "Paris" and building "Hall A" the line reads "Paris·Hall A"; with no
        // city it reads "·Hall A".
        tvCity.setText("");
        if (item.cityInfo != null) {
            tvCity.append(item.cityInfo.nameCn);
        }
        if (item.buildingName != null) {
            tvCity.append("·");
            tvCity.append(item.buildingName);
        }
        // A null or empty sub-building name shows as empty text.
        tvCityEng.setText(TextUtils.isEmpty(item.subBuildingName) ? "" : item.subBuildingName);
        tvDate.setText(item.holdDate);


        // "40" shows the countdown, "50" the start day, anything else tvDateOut
        switch (item.status) {
            // status must be non-null, because a switch on a null String throws
            // NullPointerException. For "40", all three areas stay hidden once the exhibition is
            // more than six months away; otherwise only the countdown area shows.
            case "40":
                llDate.setVisibility(View.GONE);
                tvDateOut.setVisibility(View.GONE);
                if (item.isAfterSixMonth()) {
                    llCount.setVisibility(View.GONE);
                } else {
                    llCount.setVisibility(View.VISIBLE);
                    // The countdown is drawn right away so it doesn't wait up to a second for the
                    // first tick.
                    updateCountdown();
                    // The guard prevents a second registration when the same holder is rebound to
                    // another "40" item.
                    if (!receiverRegistered) {
                        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_SECOND_TICK");
                        receiverRegistered = true;
                    }
                }
                break;
            // The unregister here and in the later branches stops ticks left over from a countdown
            // item this holder showed before.
            case "50":
                llCount.setVisibility(View.GONE);
                tvDateOut.setVisibility(View.GONE);
                llDate.setVisibility(View.VISIBLE);
                tvDay.setText(item.getStartDay());
                if (receiverRegistered) {
                    broadcastManager.unregisterReceiver(this);
                    receiverRegistered = false;
                }
                break;
            // "60" takes exactly the same steps as the default branch.
            case "60":
                llCount.setVisibility(View.GONE);
                llDate.setVisibility(View.GONE);
                tvDateOut.setVisibility(View.VISIBLE);
                if (receiverRegistered) {
                    broadcastManager.unregisterReceiver(this);
                    receiverRegistered = false;
                }
                break;
            default:
                llCount.setVisibility(View.GONE);
                llDate.setVisibility(View.GONE);
                tvDateOut.setVisibility(View.VISIBLE);
                if (receiverRegistered) {
                    broadcastManager.unregisterReceiver(this);
                    receiverRegistered = false;
                }
                break;
        }
    }


    /**
     * Called from bindData and on every tick. getCountDate must return at least four entries, read
     * in order as days, hours, minutes and seconds.
     */
    void updateCountdown() {
        if (item == null) {
            return;
        }

        String[] countdown = item.getCountDate();
        tvCountDay.setText(countdown[0]);
        tvCountH.setText(countdown[1]);
        tvCountM.setText(countdown[2]);
        tvCountS.setText(countdown[3]);
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object extra) {
        updateCountdown();
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Applies the same conditions as the countdown branch of bindData. "40".equals tolerates a
        // null status here, unlike the switch.
        if (item != null && "40".equals(item.status) && !item.isAfterSixMonth() && !receiverRegistered) {
            broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_SECOND_TICK");
            receiverRegistered = true;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Unregisters without checking the flag, then resets it, so the next bind or attach can
        // register again.
        broadcastManager.unregisterReceiver(this);
        receiverRegistered = false;
    }
}

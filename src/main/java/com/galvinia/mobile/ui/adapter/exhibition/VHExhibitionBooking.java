/*
 * Shows one exhibition booking entry in a list and keeps a live countdown running while the entry
 * waits to open. bindData fills the cover, flag, titles, venue and date from item, then switches
 * on item.status to show one of three panels: the countdown ("40"), the start day ("50") or the
 * ended label ("60"). While the countdown shows, the holder registers itself for the per-second
 * tick action, and each broadcast runs refreshCountdown. The receiverRegistered flag, shared by
 * bindData and the attach listener methods, guards against registering twice, and detaching from
 * the window drops the registration.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;
import com.dalvoro.util.DalvoRoBroadcastManager;

public class VHExhibitionBooking extends VHExhibition implements View.OnAttachStateChangeListener, DalvoRoBroadcastManager.Receiver<Object> {
    @BindView(R.id.iv)
    ScaleImageView imageView;
    @BindView(R.id.iv_hot)
    ImageView ivHot;


    @BindView(R.id.tv_news_title)
    TextView tvTitle;
    @BindView(R.id.tv_news_title_eng)
    TextView tvTitleEng;


    @BindView(R.id.iv_flag)
    ImageView ivFlag;

    @BindView(R.id.tv_new_exhibition)
    TextView tvCity;
    @BindView(R.id.tv_new_exhibition_eng)
    TextView tvCityEng;
    @BindView(R.id.tv_date)
    TextView tvDate;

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

    @BindView(R.id.tv_date_out)
    TextView tvDateOut;

    /**
     * Every register call sets this true and every unregister sets it false, so bindData and
     * onViewAttachedToWindow can check it before registering.
     */
    private boolean receiverRegistered = false;
    private DalvoRoBroadcastManager broadcastManager;

    public VHExhibitionBooking(View itemView, Context context) {
        super(itemView, context);
        // Listening to attach and detach lets the tick registration follow the row's presence on
        // screen, since a row can leave and return to the window without bindData running again.
        itemView.addOnAttachStateChangeListener(this);
        broadcastManager = DalvoRoBroadcastManager.getInstance(context);
    }


    @Override
    public void bindData() {
        // Without an item there is nothing to show, and the views keep whatever an earlier bind
        // left in them.
        if (item == null) {
            return;
        }
        if (item.cover != null && item.cover.fileUrl != null) {
            ImageLoader.loadBitmapUrl(imageLoader, imageView, item.cover.fileUrl);
        } else {
            // With no cover URL the old picture is cleared and the placeholder is shown, so a
            // reused row does not keep another item's cover.
            ImageLoader.clearImage(context, imageView);
            imageView.setImageResource(R.drawable.bg_placeholder_small);
        }
        // topFlag is a Boolean, so null counts as false; INVISIBLE rather than GONE keeps the
        // badge's space in the layout.
        ivHot.setVisibility(item.topFlag != null && item.topFlag ? View.VISIBLE : View.INVISIBLE);
        tvTitle.setText(item.title);
        tvTitleEng.setText(item.subTitle);

        if (item.countryInfo != null && item.countryInfo.icon != null) {
            ImageLoader.loadBitmapUrl(imageLoader, ivFlag, item.countryInfo.icon);
        } else {
            ImageLoader.clearImage(context, ivFlag);
            ivFlag.setImageResource(R.drawable.bg_placeholder_small);
        }
        // The venue line is rebuilt from empty on each bind: city name, then "·" and the building
        // name when present, e.g. city "A" and building "B" give "A·B", and a building with no
        // city gives "·B".
        tvCity.setText("");
        if (item.cityInfo != null) {
            tvCity.append(item.cityInfo.nameCn);
        }
        if (item.buildingName != null) {
            tvCity.append("·");
            tvCity.append(item.buildingName);
        }
        tvCityEng.setText(!TextUtils.isEmpty(item.subBuildingName) ? item.subBuildingName : "");
        tvDate.setText(item.holdDate);
        // Status values other than "40", "50" and "60" match no case and leave the three panels'
        // visibility as the view last had it.
        switch (item.status) {
            case "40"://倒计时
                llDate.setVisibility(View.GONE);
                tvDateOut.setVisibility(View.GONE);
                // Past the six-month check the countdown panel is hidden and no tick registration
                // is made.
                if (item.isAfterSixMonth()) {
                    llCount.setVisibility(View.GONE);
                } else {
                    llCount.setVisibility(View.VISIBLE);
                    // Fills the digits at once so the panel is not blank until the first tick
                    // arrives.
                    refreshCountdown();
                    if (!receiverRegistered) {
                        broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_SECOND_TICK");
                        receiverRegistered = true;
                    }
                }
                break;
            case "50":
                llCount.setVisibility(View.GONE);
                llDate.setVisibility(View.VISIBLE);
                tvDateOut.setVisibility(View.GONE);
                tvDay.setText(item.getStartDay());
                // The start-day and ended states need no ticks, so a registration left from an
                // earlier countdown bind of this reused holder is removed here.
                if (!receiverRegistered) {
                    break;
                }
                broadcastManager.unregisterReceiver(this);
                receiverRegistered = false;
                break;
            case "60":
                llCount.setVisibility(View.GONE);
                llDate.setVisibility(View.GONE);
                tvDateOut.setVisibility(View.VISIBLE);
                if (!receiverRegistered) {
                    break;
                }
                broadcastManager.unregisterReceiver(this);
                receiverRegistered = false;
                break;
        }
    }


    /**
     * Copies entries 0 to 3 of item.getCountDate() into the day, hour, minute and second fields in
     * that order, so the array needs at least four entries.
     */
    void refreshCountdown() {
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
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object o) {
        refreshCountdown();
    }


    @Override
    public void onViewAttachedToWindow(View v) {
        if (item != null && "40".equals(item.status) && !item.isAfterSixMonth() && !receiverRegistered) {
            broadcastManager.registerReceiver(this, "com.galvinia.mobile.comm.constant.ACTION_SECOND_TICK");
            receiverRegistered = true;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        broadcastManager.unregisterReceiver(this);
        receiverRegistered = false;
    }
}

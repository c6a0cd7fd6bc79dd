/*
 * Lists news categories as subscribable rows, each showing a logo, name, summary, subscription
 * icon and a counts line. Tapping a row opens ActivityCategoryDetail for that category, and
 * tapping the icon toggles the subscription through NewsApiService. A successful toggle flips
 * isSubscribe on the item itself, swaps the icon, and sends a data-change broadcast through the
 * broadcast manager created with the adapter.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.news.NewsApiService;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.entity.news.NewsCategory;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.activity.news.ActivityCategoryDetail;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.List;

/**
 * 订阅号适配器
 */

public class BookingAdapterCategory extends BaseListAdapter<NewsCategory> {
    /**
     * Created once in the constructor and shared by every row's holder to announce subscription
     * changes.
     */
    DalvoRoBroadcastManager broadcastManager ;

    public BookingAdapterCategory(List<NewsCategory> data, Context context) {
        super(data, context);
        broadcastManager = DalvoRoBroadcastManager.getInstance(context);
    }

    @Override

    protected BaseViewHolder createViewHolder() {
        return new VH(inflater.inflate(R.layout.item_layout_booking_category, null), context);
    }

    public class VH extends BaseViewHolder<NewsCategory> {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_title_sub)
        TextView tvTitlSub;
        @BindView(R.id.tv_booking)
        TextView tvBooking;
        @BindView(R.id.iv_booking)
        ImageView ivBooking;

        public VH(View itemView, Context context) {
            super(itemView, context);

            itemView.setOnClickListener(v -> {
                // Taps that isClickFast reports as too quick are dropped here.
                if (UtilDateTime.isClickFast()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The detail screen gets the category's id under the key "categoryId", and the
                // context must be an Activity for this cast.
                bundle.putString("categoryId",item.id);
                ActivityNavigator.startActivity((Activity)context, ActivityCategoryDetail.class,bundle);
            });

            ivBooking.setOnClickListener(v -> {
                if (UtilDateTime.isClickFast()) {
                    return;
                }
                toggleSubscribe(item);
            });
        }

        @Override
        protected int getPlaceholderResId() {
            return R.drawable.bg_placeholder;
        }

        public void toggleSubscribe(NewsCategory category) {
            // The context must be a BaseActivity. When its swipeBackHelper reports no login, the
            // user is sent to phone login and no request is made.
            if (!((BaseActivity)context).swipeBackHelper.isLoggedIn()) {
                //如果没有登录过则跳转到登录界面
                ((BaseActivity)context).swipeBackHelper.goToPhoneLogin();
                return;
            }
            (category.isSubscribe ?
                    RetrofitManager.getInstance().create(NewsApiService.class).cancelSubscribeCategory(category.id) :
                    RetrofitManager.getInstance().create(NewsApiService.class).subscribeCategory(category.id))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<String>() {

                        // After the base observer's own handling, a fixed toast saying there was a
                        // network error and asking the user to retry is shown.
                        @Override
                        protected void showToast(String msg) {
                            super.showToast(msg);
                            ToastUtils.showToast(VH.this.context,"网络错误 请重试");
                        }

                        @Override
                        protected void onResponse(Response<String> response) {
                            super.onResponse(response);
                            // The branch reads the state from before the request: a subscribed
                            // category becomes unsubscribed with the add icon, and an unsubscribed
                            // one becomes subscribed with the tick icon. The item is changed in
                            // place, so rebinding this row later shows the new state.
                            if (category.isSubscribe) {
                                category.isSubscribe = false;
                                ToastUtils.showToast(VH.this.context,"取消订阅成功");
                                ivBooking.setImageResource(R.mipmap.ic_booking_center_add);
                            }else {
                                category.isSubscribe = true;
                                ToastUtils.showToast(VH.this.context,"订阅成功");
                                ivBooking.setImageResource(R.mipmap.ic_booking_center_tick);
                            }

                            // The action string names ActivityBooking's data-change action, so
                            // receivers registered for it can reload after any successful toggle.
                            broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.mine.ActivityBooking.ACTION_DATA_CHANGE");
                        }
                    });
        }

        @Override
        public void bindData() {
            super.bindData();
            // A non-empty logo URL is loaded through the holder's imageLoader; otherwise the small
            // placeholder image is shown.
            if (ListUtils.isNotEmpty(item.logo))
                ImageLoader.loadBitmapUrl(imageLoader,iv, item.logo);
            else
                ImageLoader.loadResource(context,iv,R.mipmap.ic_placeholder_small);
            tvTitle.setText(item.name);
            tvTitlSub.setText(item.summary);
            if (item.isSubscribe) {
                ivBooking.setImageResource(R.mipmap.ic_booking_center_tick);
            }else {
                ivBooking.setImageResource(R.mipmap.ic_booking_center_add);
            }
            StringBuffer summary = new StringBuffer();
            if (ListUtils.isNotEmpty(item.getSubscriberText())){
                try {
                    // The count is parsed only to test it, and the original text is what gets
                    // shown. A zero, negative or non-numeric value leaves the subscriber part out.
                    int subscriberCount = Integer.parseInt(item.getSubscriberText());
                    if (subscriberCount>0){
                        summary.append(String.format("%1$s人已订阅",item.getSubscriberText()));
                    }
                }catch (NumberFormatException e){

                }
            }
            if (ListUtils.isNotEmpty(item.getSubjectText())) {
                // The separator is added only when the subscriber part was written. For example,
                // subscriber text "12" with subject text "30" gives "12人已订阅, 更新至30篇", while "0"
                // with "5" gives just "更新至5篇".
                if (summary.length()>0)summary.append(", ");
                summary.append(String.format("更新至%1$s篇", item.getSubjectText()));
            }
            // tvBooking is set even when both parts are missing, which clears text left over from
            // a previous item in a reused holder.
            tvBooking.setText(summary.toString());
        }
    }
}

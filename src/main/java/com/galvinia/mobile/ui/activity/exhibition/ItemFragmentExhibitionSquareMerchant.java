/*
 * Binds one exhibitor card in a list: pinned styling, a flow of coloured booth tags, and optional
 * detail rows that appear only when their text is present. bindData flattens the exhibitor's
 * buildings, halls and booths into a tag list, then sets each detail row's visibility and text.
 * Three tap handlers act on the bound item: one adds it to the user's journey through a network
 * call, one opens a note screen, and one opens a brand detail screen. The journey and note
 * handlers first go through ensureLoggedIn, which sends the user to phone login when no token is
 * stored. isPinned reads a different pin flag depending on the topMode given at construction.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.entity.exhibition.BoothsBean;
import com.galvinia.mobile.entity.exhibition.ContentBean;
import com.galvinia.mobile.entity.exhibition.HallsBean;
import com.galvinia.mobile.ui.activity.user.LoginByPhoneActivity;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilColor;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ItemFragmentExhibitionSquareMerchant extends BaseViewHolder<ContentBean> {
    @BindView(R.id.cd)
    CardView cardView;
    @BindView(R.id.tfl_room)
    TagFlowLayout tflRoom;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.ll_country)
    LinearLayout llCountry;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.tv_web)
    TextView tvWeb;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.rl_footer)
    RelativeLayout rlFooter;
    @BindView(R.id.brand_mobile_websit_top)
    TextView brandMobileWebsitTop;
    /**
     * Fixed for the holder's lifetime and read on every bind through isPinned.
     */
    int topMode;

    public ItemFragmentExhibitionSquareMerchant(View itemView, Context vcontext, int topMode) {
        super(itemView, vcontext);
        this.topMode = topMode;
    }

    @Override
    public void bindData() {
        // Pinned cards get an orange background and the header; the brand shortcut inside that
        // header shows only when brandId is set, the same condition onClickWebsize requires.
        if (isPinned()) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.orangeColor));
            rlHeader.setVisibility(View.VISIBLE);
            brandMobileWebsitTop.setVisibility(TextUtils.isEmpty(item.brandId) ? View.GONE : View.VISIBLE);
        } else {
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.lightGreyColor));
            // The header is hidden for unpinned cards, so the brand shortcut's own visibility only
            // matters while pinned.
            rlHeader.setVisibility(View.GONE);
        }
        // New beans are built instead of reusing the source ones, so the hall prefix never lands
        // in the item's own booth data; hall "A" with booth "12" yields the tag "A12".
        final List<BoothsBean> booths = new ArrayList<>();
        // A null buildings list gives an empty tag flow; halls and booths are walked in source
        // order.
        for (int i = 0; item.buildings != null && i < item.buildings.size(); i++) {
            for (HallsBean hb : item.buildings.get(i).halls) {
                for (BoothsBean bb : hb.booths) {
                    BoothsBean b = new BoothsBean();
                    b.booth = String.format("%1$s%2$s", hb.hallName, bb.booth);
                    b.color = bb.color;
                    booths.add(b);
                }
            }
        }
        // A new adapter is set on each bind, replacing the previous item's tags in the reused
        // layout.
        tflRoom.setAdapter(new TagAdapter<BoothsBean>(booths) {
            @Override
            public View getView(FlowLayout parent, int position, BoothsBean booth) {
                // The root of item_merchant_room must be a TextView, because the inflated view is
                // cast to one.
                TextView tv = (TextView) LayoutInflater.from(ItemFragmentExhibitionSquareMerchant.this.context).inflate(R.layout.item_merchant_room, null, false);
                tv.setText(booth.booth);
                // An empty booth colour falls back to light grey; otherwise UtilColor.parse turns
                // the string into the tag background.
                tv.setBackgroundColor(ListUtils.isNotEmpty(booth.color) ? UtilColor.parse(booth.color) : ContextCompat.getColor(ItemFragmentExhibitionSquareMerchant.this.context, R.color.lightGreyColor));
                return tv;
            }
        });
        tvName.setText(item.companyName);
        // Each optional row sets both VISIBLE and GONE explicitly, because a recycled holder would
        // otherwise keep the previous exhibitor's visibility.
        if (TextUtils.isEmpty(item.brandName)) {
            llBrand.setVisibility(View.GONE);
        } else {
            llBrand.setVisibility(View.VISIBLE);
            tvBrand.setText(item.brandName);
        }
        // The country row needs both countryInfo and its nameCn; a null countryInfo just hides the
        // row.
        if (item.countryInfo == null || TextUtils.isEmpty(item.countryInfo.nameCn)) {
            llCountry.setVisibility(View.GONE);
        } else {
            llCountry.setVisibility(View.VISIBLE);
            tvCountry.setText(item.countryInfo.nameCn);
        }
        if (TextUtils.isEmpty(item.style)) {
            llStyle.setVisibility(View.GONE);
        } else {
            llStyle.setVisibility(View.VISIBLE);
            tvStyle.setText(item.style);
        }
        if (TextUtils.isEmpty(item.product)) {
            llProduct.setVisibility(View.GONE);
        } else {
            llProduct.setVisibility(View.VISIBLE);
            tvProduct.setText(item.product);
        }
        if (TextUtils.isEmpty(item.website)) {
            llWeb.setVisibility(View.GONE);
        } else {
            llWeb.setVisibility(View.VISIBLE);
            tvWeb.setText(item.website);
        }
        if (TextUtils.isEmpty(item.tel)) {
            llPhone.setVisibility(View.GONE);
        } else {
            llPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(item.tel);
        }
        if (TextUtils.isEmpty(item.address)) {
            llAddress.setVisibility(View.GONE);
        } else {
            llAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(item.address);
        }
    }

    @OnClick(R.id.tv_journey)
    public void onClickJourney(View v) {
        if (!ensureLoggedIn()) {
            return;
        }
        // The journey call takes a list of ids; here the list holds only this exhibitor's id.
        List<String> ids = new ArrayList<>();
        ids.add(item.id);
        // The request runs behind a loading indicator; showToast defers to the base observer and
        // then also toasts the message with this card's context, and a successful response shows a
        // fixed confirmation toast.
        LoadingTransformer.create(context).applyLoading(LoadingTransformer.LoadingType.LOADING,
                RetrofitManager.getInstance().create(ExhibitionApiService.class).addMyJourney(ids))
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);
                        ToastUtils.showToast(ItemFragmentExhibitionSquareMerchant.this.context, msg);
                    }

                    @Override
                    protected void onResponse(Response<String> response) {
                        super.onResponse(response);
                        ToastUtils.showToast(ItemFragmentExhibitionSquareMerchant.this.context, "加入行程成功");
                    }
                });
    }

    @OnClick(R.id.tv_note)
    public void onClickNote(View v) {
        if (!ensureLoggedIn()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The note screen receives the exhibitor's id and name; context must be an Activity, or
        // the cast throws ClassCastException.
        bundle.putString("companyId", item.id);
        bundle.putString("companyName", item.companyName);
        ActivityNavigator.startActivity((Activity) context, ActivityExhibitionNoteAdd.class, bundle);
    }

    @OnClick(R.id.brand_mobile_websit_top)
    public void onClickWebsize(View v) {
        // Both item.id and brandId must be non-empty; the brand screen then receives item.id under
        // the "exhibitionId" key.
        if (TextUtils.isEmpty(item.id) || TextUtils.isEmpty(item.brandId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("exhibitionId", item.id);
        ActivityNavigator.startActivity((Activity) context, ActivityExhibitionBrandDetail.class, bundle);
    }

    boolean ensureLoggedIn() {
        // An empty or missing "token" preference counts as logged out.
        String token = AppPreferences.getInstance(context).getValue("token", String.class);
        if (!ListUtils.isNotEmpty(token)) {
            Intent intent = new Intent();
            intent.setClass(context, LoginByPhoneActivity.class);
            // SINGLE_TOP reuses the login screen if it is already on top; request code 3
            // identifies this launch when the host Activity receives the result.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ((Activity) context).startActivityForResult(intent, 3);
            // Returning false makes the caller stop, so the tapped action is not carried out on
            // this tap.
            return false;
        }
        return true;
    }

    // topMode 2 uses the list pin flag, topMode 1 the hall pin flag
    boolean isPinned() {
        if (topMode == 2) {
            return ListUtils.isNotEmpty(item.listTop) && item.listTop;
        } else if (topMode == 1) {
            return ListUtils.isNotEmpty(item.hallTop) && item.hallTop;
        }
        // Any topMode other than 1 or 2 leaves the card unpinned.
        return false;
    }
}

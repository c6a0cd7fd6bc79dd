/*
 * Shows the contact section of a brand detail page: company names, address, mail, phone, website
 * and WeChat rows, plus a horizontal strip of contact person cards. The constructor sets up the
 * strip with an empty inner adapter. bindData then stores the brand as item, hands its contacts
 * list to that adapter, and fills or hides each row. The inner adapter reads each card's text back
 * from the outer holder's item, so bindData must run before the strip lays out any cards. Tapping
 * the website label opens H5Activity with the brand website.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.exhibition.ContactsBean;
import com.galvinia.mobile.entity.exhibition.ExhibitionBrand;
import com.galvinia.mobile.ui.activity.H5Activity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

// 品牌详情----联系人
public class VHExhibitioinBrandConnect extends BaseViewHolder<ExhibitionBrand> {


    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Created once in the constructor and refilled by every bindData call, so one adapter instance
     * serves each brand this holder shows.
     */
    private MyAdapter adapter;

    private LinearLayoutManager layoutManager;

    @BindView(R.id.connect_company)
    TextView conCompany;
    @BindView(R.id.connect_company_stub)
    TextView conCompanyStub;
    @BindView(R.id.connect_ad)
    TextView conAd;
    @BindView(R.id.connect_mail)
    TextView conMail;
    @BindView(R.id.connect_tel)
    TextView conTel;
    @BindView(R.id.connect_url)
    TextView conUrl;
    @BindView(R.id.connect_wechat)
    TextView conWeChat;

    @BindView(R.id.brand_rl)
    RelativeLayout brandRl;
    @BindView(R.id.brand_website)
    TextView brandWebSite;

    @OnClick({R.id.brand_website})
    public void onClickBtn(View v) {
        // Reads item, which bindData sets, so a tap before the first bind would hit a null item.
        Intent intent = new Intent(context, H5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("h5Url", item.brand.website);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public VHExhibitioinBrandConnect(View itemView, Context context) {
        super(itemView, context);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置横向显示
        // rv is used right after super returns, so the views must already be bound by then.
        rv.setLayoutManager(layoutManager);
        rv.setHasFixedSize(true);

        // Adds a 5 dp white gap between neighbouring contact cards, converted to pixels for the
        // screen density.
        rv.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration.Builder(context).colorResId(R.color.whiteColor).size(DensityUtils.dp2px(context, 5)).build());
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();// 取第一个可见的ITEM
                View firstVisibleItemView = rv.getChildAt(0);// 取第一个可见的ITEM的View

                if (firstVisibleItemView != null) {// 如果不为空就拿到这个条目的左边
                    int left = firstVisibleItemView.getLeft();
                }
            }
        });
        // Starts empty; the real contacts arrive through setItems in bindData.
        adapter = new MyAdapter(new ArrayList<>(), context);
        rv.setAdapter(adapter);

    }

    public void bindData(ExhibitionBrand data) {
        item = data;

        // The adapter gets the same contacts list that onBindViewHolder reads from item, so the
        // item count and the positions line up.
        adapter.setItems(item.contacts);

        conCompany.setText(item.brand.companyName);
        conCompanyStub.setText(item.brand.companySubName);

        conAd.setText(item.brand.address);
        // Each optional row is hidden when its value is empty, so blank rows take no space.
        conAd.setVisibility(ListUtils.isNotEmpty(item.brand.address) ? View.VISIBLE : View.GONE);

        conMail.setText(item.brand.email);
        conMail.setVisibility(ListUtils.isNotEmpty(item.brand.email) ? View.VISIBLE : View.GONE);

        conTel.setText(item.brand.tel);
        conTel.setVisibility(ListUtils.isNotEmpty(item.brand.tel) ? View.VISIBLE : View.GONE);

        conUrl.setText(item.brand.website);
        conUrl.setVisibility(ListUtils.isNotEmpty(item.brand.website) ? View.VISIBLE : View.GONE);

        conWeChat.setText(item.brand.weixin);
        conWeChat.setVisibility(ListUtils.isNotEmpty(item.brand.weixin) ? View.VISIBLE : View.GONE);

        // The website also controls the separate brand link block. With a website, the url row and
        // the tappable brand_website label both show. Without one, the whole brand_rl block is
        // hidden, so there is no link to tap.
        if (ListUtils.isNotEmpty(item.brand.website)) {
            conUrl.setText(item.brand.website);
            conUrl.setVisibility(View.VISIBLE);
            brandRl.setVisibility(View.VISIBLE);
            brandWebSite.setVisibility(View.VISIBLE);
        } else {
            conUrl.setVisibility(View.GONE);
            brandRl.setVisibility(View.GONE);
            brandWebSite.setVisibility(View.GONE);
        }

    }

    /**
     * Inner adapter for contact cards. It counts the list given to setItems but reads each card's
     * text from the outer item's contacts by position.
     */
    class MyAdapter extends BaseListAdapter<ContactsBean> {

        public MyAdapter(List<ContactsBean> items, Context context) {
            super(items, context);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<ContactsBean> holder, final int position) {
            VHBrandConnect viewHolder = (VHBrandConnect) holder;

            // The contact's position field, not an address, fills connectAddress.
            viewHolder.connectName.setText(VHExhibitioinBrandConnect.this.item.contacts.get(position).name);
            viewHolder.connectAddress.setText(VHExhibitioinBrandConnect.this.item.contacts.get(position).position);
            viewHolder.connectPhone.setText(VHExhibitioinBrandConnect.this.item.contacts.get(position).tel);

        }

        @Override
        protected BaseViewHolder createViewHolder() {
            // Inflates with a null parent, so the root layout parameters in the card XML are not
            // applied by this call.
            View view = inflater.inflate(R.layout.item_exhibition_brand_connect_detail, null);
            return new VHBrandConnect(view, context);
        }

        @Override
        public int getItemCount() {
            return getItems().size();
        }

        /**
         * Holder for one contact card; the generated ViewBinding class fills its three text views.
         */
        class VHBrandConnect extends BaseViewHolder<ContactsBean> {

            @BindView(R.id.connect_name)
            TextView connectName;
            @BindView(R.id.connect_address)
            TextView connectAddress;
            @BindView(R.id.connect_phone)
            TextView connectPhone;

            public VHBrandConnect(View itemView, Context context) {
                super(itemView, context);
            }

        }
    }

}

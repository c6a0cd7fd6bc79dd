/*
 * Shows a list of BindInfo entries as either section headers or account rows, picking the row kind
 * from each item's isHeader flag. onCreateViewHolder builds a SectionVH or a VH for that kind, and
 * onBindViewHolder gives the holder its item before calling bindData. Tapping an account row opens
 * the phone or email screen for those two types, and reports any other type to the optional
 * OnBindInfoClickListener.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.entity.account.BindInfo;
import com.galvinia.mobile.ui.activity.user.BindEmailActivity;
import com.galvinia.mobile.ui.activity.user.UpdatePhoneActivity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class BindAccountAdapter extends BaseListAdapter<BindInfo> {
    private OnBindInfoClickListener clickListener;

    public BindAccountAdapter(List<BindInfo> data, Context context) {
        super(data, context);
    }

    public void setListener(OnBindInfoClickListener listener) {
        clickListener = listener;
    }

    @Override

    public void onBindViewHolder(BaseViewHolder<BindInfo> holder, int position) {
        super.onBindViewHolder(holder, position);
        // The item has to be set before bindData, because both holders read item there, and VH's
        // click handler reads it again when tapped.
        holder.item = getItems().get(position);
        holder.bindData();
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        return null;
    }

    // 4: section header, 3: bind item
    @Override
    public int getItemViewType(int position) {
        return getItems().get(position).isHeader
                ? 4 : 3;
    }

    @Override
    public BaseViewHolder<BindInfo> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 4 falls through to a VH, so only header items get the section
        // layout.
        if (viewType == 4)
            return new SectionVH(inflater.inflate(R.layout.item_mine_setting_section, null), context);
        return new VH(inflater.inflate(R.layout.item_bind_account, null), context);
    }

    /**
     * Receives taps on account rows whose type is neither "mobile" nor "email"; if no listener was
     * set, those taps do nothing.
     */
    public interface OnBindInfoClickListener {
        void onItemClick(BindInfo info);
    }

    public class VH extends BaseViewHolder<BindInfo> {

        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_value) TextView tvValue;
        @BindView(R.id.tv_status) TextView tvStatus;

        public VH(View itemView, Context context) {
            super(itemView, context);
            // The holder's context must be an Activity, because the handler casts it to start the
            // next screen; the phone screen is started with 16 and the email screen with 17.
            itemView.setOnClickListener(v -> {
                switch (item.type) {
                    case "mobile":
                        ActivityNavigator.startActivityForResult((Activity) context, UpdatePhoneActivity.class,16);
                        break;
                    case "email":  //跳修改绑定邮箱界面
                        ActivityNavigator.startActivityForResult((Activity) context, BindEmailActivity.class,17);
                        break;
                    default:
                        if (clickListener != null)
                            clickListener.onItemClick(item);
                        break;
                }
            });
        }

        @Override
        public void bindData() {
            super.bindData();
            tvName.setText(item.name);
            tvValue.setText(item.value);
            // isVerity sets both the status label (verified or not verified) and its color:
            // colorPrimary when verified, grayColor otherwise.
            tvStatus.setText(item.isVerity ? "已验证" : "未验证");
            tvStatus.setTextColor(ContextCompat.getColor(context, item.isVerity ? R.color.colorPrimary : R.color.grayColor));
        }
    }

    public class SectionVH extends BaseViewHolder<BindInfo> {

        @BindView(R.id.tv_section) TextView tvSection;

        public SectionVH(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void bindData() {
            super.bindData();
            // A header row shows only the item's name.
            tvSection.setText(item.name);
        }
    }
}

/*
 * Shows up to five company addresses as fixed rows and opens a map dialog for the row that is
 * tapped. bindData shows row i only when the address list has more than i entries, and
 * onClickAddress maps a tapped row back to its list entry through the row's tag. The map dialog is
 * created on the first usable tap, then reused and refilled with the tapped address on each later
 * tap.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.dialog.MapDialog;
import com.galvinia.mobile.comm.widget.dialog.MapMarkDialog;
import com.galvinia.mobile.entity.comment.NavigationEntity;
import com.galvinia.mobile.entity.common.AddressEntity;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

class VHCompanyDetailAddress extends BaseViewHolder<CompanyDetailAdapter.CompanyDetailItem> {
    @BindView(R.id.ll_row0) LinearLayout llRow0;
    @BindView(R.id.ll_row1) LinearLayout llRow1;
    @BindView(R.id.ll_row2) LinearLayout llRow2;
    @BindView(R.id.ll_row3) LinearLayout llRow3;
    @BindView(R.id.ll_row4) LinearLayout llRow4;

    @BindView(R.id.tv_address0) TextView tvAddress0;
    @BindView(R.id.tv_address1) TextView tvAddress1;
    @BindView(R.id.tv_address2) TextView tvAddress2;
    @BindView(R.id.tv_address3) TextView tvAddress3;
    @BindView(R.id.tv_address4) TextView tvAddress4;

    /**
     * Null until the first tap on an address that has both coordinates; the same MapMarkDialog
     * then serves every later tap on this holder.
     */
    MapDialog mapDialog;

    public VHCompanyDetailAddress(View view, Context context) {
        super(view, context);
    }

    @Override
    public void bindData() {
        // Rows are decided one at a time from index 4 down to 0. With three addresses, rows 0 to 2
        // show their text and rows 3 and 4 are hidden. Entries past index 4 are never shown, and a
        // hidden row keeps any text left from an earlier bind.
        if(item.companyInfo.companyAddresses.size() > 4){
            llRow4.setVisibility(View.VISIBLE);
            tvAddress4.setText(item.companyInfo.companyAddresses.get(4).companyAddress);
        }else {
            llRow4.setVisibility(View.GONE);
        }
        if(item.companyInfo.companyAddresses.size() > 3){
            llRow3.setVisibility(View.VISIBLE);
            tvAddress3.setText(item.companyInfo.companyAddresses.get(3).companyAddress);
        }else {
            llRow3.setVisibility(View.GONE);
        }
        if(item.companyInfo.companyAddresses.size() > 2){
            llRow2.setVisibility(View.VISIBLE);
            tvAddress2.setText(item.companyInfo.companyAddresses.get(2).companyAddress);
        }else {
            llRow2.setVisibility(View.GONE);
        }
        if(item.companyInfo.companyAddresses.size() > 1){
            llRow1.setVisibility(View.VISIBLE);
            tvAddress1.setText(item.companyInfo.companyAddresses.get(1).companyAddress);
        }else {
            llRow1.setVisibility(View.GONE);
        }
        if(item.companyInfo.companyAddresses.size() > 0){
            llRow0.setVisibility(View.VISIBLE);
            tvAddress0.setText(item.companyInfo.companyAddresses.get(0).companyAddress);
        }else {
            llRow0.setVisibility(View.GONE);
        }
    }

    @OnClick( {R.id.ll_row0,R.id.ll_row1,R.id.ll_row2,R.id.ll_row3,R.id.ll_row4})
    public void onClickAddress(View view){
        // each row's tag holds the index of its address
        int index = Integer.parseInt((String) view.getTag());
        AddressEntity addEntity = item.companyInfo.companyAddresses.get(index);
        // A map opens only when both longitude and dimension pass ListUtils.isNotEmpty; otherwise
        // a short toast appears and the dialog is not touched.
        if(ListUtils.isNotEmpty(addEntity.longitude) && ListUtils.isNotEmpty(addEntity.dimension)){
            if(mapDialog == null){
                mapDialog = new MapMarkDialog(context);
            }
            NavigationEntity entity = new NavigationEntity();
            // The address text fills both the building name and the building address, and
            // dimension supplies the latitude.
            entity.buildingName = entity.buildingAddress = addEntity.companyAddress;
            entity.latitude = addEntity.dimension;
            entity.longitude = addEntity.longitude;
            // setEntity runs before the isShowing check, so a tap while the dialog is already open
            // still replaces its entity without calling show again.
            mapDialog.setEntity(entity);
            if(!mapDialog.isShowing()){
                mapDialog.show();
            }

        }else {
            Toast.makeText(context,"地址未完善 请稍后重试",Toast.LENGTH_SHORT).show();
        }

    }
}

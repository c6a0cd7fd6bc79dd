/*
 * Shows the header of an exhibition brand detail page: main image, company and brand names, cost
 * and store text, exhibition name, building addresses and a three-column grid of booth labels.
 * bindData takes the brand and flattens its buildings, halls and booths into one label list for
 * the grid adapter. It then fills or hides the other views. onClickBtn handles two taps. Adding a
 * note opens the note editor for a result, and navigation shows a map dialog built from the
 * brand's building address and coordinates.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.dialog.MapDialog;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;
import com.galvinia.mobile.entity.comment.NavigationEntity;
import com.galvinia.mobile.entity.exhibition.BoothsBean;
import com.galvinia.mobile.entity.exhibition.ExhibitionBrand;
import com.galvinia.mobile.ui.activity.exhibition.ActivityExhibitionNoteAdd;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

// 专门服务于展会品牌详情界面
public class VHExhibitioinBrandDetail extends BaseViewHolder<ExhibitionBrand> {


    @BindView(R.id.text_view_scale)
    ScaleImageView tvScaleImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_sub)
    TextView tvNameSub;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_costing)
    TextView tvCosting;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_main_name)
    TextView tvMainName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_en_address)
    TextView tvEnAddress;
    @BindView(R.id.both_recycler_view)
    RecyclerView tvRecyclerView;
    /**
     * Reused across binds: bindData clears and refills this same list before passing it to the
     * adapter.
     */
    private List<BoothsBean> booths = new ArrayList<>();
    private AdapterExhibitionInfo adapter;

    @BindView(R.id.tv_lin)
    LinearLayout linLabel;
    @BindView(R.id.brand_address)
    LinearLayout brandAddressLinlayout;



    public VHExhibitioinBrandDetail(View itemView, Context context) {
        super(itemView, context);

        // Three columns filled row by row downward, so seven booths, for example, take three rows
        // of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        tvRecyclerView.setLayoutManager(layoutManager);

        adapter = new AdapterExhibitionInfo(new ArrayList<>(), context);
        tvRecyclerView.setAdapter(adapter);

    }

    public void bindData(ExhibitionBrand data) {
        item = data;

        if (ListUtils.isNotEmpty(data.brand.buildings)) {
            linLabel.setVisibility(View.VISIBLE);

            // Clears the labels of the previously bound brand so they are not appended again when
            // the holder is rebound.
            if (ListUtils.isNotEmpty(booths)) booths.clear();
            // Walks the buildings, then each building's halls, then each hall's booths, and each
            // booth yields one label. The halls and booths lists are read without null checks, so
            // every building needs a halls list and every hall needs a booths list.
            for (int i = 0; i < data.brand.buildings.size(); i++) {
                for (int j = 0; j < data.brand.buildings.get(i).halls.size(); j++) {
                    for (int k = 0; k < data.brand.buildings.get(i).halls.get(j).booths.size(); k++) {
                        BoothsBean order = new BoothsBean();
                        // The label joins the hall name and the booth with a space: hall "H1" and
                        // booth "A12" give "H1 A12". The booth's colour is carried over unchanged.
                        order.booth = data.brand.buildings.get(i).halls.get(j).hallName + " " + data.brand.buildings.get(i).halls.get(j).booths.get(k).booth;
                        order.color = data.brand.buildings.get(i).halls.get(j).booths.get(k).color;
                        booths.add(order);
                    }
                }
            }

            adapter.setItems(booths);

        }else {
            linLabel.setVisibility(View.GONE);
        }

        // Without a main image a bundled placeholder is shown; otherwise the image is loaded from
        // its file URL.
        if (item.brand.mainImage == null) {
            tvScaleImage.setImageResource(R.mipmap.bg_placeholder_fullscreem);
        } else {
            ImageLoader.loadBitmapUrl(imageLoader, tvScaleImage, item.brand.mainImage.fileUrl);
        }

        tvName.setText(item.brand.companyName);

        tvNameSub.setText(item.brand.companySubName);

        tvBrand.setText(item.brand.brandName);

        tvCosting.setText(item.brand.cost);

        tvCount.setText(item.brand.store);
        // Exhibition name and sub name go on two separate lines.
        tvMainName.setText(item.brand.exhibitionName + "\n" + item.brand.exhibitionSubName);

        // Only building names fill the address text, each followed by a space, e.g. "B1 B2 ". The
        // row also shows when only brandSubName is set; a null buildings list then adds nothing.
        if (ListUtils.isNotEmpty(item.brand.buildings) || ListUtils.isNotEmpty(item.brand.brandSubName)) {
            brandAddressLinlayout.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            StringBuffer sbEn = new StringBuffer();
            for (int i = 0; item.brand.buildings != null && i < item.brand.buildings.size(); i++) {
                sb.append(item.brand.buildings.get(i).buildingName);
                sb.append(" ");
                sbEn.append(item.brand.buildings.get(i).buildingSubName);
                sbEn.append(" ");
            }
            tvAddress.setText(sb);
            tvEnAddress.setText(sbEn);
        } else {
            brandAddressLinlayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void bindData() {

        super.bindData();
    }


    /**
     * Both ids share this handler, and the view id picks the branch.
     */
    @OnClick({R.id.tv_add_note, R.id.tv_nav})
    public void onClickBtn(View v) {
        switch (v.getId()) {
            case R.id.tv_add_note:
                Bundle bundle = new Bundle();
                bundle.putString("companyId", item.id);
                bundle.putString("companyName", item.brand.companyName);
                // The cast requires context to be an Activity. The result comes back to that
                // activity's onActivityResult with request code 200, and the extras carry the
                // company id and name.
                ActivityNavigator.startActivityForResult((Activity) context, ActivityExhibitionNoteAdd.class, bundle, 200);
                break;
            case R.id.tv_nav:
                // The dialog and its location are built on the first tap only and reused
                // afterwards. Later taps just show it again if it is not already showing.
                if (mapDialog == null){
                    mapDialog = new MapDialog(context);
                    NavigationEntity entity = new NavigationEntity();
                    entity.buildingAddress = item.brand.buildingAddress;
                    entity.latitude = item.brand.buildingLatitude;
                    entity.longitude = item.brand.buildingLongitude;
                    mapDialog.setEntity(entity);
                }
                if (!mapDialog.isShowing()){
                    mapDialog.show();
                }
                break;
        }
    }

    /**
     * Created lazily by the navigation tap in onClickBtn.
     */
    private MapDialog mapDialog;
}

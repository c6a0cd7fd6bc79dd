/*
 * Shows an exhibition's HTML statement and, when the entity allows it, a button that opens the
 * website in H5Activity. The click reads the stored entity's website, so bindDetail must run
 * before the button is tapped. The extra image resource and text are passed along to H5Activity in
 * the same bundle.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionDetailEntity;
import com.galvinia.mobile.ui.activity.H5Activity;
import com.galvinia.mobile.ui.item.BaseItemView;

public class ItemExhibitionDetailDescription extends BaseItemView<Object> {
    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.btn)
    Button btn;

    ExhibitionDetailEntity detail;

    public ItemExhibitionDetailDescription(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_exhibiton_detail_description;
    }

    public void bindDetail(ExhibitionDetailEntity d) {
        this.detail = d;
        tv.setText(StringUtils.fromHtml(detail.statement));
        // GONE rather than INVISIBLE, so a hidden button leaves no gap.
        btn.setVisibility(d.websiteDisplay ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindData() {

    }

    @OnClick(R.id.btn)
    public void onClickWebside(View view) {
        Bundle b = new Bundle();
        b.putString("h5Url", detail.website);
        b.putInt("imageRes", R.mipmap.bg_empty_explore);
        b.putString("text", "展会举办方暂未提供资料，请稍后再试");
        ActivityNavigator.startActivity((Activity) context, H5Activity.class, b);
    }
}

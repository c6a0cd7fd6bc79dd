/*
 * Shows an exhibition's introduction as HTML-formatted text inside a list item. When the expand
 * row is tapped, it opens ActivityShowInfoMore with the raw intro. setData must run before any
 * expand tap, because the click handler reads the stored detail.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionDetailEntity;
import com.galvinia.mobile.ui.item.BaseItemView;

public class ItemExhibitionDetailIntroduction extends BaseItemView<Object> {

    @BindView(R.id.tv_description)
    TextView tvDescription;

    ExhibitionDetailEntity detail;

    public ItemExhibitionDetailIntroduction(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_exhibiton_detail_introduction;
    }

    public void onRecycle() {

    }

    @OnClick(R.id.ll_expand)
    public void onClickExpand(View v) {
        Intent intent = new Intent(context, ActivityShowInfoMore.class);
        // The intro string travels under the extra key imageType, so ActivityShowInfoMore has to
        // read it under that same key.
        intent.putExtra("imageType", detail.intro);
        context.startActivity(intent);
    }

    public void setData(ExhibitionDetailEntity detail) {
        this.detail = detail;


        // The text view gets the converted HTML, while the expand screen receives the unconverted
        // intro.
        tvDescription.setText(StringUtils.fromHtml(detail.intro));
    }
}

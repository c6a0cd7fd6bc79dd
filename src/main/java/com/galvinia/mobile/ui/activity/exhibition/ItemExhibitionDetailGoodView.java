/*
 * Declares the bindings of an item with a more label, ten image views, and click handlers. It is a
 * BaseItemView over Object, built through a protected no-argument constructor that passes null to
 * the base class.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.item.BaseItemView;

public class ItemExhibitionDetailGoodView extends BaseItemView<Object> implements View.OnClickListener {

    /**
     * The more label is both a bound field and the target of OnClickMore.
     */
    @BindView(R.id.good_view_more)
    TextView goodViewMore;

    @BindView(R.id.good_view_long_iv)
    ImageView longIv;

    @BindView(R.id.good_view_iv1)
    ImageView imageView1;

    @BindView(R.id.good_view_iv2)
    ImageView imageView2;

    @BindView(R.id.good_view_iv3)
    ImageView imageView3;

    @BindView(R.id.good_view_iv4)
    ImageView imageView4;

    @BindView(R.id.good_view_iv5)
    ImageView imageView5;

    @BindView(R.id.good_view_iv6)
    ImageView imageView6;

    @BindView(R.id.good_view_long_iv1)
    ImageView longIv1;

    @BindView(R.id.good_view_long_iv2)
    ImageView longIv2;

    @BindView(R.id.good_view_long_iv3)
    ImageView longIv3;

    /**
     * Protected, so instances can come only from subclasses or this package.
     */
    protected ItemExhibitionDetailGoodView() {
        super(null);
    }

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    public void bindData() {

    }

    @OnClick(R.id.good_view_more)
    public void OnClickMore(View view) {
        throw null;
    }

    /**
     * Fulfils View.OnClickListener with an empty body, so any tap routed here does nothing.
     */
    @Override
    public void onClick(View v) {

    }
}

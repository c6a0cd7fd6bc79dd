/*
 * Shows the about block of an exhibition detail. bindDetail keeps the detail, builds an
 * ItemExhibitionDetailAboutPageRoom inside the container and sets the divider, while the click
 * handlers wired by ItemExhibitionDetailAbout_ViewBinding open ActivityExhibitionSquare with a
 * type number and the exhibition id. Every handler reads detail.id, so a non-null detail has to be
 * bound before the first click.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.entity.exhibition.ExhibitionDetailEntity;
import com.galvinia.mobile.ui.item.BaseItemView;

public class ItemExhibitionDetailAbout extends BaseItemView<Object> {

    @BindView(R.id.fl_container)
    FrameLayout container;
    @BindView(R.id.v_divider)
    View vDivider;

    ItemExhibitionDetailAboutPageRoom pageRoom;
    /**
     * Set by bindDetail even when the argument is null; the click handlers read its id.
     */
    ExhibitionDetailEntity detail;

    public ItemExhibitionDetailAbout(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_exhibiton_detail_about;
    }

    public void onRelease() {

    }

    public void bindDetail(ExhibitionDetailEntity detail) {
        this.detail = detail;
        if (detail == null)
            return;
        // The page receives the same detail object and loads its image and zone list from it.
        pageRoom = new ItemExhibitionDetailAboutPageRoom(context);
        container.addView(pageRoom.getView());
        pageRoom.bindDetail(detail);

        // Hidden only when visitor, company and area are all non-empty; one null or empty value is
        // enough to show it.
        if (!TextUtils.isEmpty(detail.visitor) && !TextUtils.isEmpty(detail.company) && !TextUtils.isEmpty(detail.area)) {
            vDivider.setVisibility(View.GONE);
        } else {
            vDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first title and the expand row share this handler and both send type 0.
     */
    @OnClick({R.id.tv_title0, R.id.ll_expand})
    public void onClickSquare(View v) {
        Bundle b = new Bundle();
        b.putInt("type", 0);
        b.putString("exhibitionId", detail.id);
        ActivityNavigator.startActivity((Activity) context, ActivityExhibitionSquare.class, b);
    }
    @OnClick(R.id.tv_title1)
    public void onClickBusiness(View v) {
        Bundle b = new Bundle();
        b.putInt("type", 1);
        b.putString("exhibitionId", detail.id);
        ActivityNavigator.startActivity((Activity) context, ActivityExhibitionSquare.class, b);
    }

    @OnClick(R.id.tv_title2)
    public void onClickMarchant(View v) {
        Bundle b = new Bundle();
        b.putInt("type", 2);
        b.putString("exhibitionId", detail.id);
        ActivityNavigator.startActivity((Activity) context, ActivityExhibitionSquare.class, b);
    }

    /**
     * Same target and type 2 as onClickMarchant, plus showKeyboard set to 1.
     */
    @OnClick(R.id.ll_search)
    public void onClickMarchantSearch(View v) {
        Bundle b = new Bundle();
        b.putInt("type", 2);
        b.putInt("showKeyboard", 1);
        b.putString("exhibitionId", detail.id);
        ActivityNavigator.startActivity((Activity) context, ActivityExhibitionSquare.class, b);
    }
}

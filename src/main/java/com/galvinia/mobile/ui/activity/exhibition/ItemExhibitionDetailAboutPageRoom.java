/*
 * Shows the hall map and zone list of an exhibition. bindDetail stores the detail, loads the
 * layout image or a placeholder, and attaches a ZoneAdapter to the list. The adapter builds one
 * row per zone with a grid of hall labels, each tagged with its ExhibitionHall so the shared
 * onClick can open ActivityExhibitionSquare for that hall. Tapping the image or its frame opens
 * the large layout image in ImagePreviewActivity. The adapter and both click paths read the detail
 * field, so they depend on bindDetail having stored a non-null detail.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;
import com.galvinia.mobile.entity.exhibition.ExhibitionDetailEntity;
import com.galvinia.mobile.entity.exhibition.ExhibitionHall;
import com.galvinia.mobile.entity.exhibition.ExhibitionZone;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.galvinia.mobile.ui.activity.ImagePreviewActivity;
import com.galvinia.mobile.ui.item.BaseItemView;
import com.galvinia.mobile.ui.view.ExpandedListView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ItemExhibitionDetailAboutPageRoom extends BaseItemView<Object> implements View.OnClickListener {
    @BindView(R.id.siv_room)
    ScaleImageView siv;
    @BindView(R.id.elv_room)
    ExpandedListView listView;
    @BindView(R.id.iv_loading)
    GifImageView ivLoading;

    ExhibitionDetailEntity detail;

    public ItemExhibitionDetailAboutPageRoom(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_exhibiton_detail_about_page_room;
    }

    public void onRelease() {

    }

    @Override
    public void onClick(View v) {
        // The hall comes from the tag that ZoneAdapter.getView puts on each hall label under
        // R.id.value; type 1 is sent together with the hall and exhibition ids.
        ExhibitionHall hall = (ExhibitionHall) v.getTag(R.id.value);
        Bundle b = new Bundle();
        b.putInt("type", 1);
        b.putString("hallId", hall.id);
        b.putString("exhibitionId", detail.id);
        ActivityNavigator.startActivity((Activity) context, ActivityExhibitionSquare.class, b);
    }

    public void bindDetail(ExhibitionDetailEntity detail) {
        this.detail = detail;
        if (detail == null)
            return;

        // Either a missing image object or an empty url takes the placeholder branch, and the
        // loading gif is not touched there.
        if (detail.layoutImage == null || TextUtils.isEmpty(detail.layoutImage.fileUrl)) {
            ImageLoader.clearImage(context, siv);
            siv.setImageResource(R.drawable.bg_placeholder_large);
        } else {
            // The loading gif shows while the cropped image loads and is hidden in the callback
            // whether the load succeeded or failed.
            ivLoading.setVisibility(View.VISIBLE);
            ImageLoader.loadCroppedBitmapUrlWithCallback(imageLoader, siv, this.detail.layoutImage.fileUrl,
                    new ImageLoader.LoadCallback() {
                        @Override
                        public void onResult(boolean success) {
                            ivLoading.setVisibility(View.INVISIBLE);
                        }
                    });
        }
        // The adapter reads detail.zones through the outer field on each call, so it follows
        // whatever detail was stored last.
        listView.setAdapter(new ZoneAdapter());
    }

    @OnClick({R.id.siv_room, R.id.rl_room})
    public void onClickImage(View v) {
        // Opens the preview only when both checks pass; the list holds just the large image, so
        // the preview starts at position 0.
        if (ListUtils.isNotEmpty(detail) && ListUtils.isNotEmpty(detail.layoutImageLarge)) {
            ArrayList<ImageEntity> l = new ArrayList<>();
            l.add(detail.layoutImageLarge);
            Bundle b = new Bundle();
            b.putInt("position", 0);
            b.putParcelableArrayList("imageOriginal", l);
            ActivityNavigator.startActivity((Activity) context, ImagePreviewActivity.class, b);
        }
    }

    class ZoneAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // A null zone list counts as zero rows, so getItem and getView are not asked for any
            // position.
            List<ExhibitionZone> zones = detail.zones;
            return zones == null ? 0 : zones.size();
        }

        @Override
        public Object getItem(int position) {
            return detail.zones.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_exhibiton_detail_about_page_room_item, parent, false);
            }
            ExhibitionZone zone = (ExhibitionZone) getItem(position);
            View v = convertView.findViewById(R.id.v);
            TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            TextView tv_sub = (TextView) convertView.findViewById(R.id.tv_sub);
            GridLayout gl = (GridLayout) convertView.findViewById(R.id.gl);
            // Color.parseColor throws IllegalArgumentException for a string it cannot read as a
            // colour, so each zone's color must be in a form such as #RRGGBB.
            v.setBackgroundColor(Color.parseColor(zone.color));
            tv_title.setText(zone.name);
            if (!TextUtils.isEmpty(zone.subName)) {
                tv_sub.setText(zone.subName);
                tv_sub.setVisibility(View.VISIBLE);
            } else {
                tv_sub.setVisibility(View.GONE);
            }
            // Emptying the grid first keeps a recycled row from showing the previous zone's halls.
            gl.removeAllViews();

            View space;
            // Insertion index for the next child; it starts at 0 on the emptied grid and rises
            // after every add, so each child lands at the end in the order built.
            int spacePosition = 0;
            List<ExhibitionHall> halls = zone.halls;
            if (halls == null || halls.isEmpty()) {
                // INVISIBLE rather than GONE, so the row keeps the grid's space when the zone has
                // no halls.
                gl.setVisibility(View.INVISIBLE);
            } else {
                gl.setVisibility(View.VISIBLE);
                // Sizes in pixels: a 7dp gap, and hall labels 80dp wide and 30dp high.
                int marginCorner = DensityUtils.dp2px(context, 7);
                int hallWidth = DensityUtils.dp2px(context, 80);
                int hallHeight = DensityUtils.dp2px(context, 30);
                int hallColumn = 0;
                for(int i=0; i<zone.halls.size(); i++) {

                    // after three halls a full-width spacer starts the next row
                    if(hallColumn==3) {
                        // The spacer is 7dp tall, matches the parent's width and spans six
                        // columns. For five halls the children are hall, gap, hall, gap, hall,
                        // spacer, hall, gap, hall.
                        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(GridLayout.LayoutParams.MATCH_PARENT, marginCorner));
                        lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 6);
                        lp.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
                        space = new Space(context);
                        space.setLayoutParams(lp);
                        gl.addView(space, spacePosition);
                        spacePosition++;
                        hallColumn =0;
                    }

                    // A 7dp-wide gap cell goes before every hall except the first of a row, so a
                    // row of three halls uses five cells.
                    if(hallColumn>0) {
                        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(marginCorner, hallHeight));
                        lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
                        lp.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
                        space = new Space(context);
                        space.setLayoutParams(lp);
                        gl.addView(space, spacePosition);
                        spacePosition++;
                    }
                    ExhibitionHall hall = zone.halls.get(i);
                    TextView textView = new TextView(context);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(hall.hallName);
                    textView.setBackgroundResource(R.drawable.bg_stroke_grey);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
                    GridLayout.LayoutParams lp = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(hallWidth, hallHeight));
                    lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
                    lp.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
                    gl.addView(textView, spacePosition);
                    textView.setLayoutParams(lp);
                    textView.setClickable(true);
                    // The hall stored here is what the outer onClick reads back.
                    textView.setTag(R.id.value, hall);
                    textView.setOnClickListener(ItemExhibitionDetailAboutPageRoom.this);
                    spacePosition++;
                    hallColumn++;
                }
                gl.requestLayout();
            }
            return convertView;
        }
    }
}

/*
 * Shows one exhibition zone as a list row: a colour strip, a title and subtitle, and a grid of
 * tappable hall cells that is rebuilt from scratch on every bind. bindData empties the grid, then
 * walks the zone's halls in order, inserting spacer views and one text cell per hall. Each cell is
 * tagged with its hall and uses this holder as its click listener. A tap reads that tag back in
 * onClick and broadcasts the hall's id, so whichever screen registered for that action decides
 * what happens next.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionHall;
import com.galvinia.mobile.entity.exhibition.ExhibitionZone;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.DalvoRoBroadcastManager;

public class ItemExhibitonDetailAboutPageRoom extends BaseViewHolder<ExhibitionZone> implements View.OnClickListener {
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub)
    TextView tvTitleSub;
    @BindView(R.id.gl)
    GridLayout gl;

    public ItemExhibitonDetailAboutPageRoom(View itemView, Context vcontext) {
        super(itemView, vcontext);
    }

    @Override
    public void bindData() {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // item.color must be something like "#RRGGBB" or a named colour.
        v.setBackgroundColor(Color.parseColor(item.color));
        tvTitle.setText(item.name);
        tvTitleSub.setText(item.subName);
        // The holder is reused for other zones, so the previous zone's cells and spacers are
        // dropped before new ones go in.
        gl.removeAllViews();
        if (item.halls == null || item.halls.isEmpty()) {
            // INVISIBLE, not GONE, so the emptied grid still takes part in layout.
            gl.setVisibility(View.INVISIBLE);
        } else {
            gl.setVisibility(View.VISIBLE);
            int hmargin = DensityUtils.dp2px(context, 7);
            int wcell = DensityUtils.dp2px(context, 85);
            int hcell = DensityUtils.dp2px(context, 30);
            int colIndex = 0;
            // viewCount is the insert position, and because the grid was just emptied it matches
            // the child count after each add; four halls give cell, gap, cell, gap, cell, row
            // spacer, cell.
            int viewCount = 0;
            // Three halls per row: a full-width spacer starts each new row, narrow spacers sit between cells
            for (int i = 0; i < item.halls.size(); i++) {
                // A fourth hall finds colIndex at 3, so a spacer of height hmargin spanning 6
                // columns goes in before it and the column count restarts at 0.
                if (colIndex == 3) {
                    GridLayout.LayoutParams lp = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, hmargin));
                    lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 6);
                    lp.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
                    Space hspace = new Space(context);
                    hspace.setLayoutParams(lp);
                    gl.addView(hspace, viewCount);
                    viewCount++;
                    colIndex = 0;
                }
                // The first cell of each row gets no gap on its left; each later cell gets a gap
                // hmargin wide and as tall as a cell.
                if (colIndex > 0) {
                    GridLayout.LayoutParams lp = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(
                            hmargin, hcell));
                    lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
                    lp.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
                    Space vspace = new Space(context);
                    vspace.setLayoutParams(lp);
                    gl.addView(vspace, viewCount);
                    viewCount++;
                }
                ExhibitionHall hall = item.halls.get(i);
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setText(hall.hallName);
                cell.setBackgroundResource(R.drawable.bg_stroke_grey);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                cell.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(wcell, hcell));
                lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
                lp.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
                gl.addView(cell, viewCount);
                cell.setLayoutParams(lp);
                cell.setClickable(true);
                // The hall rides on the view as a keyed tag, so onClick knows which hall was
                // tapped without tracking positions.
                cell.setTag(R.id.value, hall);
                cell.setOnClickListener(this);
                viewCount++;
                colIndex++;
            }
            gl.requestLayout();
        }
    }

    @Override
    public void onClick(View view) {
        ExhibitionHall hall = (ExhibitionHall) view.getTag(R.id.value);
        Bundle bundle = new Bundle();
        // Receivers read the id under the "hallId" key; the action string names this class, so it
        // differs from the one the map tile sends.
        bundle.putString("hallId", hall.id);
        DalvoRoBroadcastManager.getInstance(context).sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ItemExhibitonDetailAboutPageRoom.SELECTED_HALL", bundle);
    }

}

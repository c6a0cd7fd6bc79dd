/*
 * Renders the layout-switcher row of a photo live. bindData shows the icon and label for the
 * current photoType, and a click opens a drop-down popup listing three layouts. Choosing one
 * notifies a Context implementing OnPhotoLayoutListener and closes the popup. The holder never
 * changes photoType itself, so the label changes only on a later bind.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.ui.activity.news.ActivityNewsLive;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

public class VHNewsLiveHeaderPhoto extends BaseViewHolder<ActivityNewsLive.LiveItem> {

    /**
     * One callback per popup entry; the host decides what the chosen layout does.
     */
    public interface OnPhotoLayoutListener {
        void onFlowSelected();

        void onGridSelected();

        void onTimeSelected();
    }

    /**
     * Created on the first click and reused afterwards, so the popup content is inflated once per
     * holder.
     */
    LayoutPopupWindow layoutPopup;

    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.tv_layout)
    TextView tvLayout;

    public VHNewsLiveHeaderPhoto(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bindData() {
        // photoType 1, 2 and 3 map to the grid, time and flow icon with their labels. Any other
        // value leaves the previous icon and text, which a recycled view may carry over from
        // another item.
        switch (item.detail.photoType) {
            case 1:
                tvLayout.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_live_layout_grid, 0, 0, 0);
                tvLayout.setText("缩略图");
                break;
            case 2:
                tvLayout.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_live_layout_time, 0, 0, 0);
                tvLayout.setText("时间轴");
                break;
            case 3:
                tvLayout.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_live_layout_flow, 0, 0, 0);
                tvLayout.setText("瀑布流");
                break;
        }
    }

    @OnClick(R.id.rl_layout)
    public void onClickLayout(View view) {
        // Ignored while selectedAble is true, so no popup opens.
        if (item.detail.selectedAble) {
            return;
        }
        if (this.layoutPopup == null) {
            this.layoutPopup = new LayoutPopupWindow(this.context);
        }
        // The popup drops below rlLayout with a 5 dp gap converted to pixels, e.g. 15 px at
        // density 3.
        this.layoutPopup.showAsDropDown(this.rlLayout, 0, DensityUtils.dp2px(this.context, 5));
    }


    /**
     * An inner class, so onClick can reach the holder's context to find the listener.
     */
    class LayoutPopupWindow extends PopupWindow implements View.OnClickListener {

        LayoutPopupWindow(Context context) {
            super(context, null, 0, R.style.PopWindow);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_live_layout, null, false);
            setContentView(contentView);
            setOutsideTouchable(false);
            setFocusable(true);
            contentView.findViewById(R.id.tv_grid).setOnClickListener(this);
            contentView.findViewById(R.id.tv_time).setOnClickListener(this);
            contentView.findViewById(R.id.tv_flow).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Each entry fires its callback only when the host implements the listener, and the
            // popup is dismissed in every case, even for an unmatched id.
            if (view.getId() == R.id.tv_grid) {
                if (context instanceof OnPhotoLayoutListener) {
                    ((OnPhotoLayoutListener) context).onGridSelected();
                }
            } else if (view.getId() == R.id.tv_time) {
                if (context instanceof OnPhotoLayoutListener) {
                    ((OnPhotoLayoutListener) context).onTimeSelected();
                }
            } else if (view.getId() == R.id.tv_flow) {
                if (context instanceof OnPhotoLayoutListener) {
                    ((OnPhotoLayoutListener) context).onFlowSelected();
                }
            }
            this.dismiss();
        }
    }
}

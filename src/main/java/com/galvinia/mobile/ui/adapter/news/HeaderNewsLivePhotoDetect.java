/*
 * A header view showing a live item's main image, cropped, and its image count. Tapping the header
 * area opens a popup just below it with three options. The popup is created on the first tap and
 * reused on later taps, and choosing any option closes it.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.entity.live.LiveDetailEntity;
import com.galvinia.mobile.ui.item.BaseItemView;

public class HeaderNewsLivePhotoDetect extends BaseItemView<LiveDetailEntity> {
    @BindView(R.id.iv_header)
    ImageView     ivHeader;
    @BindView(R.id.tv_count)
    TextView      tvCount;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    /**
     * Created on first tap in onClickLayout and reused after that; it holds the view's context.
     */
    LivePopupWindow popupWindow;

    public HeaderNewsLivePhotoDetect(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_news_live_face_header;
    }

    @Override
    public void bindData() {
        // data.mainImage must be non-null, or this throws NullPointerException.
        ImageLoader.loadCroppedBitmapUrl(imageLoader, ivHeader, data.mainImage.fileUrl);
        tvCount.setText(data.imageCount);
    }

    @OnClick(R.id.rl_layout)
    public void onClickLayout(View view) {
        if (popupWindow==null){
            popupWindow = new LivePopupWindow(context);
        }
        // Anchored to the header layout, with no horizontal shift and 5dp below it.
        popupWindow.showAsDropDown(rlLayout,0,DensityUtils.dp2px(context,5));
    }


    /**
     * Popup with the PopWindow style that sizes itself to its content. It takes focus when shown
     * and ignores touches outside it.
     */
    class LivePopupWindow extends PopupWindow implements View.OnClickListener{


        LivePopupWindow(Context context) {
            super(context,null,0, R.style.PopWindow);
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Inflated without a parent, so the popup's own width and height settings decide its
            // size.
            View view = LayoutInflater.from(context).inflate(R.layout.popwindow_live_layout, null,false);

            //设置整个PopupWindow的View
            this.setContentView(view);
            this.setOutsideTouchable(false);
            this.setFocusable(true);
            // All three options share this popup as their click handler.
            view.findViewById(R.id.tv_grid).setOnClickListener(this);
            view.findViewById(R.id.tv_time).setOnClickListener(this);
            view.findViewById(R.id.tv_flow).setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (v.getId()==R.id.tv_grid){

            }else if (v.getId()==R.id.tv_time){

            }else if (v.getId()==R.id.tv_flow){

            }

            // Runs for any of the three options, so every choice closes the popup.
            dismiss();
        }
    }
}

package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.exhibition.ExhibitionZone;
import com.galvinia.mobile.entity.exhibition.ExhibitionZonesResponse;
import com.galvinia.mobile.ui.item.BaseItemView;

/**
 * Header above the zone list of FragmentExhibitionSquareLocation. It sums up the zones and halls
 * of the exhibition. bind only keeps the response; refresh shows it.
 */
public class HeaderExhibitionSquareLocation extends BaseItemView<ExhibitionZonesResponse> {

    TextView tvCount;

    private ExhibitionZonesResponse response;

    public HeaderExhibitionSquareLocation(Context context) {
        super(context);
        tvCount = getView().findViewById(R.id.tv_count);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.header_exhibition_square_location;
    }

    public void bind(ExhibitionZonesResponse response) {
        this.response = response;
    }

    /**
     * For example 3 zones with 4, 2 and 0 halls show "共3个展区 6个展馆". No zones hide the count.
     */
    public void refresh() {
        if (response == null || response.zoneHalls == null || response.zoneHalls.isEmpty()) {
            tvCount.setVisibility(View.GONE);
            return;
        }
        int halls = 0;
        for (ExhibitionZone zone : response.zoneHalls) {
            if (zone.halls != null) {
                halls += zone.halls.size();
            }
        }
        tvCount.setVisibility(View.VISIBLE);
        tvCount.setText(String.format("共%1$d个展区 %2$d个展馆", response.zoneHalls.size(), halls));
    }
}

/*
 * Shows search results as selectable rows and keeps the chosen result ids in one list that every
 * row holder shares. Each holder fills its texts from a ContentBean. It picks the checked or
 * unchecked checkbox icon by looking up the item id in selectedIds. Tapping the card toggles that
 * id and refreshes the whole list, so every icon is redrawn.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.exhibition.BoothsBean;
import com.galvinia.mobile.entity.exhibition.ContentBean;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdapterExhibitionJourneySearch extends BaseListAdapter<ContentBean> {

    /**
     * Public and mutable, so callers can preset or read the selection. Ids are kept in tap order,
     * with no duplicates as long as the list changes only through the card toggle.
     */
    public List<String> selectedIds = new ArrayList<>();

    public AdapterExhibitionJourneySearch(List<ContentBean> items, Context context) {
        super(items, context);
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        // A throwaway LinearLayout supplies layout params for inflation without attaching the row
        // to it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_exhibition_journey_search, new LinearLayout(
                context), false);
        return new VHAddNoteSelect(itemView, context);
    }

    class VHAddNoteSelect extends BaseViewHolder<ContentBean> {

        @BindView(R.id.tv_image) ImageView tvImage;
        @BindView(R.id.add_note_company) TextView addNoteCompany;
        @BindView(R.id.add_note_company_stub) TextView addNoteCompanyStub;
        @BindView(R.id.add_note_text) TextView addNoteText;
        @BindView(R.id.add_note_address) TextView addNoteAddress;

        public VHAddNoteSelect(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void bindData() {
            addNoteCompany.setText(item.companyName);
            // When isNotEmpty rejects the brand, the text is blank; otherwise a brand Acme is
            // shown as #Acme#. The style line below follows the same rule.
            addNoteCompanyStub.setText(ListUtils.isNotEmpty(item.brandName) ? String.format("#%1$s#",
                    item.brandName) : "");
            addNoteText.setText(ListUtils.isNotEmpty(item.style) ? String.format("展示题材: %1$s", item.style) : "");
            // Concatenate building, hall and booth names into one address line
            String address = "";
            // Names are joined with no separator, in building, hall, booth order. For example,
            // building A, hall 1 and booths 05 and 06 give "A10506". A null buildings list leaves
            // the address empty.
            for (int i = 0; item.buildings != null && i < item.buildings.size(); i++) {
                address += ListUtils.orEmpty(item.buildings.get(i).buildingName);
                for (int j = 0; j < item.buildings.get(i).halls.size(); j++) {
                    address += ListUtils.orEmpty(item.buildings.get(i).halls.get(j).hallName);
                    for (int k = 0; k < item.buildings.get(i).halls.get(j).booths.size(); k++) {
                        address += ListUtils.orEmpty(item.buildings.get(i).halls.get(j).booths.get(k).booth);
                    }
                }
            }
            addNoteAddress.setText(address);
            tvImage.setImageResource(selectedIds.contains(item.id) ? R.mipmap.ic_checkbox_checked : R.mipmap
                    .ic_checkbox_normal);
        }

        @OnClick(R.id.cardView) public void onClickCardView(View view) {
            if (selectedIds.contains(item.id)) {
                selectedIds.remove(item.id);
            } else {
                selectedIds.add(item.id);
            }
            // Refreshes every row, not just this one, because each row's checkbox reads the shared
            // selectedIds list.
            notifyDataSetChanged();
        }
    }
}

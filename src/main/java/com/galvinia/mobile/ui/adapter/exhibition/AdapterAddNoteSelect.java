/*
 * A single-choice list of ContentBean rows, each showing company, brand, style and a location
 * string with a checkbox image. Tapping a row stores its position in selectedPosition and rebinds
 * every row. The row whose position matches is drawn checked and reported to the listener, and all
 * others are drawn unchecked. Holders come from onCreateViewHolder, not createViewHolder.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.exhibition.ContentBean;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class AdapterAddNoteSelect extends BaseListAdapter<ContentBean> {

    /**
     * The value -1 means no row is selected; at most one position is stored at a time.
     */
    private int selectedPosition = -1;

    /**
     * Called from onBindViewHolder whenever the selected row is bound, so it must be non-null once
     * a row can be tapped.
     */
    private OnSelectListener listener;

    public AdapterAddNoteSelect(List<ContentBean> items, Context context, OnSelectListener listener) {
        super(items, context);
        this.listener = listener;
    }

    public interface OnSelectListener{
        void onSelect(int position);
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        // Returns null because this adapter builds its holders in onCreateViewHolder.
        return null;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public BaseViewHolder<ContentBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied.
        return new VHAddNoteSelect(LayoutInflater.from(context).inflate(R.layout.item_add_note_select, null), context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ContentBean> holder, final int position) {
        super.onBindViewHolder(holder, position);
        ContentBean contentBean = getItems().get(position);
        VHAddNoteSelect vhAddNoteSelect = (VHAddNoteSelect) holder;

        vhAddNoteSelect.addNoteCompany.setText(contentBean.companyName);
        // A brand of "Acme" is shown as "#Acme#". Otherwise an empty string is set, which clears
        // text left over from a recycled row.
        vhAddNoteSelect.addNoteCompanyStub.setText(ListUtils.isNotEmpty(contentBean.brandName)? String.format("#%1$s#",contentBean.brandName) :"");
        // Style is shown after a fixed label, and an empty string is set when there is none, for
        // the same recycling reason.
        vhAddNoteSelect.addNoteText.setText(ListUtils.isNotEmpty(contentBean.style)? String.format("展示题材: %1$s",contentBean.style) : "");
        // Address text: every building, hall and booth name joined together
        String address = "";
        // Only the buildings list is null-checked; every building's halls and every hall's booths
        // must be non-null. Names are joined with no separator, for example building "A", hall
        // "H1" and booths "01" and "02" give "AH10102".
        for (int i = 0; getItems().get(position).buildings != null && i < getItems().get(position).buildings.size(); i++) {
            address = address + getItems().get(position).buildings.get(i).buildingName;
            for (int j = 0; j < getItems().get(position).buildings.get(i).halls.size(); j++) {
                address = address + getItems().get(position).buildings.get(i).halls.get(j).hallName ;
                for (int k = 0; k <getItems().get(position).buildings.get(i).halls.get(j).booths.size() ; k++) {
                    address = address+ getItems().get(position).buildings.get(i).halls.get(j).booths.get(k).booth;
                }
            }
        }
        vhAddNoteSelect.addNoteAddress.setText(address);


        // The listener is replaced on every bind and keeps the position from that bind.
        vhAddNoteSelect.addNoteSelectLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // Rebinding every row is what redraws the previously checked row as unchecked.
                notifyDataSetChanged();
            }
        });

        // Both branches set the image, so a recycled holder never keeps a stale checkmark.
        if(selectedPosition == position) {
            vhAddNoteSelect.tvImage.setImageResource(R.mipmap.ic_checkbox_checked);
            // This runs on each bind of the selected row, including rebinds from scrolling or
            // refreshes, so onSelect can fire more than once for one tap.
            listener.onSelect(position);
        }else{
            vhAddNoteSelect.tvImage.setImageResource(R.mipmap.ic_checkbox_normal);
        }

    }

    class VHAddNoteSelect extends BaseViewHolder<ContentBean> {

        @BindView(R.id.add_note_select_ll)
        RelativeLayout addNoteSelectLL;

        @BindView(R.id.tv_image)
        ImageView tvImage;

        @BindView(R.id.add_note_company)
        TextView addNoteCompany;

        @BindView(R.id.add_note_company_stub)
        TextView addNoteCompanyStub;

        @BindView(R.id.add_note_text)
        TextView addNoteText;

        @BindView(R.id.add_note_address)
        TextView addNoteAddress;


        public VHAddNoteSelect(View itemView, Context context) {
            super(itemView, context);

        }
    }
}

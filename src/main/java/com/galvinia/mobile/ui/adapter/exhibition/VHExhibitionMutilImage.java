/*
 * Binds one exhibition note into a row: avatar, name, content, date, a private/public label, a
 * delete control, a separator line, and a nested grid of the note's images. The constructor builds
 * that three-column grid and one image adapter for the life of the holder. bind stores the brand,
 * picks one of its two note lists by the isMyNote flag, and bindNote fills every view from the
 * note at the given index. It also passes that note's images to the shared adapter.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.entity.exhibition.ExhibitionBrand;
import com.galvinia.mobile.entity.exhibition.PublicNotesBean;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VHExhibitionMutilImage extends BaseViewHolder<ExhibitionBrand> {
    @BindView(R.id.civ_header)
    CircleImageView circleImageView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_is_private)
    TextView tvIsPrivate;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.aa_line1)
    View aaLine1;
    private AdapterExhibitionMutilImage adapter;

    public VHExhibitionMutilImage(View itemView, Context context) {
        super(itemView, context);
        // Each row of the nested grid holds three images, so a note with seven images lays out as
        // rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter starts empty and is created only once; every later bind feeds it through
        // setItems instead of building a new adapter.
        adapter = new AdapterExhibitionMutilImage(new ArrayList<>(), context);
        recyclerView.setAdapter(adapter);

    }

    /**
     * pos must be a valid index into notes (0..size-1). Status "2" shows the private label and any
     * other non-empty value shows public. An empty status clears the label's text.
     */
    private void bindNote(List<PublicNotesBean> notes, int pos) {
        ImageLoader.loadBitmapUrl(imageLoader, circleImageView, notes.get(pos).avatar);
        tvName.setText(notes.get(pos).userName);
        tvContent.setText(notes.get(pos).content);
        adapter.setItems(notes.get(pos).images);
        tvDate.setText(notes.get(pos).addTime);
        if (!TextUtils.isEmpty(notes.get(pos).status)) {
            tvIsPrivate.setText(notes.get(pos).status.equals("2") ? "私密" : "公开");
        } else {
            tvIsPrivate.setText("");
        }
        if (notes.get(pos).isCanDelete) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        // The separator is hidden only under the last note of the chosen list. With three notes,
        // positions 0 and 1 show aaLine1 and position 2 hides it.
        if (pos == notes.size() - 1) {
            aaLine1.setVisibility(View.GONE);
        } else {
            aaLine1.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A true flag reads item.notes.myNotes and a false one reads item.notes.publicNotes.
     * item.notes must be non-null, and position must index the chosen list, because bindNote calls
     * get(position) without a range check.
     */
    public void bind(ExhibitionBrand item, int position, boolean isMyNote) {
        this.item = item;
        List<PublicNotesBean> notes = null;
        if (isMyNote) {
            notes = item.notes.myNotes;
        } else if (!isMyNote) {
            notes = item.notes.publicNotes;
        } else {
            return;
        }
        bindNote(notes, position);
    }

}
